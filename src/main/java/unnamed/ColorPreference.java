/*
 * An IntDialogPreference whose title and dialog title are localized from its key. Its dialog
 * content is a ColorPickerView over the whole palette, with the pending value shown selected. Each
 * tap on a swatch calls setPendingValue.
 */
package unnamed;

import android.view.View;

import com.dorlavia.airhorn.free.Preferences;
import com.dorlavia.android.util.widget.colorpicker.ColorPickerView;

/**
 * A colour chosen in the picker is stored under the key when the dialog is confirmed.
 */
public class ColorPreference extends IntDialogPreference {

    public ColorPreference(Preferences preferences, String key, int defaultValue) {
        super(preferences, key, defaultValue);
        setTitle(Strings.get(key));
        setDialogTitle(Strings.get(key));
    }

    @Override
    public View createContentView() {
        ColorPickerView picker = new ColorPickerView(getContext(), new ColorPickerView.OnColorChangeListener() {
            @Override
            public void onColorChanged(int color) {
                setPendingValue(color);
            }
        }, pendingValue, defaultValue, Preferences.defaultValue, 1);
        // Each setter rebuilds the swatches, so the selected swatch is drawn as soon as the picker
        // appears.
        picker.setAutoSelection(true);
        picker.setAdvancedMode(true);
        return picker;
    }
}
