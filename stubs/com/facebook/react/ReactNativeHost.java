// Stands in for React Native's ReactNativeHost: logs the settings it would hand to JS.
package com.facebook.react;

import android.app.Application;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    /**
     * Abstract here; React Native's defaults to "index.android".
     */
    protected abstract String getJSMainModuleName();

    public ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = createReactInstanceManager();
        }
        return reactInstanceManager;
    }

    protected ReactInstanceManager createReactInstanceManager() {
        Log.i("ReactNativeHost", "JS main module " + getJSMainModuleName()
                + ", developer support " + getUseDeveloperSupport());
        // Loads no JS bundle, unlike React Native's builder-made manager.
        return new ReactInstanceManager(new ReactApplicationContext(application), getPackages());
    }
}
