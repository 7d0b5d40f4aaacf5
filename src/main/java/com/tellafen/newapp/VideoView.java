/*
 * Plays a source URI and reports the player's events to JavaScript under the view's id. Repeat,
 * volume and mute are kept in fields and applied to the MediaPlayer when onPrepared supplies it,
 * or at once if the player is already known. setSource forgets the player, so settings wait for
 * the new one. start() also begins a main-looper progress loop that runs every 250 ms and ends
 * once playback stops.
 */
package com.tellafen.newapp;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * The CustomVideoView component's view: plays its source and sends the player's events, times in seconds.
 */
public class VideoView extends android.widget.VideoView {
    private static final int PROGRESS_INTERVAL_MS = 250;

    private final ThemedReactContext reactContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules only while playing, so after a pause the loop ends at its next run until start()
     * posts it again.
     */
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                send("onProgress", seconds("currentTime", getCurrentPosition()));
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };
    // Set once prepared; the settings below apply to it then and at once afterwards.
    private MediaPlayer mediaPlayer;
    private boolean repeat;
    private float volume = 1.0f;
    private boolean muted;

    public VideoView(ThemedReactContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        setOnPreparedListener(this::onPrepared);
        setOnErrorListener((mp, what, extra) -> {
            send("onError", ints("what", what, "extra", extra));
            // Returning true tells VideoView the error is handled, so it shows no error dialog and
            // does not go on to the completion listener.
            return true;
        });
        setOnCompletionListener(mp -> send("onPlaybackCompleted", Arguments.createMap()));
    }

    private void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        mp.setLooping(repeat);
        applyVolume();
        // onLoad and onDurationChanged carry the same value: a 5000 ms clip gives duration 5.0.
        send("onLoad", seconds("duration", mp.getDuration()));
        send("onDurationChanged", seconds("duration", mp.getDuration()));
        send("onVideoSizeChanged", ints("width", mp.getVideoWidth(), "height", mp.getVideoHeight()));
    }

    private static WritableMap seconds(String key, int milliseconds) {
        WritableMap event = Arguments.createMap();
        // Dividing by 1000.0 keeps fractions: 2500 ms gives 2.5, not 2.
        event.putDouble(key, milliseconds / 1000.0);
        return event;
    }

    private static WritableMap ints(String firstKey, int first, String secondKey, int second) {
        WritableMap event = Arguments.createMap();
        event.putInt(firstKey, first);
        event.putInt(secondKey, second);
        return event;
    }

    private void send(String eventName, WritableMap event) {
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), eventName, event);
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            // Mute overrides the level without touching the stored volume, so volume 0.5 gives 0
            // while muted and 0.5 again afterwards, on both channels.
            float level = muted ? 0.0f : volume;
            mediaPlayer.setVolume(level, level);
        }
    }

    @Override
    public void start() {
        super.start();
        // Removing first keeps repeated start() calls from running several progress loops at once.
        handler.removeCallbacks(progressUpdate);
        handler.postDelayed(progressUpdate, PROGRESS_INTERVAL_MS);
    }

    public void setSource(String source) {
        // Cleared so setters only store their values until the new source's onPrepared supplies a
        // player.
        mediaPlayer = null;
        if (source == null) {
            stopPlayback();
        } else {
            setVideoURI(Uri.parse(source));
            start();
        }
    }

    public void setPaused(boolean paused) {
        if (paused) {
            pause();
        } else {
            start();
        }
    }

    public void seek(double seconds) {
        // Truncates to whole milliseconds: 2.5 gives 2500, and 1.0009 gives 1000.
        seekTo((int) (seconds * 1000));
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(repeat);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }
}
