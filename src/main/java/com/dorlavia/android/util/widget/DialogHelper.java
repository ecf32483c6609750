/*
 * Shows a dialog by calling its show(), with nothing added.
 */
package com.dorlavia.android.util.widget;

import android.app.Dialog;

public abstract class DialogHelper {

    public static void show(Dialog dialog) {
        dialog.show();
    }
}
