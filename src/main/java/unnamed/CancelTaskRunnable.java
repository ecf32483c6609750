/*
 * Runs when a work item's time limit fires. Under the owner's lock, it drops the timer entry for
 * workSpecId. Only if an entry was still registered does it remove that item's listener and call
 * its onTimeout; otherwise it just logs.
 */
package unnamed;

public final class CancelTaskRunnable implements Runnable {
    public final TaskTimer owner;
    public final String workSpecId;

    public CancelTaskRunnable(TaskTimer owner, String workSpecId) {
        this.owner = owner;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            // The entry is removed before the listener is handled, so a second run for the same id
            // takes the else branch and never calls onTimeout twice.
            if ((CancelTaskRunnable) owner.timerMap.remove(this.workSpecId) != null) {
                TimeLimitListener listener = (TimeLimitListener) owner.listeners.remove(this.workSpecId);
                if (listener != null) {
                    TimeoutHandler handler = (TimeoutHandler) listener;
                    WorkLogger logger = WorkLogger.get();
                    Throwable[] errors = new Throwable[0];
                    int marker = TimeoutHandler.INIT_MARKER;
                    logger.debug(errors);
                    handler.onTimeout();
                }
            } else {
                WorkLogger.get().debug();
            }
        }
    }
}
