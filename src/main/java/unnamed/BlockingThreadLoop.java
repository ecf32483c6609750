package unnamed;

import java.util.concurrent.locks.LockSupport;

/**
 * Loop of one thread that parks while it has nothing to run; a post wakes it.
 */
public final class BlockingThreadLoop extends ThreadLoop {
    public final Thread thread;

    public BlockingThreadLoop(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void post(Runnable task) {
        super.post(task);
        LockSupport.unpark(thread);
    }

    /**
     * Parks the calling thread, which must be this loop's, until a task is queued or the time is
     * up, then runs the queue; returns how many tasks ran.
     */
    public int await(long timeoutMillis) {
        long deadline = System.nanoTime() + timeoutMillis * 1000000L;
        while (true) {
            synchronized (queue) {
                if (!queue.isEmpty()) {
                    break;
                }
            }
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                break;
            }
            LockSupport.parkNanos(this, left);
        }
        return runPending();
    }
}
