/*
 * Forwards press and release events for a given button id to the static handlers of the
 * PlaybackController it was constructed with.
 */
package unnamed;

public class ButtonControl extends ButtonBase {
	
	public final PlaybackController controller;
	
    public ButtonControl(PlaybackController controller) {
        super(controller, 3);
        this.controller = controller;
    }

	@Override
	public final void onPress(int id) {
		PlaybackController.handlePress(controller, id);
	}

	@Override
	public final void onRelease(int id) {
		PlaybackController.handleRelease(controller, id);
	}
}
