/*
 * Builds the about screen's content for the PAboutActivity base as three titled sections. The
 * first holds the app text and a version line, the second three numbered usage steps, and the
 * third three 32 by 32 dp icons, each beside the text for that button.
 */
package com.dorlavia.airhorn.free;

import com.dorlavia.android.util.about.PAboutActivity;
import com.dorlavia.android.util.about.PAboutBlock;
import com.dorlavia.android.util.about.PAboutSection;

import java.util.ArrayList;

import unnamed.Strings;

/**
 * The about screen: what the app is, how to use it, and what the header buttons do.
 */
public class About extends PAboutActivity {

    /**
     * A new list is built on each call, and the sections follow the order in which they are added.
     */
    @Override
    protected ArrayList getSections() {
        ArrayList<PAboutSection> sections = new ArrayList<PAboutSection>();
        // The version line is the localized label, one space, then BuildConfig.VERSION_NAME.
        sections.add(new PAboutSection(Strings.get("about.title"),
                new PAboutBlock(Strings.get("about.text")),
                new PAboutBlock(Strings.get("about.version") + " " + BuildConfig.VERSION_NAME)));
        // The step numbers are passed as strings, so the labels shown are exactly "1", "2" and
        // "3".
        sections.add(new PAboutSection(Strings.get("about.usage.title"),
                new PAboutBlock("1", Strings.get("about.usage.1")),
                new PAboutBlock("2", Strings.get("about.usage.2")),
                new PAboutBlock("3", Strings.get("about.usage.3"))));
        sections.add(new PAboutSection(Strings.get("about.buttons.title"),
                new PAboutBlock(R.drawable.ic_action_pref, 32, 32, Strings.get("about.buttons.pref")),
                new PAboutBlock(R.drawable.button_record_off, 32, 32, Strings.get("about.buttons.record")),
                new PAboutBlock(R.drawable.ic_action_apps, 32, 32, Strings.get("about.buttons.apps"))));
        return sections;
    }
}
