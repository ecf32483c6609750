package unnamed;

import com.dorlavia.airhorn.free.Preferences;

/**
 * Runs after the ad shown on a back press, and closes the preferences screen.
 */
public final class BackPressAction implements Runnable {

    public final Preferences preferences;

    public BackPressAction(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void run() {
        preferences.finish();
    }
}
