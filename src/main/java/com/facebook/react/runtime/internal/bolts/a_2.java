package com.facebook.react.runtime.internal.bolts;

/**
 * Wraps an exception from an executor behind one fixed message.
 */
class a_2 extends RuntimeException {
    public a_2(Exception exc) {
        super("An exception was thrown by an Executor", exc);
    }
}
