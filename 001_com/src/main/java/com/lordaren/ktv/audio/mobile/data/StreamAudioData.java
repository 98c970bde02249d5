/*
 * Turns the obb and original paths of a StreamPlayerParamV2 into accompaniment and original tracks
 * for a song, using the song's accompaniment and original loudness.
 */
package com.lordaren.ktv.audio.mobile.data;

import com.lordaren.ktv.audio.model.AudioData;
import com.lordaren.ktv.audio.model.SongInfoModel;
import com.lordaren.ktv.audio.source.AudioDataSourceType;
import com.lordaren.ktv.audio.source.AudioDataSources;
import com.tencent.karaoke.recordsdk.refactor.stream.param.StreamPlayerParamV2;

import java.io.File;

import privinix.support.audio.media.MediaItem;
import privinix.support.audio.source.AccompMediaItem;

/**
 * Audio streamed for a song: the accompaniment and original files the stream loader fetched.
 */
public class StreamAudioData extends AudioData {
    private final StreamPlayerParamV2 param;

    public StreamAudioData(StreamPlayerParamV2 param) {
        this.param = param;
    }

    @Override
    public AudioDataSources createSources(SongInfoModel song) {
        if (param == null) {
            return null;
        }
        File obb = new File(param.getObbPath());
        File ori = new File(param.getOriPath());
        // Either file stands in for a missing other. With only the obb present both tracks read
        // the obb, and with only the original present both read it. With neither, the check below
        // returns null.
        if (!obb.isFile()) {
            obb = ori;
        }
        if (!ori.isFile()) {
            ori = obb;
        }
        if (!obb.isFile()) {
            return null;
        }
        return new AudioDataSources()
            .put(AudioDataSourceType.ACCOMPANY, new AccompMediaItem(obb, song.mAccLoudness))
            .put(AudioDataSourceType.ORIGINAL, new MediaItem(ori, song.mOriLoudness));
    }
}
