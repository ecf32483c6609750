/*
 * Plays one audio file, decoded fully into memory, through a static AudioTrack at an adjustable
 * speed. load reads the file at filePath, decodes it, builds a track sized to the decoded bytes,
 * writes them, then applies each registered effect and a position listener. play calls load
 * itself, starts the fresh track and schedules a PlaybackTask on the shared timer, with a delay
 * derived from the data length and playback rate. stop cancels that task and releases the track.
 * play, stop and the decode-and-build part of load all hold lock, and decode or track failures are
 * reported by posting an ErrorTask to the main looper.
 */
package unnamed;

import android.app.Application;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public final class AudioPlayer {
    public static final String LOG_TAG = ErrorLogger.createTag(AudioPlayer.class, "max-u ");
    /**
     * Daemon timer shared by every player, so pending playback tasks do not keep the process
     * alive.
     */
    public static final Timer timer = new Timer(true);
    /**
     * Held by play, stop and the decode-and-build section of load while they read or replace
     * audioData, track and playbackTask.
     */
    public final Object lock = new Object();
    public final ArrayList<AudioEffect> effects = new ArrayList<>();
    public AudioData audioData;
    public final Application application;
    public AudioTrack track;
    public PlaybackTask playbackTask;
    public String filePath;
    /**
     * Volatile so a read on another thread sees the value written by stop without taking lock.
     */
    public volatile boolean stopped = true;
    /**
     * Static, so it counts track-creation failures across all players; the first failure is not
     * logged, later ones are.
     */
    public static int errorCount = 0;

    public AudioPlayer(Application application, AudioEffect... effects) {
        this.application = application;
        this.audioData = new AudioData();
        this.effects.addAll(Arrays.asList(effects));
    }

    /**
     * speed scales the decoded sample rate, so 44100 Hz at speed 1.5 plays at 66150 Hz. Playback
     * starts only when the freshly loaded track is stopped and initialized.
     */
    public final void play(float speed) {
        synchronized (lock) {
            // Reloads the file on every call, replacing the track; audioData is null afterwards if
            // the file is missing or fails to decode.
            load();
            if(track == null) return;
            if(audioData == null || audioData.data == null) return;
            if(track.getPlayState() == AudioTrack.PLAYSTATE_STOPPED && track.getState() == AudioTrack.STATE_INITIALIZED) {
                track.setPlaybackHeadPosition(100);
                track.setPositionNotificationPeriod(50);
                track.setPlaybackRate((int) (audioData.sampleRate * speed));
                track.play();
                // Cancelling the earlier task keeps at most one end-of-playback task pending per
                // player.
                TimerTask previousTask = playbackTask;
                if(previousTask != null) previousTask.cancel();
                playbackTask = new PlaybackTask(this, speed);
                long delayMs = 0;
                // Example: 88200 bytes at playback rate 44100 gives 88200 / 2 / 44100 * 1000 - 100
                // = 900 ms; if getPlaybackRate throws, delayMs stays 0.
                try {
                    // Playback duration in milliseconds, minus 100
                    delayMs = (long)(audioData.data.length / 2f / track.getPlaybackRate() * 1000f) - 100;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // Clips shorter than about 100 ms give a negative delay, which Timer.schedule
                // rejects, so it is clamped to zero.
                if(delayMs < 0) delayMs = 0;
                timer.schedule(playbackTask, delayMs);
            }
        }
    }

    /**
     * audioData is cleared first, so a missing path, missing file or failed open leaves it null
     * without touching the current track.
     */
    public final void load() {
        audioData = null;
        if(filePath == null) return;
        File file = new File(filePath);
        if(!file.exists()) return;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException ex) {
            ErrorLogger.log(LOG_TAG, ex);
        }
        if(inputStream == null) return;
        synchronized (lock) {
            try {
                audioData = AudioDecoder.decode(inputStream);
            } catch (IOException ex) {
                ErrorLogger.log(LOG_TAG, ex);
            }
            try {
                inputStream.close();
            } catch (IOException ex) {
                ErrorLogger.log(LOG_TAG, ex);
            }
            if(audioData == null) {
                new Handler(Looper.getMainLooper()).post(new ErrorTask(
                        AudioPlayer.this, 3));
            }
            if(audioData != null) {
                // The track of an earlier load is released before it is replaced.
                if(track != null) track.release();
                try {
                    // MODE_STATIC track whose buffer is exactly the decoded byte count, so the
                    // whole clip is written once before play.
                    track = new AudioTrack(AudioManager.STREAM_MUSIC, audioData.sampleRate,
                            audioData.channelConfig, audioData.audioFormat, audioData.data.length,
                            AudioTrack.MODE_STATIC);
                    track.write(audioData.data, 0, audioData.data.length);
                } catch(IllegalArgumentException ex) {
                    // Deleting the rejected file makes later loads stop at the exists check; the
                    // method returns before effects or a listener are attached.
                    file.delete();
                    track = null;
                    new Handler(Looper.getMainLooper()).post(new ErrorTask(
                            AudioPlayer.this, 3));
                    if(errorCount > 0) ErrorLogger.log(LOG_TAG, ex);
                    errorCount++;
                    return;
                }
                if(effects != null) {
                    // Each registered effect is applied to the new track.
                    Iterator<AudioEffect> iterator = effects.iterator();
                    while(iterator.hasNext()) {
                        iterator.next().apply(track);
                    }
                }
                track.setPlaybackPositionUpdateListener(new PlaybackListener(this));
            }
        }
    }

    public final void stop() {
        synchronized (lock) {
            stopped = true;
            TimerTask task = playbackTask;
            if(task != null) task.cancel();
            if(track == null) return;
            if(track.getState() != AudioTrack.STATE_INITIALIZED) return;
            track.setPlaybackPositionUpdateListener(null);
            track.flush();
            track.stop();
            track.release();
            track = null;
        }
    }
}
