package unnamed;

import java.util.ArrayDeque;

/**
 * Queue of tasks that its thread runs in the order they were posted.
 */
public class ThreadLoop {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public void post(Runnable task) {
        synchronized (queue) {
            queue.add(task);
        }
    }

    /**
     * Runs the queued tasks, including those they post, until the queue is empty; returns how
     * many ran.
     */
    public int runPending() {
        int count = 0;
        while (true) {
            Runnable task;
            synchronized (queue) {
                task = queue.poll();
            }
            if (task == null) {
                return count;
            }
            task.run();
            count++;
        }
    }
}
