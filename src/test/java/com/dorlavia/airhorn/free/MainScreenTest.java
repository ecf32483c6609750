/*
 * Exercises the free version under Robolectric. It covers the launcher's loading step, the main
 * screen's layout and stored colours, pressing the horn, and the sound choice group. It records a
 * WAV and plays it at the speed bar's rate, reports a corrupt recording, and hides the record row
 * without storage or microphone. It also covers media broadcasts, the header buttons, and
 * releasing everything on pause and destroy. setUp fakes a 1000 ms media length, mounted storage
 * and a microphone before each test. start() builds the activity, marks its window visible and
 * idles the main looper. Touch positions come from inside(), which maps a design point through the
 * horn's layout scale and offset.
 */
package com.dorlavia.airhorn.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import unnamed.AirHornView;
import unnamed.AudioPlayer;
import unnamed.Globals;
import unnamed.RecordControlView;
import unnamed.Strings;

/**
 * RateAudioTrack replaces the AudioTrack shadow so getPlaybackRate returns the rate the player
 * set, which the recording test asserts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RateAudioTrack.class)
public class MainScreenTest {

    /**
     * The application's default preferences, the same store the activity uses, so tests seed
     * values before start and read back what the screen stored.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Every media source reports a 1000 ms length and no preparation delay, so shadowed
        // MediaPlayers can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.microphone", true);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The window is told it is visible and the looper is idled, so work posted during setup
        // and on visibility has run before any assertion.
        controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and the meta state is 0; the event goes straight
        // to the view rather than through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A point of the horn's top rect, in the view's coordinates. */
    private static float[] inside(AirHornView horn) {
        // Design point (600, 150) is scaled and offset into view coordinates, e.g. scale 0.5 with
        // offsets 10 and 20 gives (310, 95).
        return new float[] {horn.layout.offsetX + 600 * horn.layout.scale, horn.layout.offsetY + 150 * horn.layout.scale};
    }

    private static MediaPlayer player(AirHornView horn) {
        // The MediaPlayer the horn's pool keeps under the currently selected sound id.
        return horn.soundPool.players.get(horn.selectedId);
    }

    @Test
    public void launcherShowsLoadingThenOpensMainScreen() {
        // Globals.provider is already set before any activity of this test has been built.
        assertNotNull(Globals.provider);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(Strings.get("loading"), launcher.loadingView.getText().toString());
        // Advancing the main looper by two seconds runs the delayed step that finishes the
        // launcher and starts MainActivity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenHoldsHeaderHornAndPanelInStoredColours() {
        // Colours are stored before start so the screen is built with them.
        prefs.edit().putInt("background.color", 0xFF112233).putInt("line.color", 0xFF445566).apply();
        MainActivity main = start().get();
        assertNotNull(main.appsView);
        // The horn sits two levels below the root view, while the control panel is a direct child
        // of it.
        assertSame(main.rootView, main.soundBoard.getParent().getParent());
        assertEquals(main.rootView, main.controlPanel.getParent());
        assertEquals(0xFF112233, ((ColorDrawable) main.rootView.getBackground()).getColor());
        // The line colour reaches the text of the first button in the panel's toggle group.
        assertEquals(0xFF445566, ((android.widget.TextView) main.controlPanel.toggleGroup.buttons.get(0)).getCurrentTextColor());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void pressInsideHornLoopsSoundUntilReleaseAndOutsidePlaysNothing() {
        AirHornView horn = start().get().soundBoard;
        // A press at (1, 1), outside the horn's rect, starts no sound.
        touch(horn, MotionEvent.ACTION_DOWN, 1, 1);
        assertFalse(horn.isPlaying());

        float[] p = inside(horn);
        touch(horn, MotionEvent.ACTION_DOWN, p[0], p[1]);
        assertTrue(player(horn).isPlaying());
        assertTrue(player(horn).isLooping());
        // While pressed the frame shows the on bitmap; after 100 ms of looper time a top bitmap is
        // set, and release below clears it and brings back the off bitmap.
        assertSame(horn.onBitmap, horn.frameBitmap);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotNull(horn.topBitmap);

        touch(horn, MotionEvent.ACTION_UP, p[0], p[1]);
        assertFalse(player(horn).isPlaying());
        assertSame(horn.offBitmap, horn.frameBitmap);
        assertNull(horn.topBitmap);
    }

    @Test
    public void soundChoiceIsOneGroupStoredAndRestored() {
        ActivityController<MainActivity> controller = start();
        RecordControlView panel = controller.get().controlPanel;
        // Button id 3 stores 3 under pref.sound.selected and selects raw airhorn_2, unchecking
        // button 1; below, id 5 maps to airhorn_4.
        panel.findViewById(3).performClick();
        assertEquals(3, prefs.getInt("pref.sound.selected", 0));
        assertEquals(R.raw.airhorn_2, controller.get().soundBoard.selectedId);
        assertFalse(((android.widget.CompoundButton) panel.findViewById(1)).isChecked());

        // A value written behind the screen's back is picked up on resume, which checks button 5
        // and unchecks button 3.
        prefs.edit().putInt("pref.sound.selected", 5).apply();
        controller.pause().resume();
        assertTrue(((android.widget.CompoundButton) panel.findViewById(5)).isChecked());
        assertFalse(((android.widget.CompoundButton) panel.findViewById(3)).isChecked());
        assertEquals(R.raw.airhorn_4, controller.get().soundBoard.selectedId);
    }

    @Test
    public void recordingWritesWaveAndPlaysAtSpeedBarRate() throws Exception {
        // One odd read, then even ones: the header rounds the data size up to whole samples.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Counts reads so that only the first one returns 101 bytes.
            private int reads;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Each read takes at least 1 ms, so the 50 ms wait below yields several reads
                // rather than a flood of them.
                SystemClock.sleep(1);
                return reads++ == 0 ? 101 : 100;
            }
        });
        MainActivity main = start().get();
        RecordControlView panel = main.controlPanel;
        // Record is pressed twice around a 50 ms pause, first starting and then stopping; after
        // the stop the panel holds no AudioRecord.
        panel.recordButton.performClick();
        Thread.sleep(50);
        panel.recordButton.performClick();
        assertNull(panel.recorder.audioRecord);

        File wav = new File(panel.filePath);
        assertEquals("airhorn.wav", wav.getName());
        // 44 is the WAV header length; one 101-byte read plus two 100-byte reads gives dataSize
        // 301, odd and above 101.
        long dataSize = wav.length() - 44;
        assertTrue(dataSize > 101 && dataSize % 2 == 1);
        try (RandomAccessFile file = new RandomAccessFile(wav, "r")) {
            byte[] header = new byte[44];
            file.readFully(header);
            // Chunk ids at offsets 0, 8 and 36 joined together: RIFF, WAVEfmt and a space, then
            // data.
            assertEquals("RIFFWAVEfmt data", new String(header, 0, 4) + new String(header, 8, 8) + new String(header, 36, 4));
            // WAV integers are little-endian while readInt reads big-endian, hence reverseBytes;
            // the RIFF size at offset 4 is dataSize + 36, e.g. 301 + 36 = 337.
            assertEquals(dataSize + 36, Integer.reverseBytes(readInt(header, 4)));
            // The data chunk size at offset 40 counts one byte more than is on disk: 301 written
            // bytes give 302.
            assertEquals(dataSize + 1, Integer.reverseBytes(readInt(header, 40)));
            // The sample rate field at offset 24 holds 44100.
            assertEquals(44100, Integer.reverseBytes(readInt(header, 24)));
        }
        // The new recording becomes sound choice 7, and the horn plays it from the panel's file
        // path.
        assertTrue(((android.widget.CompoundButton) panel.findViewById(7)).isChecked());
        assertEquals(panel.filePath, main.soundBoard.selectedString);

        panel.speedSeekBar.setProgress(100);
        // The speed bar's progress is stored as is under pref.sound.speed.
        assertEquals(100, prefs.getInt("pref.sound.speed", 0));
        float[] p = inside(main.soundBoard);
        touch(main.soundBoard, MotionEvent.ACTION_DOWN, p[0], p[1]);
        AudioPlayer player = main.soundBoard.rateSoundPlayer;
        // At speed 100 the track runs at 88200, twice the 44100 sample rate.
        assertEquals(88200, player.track.getPlaybackRate());
        // Playing again loads a new track: the first is released, and a registered effect gets the new one.
        AudioTrack first = player.track;
        // A one-slot array lets the effect lambda record the track it was handed.
        AudioTrack[] applied = new AudioTrack[1];
        player.effects.add(track -> applied[0] = track);
        player.play(2f);
        assertEquals(AudioTrack.STATE_UNINITIALIZED, first.getState());
        assertSame(player.track, applied[0]);
        // Cancelling the touch stops the rate player just as a release would.
        touch(main.soundBoard, MotionEvent.ACTION_CANCEL, p[0], p[1]);
        assertTrue(main.soundBoard.rateSoundPlayer.stopped);
    }

    private static int readInt(byte[] bytes, int at) {
        // Big-endian assembly, e.g. bytes 01 02 03 04 give 0x01020304; masking each byte with 0xff
        // stops sign extension of negative bytes.
        return (bytes[at] & 0xff) << 24 | (bytes[at + 1] & 0xff) << 16 | (bytes[at + 2] & 0xff) << 8 | (bytes[at + 3] & 0xff);
    }

    @Test
    public void corruptRecordingIsReportedAndNotPlayed() throws Exception {
        MainActivity main = start().get();
        RecordControlView panel = main.controlPanel;
        // The recording file is overwritten with ten bytes of text, so it has no valid WAV header.
        try (FileOutputStream out = new FileOutputStream(panel.filePath)) {
            out.write("not a wave".getBytes());
        }
        panel.findViewById(7).performClick();
        float[] p = inside(main.soundBoard);
        touch(main.soundBoard, MotionEvent.ACTION_DOWN, p[0], p[1]);
        // Idling lets the posted toast show; the text comes from the android-util string set, and
        // no track is created.
        ShadowLooper.idleMainLooper();
        assertEquals(Strings.get("audio.corrupt", "android-util"), ShadowToast.getTextOfLatestToast());
        assertNull(main.soundBoard.rateSoundPlayer.track);
    }

    @Test
    public void withoutStorageOrMicrophoneTheRecordRowIsHidden() {
        // Unmounted storage alone hides the record row and shows the sd.not.mounted toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        RecordControlView panel = start().get().controlPanel;
        assertEquals(View.GONE, panel.controlsRow.getVisibility());
        assertEquals(Strings.get("sd.not.mounted", "android-util"), ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage back but no microphone, refreshRecordState still hides the row, so both are
        // required.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.microphone", false);
        panel.refreshRecordState();
        assertEquals(View.GONE, panel.controlsRow.getVisibility());
    }

    @Test
    public void mediaBroadcastsRefreshTheRecordState() {
        MainActivity main = start().get();
        assertEquals(View.VISIBLE, main.controlPanel.controlsRow.getVisibility());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Storage state is changed before each broadcast because the refresh it triggers reads the
        // current state; idling delivers the broadcast.
        main.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.controlPanel.controlsRow.getVisibility());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.controlPanel.controlsRow.getVisibility());
    }

    @Test
    public void menuOpensPreferencesAndAppsOpenTheStore() {
        MainActivity main = start().get();
        // The apps view's parent is the header, whose first child is the menu button that starts
        // Preferences.
        View header = (View) main.appsView.getParent();
        ((android.view.ViewGroup) header).getChildAt(0).performClick();
        assertEquals(Preferences.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.appsView.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The apps button opens a market: URI with ACTION_VIEW.
        assertEquals("market", store.getData().getScheme());
    }

    @Test
    public void pauseStopsSoundAndRecordingAndDestroyReleases() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        AirHornView horn = main.soundBoard;
        float[] p = inside(horn);
        // The horn is held and recording is started, so pause has to stop both.
        touch(horn, MotionEvent.ACTION_DOWN, p[0], p[1]);
        MediaPlayer player = player(horn);
        main.controlPanel.recordButton.performClick();
        controller.pause();
        assertFalse(player.isPlaying());
        assertNull(main.controlPanel.recorder.audioRecord);

        // The on bitmap is kept before destroy so its recycled state can be checked afterwards.
        Bitmap on = horn.onBitmap;
        controller.stop().destroy();
        assertTrue(on.isRecycled());
        // Destroy empties the pool's id map and ends the player; the media receiver is no longer
        // registered.
        assertEquals(0, horn.soundPool.players.byId.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.broadcastReceiver == main.mediaReceiver));
    }
}
