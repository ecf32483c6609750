package unnamed;

import android.media.AudioTrack;

/**
 * An effect that may be registered on an AudioPlayer.
 */
public interface AudioEffect {

    /** Applies the effect to the player's newly loaded track. */
    void apply(AudioTrack track);
}
