package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Store page links.
 */
public abstract class ColorMatrices {

    /**
     * The store page of the package, e.g. market://details?id=com.example.
     */
    public static Uri storeUri(Context context, String packageName) {
        return Uri.parse("market://details?id=" + packageName);
    }
}
