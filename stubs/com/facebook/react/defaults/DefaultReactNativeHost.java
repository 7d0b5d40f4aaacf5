// Stands in for React Native's DefaultReactNativeHost: also logs engine and architecture.
package com.facebook.react.defaults;

import android.app.Application;
import android.util.Log;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;

public abstract class DefaultReactNativeHost extends ReactNativeHost {
    protected DefaultReactNativeHost(Application application) {
        super(application);
    }

    protected boolean isNewArchEnabled() {
        return false;
    }

    protected Boolean isHermesEnabled() {
        return true;
    }

    @Override
    protected ReactInstanceManager createReactInstanceManager() {
        // Only logs these flags; React Native's host configures its instance with them.
        Log.i("ReactNativeHost", "Hermes " + isHermesEnabled() + ", new architecture " + isNewArchEnabled());
        return super.createReactInstanceManager();
    }
}
