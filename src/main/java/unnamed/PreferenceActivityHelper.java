/*
 * Drives a ContentLifecycle through an activity's lifecycle. create applies the stored orientation
 * and then builds the content, resume and pause forward directly, and destroy forwards at most
 * once. The one-argument constructor requires the activity itself to implement ContentLifecycle,
 * or the cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorlavia.android.util.widget.preference.OrientationPreference;

/**
 * Runs a screen's content through the activity lifecycle, with the app's preferences and its
 * stored orientation.
 */
public class PreferenceActivityHelper {

    public final Activity activity;
    public final ContentLifecycle host;
    public final SharedPreferences preferences;
    /**
     * When false, configurationChanged leaves the activity's orientation unchanged.
     */
    public boolean orientationManaged = true;
    public boolean released;
    public boolean detached;

    public PreferenceActivityHelper(Activity activity) {
        this(activity, (ContentLifecycle) activity);
    }

    public PreferenceActivityHelper(Activity activity, ContentLifecycle host) {
        this.activity = activity;
        this.host = host;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public final void create() {
        // The orientation is set before the content is built.
        configurationChanged();
        host.createContent();
    }

    public final void configurationChanged() {
        if (orientationManaged) {
            OrientationPreference.applyNativeOrientation(activity, preferences);
        }
    }

    public final void resume() {
        host.resumeContent();
    }

    public final void pause() {
        host.pauseContent();
    }

    public final void destroy() {
        // released turns repeated destroy calls into no-ops. A set detached flag stops destroy
        // from reaching the host at all.
        if (!released && !detached) {
            released = true;
            host.destroy();
        }
    }
}
