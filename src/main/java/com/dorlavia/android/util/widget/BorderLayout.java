/*
 * A vertical LinearLayout in which the centre view has height 0 and weight 1, so it takes whatever
 * height the bottom view leaves, and the bottom view gets its wrapped height. Each setter first
 * removes the view it replaces.
 */
package com.dorlavia.android.util.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A centre view that takes the spare height, with an optional view docked at the bottom.
 */
public class BorderLayout extends LinearLayout {

    private View center;
    private View bottom;

    public BorderLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public final void setCenter(View view) {
        if (center != null) {
            removeView(center);
        }
        center = view;
        // Inserting at index 0 keeps the centre above the bottom even if setBottom ran first.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public final void setBottom(View view) {
        if (bottom != null) {
            removeView(bottom);
        }
        bottom = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
