package com.dorlavia.android.util.widget.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlavia.android.util.graphics.ColorSettings;
import com.dorlavia.android.util.graphics.GraphicsUtil;

/**
 * Swatches of the ColorSettings palette, five to a row; a tap selects a swatch and reports its
 * colour to the listener.
 */
public class ColorPickerView extends LinearLayout {

    public interface OnColorChangeListener {
        void onColorChanged(int color);
    }

    private static final int COLUMNS = 5;
    // Without advanced mode only the first two rows of the palette are offered.
    private static final int BASIC_COLORS = 2 * COLUMNS;

    private final OnColorChangeListener listener;
    private final int defaultValue;
    private final int swatchSize;
    private int value;
    private boolean autoSelection;
    private boolean advancedMode;
    private boolean tapped;

    public ColorPickerView(Context context, OnColorChangeListener listener, int value, int defaultValue, int dialogColor, float scale) {
        super(context);
        this.listener = listener;
        this.value = value;
        this.defaultValue = defaultValue;
        this.swatchSize = (int) (GraphicsUtil.dpToPx(context, 40) * scale);
        setOrientation(VERTICAL);
        setBackgroundColor(dialogColor);
        buildSwatches();
    }

    /**
     * With auto selection the swatch of the current value is shown selected from the start.
     */
    public void setAutoSelection(boolean autoSelection) {
        this.autoSelection = autoSelection;
        buildSwatches();
    }

    /**
     * Advanced mode offers the whole palette.
     */
    public void setAdvancedMode(boolean advancedMode) {
        this.advancedMode = advancedMode;
        buildSwatches();
    }

    private void buildSwatches() {
        removeAllViews();
        int[] palette = ColorSettings.colors;
        int count = advancedMode ? palette.length : Math.min(BASIC_COLORS, palette.length);
        // The default colour is always offered, first when the palette lacks it.
        boolean defaultShown = false;
        for (int i = 0; i < count; i++) {
            defaultShown |= palette[i] == defaultValue;
        }
        LinearLayout row = null;
        int index = 0;
        for (int i = defaultShown ? 0 : -1; i < count; i++, index++) {
            if (index % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            row.addView(createSwatch(i < 0 ? defaultValue : palette[i]));
        }
    }

    private View createSwatch(final int color) {
        final View swatch = new View(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        boolean selected = (autoSelection || tapped) && color == value;
        drawable.setStroke(GraphicsUtil.dpToPx(getContext(), selected ? 4 : 1), selected ? Color.DKGRAY : Color.LTGRAY);
        swatch.setBackgroundDrawable(drawable);
        int margin = GraphicsUtil.dpToPx(getContext(), 4);
        LayoutParams params = new LayoutParams(swatchSize, swatchSize);
        params.setMargins(margin, margin, margin, margin);
        swatch.setLayoutParams(params);
        swatch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                value = color;
                tapped = true;
                buildSwatches();
                listener.onColorChanged(color);
            }
        });
        return swatch;
    }
}
