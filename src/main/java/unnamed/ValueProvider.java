package unnamed;

/**
 * Gives a value on each get.
 */
public interface ValueProvider {
    Object get();
}
