package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class ScreenUtils {

    /**
     * A screen at least as wide as it is tall counts as landscape, as in free.Preferences.
     */
    public static boolean isPortrait(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels < metrics.heightPixels;
    }
}
