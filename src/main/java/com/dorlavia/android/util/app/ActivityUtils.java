package com.dorlavia.android.util.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityComponent;

/**
 * What every screen does when it is shown, hidden or closed.
 */
public abstract class ActivityUtils {

    /**
     * Resumes the views of the content that follow the screen's lifecycle.
     */
    public static void onResume(Activity activity, View content) {
        follow(content, true);
    }

    /**
     * Pauses the views of the content that follow the screen's lifecycle.
     */
    public static void onPause(Activity activity, View content) {
        follow(content, false);
    }

    private static void follow(View content, boolean resume) {
        if (content instanceof ActivityComponent) {
            if (resume) {
                ((ActivityComponent) content).resume();
            } else {
                ((ActivityComponent) content).pause();
            }
        }
        if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            for (int i = 0; i < group.getChildCount(); i++) {
                follow(group.getChildAt(i), resume);
            }
        }
    }

    /**
     * A closing screen fades out.
     */
    public static void onFinish(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
