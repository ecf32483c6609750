package unnamed;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's own package.
 */
public abstract class ResourceUtils {

    /**
     * Returns 0 when the app has no drawable of that name.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
