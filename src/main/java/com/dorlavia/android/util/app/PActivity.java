package com.dorlavia.android.util.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlavia.airhorn.free.R;

/**
 * Base of the library's screens, run through ActivityHelper. The layout is built when the screen
 * is created and released when it is destroyed; a layout that is not static is also rebuilt when
 * the configuration changes. Colours are applied and sounds resumed each time the screen is
 * resumed.
 */
public abstract class PActivity extends Activity implements ActivityHelper.Callback {

    protected SharedPreferences preferences;
    private ActivityHelper lifecycleManager;

    public void buildLayout() {
    }

    public void releaseResources() {
    }

    public void resumeSounds() {
    }

    public void applyColors() {
    }

    public boolean isStaticLayout() {
        return false;
    }

    /**
     * Screens with a preferences screen open it here.
     */
    protected void openPreferences() {
    }

    public void createOptionsMenu(Menu menu) {
    }

    /**
     * A row with the menu button at its right end; the button opens the preferences.
     */
    protected View createHeaderView() {
        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        ImageView menuButton = new ImageView(this);
        menuButton.setImageResource(R.drawable.ic_action_pref);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPreferences();
            }
        });
        header.addView(menuButton);
        return header;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        createOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 100) {
            openPreferences();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContent() {
        buildLayout();
    }

    @Override
    public void onResumeContent() {
        applyColors();
        resumeSounds();
        ActivityUtils.onResume(this, findViewById(android.R.id.content));
    }

    @Override
    public void onPauseContent() {
        ActivityUtils.onPause(this, findViewById(android.R.id.content));
    }

    @Override
    public void onDestroyContent() {
        releaseResources();
    }

    /**
     * The stored orientation preference applies to the screen.
     */
    @Override
    public boolean isOrientationManaged() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lifecycleManager.onConfigurationChanged();
        if (!isStaticLayout()) {
            releaseResources();
            buildLayout();
            applyColors();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleManager = new ActivityHelper(this);
        preferences = lifecycleManager.getPreferences();
        lifecycleManager.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleManager.onDestroy();
    }
}
