package unnamed;

/**
 * An effect that may be registered on an AudioPlayer.
 */
public interface AudioEffect {
}
