/*
 * Int constants that select how audio is received: none, audio record or middleware.
 */
package com.tencent.karaoketv.audiochannel;

public interface ReceiverChannelType {
    int TYPE_NONE = 0;
    int TYPE_AUDIO_RECORD = 1;
    int TYPE_MIDDLEWARE = 2;

}
