/*
 * Adapts an activity to the PreferenceActivityHelper base. The constructor wraps the activity's
 * four content hooks in a ContentLifecycle passed to super, and the final on* methods forward one
 * to one to the base's create, resume, pause, destroy and configurationChanged. PActivity calls
 * these from its matching Android lifecycle methods.
 */
package com.dorlavia.android.util.app;

import android.app.Activity;
import android.content.SharedPreferences;

import unnamed.ContentLifecycle;
import unnamed.PreferenceActivityHelper;

/**
 * PreferenceActivityHelper under the names the library's activities use: the activity is its own
 * Callback, and the helper's content hooks are forwarded to it.
 */
public class ActivityHelper extends PreferenceActivityHelper {

    public interface Callback {
        void onCreateContent();

        void onResumeContent();

        void onPauseContent();

        void onDestroyContent();

        boolean isOrientationManaged();
    }

    /**
     * The intersection bound requires one object that is both an Activity and a Callback, so no
     * separate callback argument is needed.
     */
    public <A extends Activity & Callback> ActivityHelper(final A activity) {
        super(activity, new ContentLifecycle() {
            @Override
            public void createContent() {
                activity.onCreateContent();
            }

            @Override
            public void resumeContent() {
                activity.onResumeContent();
            }

            @Override
            public void pauseContent() {
                activity.onPauseContent();
            }

            @Override
            public void destroy() {
                activity.onDestroyContent();
            }
        });
        // This is set once after super returns, so a later change in the activity's answer is not
        // seen.
        orientationManaged = activity.isOrientationManaged();
    }

    /**
     * PActivity reads this right after constructing the helper, before onCreate runs.
     */
    public final SharedPreferences getPreferences() {
        return preferences;
    }

    public final void onCreate() {
        create();
    }

    public final void onResume() {
        resume();
    }

    public final void onPause() {
        pause();
    }

    public final void onDestroy() {
        destroy();
    }

    public final void onConfigurationChanged() {
        configurationChanged();
    }
}
