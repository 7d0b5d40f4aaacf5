package com.facebook.react.runtime.internal.bolts;

/**
 * A task's result; an error that nobody reads is reported when the task is collected.
 */
public class Task {

    public interface UnobservedExceptionHandler {
        void unobservedException(Task task, f_2 exception);
    }

    private static volatile UnobservedExceptionHandler unobservedExceptionHandler;

    private Exception error;
    private e_2 unobservedErrorNotifier;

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
        if (unobservedExceptionHandler != null) {
            task.unobservedErrorNotifier = new e_2(task);
        }
        return task;
    }

    public synchronized Exception getError() {
        if (unobservedErrorNotifier != null) {
            unobservedErrorNotifier.a();
            unobservedErrorNotifier = null;
        }
        return error;
    }
}
