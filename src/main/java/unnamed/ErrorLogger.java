package unnamed;

import android.util.Log;

/**
 * Tags and error logs; the screen last registered is named in each error.
 */
public class ErrorLogger {

    public static volatile String screen = "";

    public final String tag;

    protected ErrorLogger(String tag) {
        this.tag = tag;
    }

    public static String createTag(Class type, String prefix) {
        return prefix + type.getSimpleName();
    }

    public static void register(Class screenClass) {
        screen = screenClass.getSimpleName();
    }

    public static void log(String tag, Throwable error) {
        Log.e(tag, "error in " + screen, error);
    }
}
