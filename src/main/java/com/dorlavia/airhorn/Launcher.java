/*
 * Main air-horn screen: it builds a border layout with a vertical column (header view above the
 * horn view) in the center and the record control panel at the bottom. It also registers a
 * receiver for storage media broadcasts so the record panel can refresh its state as external
 * storage comes and goes. Base-class lifecycle hooks pass resume to both views and release to the
 * horn view, and re-apply the background color and panel preferences. The receiver is registered
 * in buildLayout and unregistered in releaseResources, so releaseResources relies on buildLayout
 * having run first.
 */
package com.dorlavia.airhorn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.dorlavia.android.util.app.ActivityInitializer;
import com.dorlavia.android.util.app.PActivity;
import com.dorlavia.android.util.widget.BorderLayout;

import unnamed.AirHornView;
import unnamed.RecordControlView;
import unnamed.Strings;

public class Launcher extends PActivity {

    protected BorderLayout contentFrame;
    private AirHornView hornView;
    private RecordControlView soundPanel;
    /**
     * Set by an eject broadcast. While set, mounted broadcasts are ignored and the next unmounted
     * broadcast triggers a refresh and clears the flag.
     */
    private boolean mediaEjected = false;
    private final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            // Trace: eject refreshes the panel and sets the flag, and a following unmounted
            // refreshes it again and clears the flag. A later mounted then refreshes too. An
            // unmounted with no eject before it does nothing. Removed and bad-removal actions are
            // in the filter but match none of these branches.
            if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_EJECT)) {
                soundPanel.refreshRecordState();
                mediaEjected = true;
            }
            if (mediaEjected && action.equalsIgnoreCase(Intent.ACTION_MEDIA_UNMOUNTED)) {
                soundPanel.refreshRecordState();
                mediaEjected = false;
            }
            if (!mediaEjected && action.equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED)) {
                soundPanel.refreshRecordState();
            }
        }
    };

    @Override
    protected void openPreferences() {
        Intent intent = new Intent(this, Preferences.class);
        startActivity(intent);
    }

    @Override
    public void buildLayout() {
        super.buildLayout();

        // Built with the application context; it must exist before soundPanel, which takes it as
        // an argument.
        hornView = new AirHornView(getApplication(), preferences);

        soundPanel = new RecordControlView(this, preferences, hornView);
        contentFrame = new BorderLayout(this);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(createHeaderView());
        screen.addView(hornView);
        contentFrame.setCenter(screen);
        contentFrame.setBottom(soundPanel);
        setContentView(contentFrame);

        // Media broadcasts carry a file URI for the mount point, so the filter needs the "file"
        // data scheme or none of these actions would match.
        IntentFilter sdcardFilter = new IntentFilter();
        sdcardFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        sdcardFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        sdcardFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        sdcardFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        sdcardFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        sdcardFilter.addDataScheme("file");
        this.registerReceiver(mediaReceiver, sdcardFilter);
    }


    @Override
    public final void createOptionsMenu(Menu menu) {
        // Item id 100, labelled from the "preferences" key in Strings.
        MenuItem item = menu.add(Menu.NONE, 100, Menu.NONE, Strings.get("preferences"));
        item.setIcon(android.R.drawable.ic_menu_preferences);
        super.createOptionsMenu(menu);
    }

    @Override
    public final void resumeSounds() {
        super.resumeSounds();
        hornView.resume();
        soundPanel.resume();
    }

    @Override
    public final void releaseResources() {
        // The receiver registered in buildLayout is dropped here; unregistering one that was never
        // registered throws IllegalArgumentException.
        super.releaseResources();
        hornView.release();
        unregisterReceiver(mediaReceiver);
    }

    @Override
    public final boolean isStaticLayout() {
        return true;
    }

    @Override
    public final void applyColors() {
        super.applyColors();
        contentFrame.setBackgroundColor(Preferences.getBackgroundColor(preferences));
        soundPanel.applyPreferences();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both initializers run before super.onCreate so that the base class's creation sees their
        // effects.
        ActivityInitializer.init(this);
        ActivityInitializer.initMainActivity(this);

        super.onCreate(savedInstanceState);
    }
}
