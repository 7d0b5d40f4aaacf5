/*
 * Two shared Executor instances: UI_THREAD hands each command to UiThreadUtil.runOnUiThread, and
 * IMMEDIATE runs it synchronously on the calling thread with nothing caught.
 */
package com.facebook.react.runtime.internal.bolts;

import com.facebook.react.bridge.UiThreadUtil;

import java.util.concurrent.Executor;

/**
 * Abstract, so it cannot be instantiated directly; everything in it is static.
 */
abstract class BoltsExecutors {

    /**
     * Hands commands to UiThreadUtil to run on the UI thread.
     */
    public static final Executor UI_THREAD = new UiThreadExecutor();
    /**
     * Runs the command before execute returns, so its exceptions reach the caller.
     */
    public static final Executor IMMEDIATE = new ImmediateExecutor();

    // Runs commands on the UI thread
    private static class UiThreadExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            UiThreadUtil.runOnUiThread(command);
        }
    }

    // Runs commands directly on the calling thread
    private static class ImmediateExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }
}
