package com.dorlavia.android.util.widget.colorpicker;

import static org.junit.Assert.assertEquals;

import com.dorlavia.android.util.graphics.ColorSettings;

import org.junit.Test;

public class ColorPickerHueConfigurationTest {

    @Test
    public void configurationsTakeTheDefaultsOfTheirCreation() {
        ColorPickerHueConfiguration before = new ColorPickerHueConfiguration();
        int saved = ColorPickerHueConfiguration.defaultRadius;
        ColorPickerHueConfiguration.defaultRadius = 500;
        try {
            ColorPickerHueConfiguration after = ColorPickerHueConfiguration.withHueOffset(90);
            assertEquals(715, before.getRadius());
            assertEquals(500, after.getRadius());
            assertEquals(90, after.getHueOffset());
            assertEquals(213, after.getSaturation());
            assertEquals(-1, after.getSelectorColor());
            assertEquals(ColorSettings.colors.length, after.colorCount);
        } finally {
            ColorPickerHueConfiguration.defaultRadius = saved;
        }
    }
}
