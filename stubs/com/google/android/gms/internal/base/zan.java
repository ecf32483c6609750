// Stand-in for Play services base's obfuscated internal zan (a platform version check), which
// cannot be had.
package com.google.android.gms.internal.base;

import android.os.Build;

/**
 * Platform version check used by zao when registering receivers.
 */
public final class zan {

    private zan() {
    }

    /**
     * True from API level 33, where registerReceiver takes the exported flag.
     */
    public static boolean zaa() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
