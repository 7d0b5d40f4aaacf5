/*
 * Unchecked, so throwers need not declare it; getCause() returns the executor's exception.
 */
package com.facebook.react.runtime.internal.bolts;

/**
 * Wraps an exception from an executor behind one fixed message.
 */
class ExecutorException extends RuntimeException {
    public ExecutorException(Exception exc) {
        super("An exception was thrown by an Executor", exc);
    }
}
