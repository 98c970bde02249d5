/*
 * Reply to a play-permission request: retry granted, or cancelled with a message.
 */
package com.lordaren.ktv.player.preload.common;

public interface PlayPermissionCallback {

    void onResponse();

    void onCancel(String msg);
}
