package unnamed;

import android.media.AudioTrack;

/**
 * Follows a player's track position; the end of the clip is handled by PlaybackTask, so the
 * updates need nothing.
 */
public final class PlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener {

    public final AudioPlayer player;

    public PlaybackListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public final void onMarkerReached(AudioTrack track) {
    }

    @Override
    public final void onPeriodicNotification(AudioTrack track) {
    }
}
