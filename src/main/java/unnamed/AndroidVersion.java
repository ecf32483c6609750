/*
 * Records the running SDK level and whether it is API 27 or newer, both read once at class load.
 */
package unnamed;

import android.os.Build;

public abstract class AndroidVersion {
    public static final int sdk = Build.VERSION.SDK_INT;

    public static final boolean IS_API_27_OR_LATER = (Build.VERSION.SDK_INT >= 27);
}
