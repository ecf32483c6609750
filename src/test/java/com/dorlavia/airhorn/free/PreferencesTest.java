/*
 * Drives the free version's preferences screen through its list, as a user would. It checks which
 * entries exist and in what order, and which ad entries appear when AdManager's flags are on. It
 * also covers the share, follow and paid-version intents, reset with confirmation, the colour
 * picker, native orientation, the volume dialog, the back press and the About screen's sections.
 * click and views are public static and OtherPreferencesTest reuses them. AdManager.get() state is
 * shared across tests, so switchOff turns its flags off after each one. start() idles the main
 * looper so work posted during setup has run.
 */
package com.dorlavia.airhorn.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorlavia.android.util.widget.colorpicker.ColorPickerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AdManager;
import unnamed.ColorPreference;
import unnamed.OrientationPreference;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Flags left on would add ad entries to screens built in later tests and break their title
     * lists.
     */
    @After
    public void switchOff() {
        AdManager.get().consentRequired = false;
        AdManager.get().adInspectorEnabled = false;
    }

    private static Preferences start() {
        Preferences preferences = Robolectric.buildActivity(Preferences.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return preferences;
    }

    /** Clicks the entry with this title as the list does. */
    public static void click(android.preference.PreferenceActivity activity, String title) {
        // The root adapter lists category headers as items too, so position i matches the list
        // view's item position.
        ListAdapter adapter = activity.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Preference preference = (Preference) adapter.getItem(i);
            if (title.equals(String.valueOf(preference.getTitle()))) {
                // performItemClick with a null view goes through the list's item click handling as
                // a tap does; idling runs whatever the click posts.
                activity.getListView().performItemClick(null, i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No entry with that title, so the test fails naming it.
        throw new AssertionError("no entry " + title);
    }

    /**
     * Depth-first, with a node added before its children and children in order, so get(0) is the
     * first match in that order; the root itself counts when it matches.
     */
    public static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static Intent clickAndGetIntent(Preferences preferences, String title) {
        click(preferences, title);
        return shadowOf(preferences).getNextStartedActivity();
    }

    @Test
    public void screenHoldsItsEntriesAndAdEntriesOnlyWhenSwitchedOn() {
        Preferences preferences = start();
        PreferenceScreen screen = preferences.getPreferenceScreen();
        assertTrue(screen.findPreference("background.color") instanceof ColorPreference);
        assertTrue(screen.findPreference("line.color") instanceof ColorPreference);
        Preference orientation = screen.findPreference("orientation.native");
        assertTrue(orientation instanceof OrientationPreference);
        // The native orientation entry summarises the current setting as Portrait.
        assertEquals("Portrait", orientation.getSummary());
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = screen.getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(String.valueOf(((Preference) adapter.getItem(i)).getTitle()));
        }
        // Category headers Colors and Miscellaneous appear among the entries; with both AdManager
        // flags off no ad entry is listed.
        assertEquals(List.of("Share", "Follow us", "Colors", "Background color", "Line color", "Miscellaneous",
                "Native orientation", "Volume", "Reset preferences", "Paid version", "About"), titles);

        // A new screen is started after setting the flags, so it is built with the ad entries
        // present.
        AdManager.get().consentRequired = true;
        AdManager.get().adInspectorEnabled = true;
        preferences = start();
        click(preferences, "Privacy and consent");
        click(preferences, "Ad inspector");
        // Each ad entry, clicked once, has been acted on exactly once.
        assertEquals(1, AdManager.get().consentFormsShown);
        assertEquals(1, AdManager.get().inspectorsOpened);
    }

    @Test
    public void entriesStartTheirIntents() {
        Preferences preferences = start();
        Intent share = clickAndGetIntent(preferences, "Share");
        // Share is a chooser wrapping a SEND intent whose text ends with the store details query
        // for the free package id.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dorlavia.airhorn.free"));
        Intent follow = clickAndGetIntent(preferences, "Follow us");
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        assertTrue(follow.getData().getScheme().startsWith("http"));
        Intent paid = clickAndGetIntent(preferences, "Paid version");
        assertEquals(Intent.ACTION_VIEW, paid.getAction());
        // Paid version points at the store page for the com.dorlavia.airhorn package.
        assertEquals("com.dorlavia.airhorn", paid.getData().getQueryParameter("id"));
    }

    @Test
    public void resetAsksThenClearsAndRebuilds() {
        Preferences preferences = start();
        // commit writes at once, so the key is already present when contains is checked below.
        preferences.sharedPrefs.edit().putInt("background.color", 0xFFFF0000).commit();
        click(preferences, "Reset preferences");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Reset all preferences to their default values?", shadowOf(dialog).getMessage().toString());
        assertTrue(preferences.sharedPrefs.contains("background.color"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preferences.sharedPrefs.contains("background.color"));
        // After the reset the screen is rebuilt, so its entries are found again.
        assertNotNull(preferences.getPreferenceScreen().findPreference("line.color"));
    }

    @Test
    public void colorChosenInThePickerIsStoredOnOk() {
        Preferences preferences = start();
        click(preferences, "Background color");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView picker = (ColorPickerView) views(dialog.getWindow().getDecorView(), ColorPickerView.class).get(0);
        ViewGroup secondRow = (ViewGroup) picker.getChildAt(1);
        // The first swatch of the second row is 0xFFFF0000; here the value is checked after OK is
        // pressed.
        secondRow.getChildAt(0).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFF0000, preferences.sharedPrefs.getInt("background.color", 0));
    }

    @Test
    public void orientationEntrySetsTheRequestedOrientation() {
        Preferences preferences = start();
        // The screen asks for sensor portrait when it starts.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, preferences.getRequestedOrientation());
        // The portrait screen already shows the native orientation that is asked for.
        assertTrue(com.dorlavia.android.util.widget.preference.OrientationPreference.applyOrientationPreference(preferences, preferences.sharedPrefs, true));
        Preference orientation = preferences.getPreferenceScreen().findPreference("orientation.native");
        // The change listener is called directly with false, as if the native box were unchecked,
        // and the request turns to sensor landscape.
        orientation.getOnPreferenceChangeListener().onPreferenceChange(orientation, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, preferences.getRequestedOrientation());
    }

    @Test
    public void volumeEntrySetsTheMusicVolume() {
        Preferences preferences = start();
        click(preferences, "Volume");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        SeekBar bar = (SeekBar) views(dialog.getWindow().getDecorView(), SeekBar.class).get(0);
        bar.setProgress(3);
        AudioManager audio = (AudioManager) preferences.getSystemService(Context.AUDIO_SERVICE);
        // Progress 3 on the dialog's bar sets music stream volume 3.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void backPressWithoutAdFinishes() {
        Preferences preferences = start();
        preferences.onBackPressed();
        // With no ad to show, back finishes the screen at once.
        assertTrue(preferences.isFinishing());
    }

    @Test
    public void aboutEntryOpensSectionsOfAllThreeBlockTypes() {
        Intent intent = clickAndGetIntent(start(), "About");
        assertEquals(About.class.getName(), intent.getComponent().getClassName());
        // The About intent from the screen is used to build the activity, so it gets whatever the
        // screen put into it.
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        int numbered = 0, iconified = 0, simple = 0;
        for (View view : views(about.getWindow().getDecorView(), TableRow.class)) {
            TableRow row = (TableRow) view;
            // Rows with one child are simple; rows starting with an ImageView are iconified and
            // need a drawable; rows whose first text ends with ") ", as in a label like "1) ", are
            // numbered.
            if (row.getChildCount() == 1) {
                simple++;
            } else if (row.getChildAt(0) instanceof ImageView) {
                iconified++;
                assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
            } else if (((TextView) row.getChildAt(0)).getText().toString().endsWith(") ")) {
                numbered++;
            }
        }
        // About shows two simple, three numbered and three iconified rows and is locked to
        // portrait.
        assertEquals(2, simple);
        assertEquals(3, numbered);
        assertEquals(3, iconified);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, about.getRequestedOrientation());
    }
}
