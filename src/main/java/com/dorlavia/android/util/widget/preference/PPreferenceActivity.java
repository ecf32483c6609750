/*
 * Abstract PreferenceActivity base that hands lifecycle work to an ActivityHelper created in
 * onCreate, with this activity as its callback. onCreateContent builds the subclass's preferences,
 * wraps the layout given to setContentView(int) in a BorderLayout and styles the list. The pause,
 * resume and destroy hooks forward to an optional ActivityComponent and to ActivityUtils. The
 * class also adds categories and a reset entry that clears stored preferences while keeping the
 * cached native orientation, and it maps the camera permission result onto a checkbox.
 */
package com.dorlavia.android.util.widget.preference;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.view.MenuItem;
import android.view.View;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.app.ActivityHelper;
import com.dorlavia.android.util.app.ActivityUtils;
import com.dorlavia.android.util.widget.BorderLayout;
import com.dorlavia.android.util.widget.DialogHelper;

import unnamed.ActivityComponent;
import unnamed.Analytics;
import unnamed.ErrorLogger;
import unnamed.Strings;

public abstract class PPreferenceActivity extends PreferenceActivity implements ActivityHelper.Callback {

    /**
     * Built from getClass(), so the tag names the concrete subclass.
     */
    protected final String tag = ErrorLogger.createTag(getClass(), "max-u ");
    protected SharedPreferences preferences;
    /**
     * Assigned in onCreate. onPause, onResume, onDestroy and onConfigurationChanged dereference it
     * and so need onCreate to have run first.
     */
    private ActivityHelper lifecycleManager;
    protected BorderLayout contentLayout;
    /**
     * Set only by setContentView(int). onCreateContent inflates it, so that overload must be
     * called before onCreateContent runs.
     */
    private int layoutResId;

    /**
     * Optional: every hook checks it for null, and onDestroyContent clears it so destroy runs only
     * once.
     */
    protected ActivityComponent lifecycle;
    private CheckBoxPreference cameraPreference;

    /**
     * Appends to the current preference screen in call order.
     */
    private PreferenceCategory addCategory(String name) {
        PreferenceCategory result = new PreferenceCategory(this);
        result.setTitle(name);
        getPreferenceScreen().addPreference(result);
        return result;
    }

    protected abstract void createPreferences();

    @Override
    public final void onCreateContent() {
        // Preferences are built before the content view is replaced. The setContentView(View) call
        // below is not the overridden int overload, so layoutResId is kept.
        createPreferences();

        contentLayout = new BorderLayout(this);
        contentLayout.setCenter(getLayoutInflater().inflate(layoutResId, null));

        setContentView(contentLayout);

        // The list view is styled only after the new content has been set.
        Style.styleView(getListView());
    }

    @Override
    public final void onPauseContent() {
        if (lifecycle != null) {
            lifecycle.pause();
        }
        ActivityUtils.onPause(this, contentLayout);
    }

    @Override
    public final void onResumeContent() {
        if (lifecycle != null) {
            lifecycle.resume();
        }
        ActivityUtils.onResume(this, contentLayout);
    }

    @Override
    public final void onDestroyContent() {
        if (lifecycle != null) {
            lifecycle.destroy();
            lifecycle = null;
        }
    }

    /**
     * Returns false here, so resetPreferences restores the native orientation only in subclasses
     * that return true.
     */
    @Override
    public boolean isOrientationManaged() {
        return false;
    }

    /**
     * With true, the action bar shows a back button that closes the screen.
     */
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen only when hasBackButton is true; otherwise the item
        // falls through to the default handling.
        if (item.getItemId() == android.R.id.home && hasBackButton()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // ActivityUtils.onFinish runs after the superclass has begun finishing.
        ActivityUtils.onFinish(this);
    }

    protected final void addResetPreference() {

        // Anonymous subclass whose only purpose is to style the row when it is bound.
        Preference buttonPreference = new Preference(this) {
            @Override
            protected final void onBindView(View view) {
                super.onBindView(view);
                Style.styleView(view);
            }
        };
        buttonPreference.setTitle(Strings.get("preference.reset.title"));
        buttonPreference
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    // Opens a yes/no dialog, where yes resets the preferences and no cancels.
                    // Returning true marks the click as handled.
                    public boolean onPreferenceClick(Preference clickedPreference) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                PPreferenceActivity.this);
                        builder.setMessage(
                                Strings.get("preference.reset.message"))
                                .setPositiveButton(getString(android.R.string.yes),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                                resetPreferences();
                                            }
                                        }).setNegativeButton(getString(android.R.string.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        DialogHelper.show(dialog);
                        Style.styleDialog(dialog);
                        return true;
                    }
                });

        getPreferenceScreen().addPreference(buttonPreference);
    }

    // Clears all preferences but keeps the detected native orientation
    protected final void resetPreferences() {
        // The value is saved before the clear, because clearing removes the cached native
        // orientation as well.
        boolean portrait = false;
        boolean portraitNativeExisting = preferences.contains("orientation.native.portrait");
        if (portraitNativeExisting) {
            portrait = preferences.getBoolean("orientation.native.portrait", false);
        }
        getPreferenceManager().getSharedPreferences().edit().clear().commit();
        // Once the value is restored, applyNativeOrientation reads orientation.native. If the
        // clear removed that flag, its default of true requests the native orientation.
        if (portraitNativeExisting && isOrientationManaged()) {
            preferences.edit().putBoolean("orientation.native.portrait", portrait).commit();
            OrientationPreference.applyNativeOrientation(this, preferences);
        }
        // createPreferences runs again after the clear, against the same preference screen.
        createPreferences();
    }

    public final PreferenceCategory addMiscellaneousCategory() {
        return addCategory(Strings.get("miscellaneous"));
    }

    public final PreferenceCategory addColorsCategory() {
        return addCategory(Strings.get("colors"));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The helper is notified before the optional component.
        lifecycleManager.onConfigurationChanged();
        if (lifecycle != null) {
            lifecycle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // getActionBar can return null, for example under a theme without an action bar.
        if (hasBackButton() && getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        lifecycleManager = new ActivityHelper(this);
        // preferences is assigned before lifecycleManager.onCreate(), so it is already set for
        // anything that call triggers.
        preferences = lifecycleManager.getPreferences();
        lifecycleManager.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleManager.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Stays null for request codes other than 1, so the checkbox is touched only for the
        // camera request.
        Boolean cameraPermissionGranted = null;

        switch (requestCode) {
            // camera permission request
            case 1: {
                // If request is cancelled, the result arrays are empty.
                boolean granted = false;
                // Finds CAMERA by position, since grantResults is parallel to permissions. With
                // the empty arrays of a cancelled request the loop is skipped and granted stays
                // false, which unchecks the box.
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.CAMERA.equals(permissions[i])) {
                        granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                        break;
                    }
                }
                cameraPermissionGranted = granted;
            }
            break;

            default:
                break;
        }

        if (cameraPermissionGranted != null) {
            boolean value = cameraPermissionGranted;
            // When cameraPreference is null, the result is dropped.
            if (cameraPreference != null) {
                cameraPreference.setChecked(value);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleManager.onResume();
    }

    @Override
    protected void onStart() {
        // Records the subclass's simple name as the screen before the superclass onStart runs.
        Analytics.tracker.trackScreen(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void setContentView(int layoutResId) {
        // Recorded so that onCreateContent can inflate the same layout again inside the
        // BorderLayout.
        this.layoutResId = layoutResId;
        super.setContentView(layoutResId);
    }

}
