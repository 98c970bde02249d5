package com.lordaren.ktv.audio.api;

/**
 * Extra facts about the audio a player plays: the accompaniment file and whether the song's
 * download is complete.
 */
public class AudioExtendInfo {
    public String accomM4aPath;
    public boolean isDownloadDone;
}
