package com.facebook.react.runtime.internal.bolts;

/**
 * Wraps an error that no caller observed; it has no extra message.
 */
class f_2 extends RuntimeException {
    public f_2(Throwable th) {
        // The message comes from the cause's toString(), or is null when the cause is null.
        super(th);
    }
}
