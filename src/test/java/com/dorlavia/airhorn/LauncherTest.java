/*
 * Checks, under Robolectric, what the launcher of the com.dorlavia.airhorn package does. It builds
 * the horn and the record panel in its content frame and paints the frame from the stored
 * background colour. Menu item 100 opens Preferences. It hides the record row when storage is
 * ejected, and it leaves no receiver registered once destroyed. Storage, microphone and colour are
 * set before setup, because the assertions right after setup make no further refresh call.
 */
package com.dorlavia.airhorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AirHornView;
import unnamed.RecordControlView;

/**
 * The other version's main screen, started by explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void buildsHornAndPanelOpensPreferencesAndFollowsMedia() {
        // Storage and microphone are both present, so the record row starts visible; the eject
        // broadcast below then hides it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.microphone", true);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("background.color", 0xFF00FF00).apply();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();

        ViewGroup center = (ViewGroup) launcher.contentFrame.getChildAt(0);
        assertTrue(center.getChildAt(1) instanceof AirHornView);
        RecordControlView panel = (RecordControlView) launcher.contentFrame.getChildAt(1);
        // The frame's background is the stored 0xFF00FF00, read back as a ColorDrawable.
        assertEquals(0xFF00FF00, ((ColorDrawable) launcher.contentFrame.getBackground()).getColor());

        // Menu item id 100 is the entry that starts the preferences screen.
        shadowOf(launcher).clickMenuItem(100);
        assertEquals(Preferences.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        assertEquals(View.VISIBLE, panel.controlsRow.getVisibility());
        // Storage is unmounted before the broadcast is sent, so the refresh it triggers sees the
        // new state; idling the main looper delivers it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        launcher.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///sdcard")));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, panel.controlsRow.getVisibility());

        controller.pause().stop().destroy();
        // The check covers every receiver registered with the application, not only the media one.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }
}
