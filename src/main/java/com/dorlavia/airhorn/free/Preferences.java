/*
 * Shows the app's settings as a preference list built in code, with an ad controller running
 * alongside it. onCreate makes a PreferenceActivityHelper, copies its SharedPreferences and calls
 * create. onPause, onResume and onConfigurationChanged are passed on to the helper. resumeContent,
 * pauseContent, createContent and destroy handle the ad controller, and createContent also builds
 * the list: share and follow entries, a colours category, a miscellaneous category with
 * orientation and volume, reset, paid version, then consent, ad inspector and about. Each
 * clickable entry gets a PreferenceClickHandler, told apart by a number from 0 to 6.
 */
package com.dorlavia.airhorn.free;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;

import com.dorlavia.android.util.app.ActivityUtils;
import com.dorlavia.android.util.gps.AdPlacement;
import com.dorlavia.android.util.sound.ihm.VolumePreference;

import unnamed.ActivityTracker;
import unnamed.AdController;
import unnamed.AdManager;
import unnamed.BackPressAction;
import unnamed.ColorPreference;
import unnamed.ContentLifecycle;
import unnamed.ErrorLogger;
import unnamed.OrientationChangeListener;
import unnamed.OrientationPreference;
import unnamed.PermissionHandler;
import unnamed.PreferenceActivityHelper;
import unnamed.PreferenceClickHandler;
import unnamed.Strings;
import unnamed.StyleUtils;
import unnamed.StyledCategory;
import unnamed.StyledPreference;

/**
 * Preference screen of the application.
 */
public class Preferences extends PreferenceActivity implements ContentLifecycle {
  /**
   * Set in onCreate from the helper; buildPreferences reads and writes the cached orientation
   * through it, so it must be non-null before that method runs.
   */
  public SharedPreferences sharedPrefs;
  public static final int defaultValue = Color.TRANSPARENT;

  /**
   * Recorded by setContentView and inflated again in createContent.
   */
  public int layoutResId;
  public PreferenceActivityHelper settingsHelper;
  public AdController adController;

  public Preferences() {
    super();
    // Registers the class with ErrorLogger as soon as the object is constructed, before any
    // lifecycle method runs.
    ErrorLogger.register(getClass());
  }

  @Override
  public final void resumeContent() {
    // Every ad call is guarded because the controller is null until createContent gets one, and
    // null again after destroy.
    if (adController != null) {
      adController.resume();
    }
  }

  @Override
  public final void pauseContent() {
    if (adController != null) {
      adController.pause();
    }
  }

  @Override
  public final void createContent() {
    // buildPreferences installs a new screen, so it must run before addAdPreferences, whose
    // entries are appended to that screen.
    getLayoutInflater().inflate(this.layoutResId, null);
    this.buildPreferences();
    this.addAdPreferences();

    // With the title colour property present, the divider fades from transparent to that colour
    // and back, 2 pixels high; without it the default divider stays.
    ListView preferenceListView = getListView();
    preferenceListView.setCacheColorHint(Color.TRANSPARENT);
    if (StyleUtils.getStyleProperties().has("style.text.title.color")) {
      preferenceListView.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] {Color.TRANSPARENT, StyleUtils.parseColor("style.text.title.color"), Color.TRANSPARENT}));
      preferenceListView.setDividerHeight(2);
    }

    // A controller is requested only once; if AdManager returns null, the attach step below is
    // skipped.
    if (adController == null) {
      ActivityTracker.instance.track(this);
      adController = AdManager.get().createController(false, this);
    }
    if (adController != null) {
      adController.attachPreferenceScreen(this.getPreferenceScreen());
    }
  }

  public final void addAdPreferences() {
    // Consent appears only when consent is required and the ad inspector only when it is enabled;
    // about is always appended last.
    if (AdManager.get().isConsentRequired(this)) {
      // create preference
      Preference consentPref = this.createPreference(0, "consent");
      consentPref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 1));
    }
    // Debug feature for AdInspector
    if (AdManager.get().isAdInspectorEnabled()) {
      Preference adInspectorPref = createPreference(0, "adinspector");
      adInspectorPref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 2));
    }
    Preference aboutPref = createPreference(0, "about");
    aboutPref.setOnPreferenceClickListener(new PreferenceClickHandler(this, 6));
  }

  @Override
  public final void destroy() {
    if (adController != null) {
      adController.destroy();
      adController = null;
    }
  }

  /**
   * A drawableId of 0 or less means no icon. The title is looked up by key, and the entry goes on
   * the current top-level screen, which must already be set.
   */
  public final StyledPreference createPreference(int drawableId, String title) {
    StyledPreference preference = new StyledPreference(this);
    if (drawableId > 0) {
      preference.setIcon(drawableId);
    }
    preference.setTitle(Strings.get(title));
    getPreferenceScreen().addPreference(preference);
    return preference;
  }

  public final void buildPreferences() {
    // A new screen is created on each build, replacing any entries from an earlier one.
    setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));

    // Add facebook
    Preference facebookPreference = createPreference(R.drawable.ic_action_facebook, "follow.us");
    facebookPreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 4));
    // Orders -4 for share and -3 for follow put share first and follow second, ahead of entries
    // left with default ordering.
    facebookPreference.setOrder(-3);

    // Add share
    Preference sharePreference = createPreference(R.drawable.ic_action_share, "share");
    sharePreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 3));
    sharePreference.setOrder(-4);

    //Colors
    String categoryColors = Strings.get("colors", "android-util");
    StyledCategory colorsPreference = new StyledCategory(this);
    colorsPreference.setTitle(categoryColors);
    getPreferenceScreen().addPreference(colorsPreference);

    // The background default is the one that MainActivity reads.
    colorsPreference.addPreference(new ColorPreference(this, "background.color", Color.WHITE));
    colorsPreference.addPreference(new ColorPreference(this, "line.color", Color.BLACK));

    //Miscellaneous
    String categoryPreferencesTitle = Strings.get("miscellaneous", "android-util");
    StyledCategory miscellaneousPreference = new StyledCategory(this);
    miscellaneousPreference.setTitle(categoryPreferencesTitle);
    getPreferenceScreen().addPreference(miscellaneousPreference);

    SharedPreferences sharedPrefs = this.sharedPrefs;
    OrientationPreference orientationPreference = new OrientationPreference(this);
    orientationPreference.setKey("orientation.native");
    boolean isPortrait;
    orientationPreference.setTitle(Strings.get("orientation.native"));
    orientationPreference.setDefaultValue(true);
    // The listener receives the same SharedPreferences that holds the cached orientation below.
    OrientationChangeListener onPreferenceChangeListener = new OrientationChangeListener(this, sharedPrefs);
    orientationPreference.setOnPreferenceChangeListener(onPreferenceChangeListener);
    // The natural orientation is worked out once and stored. A 1080 x 1920 display gives portrait,
    // while 1920 x 1080 or a square display gives landscape, because width >= height. With no
    // WindowManager or display it stays portrait.
    if (sharedPrefs.contains("orientation.native.portrait")) {
      isPortrait = sharedPrefs.getBoolean("orientation.native.portrait", false);
    } else {
      WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
      isPortrait = true;
      if (windowManager != null) {
        Display defaultDisplay = windowManager.getDefaultDisplay();
        //The ratio of the screen determines portrait mode.
        if (defaultDisplay != null && defaultDisplay.getWidth() >= defaultDisplay.getHeight()) {
          isPortrait = false;
        }
      }
      // Later builds find the stored key and skip the display query.
      sharedPrefs.edit().putBoolean("orientation.native.portrait", isPortrait).apply();
    }
    String summary = Strings.get(isPortrait ? "orientation.portrait" : "orientation.landscape", "android-util");
    orientationPreference.setSummary(summary);
    miscellaneousPreference.addPreference(orientationPreference);

    VolumePreference volumePreference = new VolumePreference(this);
    miscellaneousPreference.addPreference(volumePreference);

    // Reset
    Preference resetPreference = new StyledPreference(this);
    resetPreference.setTitle(Strings.get("preference.reset.title", "android-util"));
    resetPreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 0));
    // Reset is added to the top-level screen after the miscellaneous category, not inside it.
    getPreferenceScreen().addPreference(resetPreference);

    // Added last among the entries built here; the ad-related entries follow it in createContent.
    Preference paidPreference = createPreference(0, "paid.version");
    paidPreference.setOnPreferenceClickListener(new PreferenceClickHandler(this, 5));
  }

  @Override
  public final void finish() {
    super.finish();
    ActivityUtils.onFinish(this);
  }

  @Override
  public final void onBackPressed() {
    // When showAd returns true, normal back handling is skipped and BackPressAction is passed to
    // the ad call; otherwise, or with no controller, back proceeds at once.
    if ((adController == null) || (!adController.showAd(this, AdPlacement.PREFERENCE_BACK, new BackPressAction(this)))) {
      super.onBackPressed();
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    settingsHelper.configurationChanged();
    if (adController != null) {
      adController.onConfigurationChanged(newConfig);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Hardware volume keys change the music stream while this screen is in front.
    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

    // The helper is built first, and sharedPrefs is copied from it before create() runs.
    settingsHelper = new PreferenceActivityHelper(this);
    sharedPrefs = settingsHelper.preferences;
    settingsHelper.create();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    PreferenceActivityHelper settingsHelper = this.settingsHelper;
    // The host is destroyed only when the helper is neither released nor detached.
    if (!settingsHelper.released && !settingsHelper.detached) {
      settingsHelper.host.destroy();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    settingsHelper.pause();
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Permission results go straight to PermissionHandler without calling the superclass.
    PermissionHandler.onResult(this, requestCode, permissions, grantResults);
  }

  @Override
  public final void onResume() {
    super.onResume();
    settingsHelper.resume();
  }

  @Override
  public final void onStart() {
    super.onStart();
  }

  @Override
  public final void setContentView(int layoutResID) {
    // The id is stored before super.setContentView so createContent can inflate the same layout.
    this.layoutResId = layoutResID;
    super.setContentView(layoutResID);
  }
}
