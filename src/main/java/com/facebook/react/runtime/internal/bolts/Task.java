/*
 * Stores a failed task's exception. If a global handler exists when the task is created, it also
 * attaches a notifier that reports the error on collection unless getError runs first.
 */
package com.facebook.react.runtime.internal.bolts;

/**
 * A task's result; an error that nobody reads is reported when the task is collected.
 */
public class Task {

    public interface UnobservedExceptionHandler {
        void unobservedException(Task task, UnobservedTaskException exception);
    }

    /**
     * volatile so a handler set on one thread is seen by forError and by notifiers finalizing on
     * another thread.
     */
    private static volatile UnobservedExceptionHandler unobservedExceptionHandler;

    private Exception error;
    private UnobservedErrorNotifier unobservedErrorNotifier;

    public static UnobservedExceptionHandler getUnobservedExceptionHandler() {
        return unobservedExceptionHandler;
    }

    public static void setUnobservedExceptionHandler(UnobservedExceptionHandler handler) {
        unobservedExceptionHandler = handler;
    }

    // While a handler is set, the error is reported unless it is read.
    public static Task forError(Exception error) {
        Task task = new Task();
        task.error = error;
        // Checked only here: a task made while no handler is set never reports, even if a handler
        // is installed later.
        if (unobservedExceptionHandler != null) {
            task.unobservedErrorNotifier = new UnobservedErrorNotifier(task);
        }
        return task;
    }

    public synchronized Exception getError() {
        if (unobservedErrorNotifier != null) {
            unobservedErrorNotifier.setObserved();
            unobservedErrorNotifier = null;
        }
        return error;
    }
}
