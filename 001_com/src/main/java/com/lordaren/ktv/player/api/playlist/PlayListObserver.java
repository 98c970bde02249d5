/*
 * Callback that receives each playlist change event with its data.
 */
package com.lordaren.ktv.player.api.playlist;

import androidx.annotation.Keep;

@Keep
public abstract class PlayListObserver {

    public abstract void onPlayListChange(PlayList.Event event, PlayList.EventData data);
}
