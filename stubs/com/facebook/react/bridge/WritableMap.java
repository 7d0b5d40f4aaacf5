// Stands in for React Native's WritableMap: a plain map.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

/**
 * A class here; React Native's WritableMap is an interface.
 */
public class WritableMap extends LinkedHashMap<String, Object> {
    public void putDouble(String key, double value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }
}
