/*
 * Records the microphone at 44100 Hz, mono, 16-bit. start stops playback, opens an AudioRecord and
 * the output file, then launches a WaveRecordingThread given this recorder. stop stops the record,
 * waits for that thread, releases the record and selects the new recording. A non-null audioRecord
 * marks a running recording, so toggle switches between the two.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records the microphone into a WAV file through a WaveRecordingThread. The first text is shown
 * when recording starts, the second when it ends, the third when the microphone can't be opened.
 */
public final class AudioRecorder {

    public static final String TAG = ErrorLogger.createTag(AudioRecorder.class, "max-u ");

    public final RecordControlView view;
    public final Context context;
    public final String outputPath;
    public final File file;
    public final String[] infos;
    public final AudioData settings = new AudioData();
    /**
     * 44 bytes is the size of a canonical PCM WAV header.
     */
    public final byte[] header = new byte[44];
    public final byte[] buffer = new byte[256];
    public AudioRecord audioRecord;
    public OutputStream outputStream;
    public WaveRecordingThread task;

    public AudioRecorder(RecordControlView view, Context context, String outputPath, String info1, String info2, String info3, TextMatcher[] matchers) {
        this.view = view;
        this.context = context;
        this.outputPath = outputPath;
        this.file = new File(outputPath);
        this.infos = new String[] {info1, info2, info3};
        // start uses this fixed format both for the buffer size and for the AudioRecord.
        settings.sampleRate = 44100;
        settings.channelConfig = AudioFormat.CHANNEL_IN_MONO;
        settings.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    }

    public boolean isRecording() {
        return audioRecord != null;
    }

    public void toggle() {
        if (isRecording()) {
            stop();
        } else {
            start();
        }
    }

    public void start() {
        // Playback is stopped before the microphone opens.
        view.pathListener.stopPlayback();
        int size = AudioRecord.getMinBufferSize(settings.sampleRate, settings.channelConfig, settings.audioFormat);
        // getMinBufferSize may return a small size or a negative error code; Math.max raises
        // either to at least 4096 bytes.
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, settings.sampleRate, settings.channelConfig, settings.audioFormat, Math.max(size, 4096));
        // A record that failed to initialize is released and the failure text is shown, with no
        // state left set.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            show(2);
            return;
        }
        // The file is opened before audioRecord is set, so a failure here leaves isRecording
        // false.
        try {
            outputStream = new FileOutputStream(file);
        } catch (IOException e) {
            ErrorLogger.log(TAG, e);
            record.release();
            show(2);
            return;
        }
        // These fields are set before task.start(), so the thread sees them once it runs.
        audioRecord = record;
        record.startRecording();
        task = new WaveRecordingThread(this);
        task.start();
        show(0);
    }

    /**
     * Ends a recording, if one runs, once its file is complete; the recording is then selected.
     */
    public void stop() {
        AudioRecord record = audioRecord;
        if (record == null) {
            return;
        }
        // The record is stopped before the join and released only after the thread has ended, so
        // it is never released while the thread still runs.
        record.stop();
        try {
            task.join();
        } catch (InterruptedException e) {
            // This restores the interrupt flag; the record is still released and the state cleared
            // below.
            Thread.currentThread().interrupt();
        }
        record.release();
        audioRecord = null;
        task = null;
        show(1);
        view.toggleGroup.check(7);
    }

    /**
     * Index 0, 1 or 2 picks the start, end or failure text given to the constructor.
     */
    public void show(int index) {
        Toast.makeText(context, infos[index], Toast.LENGTH_SHORT).show();
    }
}
