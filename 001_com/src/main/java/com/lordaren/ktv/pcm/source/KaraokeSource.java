/*
 * Builds the karaoke pipeline for one song from two PCM files. The accFile goes through a
 * PitchSource, which decrypts when the path ends in ".ecm", and the acaFile goes through an
 * AudioEffectSource for reverb. A MixSource then combines the two streams. Each PcmSource call and
 * each pitch, reverb and mix setting is forwarded to the matching stage, so reads from this object
 * return mixed audio.
 */
package com.lordaren.ktv.pcm.source;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Keep;

import com.tencent.karaoke.audiobasesdk.MixConfig;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Desc: 一首歌曲的pcm数据源，包含原唱和伴奏
 */
@Keep
public class KaraokeSource implements PcmSource {

    private String mAccFile;
    private String mAcaFile;

    private PitchSource mPitchDataSource;
    private AudioEffectSource mAudioEffectSource;
    private MixSource mMixPcmDataSource;

    public KaraokeSource(String accFile, String acaFile) throws FileNotFoundException {
        // Defaults to 44100 Hz stereo, the same format as the player's fixed track, with the
        // length taken from the left (pitch) input.
        this(accFile, acaFile, 44100, 2, true);
    }

    @Override
    public void close() throws IOException {
        // the mixer closes both of its sources (pitch and effect) and their files
        mMixPcmDataSource.close();
    }

    public KaraokeSource(String accFile, String acaFile, int sampleRate, int channels, boolean lengthFromLeft)
            throws FileNotFoundException {
        mAccFile = accFile;
        mAcaFile = acaFile;
        // Both files are opened read-only; if the acaFile cannot be opened, the accFile is closed
        // before the exception is rethrown.
        RandomAccessFile accRandomAccessFile = new RandomAccessFile(mAccFile, "r");
        FileSource accFileSource = new FileSource(accRandomAccessFile);

        RandomAccessFile acaRandomAccessFile;
        try {
            acaRandomAccessFile = new RandomAccessFile(mAcaFile, "r");
        } catch (FileNotFoundException e) {
            try {
                accRandomAccessFile.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        FileSource acaFileSource = new FileSource(acaRandomAccessFile);

        // The ".ecm" suffix on the accFile path alone decides whether the pitch stage decrypts.
        boolean isEcm = mAccFile.endsWith(".ecm");
        mPitchDataSource = new PitchSource(accFileSource, sampleRate, channels, isEcm);
        mAudioEffectSource = new AudioEffectSource(acaFileSource, sampleRate, channels);
        // The pitch stage is the mixer's left input and the effect stage its right, so
        // setMixConfig's left volume applies to the accFile, and its right volume and delay apply
        // to the acaFile.
        mMixPcmDataSource = new MixSource(mPitchDataSource, mAudioEffectSource, lengthFromLeft);
    }

    public String getAccFilePath() {
        return mAccFile;
    }

    @Override
    public long getCurrentPointer() throws IOException {
        return mMixPcmDataSource.getCurrentPointer();
    }

    public MixConfig getMixConfig() {
        return mMixPcmDataSource.getMixConfig();
    }

    public int getPitch() {
        return mPitchDataSource.getPitch();
    }

    public int getReverbId() {
        return mAudioEffectSource.getReverbId();
    }

    @Override
    public long length() throws IOException {
        // With lengthFromLeft set, this is the accFile's length; otherwise it is the longer of the
        // two.
        return mMixPcmDataSource.length();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return mMixPcmDataSource.read(buffer);
    }

    @Override
    public void seek(long position) throws IOException {
        // The same byte position is applied to both files.
        mMixPcmDataSource.seek(position);
    }

    /**
     * 设置原唱唱伴奏的关系，双音轨各自的音量比例以及偏移
     */
    public void setMixConfig(@FloatRange(from = 0.0, to = 1.0) float leftVolum,
            @FloatRange(from = 0.0, to = 1.0) float rightVolum,
            @IntRange(from = -5000, to = 5000) int rightDelay) {
        mMixPcmDataSource.setMixConfig(leftVolum, rightVolum, rightDelay);
    }

    /**
     * pitch shift，范围 [-12 ~ 12], 0代表无pitch shift
     *
     * @param pitch
     */
    public void setPitch(@IntRange(from = -12L, to = 12) int pitch) {
        mPitchDataSource.setPitch(pitch);
    }

    /**
     * 设置混响特效
     *
     * @param reverbId 混响特效id
     */
    public void setReverbId(int reverbId) {
        mAudioEffectSource.setReverbId(reverbId);
    }

}
