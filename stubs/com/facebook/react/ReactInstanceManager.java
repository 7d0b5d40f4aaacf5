// Stands in for React Native's ReactInstanceManager: its context, view managers by name.
package com.facebook.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.SimpleViewManager;

import java.util.List;

public class ReactInstanceManager {
    private final ReactApplicationContext reactContext;
    private final List<ReactPackage> packages;

    ReactInstanceManager(ReactApplicationContext reactContext, List<ReactPackage> packages) {
        this.reactContext = reactContext;
        this.packages = packages;
    }

    public ReactContext getCurrentReactContext() {
        // Always set here; React Native's is null until its context is created.
        return reactContext;
    }

    public SimpleViewManager<?> createViewManager(String viewManagerName) {
        for (ReactPackage reactPackage : packages) {
            for (SimpleViewManager<?> viewManager : reactPackage.createViewManagers(reactContext)) {
                if (viewManager.getName().equals(viewManagerName)) {
                    return viewManager;
                }
            }
        }
        return null;
    }
}
