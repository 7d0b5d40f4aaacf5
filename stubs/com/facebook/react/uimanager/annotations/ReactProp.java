// Stands in for React Native's ReactProp: marks prop setters; nothing reads it.
package com.facebook.react.uimanager.annotations;

/**
 * There is no runtime retention, unlike React Native's ReactProp.
 */
public @interface ReactProp {
    String name();

    boolean defaultBoolean() default false;

    float defaultFloat() default 0.0f;
}
