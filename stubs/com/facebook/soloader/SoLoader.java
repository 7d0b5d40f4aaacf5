// Stands in for React Native's SoLoader: nothing native to load on the JVM; it logs.
package com.facebook.soloader;

import android.content.Context;
import android.util.Log;

public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
        Log.i("SoLoader", "Nothing native to load, exopackage " + nativeExopackage);
    }
}
