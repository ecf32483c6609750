/*
 * Checkbox preference stored under orientation.native. When checked it locks an activity to the
 * device's native orientation; when unchecked it locks to the other orientation. The native
 * orientation is detected once through ScreenUtils and cached under orientation.native.portrait.
 * Toggling the box applies the choice at once through applyOrientationPreference, and
 * applyNativeOrientation reapplies the saved choice, treating a missing flag as checked.
 */
package com.dorlavia.android.util.widget.preference;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.util.Log;
import android.view.View;

import com.dorlavia.android.util.Style;

import unnamed.AndroidVersion;
import unnamed.ErrorLogger;
import unnamed.ScreenUtils;
import unnamed.Strings;

public class OrientationPreference extends CheckBoxPreference {

    private static final String TAG = ErrorLogger.createTag(OrientationPreference.class, "max-u ");

    public OrientationPreference(final Activity activity, final SharedPreferences preferences) {
        super(activity);
        setKey(KEY_NATIVE);
        setTitle(Strings.get(KEY_NATIVE));
        setDefaultValue(true);
        setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Applies the new value immediately; returning true lets the checkbox store it.
                applyOrientationPreference(activity, preferences, (Boolean) newValue);
                return true;
            }
        });
        // The summary names the detected native orientation, not the current checkbox state.
        String summaryKey = isNativePortrait(activity, preferences) ? "orientation.portrait" : "orientation.landscape";
        setSummary(Strings.get(summaryKey));
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static void applyOrientation(Activity activity, SharedPreferences preferences, int orientation, boolean value) {
        // Acts only when the requested orientation actually changes; if it already matches, the
        // flag is not written either.
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
            if (!preferences.contains(OrientationPreference.KEY_NATIVE) || preferences.getBoolean(OrientationPreference.KEY_NATIVE, true) != value) {
                preferences.edit().putBoolean(OrientationPreference.KEY_NATIVE, value).commit();
            }
        }
    }

    public static boolean applyNativeOrientation(Activity activity, SharedPreferences preferences) {
        return applyOrientationPreference(activity, preferences, preferences.getBoolean(OrientationPreference.KEY_NATIVE, true));
    }

    /**
     * The first call records whatever orientation the screen has at that moment, and every later
     * call reuses it, even after a rotation.
     */
    private static boolean isNativePortrait(Context context, SharedPreferences preferences) {
        boolean result;
        if (preferences.contains(KEY_NATIVE_PORTRAIT)) {
            result = preferences.getBoolean(KEY_NATIVE_PORTRAIT, false);
        } else {
            result = ScreenUtils.isPortrait(context);
            preferences.edit().putBoolean(KEY_NATIVE_PORTRAIT, result).commit();
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean applyOrientationPreference(Activity activity, SharedPreferences preferences, boolean value) {
        boolean portraitCurrent = ScreenUtils.isPortrait(activity);
        boolean portraitNative = isNativePortrait(activity, preferences);
        // The target is portrait when the flag equals portraitNative. Native portrait with true,
        // or native landscape with false, gives portrait; the other two combinations give
        // landscape.
        if (portraitNative == value) {
            Log.d(ErrorLogger.createTag(activity.getClass(), "max-u "), "apply portrait");
            // Below Gingerbread the fixed orientations are used; from Gingerbread on, the sensor
            // variants also allow the reversed form of the chosen orientation.
            if (AndroidVersion.sdk < Build.VERSION_CODES.GINGERBREAD) {
                applyOrientation(activity, preferences, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, value);
            } else {
                applyOrientation(activity, preferences, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, value);
            }
        } else {
            Log.d(ErrorLogger.createTag(activity.getClass(), "max-u "), "apply landscape");
            if (AndroidVersion.sdk < Build.VERSION_CODES.GINGERBREAD) {
                applyOrientation(activity, preferences, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, value);
            } else {
                applyOrientation(activity, preferences, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, value);
            }
        }
        // Returns true when the screen already shows the target orientation. Example: native
        // portrait with value false gives a landscape target, so a current portrait screen returns
        // false.
        return portraitCurrent == (portraitNative == value);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        Style.styleView(view);
    }

    /**
     * PPreferenceActivity.resetPreferences uses the same literal, so the two must stay equal.
     */
    private static final String KEY_NATIVE_PORTRAIT = "orientation.native.portrait";
    private static final String KEY_NATIVE = "orientation.native";
}
