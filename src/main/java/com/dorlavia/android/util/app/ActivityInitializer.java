package com.dorlavia.android.util.app;

import android.app.Activity;
import android.media.AudioManager;
import android.view.WindowManager;

import unnamed.ErrorLogger;

/**
 * Runs before an activity's super.onCreate().
 */
public abstract class ActivityInitializer {

    /**
     * Errors logged from now on name this screen.
     */
    public static void init(Activity activity) {
        ErrorLogger.register(activity.getClass());
    }

    /**
     * The main screen plays the horn: the volume keys change the music stream and the screen stays
     * on.
     */
    public static void initMainActivity(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
