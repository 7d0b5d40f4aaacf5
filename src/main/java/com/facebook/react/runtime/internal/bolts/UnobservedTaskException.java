/*
 * Unchecked; finalization wraps a task's error in it before passing it to the unobserved exception
 * handler.
 */
package com.facebook.react.runtime.internal.bolts;

/**
 * Wraps an error that no caller observed; it has no extra message.
 */
class UnobservedTaskException extends RuntimeException {
    public UnobservedTaskException(Throwable cause) {
        // The message comes from the cause's toString(), or is null when the cause is null.
        super(cause);
    }
}
