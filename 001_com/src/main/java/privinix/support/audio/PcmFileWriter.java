/*
 * Writes PCM blocks into a RandomAccessFile at byte positions given by the caller, extending the
 * file when a block starts past its end. A device check, cached per instance, chooses between the
 * plain path and writeWithSeek. preStartPosition holds the last start position, which
 * writeWithSeek uses to tell forward jumps from backward ones.
 */
package privinix.support.audio;

import android.os.Build;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicInteger;

import privinix.support.audio.utils.AudioUtils;

final class PcmFileWriter extends PcmSink.FileSinkBase {
    /**
     * Caches the result of isRockChip30Sdk: -1 not yet checked, 1 matched, 0 not matched.
     */
    private final AtomicInteger isRockChip30Sdk = new AtomicInteger(-1);

    private int preStartPosition = 0;

    public PcmFileWriter(RandomAccessFile file) {
        super(file);
    }

    public PcmFileWriter(java.io.File file) {
        super(file);
    }

    /**
     * True only when manufacturer, brand and board all contain their markers in upper case; a null
     * field gives false.
     */
    private static boolean isRockChip30Sdk() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null || !AudioUtils.checkContain(manufacturer.toUpperCase(), "ROCKCHIP")) {
            return false;
        }
        String brand = Build.BRAND;
        if (brand == null || !AudioUtils.checkContain(brand.toUpperCase(), "ANDROID")) {
            return false;
        }
        String board = Build.BOARD;
        return board != null && AudioUtils.checkContain(board.toUpperCase(), "RK30SDK");
    }

    public void write(byte[] data, int sampleStartPosition, int length) throws IOException {
        if (checkRockChip()) {
            writeWithSeek(data, sampleStartPosition, length);
        } else {
            // Only a start past the end moves the pointer; an earlier start, including -1, appends
            // at the current pointer.
            if (sampleStartPosition > file.length()) {
                // 这里的setLength(sampleStartPosition) 不应该是避免丢数据吗，尽可能填0数据？
                file.setLength(sampleStartPosition);
                file.seek(sampleStartPosition);
            }
            file.write(data, 0, length);
        }

        preStartPosition = sampleStartPosition;
    }

    /**
     * A start of 0 or less writes at the current pointer. A backward jump seeks back only when the
     * start lies inside the file more than 44100 bytes before its end: at length 200000, start
     * 100000 seeks, while start 180000 appends.
     */
    public void writeWithSeek(byte[] data, int sampleStartPosition, int size) throws IOException {
        long length = file.length();
        if (sampleStartPosition > 0) {
            if (sampleStartPosition >= preStartPosition) {
                if (sampleStartPosition > length) {
                    file.setLength(sampleStartPosition);
                    file.seek(sampleStartPosition);
                }
            } else if (sampleStartPosition < length && Math.abs(length - sampleStartPosition) > 44100L) {
                file.seek(sampleStartPosition);
            }
        }
        file.write(data, 0, size);
    }

    private boolean checkRockChip() {
        if (isRockChip30Sdk.get() == 1) {
            return true;
        }
        if (isRockChip30Sdk.get() == 0) {
            return false;
        }

        boolean ret = isRockChip30Sdk();
        isRockChip30Sdk.set(ret ? 1 : 0);

        return ret;
    }

    public void setPreStartPosition(int index) throws IOException {
        // -32768 stands for no position and leaves both the file and preStartPosition unchanged.
        if (index == -32768) return;
        if (index > file.length()) {
            file.setLength(index);
            file.seek(index);
        } else if (index != file.getFilePointer()) {
            file.setLength(index);
            file.seek(index);
        }

        this.preStartPosition = index;
    }

    @Override
    public String toString() {
        return "{" +
                "isRockChip30Sdk=" + isRockChip30Sdk +
                ", preStartPosition=" + preStartPosition +
                '}';
    }
}
