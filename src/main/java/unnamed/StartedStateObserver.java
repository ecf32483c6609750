package unnamed;

import androidx.lifecycle.Lifecycle$Event;

public final class StartedStateObserver implements LifecycleEventListener {
    public final StartedStateHolder owner;

    public StartedStateObserver(StartedStateHolder owner) {
        this.owner = owner;
    }

    /**
     * ON_START sets isStarted and ON_STOP clears it. Every other event leaves the flag as it is.
     */
    @Override
    public final void onStateChanged(LifecycleSource source, Lifecycle$Event event) {
        StartedStateHolder $owner = this.owner;
        NullChecks.checkNotNullParameter($owner, "this$0");
        if (event == Lifecycle$Event.ON_START) {
            $owner.isStarted = true;
        } else if (event == Lifecycle$Event.ON_STOP) {
            $owner.isStarted = false;
        }
    }
}
