// Stands in for React Native's DefaultNewArchitectureEntryPoint: Fabric is never loaded.
package com.facebook.react.defaults;

public class DefaultNewArchitectureEntryPoint {
    public static boolean getFabricEnabled() {
        return false;
    }
}
