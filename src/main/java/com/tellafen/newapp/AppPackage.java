package com.tellafen.newapp;

import E7.n_2;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public final class AppPackage implements ReactPackage {

    @Override
    public List createViewManagers(ReactApplicationContext reactContext) {
        // Each call builds a new CustomVideoViewManager bound to the given context.
        return n_2.d(new CustomVideoViewManager(reactContext));
    }

    @Override
    public List createNativeModules(ReactApplicationContext reactContext) {
        return n_2.j();
    }
}
