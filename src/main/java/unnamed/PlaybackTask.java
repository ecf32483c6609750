package unnamed;

import android.media.AudioTrack;

import java.util.TimerTask;

/**
 * Runs near the end of the clip: while the player is not stopped, the clip starts again.
 */
public final class PlaybackTask extends TimerTask {

    public final AudioPlayer player;
    public final float speed;

    public PlaybackTask(AudioPlayer player, float speed) {
        this.player = player;
        this.speed = speed;
    }

    @Override
    public final void run() {
        synchronized (player.lock) {
            if (player.stopped) {
                return;
            }
            AudioTrack track = player.track;
            if (track != null) {
                track.stop();
                track.release();
                player.track = null;
            }
            player.play(speed);
        }
    }
}
