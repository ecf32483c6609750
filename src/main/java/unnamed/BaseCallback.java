package unnamed;

/**
 * Root type of the callbacks; it declares no methods.
 */
public interface BaseCallback {
}
