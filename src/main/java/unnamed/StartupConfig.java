package unnamed;

/**
 * The startup level that the main screen reads before it is created.
 */
public abstract class StartupConfig {

    public static int level = 1;
}
