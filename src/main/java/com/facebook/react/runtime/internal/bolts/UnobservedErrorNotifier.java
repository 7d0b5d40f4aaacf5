/*
 * Task and notifier refer to each other, so they become unreachable together, and the notifier's
 * finalize runs once the collector handles them. It reads the handler current at that moment, not
 * the one present at task creation.
 */
package com.facebook.react.runtime.internal.bolts;

/**
 * Holds a task until setObserved() clears it; if it is never cleared, finalization reports the task's error.
 */
class UnobservedErrorNotifier {
    private Task task;

    public UnobservedErrorNotifier(Task task) {
        this.task = task;
    }

    public void setObserved() {
        // Once cleared, finalization reports nothing for this task.
        this.task = null;
    }

    // Reports the task's error to the unobserved exception handler if it was not cleared
    @Override
    protected void finalize() throws Throwable {
        try {
            Task task = this.task;
            if (task != null) {
                Task.UnobservedExceptionHandler unobservedExceptionHandler = Task.getUnobservedExceptionHandler();
                // With no handler installed, the error is dropped without any report.
                if (unobservedExceptionHandler != null) {
                    // task.getError() here also calls setObserved on this notifier, which clears
                    // the field already copied into the local task.
                    unobservedExceptionHandler.unobservedException(task, new UnobservedTaskException(task.getError()));
                }
            }
        } finally {
            // Runs even when the handler throws.
            super.finalize();
        }
    }
}
