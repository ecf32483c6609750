/*
 * Integer dialog preference edited through a ColorPickerView, with its title and dialog title
 * taken from the string looked up for its label. Each colour change is persisted at once through
 * colorListener, while the user is still picking, not only on a button press.
 */
package com.dorlavia.android.util.widget.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.widget.colorpicker.ColorPickerView;

import unnamed.IntDialogPreference;
import unnamed.Strings;

public class ColorPickerPreference extends IntDialogPreference {

    /**
     * The constructor fixes all four settings: buttons shown, advanced mode on, scale 1 and a
     * white dialog colour.
     */
    private final boolean hideButtons;
    private final boolean advancedMode;
    private final float scale;
    private final int dialogColor;
    private ColorPickerView picker;
    private final ColorPickerView.OnColorChangeListener colorListener = new ColorPickerView.OnColorChangeListener() {
        @Override
        public final void onColorChanged(int color) {
            // Runs on every colour change, so the value is persisted before any dialog button is
            // pressed.
            setPendingValue(color);
            persistValue();
        }
    };

    public ColorPickerPreference(Context context, String label, int defaultValue) {
        super(context, label, defaultValue);
        hideButtons = false;
        advancedMode = true;
        scale = 1;
        dialogColor = Color.WHITE;
        setTitle(Strings.get(label));
        setDialogTitle(Strings.get(label));
    }

    @Override
    public final View createContentView() {
        // A new picker is built each time the content view is requested, seeded with the pending
        // and default values.
        picker = new ColorPickerView(getContext(), colorListener, pendingValue, defaultValue, dialogColor, scale);
        picker.setAutoSelection(true);
        picker.setAdvancedMode(advancedMode);
        return picker;
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // Null labels remove both buttons; while hideButtons is false this branch is skipped.
        if (hideButtons) {
            builder.setNegativeButton(null, null);
            builder.setPositiveButton(null, null);
        }
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);
        if (getDialog() instanceof AlertDialog) {
           Style.styleDialog((AlertDialog) getDialog());
        }
    }
}
