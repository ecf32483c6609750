package unnamed;

/**
 * The loop of one thread, as CurrentThreadHolder hands it out.
 */
public class ThreadLoop {
}
