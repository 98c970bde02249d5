/*
 * Listener for installer-wide events; AudioReceiverInstaller calls each method through a notify
 * wrapper that prints and skips a listener that throws.
 */
package com.tencent.karaoketv.audiochannel;

public interface AudioReceiverInstallerCallback {

    void onReceiveError(int receiver_type, int error_code);

    void onMicOpenChanged(boolean micOpen);

    void onAudioControlNotify(String recvDeviceId, String audioControlPacketId, Object[] datas);

    void onAudioEffectChanged(AudioEffect oldEffect, AudioEffect currentEffect);

    //接收设备连接状态改变
    void onReceiverDeviceConnectChanged(boolean devicePlugin);

}
