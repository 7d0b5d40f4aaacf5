/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type, and
 * returns the first definite answer, or -1 or UNKNOWN when no parser gives one. An InputStream
 * source is marked once and reset after every parser, so each parser reads from the same start. A
 * ByteBuffer is handed to each parser as given. A ParcelFileDescriptorRewinder gets a new buffered
 * FileInputStream per parser, which is closed and rewound afterwards. The two reader interfaces
 * carry that per-source step into the shared firstOrientation and firstType loops, and any parser
 * exception ends the loop and reaches the caller.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class HeaderLookup {

    /**
     * Per-source step for one parser; each public orientation lookup supplies it, and
     * firstOrientation calls it once per parser until one gives a value.
     */
    private interface OrientationReader {
        int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Type counterpart of OrientationReader, driven by firstType.
     */
    private interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Returns the first orientation a parser reports, or -1 when the stream is null or no parser
     * knows it.
     */
    public static int getOrientation(List list, final InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // Only a stream without mark support is wrapped, because the pooled buffered wrapper
        // supplies mark and reset; per the InputStream mark contract, reset is only assured while
        // the parsers read no more than 5242880 bytes past the mark.
        InputStream readStream = !inputStream.markSupported() ? new RecyclableBufferedInputStream(inputStream, arrayPool) : inputStream;
        // Mark the stream so it can be reset after each parser reads the header
        readStream.mark(5242880);
        // All parsers share readStream, so the reset in each call is what keeps the next parser
        // from starting where the last one stopped.
        return firstOrientation(list, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(readStream, arrayPool);
                } finally {
                    // Rewinds even when the parser throws, so every parser starts reading from the
                    // marked position.
                    readStream.reset();
                }
            }
        });
    }

    /**
     * A null buffer gives UNKNOWN without asking any parser; otherwise each parser gets the buffer
     * directly, with no mark or reset around it.
     */
    public static ImageHeaderParser.ImageType getType(List list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return firstType(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(byteBuffer);
            }
        });
    }

    /**
     * List order sets priority: the first result that is not -1 wins, and an empty list yields -1.
     */
    private static int firstOrientation(List list, OrientationReader reader) throws IOException {
        // The raw list is cast element by element, so a non-parser entry throws ClassCastException
        // when it is reached; for example, parsers answering -1, 6 and 3 give 6, and the third is
        // never called.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int result = reader.getOrientation((ImageHeaderParser) list.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * List order sets priority: the first type that is not UNKNOWN wins, and an empty list yields
     * UNKNOWN.
     */
    private static ImageHeaderParser.ImageType firstType(List list, TypeReader reader) throws IOException {
        // Example: parsers answering UNKNOWN, PNG and JPEG give PNG, and the third parser is never
        // asked.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType result = reader.getType((ImageHeaderParser) list.get(i));
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Each parser reads from a new stream on the file descriptor, so no mark or reset is needed.
     */
    public static int getOrientation(List list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
        return firstOrientation(list, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
                // Null until the stream is built, so the catch closes only a stream that was
                // actually opened.
                RecyclableBufferedInputStream stream = null;
                int orientation;
                try {
                    // Rewinding first puts the descriptor at the file's start; the new
                    // FileInputStream reads through that same descriptor, so it begins there.
                    stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    orientation = imageHeaderParser.getOrientation(stream, arrayPool);
                } catch (Throwable th) {
                    if (stream != null) {
                        try {
                            // Close failures are ignored so the parser's own exception is what
                            // propagates.
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Runs on both the failure and success paths, before the next parser opens its
                    // own stream.
                    rewinder.rewindAndGet();
                    throw th;
                }
                // Reached only when the try completed, so stream is not null here.
                try {
                    // A close failure is ignored, so the orientation already read is still
                    // returned.
                    stream.close();
                } catch (IOException ignored) {
                }
                // Leaves the descriptor at its start for the next parser or the caller.
                rewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    /**
     * Same per-parser open, close and rewinder pattern as the orientation lookup, applied to image
     * type.
     */
    public static ImageHeaderParser.ImageType getType(List list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
        // Each call opens, closes and rewinds once, so asking n parsers means n streams opened
        // over the one descriptor.
        return firstType(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream stream = null;
                ImageHeaderParser.ImageType type;
                try {
                    stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    type = imageHeaderParser.getType(stream);
                } catch (Throwable th) {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    rewinder.rewindAndGet();
                    throw th;
                }
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
                rewinder.rewindAndGet();
                return type;
            }
        });
    }

    /**
     * Returns UNKNOWN for a null stream; otherwise the same mark and reset scheme as the
     * orientation lookup.
     */
    public static ImageHeaderParser.ImageType getType(List list, final InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Same wrap rule as the orientation lookup: a stream with mark support is used as is, and
        // any other is wrapped before marking.
        InputStream readStream = !inputStream.markSupported() ? new RecyclableBufferedInputStream(inputStream, arrayPool) : inputStream;
        // Mark the stream so it can be reset after each parser reads the header
        readStream.mark(5242880);
        return firstType(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(readStream);
                } finally {
                    readStream.reset();
                }
            }
        });
    }
}
