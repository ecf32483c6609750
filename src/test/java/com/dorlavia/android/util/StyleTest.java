/*
 * Checks with Robolectric that Style takes its look from the shared static properties field: title
 * text size and colour, list divider height and button text colours. The test fills
 * Style.properties before it creates any view, and the After method clears the field again.
 */
package com.dorlavia.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PropertiesFile;

@RunWith(RobolectricTestRunner.class)
public class StyleTest {

    @After
    public void forgetProperties() {
        // Resetting the shared static field after each test keeps the properties set here from
        // leaking into other tests in the same run.
        Style.properties = null;
    }

    @Test
    public void viewsTakeTheStyleProperties() {
        Context context = RuntimeEnvironment.getApplication();
        Style.properties = new PropertiesFile();
        Style.properties.setProperty("style.text.title.size", "20");
        // A colour is four comma-separated components, alpha first; the assertion below expects
        // "255,0,128,0" to become 0xFF008000 (alpha 255, red 0, green 128, blue 0).
        Style.properties.setProperty("style.text.title.color", "255,0,128,0");
        Style.properties.setProperty("style.button.text.color", "255,0,0,255");

        TextView title = Style.createTitleTextView(context);
        assertEquals(0xFF008000, title.getCurrentTextColor());
        // The size is read as dp, so the expected pixel size is 20 times the density; at density
        // 1.5 that is 30 px.
        assertEquals(20 * context.getResources().getDisplayMetrics().density, title.getTextSize(), 0.01f);
        // A missing or malformed colour is opaque black.
        assertEquals(Color.BLACK, Style.parseColor("style.text.color"));

        ListView list = new ListView(context);
        Style.styleView(list);
        // No list key is set above, so the expected height of 2 comes from Style itself.
        assertEquals(2, list.getDividerHeight());

        // Buttons of the same colours share one cached colour list.
        assertSame(Style.createButton(context).getTextColors(), Style.createButton(context).getTextColors());
        // A state set holding the negated enabled attribute asks for the disabled colour, which is
        // expected to be grey.
        assertEquals(Color.GRAY, Style.createButton(context).getTextColors().getColorForState(new int[] {-android.R.attr.state_enabled}, 0));
    }
}
