package com.facebook.react.runtime.internal.bolts;

/**
 * Holds a task until a() clears it; if it is never cleared, finalization reports the task's error.
 */
class e_2 {
    private Task a;

    public e_2(Task task) {
        this.a = task;
    }

    public void a() {
        // Once cleared, finalization reports nothing for this task.
        this.a = null;
    }

    // Reports the task's error to the unobserved exception handler if it was not cleared
    @Override
    protected void finalize() throws Throwable {
        try {
            Task task = this.a;
            if (task != null) {
                Task.UnobservedExceptionHandler unobservedExceptionHandler = Task.getUnobservedExceptionHandler();
                // With no handler installed, the error is dropped without any report.
                if (unobservedExceptionHandler != null) {
                    unobservedExceptionHandler.unobservedException(task, new f_2(task.getError()));
                }
            }
        } finally {
            // Runs even when the handler throws.
            super.finalize();
        }
    }
}
