package com.dorlavia.airhorn.free;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Robolectric's AudioTrack keeps no playback rate: this one keeps the rate that is set.
 */
@Implements(AudioTrack.class)
public class RateAudioTrack extends ShadowAudioTrack {

    private int rate;

    @Implementation
    protected int native_set_playback_rate(int rate) {
        this.rate = rate;
        return AudioTrack.SUCCESS;
    }

    @Implementation
    protected int native_get_playback_rate() {
        return rate;
    }
}
