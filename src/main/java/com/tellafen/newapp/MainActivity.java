/*
 * Hosts the "NewApp" JavaScript component and draws it edge to edge. After the React setup in
 * super.onCreate, the window stops fitting system windows. A listener then pads the content view's
 * bottom so the navigation bar or keyboard does not cover it.
 */
package com.tellafen.newapp;

import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;

public final class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "NewApp";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The Fabric flag comes from the default entry point, so this activity follows whatever
        // architecture was configured there.
        return new DefaultReactActivityDelegate(
                this,
                getMainComponentName(),
                DefaultNewArchitectureEntryPoint.getFabricEnabled()
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run after super.onCreate, because the window and the content view it looks up
        // must already exist.
        setupEdgeToEdge();
    }

    private void setupEdgeToEdge() {
        // With fitting off, content extends under the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        View contentView = findViewById(android.R.id.content);

        ViewCompat.setOnApplyWindowInsetsListener(contentView, MainActivity::applyWindowInsets);
    }

    // Applies the bottom inset as padding of the content view
    private static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // The union yields the larger bottom inset, so with a 48px navigation bar and a 900px
        // keyboard the bottom is 900.
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());

        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.bottom);

        // Returning CONSUMED stops the insets from reaching child views, so they are not applied
        // twice.
        return WindowInsetsCompat.CONSUMED;
    }
}
