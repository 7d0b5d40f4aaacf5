// Stands in for React Native's PackageList: nothing is autolinked here.
package com.facebook.react;

import java.util.ArrayList;

public class PackageList {
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public ArrayList<ReactPackage> getPackages() {
        // Empty; React Native's generated list always holds MainReactPackage.
        return new ArrayList<>();
    }
}
