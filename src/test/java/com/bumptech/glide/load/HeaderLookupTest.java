/*
 * Checks HeaderLookup with Glide's DefaultImageHeaderParser and a proxy parser that always knows
 * nothing, over in-memory and file streams, a ByteBuffer and a file-descriptor rewinder. Putting
 * the proxy first makes the real parser's answer depend on the stream being reset after the proxy
 * has skipped into it.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.HexFormat;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeaderLookupTest {
    // A JPEG with Exif orientation 6, and an RGB PNG's signature and IHDR.
    private static final byte[] JPEG = HexFormat.of().parseHex(
            "ffd8ffe100224578696600004d4d002a00000008000101120003000000010006000000000000");
    private static final byte[] PNG = HexFormat.of().parseHex("89504e470d0a1a0a0000000d494844520000000100000001080200");

    /**
     * Supplies the buffers that wrapped streams borrow.
     */
    private final ArrayPool pool = new LruArrayPool();
    private final ImageHeaderParser real = new DefaultImageHeaderParser();
    // Reads part of a stream and knows nothing: the next parser must start from the mark.
    private final ImageHeaderParser unknown = (ImageHeaderParser) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {ImageHeaderParser.class}, (proxy, method, args) -> {
                // args[0] is the stream or the buffer; only streams are advanced.
                if (args[0] instanceof InputStream) {
                    ((InputStream) args[0]).skip(4);
                }
                // Answers -1 to int-returning calls and UNKNOWN to the rest, the no-answer values
                // that HeaderLookup skips.
                return method.getReturnType() == int.class ? -1 : ImageType.UNKNOWN;
            });

    @Test
    public void streamAndBufferLookups() throws IOException {
        List<ImageHeaderParser> parsers = List.of(unknown, real);
        // ByteArrayInputStream supports mark and is used as is; the FileInputStream below does
        // not, so it goes through the buffered wrapper.
        assertEquals(6, HeaderLookup.getOrientation(parsers, new ByteArrayInputStream(JPEG), pool));
        assertEquals(6, HeaderLookup.getOrientation(parsers, new FileInputStream(file(JPEG)), pool));
        assertEquals(ImageType.JPEG, HeaderLookup.getType(parsers, new ByteArrayInputStream(JPEG), pool));
        assertEquals(ImageType.PNG, HeaderLookup.getType(parsers, new FileInputStream(file(PNG)), pool));
        // The buffer passes the proxy untouched, since only streams are skipped.
        assertEquals(ImageType.JPEG, HeaderLookup.getType(parsers, ByteBuffer.wrap(JPEG)));

        // The casts pick the InputStream overloads; null sources return the sentinel before any
        // parser runs.
        assertEquals(-1, HeaderLookup.getOrientation(parsers, (InputStream) null, pool));
        assertEquals(ImageType.UNKNOWN, HeaderLookup.getType(parsers, (InputStream) null, pool));
        assertEquals(ImageType.UNKNOWN, HeaderLookup.getType(parsers, null));
    }

    @Test
    public void lookupsThroughAFileDescriptor() throws IOException {
        // The real parser reads first: under Robolectric the rewinder does not rewind.
        List<ImageHeaderParser> parsers = List.of(real, unknown);
        // The real parser answers first, so the loop stops before the proxy opens a stream.
        assertEquals(6, HeaderLookup.getOrientation(parsers, rewinder(JPEG), pool));
        assertEquals(ImageType.PNG, HeaderLookup.getType(parsers, rewinder(PNG), pool));
    }

    private static ParcelFileDescriptorRewinder rewinder(byte[] image) throws IOException {
        return new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file(image), ParcelFileDescriptor.MODE_READ_ONLY));
    }

    private static File file(byte[] image) throws IOException {
        // Writes the bytes to a fresh temp file and returns it for opening.
        return Files.write(File.createTempFile("header", ".img").toPath(), image).toFile();
    }
}
