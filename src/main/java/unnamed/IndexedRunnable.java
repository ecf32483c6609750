package unnamed;

/**
 * Mode 1: while the horn plays, its top layer shows a random frame, ten times a second.
 * Mode 6: the control panel applies the preferences.
 */
public final class IndexedRunnable implements Runnable {

    public static final long FRAME_MS = 100;

    public final Object owner;
    public final int mode;

    public IndexedRunnable(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 1) {
            AirHornView view = (AirHornView) owner;
            if (view.topBitmaps != null && view.isPlaying()) {
                view.topBitmap = view.topBitmaps[AirHornView.random.nextInt(view.topBitmaps.length)];
                view.invalidate();
                view.postDelayed(this, FRAME_MS);
            }
        } else if (mode == 6) {
            ((RecordControlView) owner).applyPreferences();
        }
    }
}
