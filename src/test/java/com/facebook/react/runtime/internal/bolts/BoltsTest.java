/*
 * Checks where the two executors run commands and that IMMEDIATE lets exceptions out. It then
 * checks that only a task whose error nobody read reaches the unobserved handler after collection.
 * The @Before handler appends each report's cause to ran, a thread-safe list, since finalizers run
 * on another thread.
 */
package com.facebook.react.runtime.internal.bolts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BoltsTest {
    private final List<Object> ran = new CopyOnWriteArrayList<>();

    @Before
    public void recordUnobservedErrors() {
        Task.setUnobservedExceptionHandler((task, exception) -> ran.add(exception.getCause()));
    }

    @Test
    public void executors() throws InterruptedException {
        BoltsExecutors.IMMEDIATE.execute(() -> ran.add(Thread.currentThread()));
        assertEquals(List.of(Thread.currentThread()), ran);
        assertThrows(IllegalStateException.class, () -> BoltsExecutors.IMMEDIATE.execute(() -> {
            throw new IllegalStateException();
        }));

        // Posted from a background thread, the command runs only when idleMainLooper drains the
        // main looper, so its entry must be the main looper's thread.
        Thread caller = new Thread(() -> BoltsExecutors.UI_THREAD.execute(() -> ran.add(Thread.currentThread())));
        caller.start();
        caller.join();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(Thread.currentThread(), Looper.getMainLooper().getThread()), ran);
    }

    @Test
    public void onlyAnUnreadErrorIsReportedWhenCollected() {
        // This task gets no notifier, so it is never reported, even after the handler is restored
        // below.
        Task.setUnobservedExceptionHandler(null);
        failTask(new Exception("failed with no handler"), false);
        recordUnobservedErrors();
        failTask(new Exception("read"), true);
        Exception unread = new Exception("unread");
        failTask(unread, false);
        // Until the unread error is reported, then once more for the other finalizers.
        for (int i = 0; i < 50 && ran.isEmpty(); i++) {
            System.gc();
            System.runFinalization();
        }
        System.gc();
        System.runFinalization();
        assertEquals(List.of(unread), ran);
    }

    private static void failTask(Exception error, boolean read) {
        // The task is not returned, so it is unreachable once this call ends.
        Task task = Task.forError(error);
        if (read) {
            assertSame(error, task.getError());
        }
    }
}
