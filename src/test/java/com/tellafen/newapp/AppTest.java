/*
 * Robolectric tests of the app's wiring, checked against ShadowLog output: host startup settings,
 * MainActivity launch, inset padding, the AppPackage's CustomVideoViewManager, and how its props
 * and VideoView's player events reach JavaScript. The fields build the manager through the
 * instance manager, as the UI manager would, and then a view with tag 7. prepare() plays the media
 * host's part by preparing a shadow MediaPlayer and handing it to the view's prepared listener.
 */
package com.tellafen.newapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String CLIP = "https://example.com/clip.mp4";

    /**
     * Robolectric builds the manifest's application class, so this cast expects MainApplication
     * there.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final ReactInstanceManager instanceManager = app.getReactNativeHost().getReactInstanceManager();
    private final ReactApplicationContext reactContext =
            (ReactApplicationContext) instanceManager.getCurrentReactContext();
    // As the UI manager gets them from the app's packages.
    private final CustomVideoViewManager manager =
            (CustomVideoViewManager) instanceManager.createViewManager("CustomVideoView");
    /**
     * Tag 7 becomes the view's id, so every event below is sent for 7.
     */
    private final VideoView view = manager.createView(7, new ThemedReactContext(reactContext, app));

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startsWithTheHostSettings() {
        // Exact lists hold because Robolectric starts each test with a new application and an
        // empty ShadowLog.
        assertEquals(List.of("Nothing native to load, exopackage false"), logs("SoLoader"));
        assertSame(app, app.getReactHost().getCurrentReactContext().getBaseContext());
        assertEquals(List.of("Hermes true, new architecture false", "JS main module index, developer support false"),
                logs("ReactNativeHost"));
    }

    @Test
    public void launchRunsNewAppInItsRootView() {
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(List.of("Running \"NewApp\" in its root view"), logs("ReactActivityDelegate"));
    }

    @Test
    public void bottomInsetBecomesBottomPadding() {
        View content = Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content);
        content.setPadding(1, 2, 3, 4);
        // The navigation-bar inset of 48 replaces only the bottom padding; 1, 2 and 3 stay instead
        // of the inset's 5, 6 and 7, and the insets come back consumed.
        assertTrue(dispatch(content, WindowInsetsCompat.Type.navigationBars(), 48).isConsumed());
        assertEquals(List.of(1, 2, 3, 48), padding(content));
        // An IME inset also drives the bottom padding: 300 replaces 48.
        dispatch(content, WindowInsetsCompat.Type.ime(), 300);
        assertEquals(List.of(1, 2, 3, 300), padding(content));
    }

    private static WindowInsetsCompat dispatch(View view, int type, int bottom) {
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setInsets(type, Insets.of(5, 6, 7, bottom)).build();
        return ViewCompat.dispatchApplyWindowInsets(view, insets);
    }

    private static List<Integer> padding(View view) {
        return List.of(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    @Test
    public void appPackageGivesTheVideoManagerBoundToTheAppContext() {
        // Reads the manager's private field to confirm it was built with the instance manager's
        // context.
        assertSame(reactContext, ReflectionHelpers.getField(manager, "reactContext"));
        // AppPackage adds no native modules, only view managers.
        assertTrue(new AppPackage().createNativeModules(reactContext).isEmpty());
    }

    @Test
    public void videoComponentExportsItsNameEventsAndView() {
        assertEquals("CustomVideoView", manager.getName());
        Map<String, Object> constants = manager.getExportedCustomDirectEventTypeConstants();
        // Exactly six direct events, each registered under its own name.
        assertEquals(6, constants.size());
        for (String event : List.of("onLoad", "onDurationChanged", "onProgress", "onVideoSizeChanged", "onError",
                "onPlaybackCompleted")) {
            assertEquals(Map.of("registrationName", event), constants.get(event));
        }
    }

    @Test
    public void videoPropsReachTheViewAndItsPlayer() throws Exception {
        manager.setSource(view, CLIP);
        assertEquals(CLIP, shadowOf(view).getVideoURIString());
        manager.setPaused(view, true);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(view).getCurrentVideoState());
        manager.setPaused(view, false);
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());

        // Set before the player exists, so they are only stored and then applied by onPrepared
        // inside prepare().
        manager.setRepeat(view, true);
        manager.setVolume(view, 0.5f);
        MediaPlayer player = prepare();
        assertTrue(player.isLooping());
        assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0f);
        manager.setMuted(view, true);
        // Muting sets the level to 0; unmuting below restores the stored 0.5, on the other channel
        // too.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        manager.setMuted(view, false);
        assertEquals(0.5f, shadowOf(player).getRightVolume(), 0f);
        manager.setRepeat(view, false);
        assertFalse(player.isLooping());

        // A null source calls stopPlayback.
        manager.setSource(view, null);
        assertEquals(ShadowVideoView.STOP, shadowOf(view).getCurrentVideoState());
    }

    @Test
    public void videoEventsReachJavaScript() throws Exception {
        manager.setSource(view, CLIP);
        MediaPlayer player = prepare();
        // Seeking to 2.5 seconds becomes seekTo(2500); the progress task posted by setSource's
        // start() fires after 250 ms and reports that position.
        manager.setSeek(view, 2.5);
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        manager.setPaused(view, true);
        // The next run sees a paused view and does not reschedule, so just one onProgress is
        // expected.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The view's listener returns true, marking the error handled.
        assertTrue(shadowOf(view).getOnErrorListener().onError(player, 1, -1004));
        shadowOf(view).getOnCompletionListener().onCompletion(player);

        // Events are read back from the ReactNativeJS log in send order, each with tag 7 and its
        // map.
        String sent = "RCTEventEmitter.receiveEvent[7, ";
        assertEquals(List.of(sent + "onLoad, {duration=5.0}]", sent + "onDurationChanged, {duration=5.0}]",
                sent + "onVideoSizeChanged, {width=640, height=360}]", sent + "onProgress, {currentTime=2.5}]",
                sent + "onError, {what=1, extra=-1004}]", sent + "onPlaybackCompleted, {}]"), logs("ReactNativeJS"));
    }

    // Plays the host's part: a 5 s clip of 640x360 is prepared and handed to the view's listener.
    private MediaPlayer prepare() throws Exception {
        // A 5000 ms duration and a 0 ms preparation delay, so prepare() completes at once and
        // onLoad reports 5.0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(CLIP);
        player.prepare();
        // onVideoSizeChanged reads these as width 640 and height 360.
        ReflectionHelpers.setField(shadowOf(player), "videoWidth", 640);
        ReflectionHelpers.setField(shadowOf(player), "videoHeight", 360);
        // Calls the listener VideoView registered, as the platform would once the player is
        // prepared.
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        return player;
    }
}
