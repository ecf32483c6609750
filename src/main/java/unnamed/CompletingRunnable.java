/*
 * Runs a wrapped task and reports the outcome to the owner's TaskCompleter, choosing how by mode.
 * Mode 0 reports an exception and rethrows it, and mode 1 reports it and swallows it. Any other
 * mode also reports completion with null on success. Only Exception is caught.
 */
package unnamed;

public final class CompletingRunnable implements Runnable {

	public final int mode;
	public final Runnable task;
	public final TaskHolder owner;

	public CompletingRunnable(Runnable task, TaskHolder owner, int mode) {
		this.mode = mode;
		this.task = task;
		this.owner = owner;
	}

	@Override
	public final void run() {
		Runnable task = this.task;
		TaskHolder owner = this.owner;
		switch (this.mode) {
			case 0: {
				try {
					task.run();
					return;
				} catch (Exception e) {
					((TaskCompleter) owner.completion).fail(e);
					throw e;
				}
			}
			case 1: {
				try {
					task.run();
				} catch (Exception e) {
					((TaskCompleter) owner.completion).fail(e);
				}
				return;
			}
			default: {
				ResultSink completer = (TaskCompleter) owner.completion;
				try {
					task.run();
					completer.complete(null);
				} catch (Exception e) {
					completer.fail(e);
				}
				return;
			}
		}
	}
}
