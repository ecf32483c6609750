package com.dorlavia.android.util.widget;

import android.app.Dialog;
import android.view.WindowManager;

import unnamed.ErrorLogger;

public abstract class DialogHelper {

    private static final String TAG = ErrorLogger.createTag(DialogHelper.class, "max-u ");

    /**
     * Shows the dialog unless its window is gone, as after its activity was closed.
     */
    public static void show(Dialog dialog) {
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            ErrorLogger.log(TAG, e);
        }
    }
}
