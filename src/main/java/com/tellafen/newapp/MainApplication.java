/*
 * Configures React Native for the whole process. It starts SoLoader on creation and supplies a
 * host with developer support turned off. That host loads the autolinked packages plus AppPackage
 * and uses "index" as the JavaScript entry module, with Hermes enabled.
 */
package com.tellafen.newapp;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactHost;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;

import java.util.ArrayList;
import java.util.List;

public final class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost reactNativeHost = new DefaultReactNativeHost(this) {

        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, the JavaScript bundle is not fetched from a development
            // server.
            return false;
        }

        @Override
        protected List getPackages() {
            // AppPackage is appended after the autolinked packages, which is how CustomVideoView
            // becomes available.
            ArrayList<ReactPackage> packages = new PackageList(this).getPackages();
            packages.add(new AppPackage());

            return packages;
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }

        private boolean isNewArchEnabled;
        // The Boolean result of isHermesEnabled is autoboxed from this field.
        private final boolean isHermesEnabled = true;

        @Override
        protected boolean isNewArchEnabled() {
            return isNewArchEnabled;
        }

        @Override
        protected Boolean isHermesEnabled() {
            return isHermesEnabled;
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public ReactHost getReactHost() {
        // The ReactHost is built from the application context and the same ReactNativeHost
        // instance.
        return DefaultReactHost.getDefaultReactHost(getApplicationContext(), getReactNativeHost());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Native libraries can only be loaded after this initialization, so it comes first in
        // startup.
        SoLoader.init(this, false);
    }
}
