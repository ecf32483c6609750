package unnamed;

/**
 * The loop bound to the thread that first asked CurrentThreadHolder for one.
 */
public final class BlockingThreadLoop extends ThreadLoop {

    public final Thread thread;

    public BlockingThreadLoop(Thread thread) {
        this.thread = thread;
    }
}
