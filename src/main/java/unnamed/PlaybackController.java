package unnamed;

/**
 * Keeps which button plays: a press starts that button's sound, its release stops it.
 */
public class PlaybackController {
    /**
     * The id of the button playing, -1 when none plays.
     */
    public int playingId = -1;

    public static void handlePress(PlaybackController controller, int id) {
        controller.playingId = id;
    }

    /**
     * A release of a button other than the playing one changes nothing.
     */
    public static void handleRelease(PlaybackController controller, int id) {
        if (controller.playingId == id) {
            controller.playingId = -1;
        }
    }
}
