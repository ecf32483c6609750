/*
 * A preference row with a localized title and summary that opens a dialog holding a SeekBar bound
 * to the music stream. The bar runs from 0 to the stream's maximum and starts at the current
 * level. Each move is written straight to AudioManager, so the volume changes while dragging and
 * cancelling the dialog does not undo it. Style.styleView restyles the row when it is bound.
 */
package com.dorlavia.android.util.sound.ihm;

import android.content.Context;
import android.media.AudioManager;
import android.preference.DialogPreference;
import android.view.View;
import android.widget.SeekBar;

import com.dorlavia.android.util.Style;

import unnamed.Strings;

/**
 * A dialog with a bar that sets the music stream's volume as it moves. The volume is the
 * system's, so nothing is stored in the preferences.
 */
public class VolumePreference extends DialogPreference {

    private final AudioManager audioManager;

    public VolumePreference(Context context) {
        super(context, null);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Not persistent, so the framework writes no value for this preference.
        setPersistent(false);
        setTitle(Strings.get("volume"));
        setDialogTitle(Strings.get("volume"));
        setSummary(Strings.get("volume.summary"));
    }

    @Override
    public View onCreateDialogView() {
        SeekBar volumeBar = new SeekBar(getContext());
        // Each bar step is one volume step; for example, a maximum of 15 gives the 16 positions 0
        // to 15.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The listener is attached after the initial setProgress, so opening the dialog doesn't
        // write the volume.
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flags 0 asks for no system volume panel or sound on each change.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return volumeBar;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        Style.styleView(view);
    }
}
