/*
 * Runnable that picks an action by mode: 0 calls target.update(false), and any other value calls
 * target.complete().
 */
package unnamed;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final TaskTarget target;

    public TaskRunnable(TaskTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.update(false);
                return;
            default:
                this.target.complete();
                return;
        }
    }
}
