/*
 * Negative result codes for audio channel calls: values from -1 to -9 cover call, state and
 * support failures, and -252 to -255 cover environment failures.
 */
package com.tencent.karaoketv.audiochannel;

public interface ErrorCode {
    //未知的异常
    int CODE_METHOD_INNER_ERROR = -1;
    //没有初始化
    int CODE_NOT_INIT = -2;
    //状态错误
    int CODE_STATUS_ERROR = -3;
    int CODE_LENGTH_ERROR = -4;
    //该手机不支持录音功能
    int CODE_NOT_SUPPORT_AUDIORECORD = -252;
    //中间件死亡
    int CODE_MIDDLEWARE_KILLED = -255;
    //网络改变
    int CODE_NETWORK_CHANGED = -253;
    //没实现的接口
    int CODE_UN_IMPLEMENT_INTERFACE = -254;
    //不支持该接口
    int CODE_NOT_SUPPORTED_INTERFACE = -9;
    //不支持该Dongle
    int CODE_NOT_SUPPORTED_DONGLE = -8;

}
