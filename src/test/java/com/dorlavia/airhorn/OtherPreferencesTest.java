/*
 * Checks two things on the preferences screen of the com.dorlavia.airhorn package. A line colour
 * is stored as soon as a swatch is clicked, with no OK press. Reset preferences clears stored keys
 * only after the confirmation dialog's positive button is pressed. It reuses the click and
 * view-search helpers of the free package's PreferencesTest.
 */
package com.dorlavia.airhorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import com.dorlavia.airhorn.free.PreferencesTest;
import com.dorlavia.android.util.widget.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The other version's preferences screen, started by explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherPreferencesTest {

    @Test
    public void colorIsStoredAtOnceAndResetAsksThenClears() {
        Preferences preferences = Robolectric.buildActivity(Preferences.class).setup().get();
        PreferencesTest.click(preferences, "Line color");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView view = (ColorPickerView) PreferencesTest.views(picker.getWindow().getDecorView(), ColorPickerView.class).get(0);
        ((ViewGroup) view.getChildAt(2)).getChildAt(3).performClick();
        // Clicking the fourth swatch of the third picker row stores 0xFF0000FF straight away,
        // while the dialog is still open.
        assertEquals(0xFF0000FF, Preferences.getLineColor(preferences.getPreferenceManager().getSharedPreferences()));
        picker.dismiss();

        PreferencesTest.click(preferences, "Reset preferences");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The key is still present while the confirmation dialog waits, so nothing is cleared
        // before the answer.
        assertTrue(preferences.getPreferenceManager().getSharedPreferences().contains("line.color"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the reset that the positive button starts run to its end.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preferences.getPreferenceManager().getSharedPreferences().contains("line.color"));
    }
}
