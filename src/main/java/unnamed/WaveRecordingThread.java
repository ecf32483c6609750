/*
 * Records audio from the recorder's AudioRecord on an urgent-audio priority thread and writes it
 * as a mono 16-bit WAV. The recorder's stored 44-byte header goes to its output stream first, then
 * every chunk read while the AudioRecord reports recording. Stopping the AudioRecord from another
 * thread ends the loop. Once the stream is closed, the start of the recorder's file is reopened
 * and overwritten with a header that holds the final sizes.
 */
package unnamed;

import android.media.AudioRecord;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class WaveRecordingThread extends Thread {
    public final AudioRecorder recorder;

    public WaveRecordingThread(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

        AudioRecorder rec = this.recorder;

        // Without an AudioRecord the thread ends before any header or data is written.
        if (rec.audioRecord == null) {
            return;
        }

        DataOutputStream dos = null;
        // With no output stream the loop still runs and counts bytes, and the file header is still
        // rewritten afterwards.
        if (rec.outputStream != null) {
            dos = new DataOutputStream(rec.outputStream);
            try {
                // Write failures are logged and passed to handleError, but recording carries on.
                dos.write(rec.header, 0, 44);
            } catch (IOException ex) {
                ErrorLogger.log(AudioRecorder.TAG, ex);
                AudioDecoder.handleError(rec.outputPath);
            }
        }

        int total = 0;
        int readCount;
        while (rec.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {

            // Reads at most 256 bytes into the shared buffer; a negative result is an AudioRecord
            // error code.
            readCount = rec.audioRecord.read(rec.buffer, 0, 256);

            if (readCount == AudioRecord.ERROR_INVALID_OPERATION) {

                Log.e(AudioRecorder.TAG, "read() returned AudioRecord.ERROR_INVALID_OPERATION");

            } else if (readCount == AudioRecord.ERROR_BAD_VALUE) {

                Log.e(AudioRecorder.TAG, "read() returned AudioRecord.ERROR_BAD_VALUE");

            } else if (readCount == AudioRecord.ERROR_INVALID_OPERATION) {

                Log.e(AudioRecorder.TAG, "read() returned AudioRecord.ERROR_INVALID_OPERATION");
            }

            // Only positive counts are written and added to the total, so error codes and empty
            // reads are skipped.
            if (readCount > 0) {
                if (dos != null) {
                    try {
                        dos.write(rec.buffer, 0, readCount);
                    } catch (IOException ex) {
                        ErrorLogger.log(AudioRecorder.TAG, ex);
                        AudioDecoder.handleError(rec.outputPath);
                    }
                }

                // Waits for any other holder of the recorder's lock
                synchronized (rec) {
                }
                // The total counts every byte read, even when the write failed, and later becomes
                // the data size in the header.
                total += readCount;
            }
        }

        if (dos != null) {
            try {
                dos.close();
            } catch (IOException ex) {
                ErrorLogger.log(AudioRecorder.TAG, ex);
                AudioDecoder.handleError(rec.outputPath);
            }
        }

        long totalAudioLen = total;
        final File file = rec.file;
        final long longSampleRate = rec.settings.sampleRate;
        final int channels = 1;
        // 16 bits per sample with one channel, e.g. 44100 Hz gives 16*44100*1/8 = 88200 bytes per
        // second.
        final long byteRate = 16 * longSampleRate * channels / 8;

        RandomAccessFile randomAccessFile = null;
        try {
            // Mode "rw" opens the file without truncating it, so the audio data already written is
            // kept.
            randomAccessFile = new RandomAccessFile(file, "rw");
        } catch (FileNotFoundException ex) {
            Logger.getLogger(AudioDecoder.class.getName()).log(Level.SEVERE, "writeWave new RandomAccessFile.", ex);
        }

        if (randomAccessFile != null) {

            // The RIFF size excludes the 8 bytes before it, so it is the data length plus the
            // remaining 36 header bytes, e.g. 1001 bytes give 1037.
            long totalDataLen = (totalAudioLen + 36);

            // Data chunk size is rounded up to a whole number of 16-bit samples
            totalAudioLen = (totalAudioLen / 2) * 2;
            // Example: 1001 bytes round down to 1000, which is below 1001, so the data size
            // becomes 1002.
            if (totalAudioLen < total) {
                totalAudioLen += 2;
            }

            // All numbers are little-endian: fmt chunk size 16, format 1 for PCM, channel count,
            // sample rate, byte rate, block align 2 and 16 bits per sample.
            byte[] header = new byte[] {
                'R', 'I', 'F', 'F',
                (byte) (totalDataLen & 0xff),
                (byte) ((totalDataLen >> 8) & 0xff),
                (byte) ((totalDataLen >> 16) & 0xff),
                (byte) ((totalDataLen >> 24) & 0xff),
                'W', 'A', 'V', 'E',
                'f', 'm', 't', ' ',
                16, 0, 0, 0,
                1, 0,
                (byte) channels, 0,
                (byte) (longSampleRate & 0xff),
                (byte) ((longSampleRate >> 8) & 0xff),
                (byte) ((longSampleRate >> 16) & 0xff),
                (byte) ((longSampleRate >> 24) & 0xff),
                (byte) (byteRate & 0xff),
                (byte) ((byteRate >> 8) & 0xff),
                (byte) ((byteRate >> 16) & 0xff),
                (byte) ((byteRate >> 24) & 0xff),
                2, 0,
                16, 0,
                'd', 'a', 't', 'a',
                (byte) (totalAudioLen & 0xff),
                (byte) ((totalAudioLen >> 8) & 0xff),
                (byte) ((totalAudioLen >> 16) & 0xff),
                (byte) ((totalAudioLen >> 24) & 0xff)};

            try {
                // Seeking to 0 replaces only the first 44 bytes and leaves the audio after them
                // untouched.
                randomAccessFile.seek(0);
                randomAccessFile.write(header, 0, 44);
            } catch (IOException ex) {
                Logger.getLogger(AudioDecoder.class.getName()).log(Level.SEVERE, "writeWave buffer byte.", ex);
                AudioDecoder.handleError(file.getAbsolutePath());
            } finally {
                try {
                    randomAccessFile.close();
                } catch (IOException ex) {
                    Logger.getLogger(AudioDecoder.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
}
