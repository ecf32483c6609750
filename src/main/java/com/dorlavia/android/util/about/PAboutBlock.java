/*
 * An immutable value for one about entry. Each public constructor fixes the Type and passes
 * through the single private constructor, which leaves the fields that type doesn't use at null or
 * 0. Readers should check getType() first: getNumber() is null unless the type is NUMBERED, and
 * the icon values are 0 unless it is ICONIFIED.
 */
package com.dorlavia.android.util.about;

/**
 * One entry of an about section: a text alone, a text after a number, or a text beside an icon.
 */
public class PAboutBlock {

    public enum Type {
        NUMBERED, ICONIFIED, SIMPLE
    }

    private final Type type;
    private final String text;
    private final String number;
    private final int iconResource;
    private final int iconWidth;
    private final int iconHeight;

    /**
     * Only this constructor assigns fields, so every instance's type agrees with the fields that
     * are set.
     */
    private PAboutBlock(Type type, String text, String number, int iconResource, int iconWidth, int iconHeight) {
        this.type = type;
        this.text = text;
        this.number = number;
        this.iconResource = iconResource;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }

    public PAboutBlock(String text) {
        this(Type.SIMPLE, text, null, 0, 0, 0);
    }

    public PAboutBlock(String number, String text) {
        this(Type.NUMBERED, text, number, 0, 0, 0);
    }

    /**
     * The icon's width and height are in dp.
     */
    public PAboutBlock(int iconResource, int iconWidth, int iconHeight, String text) {
        // With the int first, this overload cannot be confused with the (String, String) numbered
        // one.
        this(Type.ICONIFIED, text, null, iconResource, iconWidth, iconHeight);
    }

    public Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getNumber() {
        return number;
    }

    public int getIconResource() {
        return iconResource;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }
}
