package unnamed;

/**
 * Process-wide values set when the application starts.
 */
public final class Globals {

    /**
     * Set by Application.onCreate, before any activity is created.
     */
    public static volatile AppHook provider;

    public static String name = "";
}
