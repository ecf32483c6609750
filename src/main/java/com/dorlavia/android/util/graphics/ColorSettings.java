package com.dorlavia.android.util.graphics;

/**
 * The colour palette the pickers offer, four rows of five opaque colours.
 */
public final class ColorSettings {

    public static int[] colors = {
            0xFFFFFFFF, 0xFFC0C0C0, 0xFF808080, 0xFF404040, 0xFF000000,
            0xFFFF0000, 0xFFFF8000, 0xFFFFFF00, 0xFF80FF00, 0xFF00FF00,
            0xFF00FF80, 0xFF00FFFF, 0xFF0080FF, 0xFF0000FF, 0xFF8000FF,
            0xFFFF00FF, 0xFFFF0080, 0xFF800000, 0xFF008000, 0xFF000080
    };
}
