// Stand-in for the audio decoder: the server replacement serves plain audio, so this "decodes" a WAV file (format from its header) or raw 16-bit 44.1 kHz stereo PCM.
package com.tencent.karaoke.decodesdk;

import java.io.IOException;
import java.io.RandomAccessFile;

public class M4aDecoder {
    private RandomAccessFile input;
    private long dataOffset;
    private long dataLength;
    private int sampleRate = 44100;
    private int channels = 2;

    /**
     * Returns 0, or a negative code when the file cannot be read.
     */
    public int init(String path, boolean unused) {
        try {
            input = new RandomAccessFile(path, "r");
            dataOffset = 0;
            dataLength = input.length();
            byte[] h = new byte[44];
            if (input.length() >= 44 && input.read(h) == 44 && h[0] == 'R' && h[1] == 'I' && h[2] == 'F' && h[3] == 'F') {
                channels = (h[22] & 0xff) | (h[23] & 0xff) << 8;
                sampleRate = (h[24] & 0xff) | (h[25] & 0xff) << 8 | (h[26] & 0xff) << 16 | (h[27] & 0xff) << 24;
                dataOffset = 44;
                dataLength = input.length() - 44;
            }
            input.seek(dataOffset);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public M4AInformation getAudioInformation() {
        long frameBytes = 2L * Math.max(1, channels);
        return new M4AInformation(dataLength / frameBytes * 1000L / sampleRate, sampleRate, channels);
    }

    public int decode(int size, byte[] buffer) {
        try {
            return input == null ? -1 : input.read(buffer, 0, Math.min(size, buffer.length));
        } catch (IOException e) {
            return -1;
        }
    }

    public int seekTo(int timeMs) {
        try {
            long frameBytes = 2L * Math.max(1, channels);
            long pos = Math.min(dataLength, (long) timeMs * sampleRate / 1000L * frameBytes);
            input.seek(dataOffset + pos);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public void release() {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException ignored) {
        }
        input = null;
    }
}
