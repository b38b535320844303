package com.rensanex.bantumi.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Small helpers shared by the screens.
 */
public class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * Hides the action bar, when the activity's theme gives it one.
     */
    public static void hideActionBar(Activity activity) {
        final ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
