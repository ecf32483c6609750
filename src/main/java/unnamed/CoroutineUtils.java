/*
 * Abstract subclass of kotlinx.coroutines.b whose only member is INIT_MARKER, set to 0.
 */
package unnamed;

public abstract class CoroutineUtils extends kotlinx.coroutines.b {
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }
}
