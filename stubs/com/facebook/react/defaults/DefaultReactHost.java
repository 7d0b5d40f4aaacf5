// Stands in for React Native's DefaultReactHost: runs the ReactNativeHost's instance.
package com.facebook.react.defaults;

import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;

public class DefaultReactHost {
    public static ReactHost getDefaultReactHost(Context context, ReactNativeHost reactNativeHost) {
        // The context argument is ignored here.
        return () -> reactNativeHost.getReactInstanceManager().getCurrentReactContext();
    }
}
