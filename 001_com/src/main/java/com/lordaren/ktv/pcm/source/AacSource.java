/*
 * Decodes an M4A/AAC file to PCM through M4aDecoder and serves it as a PcmSource. The constructor
 * initializes the decoder and derives the byte length from the reported duration through PcmUtil.
 * read decodes straight into the caller's buffer, and seek converts bytes back to milliseconds for
 * the decoder.
 */
package com.lordaren.ktv.pcm.source;

import android.util.Log;

import androidx.annotation.Keep;

import com.tencent.karaoke.decodesdk.M4AInformation;
import com.tencent.karaoke.decodesdk.M4aDecoder;
import com.lordaren.ktv.pcm.util.PcmUtil;

import java.io.IOException;

/**
 * Desc: aac数据源
 */
@Keep
public class AacSource implements PcmSource {

    private static final String TAG = "AacSource";
    private static final int EOF = -1;

    private String mSourceFile;

    private M4aDecoder mDecoder;
    private M4AInformation mInformation;

    private int mLength;
    private int mPosition;

    public AacSource(String sourceFile) throws Exception {
        mSourceFile = sourceFile;
        mDecoder = new M4aDecoder();
        int ret = mDecoder.init(mSourceFile, false);
        Log.e(TAG, "decoder.init ret = " + ret);
        // A negative init result aborts construction, and its code goes into the exception
        // message.
        if (ret < 0) {
            Exception exception = new Exception("M4aDecoder init failed:->" + ret);
            throw exception;
        }
        mInformation = mDecoder.getAudioInformation();
        // The length is computed from the duration rather than counted from decoded bytes, so it
        // depends on PcmUtil's conversion matching the decoded format.
        mLength = PcmUtil.timeMillisToByteSize(mInformation.getDuration());
    }

    @Override
    public void close() throws IOException {
        mDecoder.release();
        mDecoder = null;
        mSourceFile = null;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int readBytes = mDecoder.decode(buffer.length, buffer);
        // Zero and negative decode results both become -1, the end marker the player expects.
        if (readBytes <= 0) {
            Log.e(TAG, "EOF read = " + readBytes);
            readBytes = EOF;
        } else {
            mPosition += readBytes;
        }

        return readBytes;
    }

    @Override
    public void seek(long position) throws IOException {
        int time = (int) PcmUtil.byteSizeToTimeMillis(position);
        // Only read advances the position counter; seek moves the decoder but leaves the counter
        // as it was.
        mDecoder.seekTo(time);
    }

    @Override
    public long getCurrentPointer() throws IOException {
        return mPosition;
    }

    public M4AInformation getM4AInformation() {
        return mInformation;
    }

    @Override
    public long length() throws IOException {
        return mLength;
    }
}
