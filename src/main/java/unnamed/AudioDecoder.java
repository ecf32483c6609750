/*
 * Parses a RIFF/WAVE stream into an AudioData. After checking the RIFF and WAVE tags, it reads
 * chunks until the data chunk, takes the channel count, sample rate and bit depth from the fmt
 * chunk, and drops any other chunk's bytes. Mono maps to the mono output config and 8 bits to
 * 8-bit PCM; any other values map to stereo and 16-bit. handleError deletes the file at the given
 * path.
 */
package unnamed;

import android.media.AudioFormat;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a PCM WAV file; a recording whose writing failed is deleted.
 */
public abstract class AudioDecoder {

    public static AudioData decode(InputStream inputStream) throws IOException {
        DataInputStream in = new DataInputStream(inputStream);
        byte[] id = new byte[4];
        in.readFully(id);
        if (!"RIFF".equals(new String(id, "US-ASCII"))) {
            throw new IOException("not a RIFF file");
        }
        // The first read is the RIFF size, which is ignored; the second must read WAVE.
        in.readFully(id);
        in.readFully(id);
        if (!"WAVE".equals(new String(id, "US-ASCII"))) {
            throw new IOException("not a WAVE file");
        }
        AudioData audio = new AudioData();
        int channels = 0;
        int bits = 0;
        // If the stream ends before a data chunk is found, readFully throws an EOFException.
        while (audio.data == null) {
            in.readFully(id);
            // Chunk sizes are little-endian while DataInputStream reads big-endian, so the bytes
            // are reversed; for example, bytes 10 00 00 00 give 16.
            int size = Integer.reverseBytes(in.readInt());
            String chunkId = new String(id, "US-ASCII");
            // A recording's data size is rounded up to whole samples, so its last byte may be
            // missing: it stays 0.
            byte[] chunk = new byte[size];
            int read = 0;
            // read may return fewer bytes than asked, so the loop repeats until the chunk is full
            // or read returns 0 or -1.
            for (int count; read < size && (count = in.read(chunk, read, size - read)) > 0; ) {
                read += count;
            }
            // A short chunk of any other type is an error.
            if (read < size && !chunkId.equals("data")) {
                throw new IOException("chunk " + chunkId + " is cut");
            }
            if (chunkId.equals("fmt ")) {
                // Only the low byte of each 16-bit field is read, at offset 2 for channels and
                // offset 14 for bits per sample.
                channels = chunk[2] & 0xff;
                // The sample rate is a little-endian 32-bit value at offset 4; for example, 44 AC
                // 00 00 gives 44100.
                audio.sampleRate = (chunk[4] & 0xff) | (chunk[5] & 0xff) << 8 | (chunk[6] & 0xff) << 16 | (chunk[7] & 0xff) << 24;
                bits = chunk[14] & 0xff;
            } else if (chunkId.equals("data")) {
                audio.data = chunk;
            }
        }
        // A data chunk reached before any fmt chunk leaves both values at 0, so the file is
        // rejected.
        if (channels == 0 || audio.sampleRate == 0) {
            throw new IOException("no format before the data");
        }
        audio.channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        audio.audioFormat = bits == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        return audio;
    }

    public static void handleError(String path) {
        new File(path).delete();
    }
}
