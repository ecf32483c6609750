package com.dorlavia.android.util.loading;

import android.content.Intent;

/**
 * The app's first screen: when the loading screen finishes, the main screen of the same package
 * (its MainActivity) opens.
 */
public class LoadingActivity extends PLoadingBackActivity {

    @Override
    public void finish() {
        if (!isFinishing()) {
            startActivity(new Intent().setClassName(this, getPackageName() + ".MainActivity"));
        }
        super.finish();
    }
}
