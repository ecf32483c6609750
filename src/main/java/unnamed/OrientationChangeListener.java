/*
 * Preference change listener that passes the orientation check box's new value, together with the
 * screen's activity and shared preferences, to applyOrientationPreference.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.Preference;

import com.dorlavia.android.util.widget.preference.OrientationPreference;

/**
 * Applies the orientation check box's new value to the screen: checked is the native orientation.
 */
public final class OrientationChangeListener implements Preference.OnPreferenceChangeListener {

    public final Activity activity;
    public final SharedPreferences preferences;

    public OrientationChangeListener(Activity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast requires a Boolean, which a check box preference supplies. Returning true lets
        // the preference store the new value.
        OrientationPreference.applyOrientationPreference(activity, preferences, (Boolean) newValue);
        return true;
    }
}
