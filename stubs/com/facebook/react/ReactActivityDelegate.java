// Stands in for React Native's ReactActivityDelegate: an empty root view; logs the component.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    public void onCreate(Bundle savedInstanceState) {
        ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
        // An empty FrameLayout; React Native instead shows a ReactRootView running the component.
        activity.setContentView(new FrameLayout(activity));
        Log.i("ReactActivityDelegate", "Running \"" + mainComponentName + "\" in its root view");
    }
}
