/*
 * Holds the eight drawing values of a hue colour picker (hue offset, saturation, sizes, and
 * selector and shadow settings) plus a set of public tuning fields. The public constructor copies
 * the mutable static defaults at the moment it runs. withHueOffset uses the private constructor to
 * combine one given hue offset with the current defaults for the rest. ColorPickerHuePreference
 * fills instances through the setters, serializes them through the getters in a fixed order, and
 * uses the same static defaults as fallbacks when a stored entry is missing or unparsable.
 */
package com.dorlavia.android.util.widget.colorpicker;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public final class ColorPickerHueConfiguration {

    // These defaults are public and not final. Reassigning one changes every instance built
    // afterwards and the fallback ColorPickerHuePreference uses for that entry, but leaves
    // existing instances untouched.
    public static int defaultHueOffset = 180;
    public static int defaultSaturation = 213;
    public static int defaultRadius = 715;
    public static int defaultStrokeWidth = 72;
    public static int defaultBorderWidth = 1;
    public static int defaultSelectorWidth = 1;
    public static int defaultSelectorColor = 0xFFffffff;
    public static int defaultShadowWidth = 1;

    // Private values with no range checks; only the constructors and setters write them.
    private int hueOffset;
    private int saturation;
    private int radius;
    private int strokeWidth;
    private int borderWidth;
    private int selectorWidth;
    private int selectorColor;
    private int shadowWidth;

    // Neither constructor sets these public fields, so each instance starts with the initializers
    // shown, however it was built.
    public ModeIhm mode = ModeIhm.HUE;
    public int minHue = 0;
    public int maxHue = 360;
    public int hueSegments = 3;
    public int minSaturation = 0;
    public int saturationScale = 1000;
    public int minBrightness = 0;
    public int brightnessScale = 1000;
    public int minAlpha = 0;
    public int alphaScale = 1000;
    // minValue and minStroke have no initializer and so start at 0.
    public int minValue;
    public int valueStep = 20;
    public int minStroke;
    public int maxChannel = 255;
    public int unsetColor = 0xffffffff;
    // Evaluated on every construction, so it follows the length ColorSettings.colors has at that
    // time.
    public int colorCount = com.dorlavia.android.util.graphics.ColorSettings.colors.length;
    public int defaultSelection = 1;
    public int pointerRadius = 5;

    public ColorPickerHueConfiguration() {
        hueOffset = defaultHueOffset;
        saturation = defaultSaturation;
        radius = defaultRadius;
        strokeWidth = defaultStrokeWidth;
        borderWidth = defaultBorderWidth;
        selectorWidth = defaultSelectorWidth;
        selectorColor = defaultSelectorColor;
        shadowWidth = defaultShadowWidth;
    }

    // Parameters follow the same order as the indexes 0 to 7 of the preference string in
    // ColorPickerHuePreference.
    private ColorPickerHueConfiguration(
            int hueOffset,
            int saturation,
            int radius,
            int strokeWidth,
            int borderWidth,
            int selectorWidth,
            int selectorColor,
            int shadowWidth
            ) {
        this.hueOffset = hueOffset;
        this.saturation = saturation;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.borderWidth = borderWidth;
        this.selectorWidth = selectorWidth;
        this.selectorColor = selectorColor;
        this.shadowWidth = shadowWidth;
    }

    // Example: with the statics still at their initial values, withHueOffset(90) yields hue offset
    // 90, saturation 213, radius 715 and stroke width 72, with the remaining four at their
    // defaults.
    public static ColorPickerHueConfiguration withHueOffset(int hueOffset) {
        return new ColorPickerHueConfiguration(
                // hueOffset
                hueOffset,
                // saturation
                defaultSaturation,
                // radius
                defaultRadius,
                // stroke width
                defaultStrokeWidth,
                // border width
                defaultBorderWidth,
                // selector width
                defaultSelectorWidth,
                // selector color
                defaultSelectorColor,
                // shadow width
                defaultShadowWidth
        );
    }

    public final int getHueOffset() {
        return hueOffset;
    }

    // The setters store any int as given, including negatives, so callers own the valid range.
    public final void setHueOffset(int hueOffset) {
        this.hueOffset = hueOffset;
    }

    public final int getSaturation() {
        return saturation;
    }

    public final void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public final int getRadius() {
        return radius;
    }

    public final void setRadius(int radius) {
        this.radius = radius;
    }

    public final int getStrokeWidth() {
        return strokeWidth;
    }

    public final void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public final int getBorderWidth() {
        return borderWidth;
    }

    public final void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public final int getSelectorWidth() {
        return selectorWidth;
    }

    public final void setSelectorWidth(int selectorWidth) {
        this.selectorWidth = selectorWidth;
    }

    public final int getSelectorColor() {
        return selectorColor;
    }

    public final void setSelectorColor(int selectorColor) {
        this.selectorColor = selectorColor;
    }

    public final int getShadowWidth() {
        return shadowWidth;
    }

    public final void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    public enum ModeIhm {ALL, HUE, HUE_BRIGHTNESS}
}
