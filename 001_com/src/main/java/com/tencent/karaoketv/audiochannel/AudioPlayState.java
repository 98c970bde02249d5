package com.tencent.karaoketv.audiochannel;

import java.io.IOException;

/**
 * An output that reports its play state (AudioTrack's PLAYSTATE_* values).
 */
public interface AudioPlayState {
    int getPlayState() throws IOException;
}
