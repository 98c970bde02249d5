/*
 * Connects the USB microphone to the audio channel. The constructor initializes UsbMicManagerE245
 * with the context. onCheckInstallerEnable refreshes the device list and enables the installer
 * only when both an input and an output device exist. onCreateAudioReceiver builds a new
 * UsbMicClient for the given AudioParams.
 */
package com.tencent.karaokecar.geely;

import android.content.Context;

import com.le.log.LLog;
import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.AudioReceiverInstaller;

public class UsbMicInstaller extends AudioReceiverInstaller {
    public static final String TAG = "UsbMicInstaller";

    public UsbMicInstaller(Context context) {
        UsbMicManagerE245.getInstance().init(context);
    }

    @Override
    protected boolean onCheckInstallerEnable() {
        // checkDevice runs first so that the null checks below see the current devices. The input
        // device is checked before the output device, so when both are missing only the input
        // failure is logged.
        UsbMicManagerE245.getInstance().checkDevice();
        if (UsbMicManagerE245.getInstance().getInputDevice() == null){
            LLog.e(TAG,"onCheckInstallerEnable inputDevice == null");
            return false;
        }else if (UsbMicManagerE245.getInstance().getOutputDevice() == null){
            LLog.e(TAG,"onCheckInstallerEnable outputDevice == null");
            return false;
        }
        LLog.i(TAG,"onCheckInstallerEnable true");
        return true;
    }

    @Override
    protected AudioReceiver onCreateAudioReceiver(AudioParams audioParams) {
        LLog.d(TAG, "onCreateAudioReceiver");
        // A new client is returned on each call, and none is cached.
        return new UsbMicClient(audioParams);
    }
}
