package com.facebook.react.runtime.internal.bolts;

import com.facebook.react.bridge.UiThreadUtil;

import java.util.concurrent.Executor;

abstract class c_2 {

    /**
     * Hands commands to UiThreadUtil to run on the UI thread.
     */
    public static final Executor a = new b_2();
    /**
     * Runs the command before execute returns, so its exceptions reach the caller.
     */
    public static final Executor b = new a_2();

    // Runs commands on the UI thread
    private static class b_2 implements Executor {
        @Override
        public void execute(Runnable command) {
            UiThreadUtil.runOnUiThread(command);
        }
    }

    // Runs commands directly on the calling thread
    private static class a_2 implements Executor {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }
}
