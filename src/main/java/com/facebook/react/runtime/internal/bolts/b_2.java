/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package com.facebook.react.runtime.internal.bolts;

public abstract class b_2 {}
