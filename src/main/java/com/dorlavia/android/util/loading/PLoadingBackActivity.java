/*
 * Shows a full-screen centred text, black on white in the loading typeface, then fades it from
 * alpha 1 to 0 over one second. The end of the fade is handed to a LoadingAnimationListener built
 * with this activity; LoadingActivity overrides finish to open the main screen.
 */
package com.dorlavia.android.util.loading;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dorlavia.android.util.Style;

import unnamed.LoadingAnimationListener;
import unnamed.Strings;

/**
 * A loading screen: its text fades out once, and the screen finishes when the fade ends.
 */
public class PLoadingBackActivity extends Activity {

    public static final int INIT_MARKER = 1;

    /**
     * Length of the fade, in milliseconds.
     */
    public static final long DURATION_MS = 1000;

    public TextView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingView = new TextView(this);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setBackgroundColor(Color.WHITE);
        loadingView.setTextColor(Color.BLACK);
        loadingView.setTypeface(Style.resolveTypeface(this, Style.TYPE_TYPEFACE.LOADING));
        loadingView.setText(Strings.get("loading"));
        setContentView(loadingView);

        Animation fade = new AlphaAnimation(1, 0);
        fade.setDuration(DURATION_MS);
        // Keeps the view at alpha 0 after the fade, so the text doesn't reappear before the screen
        // finishes.
        fade.setFillAfter(true);
        fade.setAnimationListener(new LoadingAnimationListener(this));
        loadingView.startAnimation(fade);
    }
}
