package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts from the classpath bundles android-util and structure; a missing key gives the key.
 */
public abstract class Strings {

    public static int missingKeyCount;

    public static String get(String key) {
        String text = get(key, "android-util");
        return text.equals(key) ? get(key, "structure") : text;
    }

    public static String get(String key, String bundle) {
        try {
            return ResourceBundle.getBundle(bundle).getString(key);
        } catch (MissingResourceException e) {
            missingKeyCount++;
            return key;
        }
    }
}
