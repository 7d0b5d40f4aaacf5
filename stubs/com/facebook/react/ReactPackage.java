// Stands in for React Native's ReactPackage: a package's modules and view managers.
package com.facebook.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;

import java.util.List;

public interface ReactPackage {
    /**
     * The element type is open here, where React Native's returns a list of NativeModule.
     */
    List<?> createNativeModules(ReactApplicationContext reactContext);

    List<? extends SimpleViewManager<?>> createViewManagers(ReactApplicationContext reactContext);
}
