/*
 * Host hook: attachPage supplies an Activity, and requestPlayPermission receives the error code,
 * server error data and song, answering through the callback.
 */
package com.lordaren.ktv.player.preload.common;

import android.app.Activity;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.lordaren.ktv.player.playlist.PendSong;

@Keep
public interface PlayPermissionProvider {

    void attachPage(Activity activity);

    void requestPlayPermission(String errCode, JsonObject errorData, PendSong song, PlayPermissionCallback callback);
}
