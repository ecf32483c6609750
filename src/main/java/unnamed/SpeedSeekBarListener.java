/*
 * Seek bar listener that stores every progress change, whether from the user or from code, under
 * pref.sound.speed in RecordControlView's shared preferences. Touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

/**
 * Stores the speed bar's position, which sets the recording's playback rate.
 */
public final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final RecordControlView view;

    public SpeedSeekBarListener(RecordControlView view) {
        this.view = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // apply writes in the background, so the frequent edits made while dragging do not block
        // the UI thread.
        RecordControlView.prefs.edit().putInt("pref.sound.speed", progress).apply();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
