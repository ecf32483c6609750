package unnamed;

import android.app.Activity;

/**
 * Reports the screens that are shown to the analytics service.
 */
public final class ActivityTracker {

    public static final ActivityTracker instance = new ActivityTracker();

    public void track(Activity activity) {
        Analytics.instance.trackScreen(activity.getClass().getSimpleName());
    }
}
