package com.dorlavia.android.util.app;

import android.app.Activity;
import android.view.View;

/**
 * What every screen does when it is shown, hidden or closed.
 */
public abstract class ActivityUtils {

    /**
     * The screen stays on while its content is shown.
     */
    public static void onResume(Activity activity, View content) {
        if (content != null) {
            content.setKeepScreenOn(true);
        }
    }

    public static void onPause(Activity activity, View content) {
        if (content != null) {
            content.setKeepScreenOn(false);
        }
    }

    /**
     * A closing screen fades out.
     */
    public static void onFinish(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
