/*
 * Plain data record for one audio effect; its type starts at TYPE_UNKNOWN (0) and every field is
 * public.
 */
package com.tencent.karaoketv.audiochannel;

public class AudioEffect implements NoProguard {
    public static final int TYPE_UNKNOWN = 0;

    public int mAudioEffectType = TYPE_UNKNOWN;
    public String mAudioEffectName;

    public String mChannelName;//接收器名字

    public Object mExtendObject;//扩展字段，用来支持任意类型。
}
