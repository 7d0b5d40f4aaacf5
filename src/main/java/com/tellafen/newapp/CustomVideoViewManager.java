/*
 * Exposes the native VideoView to JavaScript as a component. JavaScript props are routed to
 * VideoView setters through the annotated methods. The direct events that the view may send back
 * are declared here, and each mounted component gets a fresh VideoView.
 */
package com.tellafen.newapp;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public final class CustomVideoViewManager extends SimpleViewManager<VideoView> {
    private final ReactApplicationContext reactContext;

    public CustomVideoViewManager(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript must look up the native component by exactly this string.
        return "CustomVideoView";
    }

    // Handle events like onProgress, onError
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each key is the native event name, and its registrationName is the JavaScript prop that
        // receives it; here the two are identical, so sending "onLoad" calls the component's
        // onLoad prop.
        return MapBuilder.<String, Object>builder()
            .put("onProgress", MapBuilder.of("registrationName", "onProgress"))
            .put("onDurationChanged", MapBuilder.of("registrationName", "onDurationChanged"))
            .put("onLoad", MapBuilder.of("registrationName", "onLoad"))
            .put("onError", MapBuilder.of("registrationName", "onError"))
            .put("onVideoSizeChanged", MapBuilder.of("registrationName", "onVideoSizeChanged"))
            .put("onPlaybackCompleted", MapBuilder.of("registrationName", "onPlaybackCompleted"))
            .build();
    }

    /**
     * No default is given, so the string reaches VideoView only when JavaScript sets it.
     */
    @ReactProp(name = "source")
    public final void setSource(VideoView videoView, String source) {
        videoView.setSource(source);
    }

    /**
     * The default also applies when JavaScript removes the prop, which turns looping off again.
     */
    @ReactProp(name = "repeat", defaultBoolean = false)
    public final void setRepeat(VideoView videoView, boolean repeat) {
        videoView.setRepeat(repeat);
    }

    @ReactProp(name = "paused", defaultBoolean = false)
    public final void setPaused(VideoView videoView, boolean paused) {
        videoView.setPaused(paused);
    }

    /**
     * A removed or unset volume falls back to 1.0.
     */
    @ReactProp(name = "volume", defaultFloat = 1.0f)
    public final void setVolume(VideoView videoView, float volume) {
        videoView.setVolume(volume);
    }

    @ReactProp(name = "muted", defaultBoolean = false)
    public final void setMuted(VideoView videoView, boolean muted) {
        videoView.setMuted(muted);
    }

    /**
     * Each value received triggers a seek to that time rather than being stored as state.
     */
    @ReactProp(name = "seek")
    public final void setSeek(VideoView videoView, double time) {
        videoView.seek(time);
    }

    @Override
    protected VideoView createViewInstance(ThemedReactContext reactContext) {
        // React Native calls this once per mounted component, so views never share playback state.
        return new VideoView(reactContext);
    }
}
