package unnamed;

import android.media.AudioTrack;

/**
 * Follows a player's track position: a track that is still playing after its player was stopped
 * is paused.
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
        if (player.stopped && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            track.pause();
        }
    }
}
