package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Knows whether a lifecycle is between ON_START and ON_STOP.
 */
public class StartedStateHolder {
    public boolean isStarted;

    /**
     * Follows the lifecycle from now on through a StartedStateObserver.
     */
    public void observe(Lifecycle lifecycle) {
        lifecycle.addObserver(new StartedStateObserver(this));
    }
}
