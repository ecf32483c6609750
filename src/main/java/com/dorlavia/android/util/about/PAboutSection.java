/*
 * Holds a title and a list copied from the varargs array, so later writes to that array don't
 * reach the section; getBlocks returns the list itself, so callers can change it.
 */
package com.dorlavia.android.util.about;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A titled group of about blocks.
 */
public class PAboutSection {

    private final String title;
    private final ArrayList<PAboutBlock> blocks;

    public PAboutSection(String title, PAboutBlock... blocks) {
        this.title = title;
        this.blocks = new ArrayList<PAboutBlock>(Arrays.asList(blocks));
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<PAboutBlock> getBlocks() {
        return blocks;
    }
}
