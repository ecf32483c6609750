/*
 * Settings screen for the air horn: two color pickers (background and line), orientation and
 * volume settings, and a reset entry, all built in code. The static getters read the same keys
 * with the same defaults the pickers use, which is how Launcher picks up the chosen background
 * color. Keys and defaults must stay in step between getter and picker.
 */
package com.dorlavia.airhorn;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceCategory;

import com.dorlavia.android.util.app.ActivityInitializer;
import com.dorlavia.android.util.sound.ihm.VolumePreference;
import com.dorlavia.android.util.widget.preference.ColorPickerPreference;
import com.dorlavia.android.util.widget.preference.OrientationPreference;
import com.dorlavia.android.util.widget.preference.PPreferenceActivity;

public class Preferences extends PPreferenceActivity {

    /**
     * Returns white when the key has never been set; this default must match the one given to the
     * picker below.
     */
    public static int getBackgroundColor(final SharedPreferences preferences) {
        return preferences.getInt("background.color", Color.WHITE);
    }
    /**
     * Returns black when unset, matching the line-color picker's default.
     */
    public static int getLineColor(final SharedPreferences preferences) {
        return preferences.getInt("line.color", Color.BLACK);
    }

    @Override
    public final boolean hasBackButton() {
        return true;
    }

    @Override
    protected final void createPreferences() {
        // A fresh screen is created in code and installed before any category is added to it.
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));

        PreferenceCategory colorCategory = addColorsCategory();
        colorCategory.addPreference(new ColorPickerPreference(this, "background.color", Color.WHITE));
        colorCategory.addPreference(new ColorPickerPreference(this, "line.color", Color.BLACK));

        PreferenceCategory miscCategory = addMiscellaneousCategory();
        miscCategory.addPreference(new OrientationPreference(this, preferences));
        miscCategory.addPreference(new VolumePreference(this));
        addResetPreference();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialization runs before the base onCreate, which is where createPreferences is
        // expected to be triggered from.
        ActivityInitializer.init(this);

        super.onCreate(savedInstanceState);
    }
}
