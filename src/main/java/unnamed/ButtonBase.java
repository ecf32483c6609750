package unnamed;

/**
 * Receives the presses and releases of the buttons, by id, for a playback controller.
 */
public abstract class ButtonBase {
    public final PlaybackController target;
    public final int buttonCount;

    protected ButtonBase(PlaybackController target, int buttonCount) {
        this.target = target;
        this.buttonCount = buttonCount;
    }

    public abstract void onPress(int id);

    public abstract void onRelease(int id);
}
