/*
 * Registers the app's own native pieces with React Native. It supplies exactly one view manager,
 * for the custom video view, and no native modules.
 */
package com.tellafen.newapp;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public final class AppPackage implements ReactPackage {

    @Override
    public List createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(new CustomVideoViewManager(reactContext));
    }

    @Override
    public List createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
