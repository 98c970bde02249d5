package com.ralnenix.karaoke.micmanager.api;

//回调接口
public interface IKaraokeCallback {
    //麦克插入
    void onMicMount();
    //麦克异常，或拔出
    void onMicUnMount();
}
