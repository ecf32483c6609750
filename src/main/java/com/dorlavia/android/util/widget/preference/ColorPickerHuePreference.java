/*
 * Persists a hue picker configuration as one string of eight integers joined by semicolons,
 * indexed 0 to 7 in the order the getters are concatenated in toPreferenceString. When the dialog
 * opens, createDialogView parses the current value into a ColorPickerHueConfiguration and builds
 * the picker. The positive button serializes the picker's progress and hands it to a listener that
 * stores it. The static load reads the same string into ColorSettings with scaling, and an int
 * stored under colorKey can override the hue. prefName, colorKey and defaultValue are static, so
 * all instances share them.
 */
package com.dorlavia.android.util.widget.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.graphics.ColorSettings;
import com.dorlavia.android.util.widget.colorpicker.ColorPickerHueConfiguration;
import com.dorlavia.android.util.widget.colorpicker.ColorPickerHueView;

import java.util.LinkedHashMap;

/**
 * Dialog preference storing a hue configuration as a semicolon separated string.
 */
public class ColorPickerHuePreference extends AbstractDialogPreferenceString {


    public static String colorKey = "hue.color";
    /**
     * Overwritten by every load call, so hue() later falls back to whichever name was passed last.
     */
    public static String prefName = "hue.pref";
    /**
     * Nothing here assigns it, so unless it is set elsewhere it is null, and a missing preference
     * makes every parseIntAt call return its default.
     */
    public static String defaultValue;
    private ColorPickerHueConfiguration configuration;
    private SharedPreferences preferences;
    private ColorPickerHueView.OnValueListener listener;
    private ColorPickerHueView picker;
    private LinkedHashMap entries;

    /**
     * Example: the stored string "270;213;715;72;1;1;-1;1" gives hue 90.0, saturation 0.213,
     * radius 0.715 and stroke width 0.072. The last four entries pass through unscaled.
     */
    public static ColorSettings load(SharedPreferences p, String name) {
        // This must be set before hue(p) runs, because hue falls back to the string stored under
        // prefName.
        prefName = name;
        ColorSettings info = new ColorSettings();

        // Subtracting 180 maps the default offset of 180 to hue 0.
        info.setHue((float) (parseIntAt(hue(p), 0, ColorPickerHueConfiguration.defaultHueOffset) - 180));
        info.setSaturation(parseIntAt(p.getString(prefName, defaultValue), 1, ColorPickerHueConfiguration.defaultSaturation) / 1000f);
        info.setRadius(parseIntAt(p.getString(prefName, defaultValue), 2, ColorPickerHueConfiguration.defaultRadius) / 1000f);
        info.setStrokeWidth(parseIntAt(p.getString(prefName, defaultValue), 3, ColorPickerHueConfiguration.defaultStrokeWidth) / 1000f);
        info.setBorderWidth(parseIntAt(p.getString(prefName, defaultValue), 4, ColorPickerHueConfiguration.defaultBorderWidth));
        info.setSelectorWidth(parseIntAt(p.getString(prefName, defaultValue), 5, ColorPickerHueConfiguration.defaultSelectorWidth));
        info.setSelectorColor(parseIntAt(p.getString(prefName, defaultValue), 6, ColorPickerHueConfiguration.defaultSelectorColor));
        info.setShadowWidth(parseIntAt(p.getString(prefName, defaultValue), 7, ColorPickerHueConfiguration.defaultShadowWidth));

        return info;
    }

    // A hue stored as int under colorKey takes precedence over the string preference
    private static String hue(SharedPreferences preferences) {
        if (colorKey != null) {
            // Integer.MAX_VALUE serves as the absence sentinel, so an int actually stored as that
            // value is ignored.
            int intHueOffset = preferences.getInt(colorKey, Integer.MAX_VALUE);
            if (intHueOffset != Integer.MAX_VALUE) {
                // Only index 0 of this rebuilt string is read by load; the other seven entries are
                // defaults.
                return toPreferenceString(ColorPickerHueConfiguration.withHueOffset(intHueOffset));
            }
        }
        return preferences.getString(prefName, defaultValue);
    }

    /**
     * Splits on ';' and returns valueDefault when the string is null, the index is past the last
     * entry, or the entry is not a plain integer. Example: for "200;x", index 0 gives 200, while
     * index 1 and index 5 give the default.
     */
    private static int parseIntAt(String string, int index, int valueDefault) {
        if (string != null) {
            String[] values = string.split(";");
            if (values != null && index < values.length) {
                try {
                    valueDefault = Integer.parseInt(values[index]);
                } catch (NumberFormatException e) {
                    // keep the default value
                }
            }
        }
        return valueDefault;
    }

    @Override
    protected final View createDialogView() {
        // A new listener is made each time the dialog view is built. It stores the string through
        // the superclass and refreshes the summary, then deletes the colorKey int so that hue()
        // reads the newly saved string instead of a stale override.
        listener = new ColorPickerHueView.OnValueListener() {
            @Override
            public final void onValueSelected(String value) {
                ColorPickerHuePreference.super.setValue(value);
                ColorPickerHuePreference.this.updateSummary();
                if (colorKey != null) {
                    preferences.edit().remove(colorKey).commit();
                }
            }
        };
        configuration = new ColorPickerHueConfiguration();
        preferences = getSharedPreferences();
        entries = new LinkedHashMap();
        // value, inherited from the superclass, is parsed by index; missing or unparsable entries
        // take the static defaults.
        configuration.setHueOffset(parseIntAt(value, 0, ColorPickerHueConfiguration.defaultHueOffset));
        configuration.setSaturation(parseIntAt(value, 1, ColorPickerHueConfiguration.defaultSaturation));
        configuration.setRadius(parseIntAt(value, 2, ColorPickerHueConfiguration.defaultRadius));
        configuration.setStrokeWidth(parseIntAt(value, 3, ColorPickerHueConfiguration.defaultStrokeWidth));
        configuration.setBorderWidth(parseIntAt(value, 4, ColorPickerHueConfiguration.defaultBorderWidth));
        configuration.setSelectorWidth(parseIntAt(value, 5, ColorPickerHueConfiguration.defaultSelectorWidth));
        configuration.setSelectorColor(parseIntAt(value, 6, ColorPickerHueConfiguration.defaultSelectorColor));
        configuration.setShadowWidth(parseIntAt(value, 7, ColorPickerHueConfiguration.defaultShadowWidth));
        picker = new ColorPickerHueView(getContext(), entries, configuration, preferences);
        return picker;
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // picker is assigned only in createDialogView, so it is null if the dialog never opened.
        if (picker != null) picker.release();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This relies on createDialogView having run, since listener and picker are only assigned
        // there.
        super.onClick(dialog, which);
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                listener.onValueSelected(toPreferenceString(picker.getProgress()));
                break;
            default:
                break;
        }

    }

    /**
     * The order here must match the indexes read in load and createDialogView, or strings already
     * stored are misread. With all defaults it yields "180;213;715;72;1;1;-1;1", because the
     * selector colour int is -1.
     */
    private static String toPreferenceString(ColorPickerHueConfiguration p) {
        return p.getHueOffset() + ";"
                + p.getSaturation() + ";"
                + p.getRadius() + ";"
                + p.getStrokeWidth() + ";"
                + p.getBorderWidth() + ";"
                + p.getSelectorWidth() + ";"
                + p.getSelectorColor() + ";"
                + p.getShadowWidth()
                ;
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);
        if (getDialog() instanceof AlertDialog) {
           Style.styleDialog((AlertDialog) getDialog());
        }
    }
}
