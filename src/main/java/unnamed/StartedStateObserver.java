/*
 * Lifecycle observer that mirrors whether the owner is started. ON_START sets holder.isStarted to
 * true and ON_STOP sets it to false; every other event leaves it unchanged.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StartedStateObserver implements LifecycleEventObserver {
    public final StartedStateHolder owner;

    public StartedStateObserver(StartedStateHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        StartedStateHolder holder = this.owner;
        // A null owner is rejected before the flag is touched.
        NullChecks.checkNotNullParameter(holder, "this$0");
        if (event == Lifecycle.Event.ON_START) {
            holder.isStarted = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            holder.isStarted = false;
        }
    }
}
