/*
 * Builds the main air-horn screen and ties its resources to the ContentActivity hooks.
 * createContent creates the AirHornView and hands it to the RecordControlView, so the control
 * panel can drive the horn. It then lays out a top bar above the horn and puts the control panel
 * at the bottom of a BorderLayout, and registers a media-state receiver. resumeContent restores
 * the background colour, speed and selected sound from preferences, and pauseContent stops
 * playback and any running recording. destroy recycles the horn bitmaps, stops and releases every
 * cached MediaPlayer and unregisters the receiver, so every hook after createContent expects
 * soundBoard and controlPanel to be non-null.
 */
package com.dorlavia.airhorn.free;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.HashMap;

import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.android.util.widget.BorderLayout;

import unnamed.AirHornView;
import unnamed.AudioRecorder;
import unnamed.ContentActivity;
import unnamed.ListHolder;
import unnamed.MainClickListener;
import unnamed.MediaPlayerCache;
import unnamed.MediaStateReceiver;
import unnamed.RecordControlView;
import unnamed.StyleUtils;
import unnamed.WaveRecordingThread;

/**
 * Main screen of the application.
 */
public class MainActivity extends ContentActivity {

  /**
   * Registered at the end of createContent and unregistered in destroy, so the two calls must stay
   * paired or unregisterReceiver will fail.
   */
  public final MediaStateReceiver mediaReceiver = new MediaStateReceiver(this, 1);

  public BorderLayout rootView;

  public RecordControlView controlPanel;

  public AirHornView soundBoard;

  public boolean initialized = false;

  @Override
  public final void resumeContent() {
    super.resumeContent();

    // The default matches the one that Preferences gives "background.color".
    rootView.setBackgroundColor(preferences.getInt("background.color", Color.WHITE));
    // The seek bar and toggle group may be null, so each is restored only when present; with
    // nothing stored, speed becomes 33 and selection 1.
    ProgressBar speedBar = controlPanel.speedSeekBar;
    if (speedBar != null) {
      speedBar.setProgress(RecordControlView.prefs.getInt("pref.sound.speed", 33));
    }
    ListHolder soundSelector = controlPanel.toggleGroup;
    if (soundSelector != null) {
      soundSelector.check(RecordControlView.prefs.getInt("pref.sound.selected", 1));
    }
  }

  @Override
  public final void pauseContent() {
    super.pauseContent();

    // Sound is stopped first, then the recorder is stopped only when a recording task exists, so
    // an idle recorder is left alone.
    soundBoard.stopPlayback();
    AudioRecorder recorder = controlPanel.recorder;
    if (recorder != null) {
      WaveRecordingThread task = recorder.task;
      if (task != null) {
        recorder.stop();
      }
    }
  }

  @Override
  public final void createContent() {
    soundBoard = new AirHornView(getApplication(), preferences);
    controlPanel = new RecordControlView(this, preferences, soundBoard);

    rootView = new BorderLayout(this);

    LinearLayout screen = new LinearLayout(this);
    screen.setOrientation(LinearLayout.VERTICAL);

    int paddingLeft = GraphicsUtil.dpToPx(15);
    int paddingRight = GraphicsUtil.dpToPx(15);
    int iconSize = GraphicsUtil.dpToPx(30);

    LinearLayout menuLayout = StyleUtils.createLinearLayout(this, false);
    menuLayout.setGravity(Gravity.CENTER_VERTICAL);
    // Each button box is the icon plus padding on both sides: 30 + 15 + 15 gives a 60 dp square in
    // pixels.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize + paddingLeft + paddingRight, iconSize + paddingLeft + paddingLeft);

    //Build the Menu button
    ImageView menuButton = new ImageView(this);
    menuButton.setImageResource(R.drawable.ic_action_pref);
    menuButton.setLayoutParams(layoutParams);
    menuButton.setOnClickListener(new MainClickListener(this, 1));
    menuButton.setPadding(paddingLeft, paddingLeft, paddingRight, paddingLeft);
    menuLayout.addView(menuButton);

    // Weight 1 lets the spacer take all spare width, pushing the apps button to the right edge of
    // the bar.
    LinearLayout spacer = StyleUtils.createLinearLayout(this, false);
    spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    menuLayout.addView(spacer);
    ImageView appsButton;
    // Only a package name ending in ".free" gets the apps button; otherwise the inherited appsView
    // field is set to null and nothing is added.
    if (getPackageName().endsWith(".free")) {
      LinearLayout.LayoutParams actionAppsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      actionAppsLayoutParams.width = iconSize + paddingLeft + paddingRight;
      actionAppsLayoutParams.height = iconSize + paddingLeft + paddingLeft;
      appsButton = new ImageView(this);
      appsButton.setImageResource(R.drawable.ic_action_apps);
      appsButton.setLayoutParams(actionAppsLayoutParams);
      appsButton.setOnClickListener(new MainClickListener(this, 0));
    } else {
      appsButton = null;
    }
    appsView = appsButton;
    if (appsButton != null) {
      appsButton.setPadding(paddingRight, paddingLeft, paddingLeft, paddingLeft);
      menuLayout.addView(appsView);
    }

    LinearLayout.LayoutParams layoutParametersMenu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    menuLayout.setLayoutParams(layoutParametersMenu);

    screen.addView(menuLayout);

    //Add the horn view
    screen.addView(soundBoard);

    //Assemble the whole screen
    rootView.setCenter(screen);
    rootView.setBottom(controlPanel);
    setContentView(rootView);

    // Media broadcasts carry a file URI, so the filter needs the "file" data scheme; without it,
    // none of these five actions would match.
    IntentFilter filterMediaState = new IntentFilter();
    filterMediaState.addAction(Intent.ACTION_MEDIA_REMOVED);
    filterMediaState.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
    filterMediaState.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
    filterMediaState.addAction(Intent.ACTION_MEDIA_EJECT);
    filterMediaState.addAction(Intent.ACTION_MEDIA_MOUNTED);
    filterMediaState.addDataScheme("file");
    registerReceiver(mediaReceiver, filterMediaState);

    // The ad controller is checked only after finishSetup and, when present, is attached to the
    // finished rootView.
    finishSetup(true);

    if (adController != null) {
      adController.attachView(rootView);
    }
  }

  @Override
  public final void destroy() {
    super.destroy();

    AirHornView soundBoard = this.soundBoard;
    // Each bitmap is recycled and its field cleared, so the view no longer holds a recycled
    // bitmap.
    Bitmap hornBitmap = soundBoard.offBitmap;
    if (hornBitmap != null) {
      hornBitmap.recycle();
      soundBoard.offBitmap = null;
    }
    Bitmap pressedBitmap = soundBoard.onBitmap;
    if (pressedBitmap != null) {
      pressedBitmap.recycle();
      soundBoard.onBitmap = null;
    }
    Bitmap[] frames = soundBoard.topBitmaps;
    // i is not used by the frame loop; the media player loop below starts from this 0.
    int i = 0;
    if (frames != null) {
      for (Bitmap bitmap : frames) {
        if (bitmap != null) {
          bitmap.recycle();
        }
      }
    }
    soundBoard.frameBitmap = null;
    soundBoard.topBitmap = null;

    // Stop and release every cached media player
    MediaPlayerCache players = soundBoard.soundPool.players;
    // Players are cached both by numeric id and by name; each map is stopped, released and cleared
    // together with its key list, so no released player stays reachable.
    SparseArray<MediaPlayer> byId = players.byId;
    int size = byId.size();
    for (; i < size; i++) {
      MediaPlayer player = byId.valueAt(i);
      if (player != null) {
        if (player.isPlaying()) {
          player.stop();
        }
        player.release();
      }
    }
    byId.clear();
    players.idKeys.clear();
    HashMap<String, MediaPlayer> byName = players.byName;
    for (String key : byName.keySet()) {
      MediaPlayer player = byName.get(key);
      if (player != null) {
        if (player.isPlaying()) {
          player.stop();
        }
        player.release();
      }
    }
    byName.clear();
    players.nameKeys.clear();
    soundBoard.rateSoundPlayer.stop();

    // Matches the registerReceiver call in createContent.
    unregisterReceiver(mediaReceiver);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The flag is set on the window before super.onCreate, so the display stays awake while this
    // activity is visible.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onCreate(savedInstanceState);
  }
}
