package com.lordaren.ktv.player.preload.common;

import android.content.Context;

import com.lordaren.ktv.player.playlist.PendSong;

/**
 * The host's way to open its play page for a song (registered through PlayerManager).
 */
public interface PreloadMarker {
    void gotoPlayPage(Context context, PendSong song);
}
