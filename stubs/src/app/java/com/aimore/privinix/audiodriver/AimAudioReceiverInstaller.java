// Stand-in for the Aim mic box SDK's mic channel: this machine has no such device, so the channel reports itself not enabled and is never used.
package com.aimore.privinix.audiodriver;

import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.AudioReceiverInstaller;

public class AimAudioReceiverInstaller extends AudioReceiverInstaller {
    @Override
    protected boolean onCheckInstallerEnable() {
        return false;
    }

    @Override
    protected AudioReceiver onCreateAudioReceiver(AudioParams audioParams) {
        throw new IllegalStateException("no Aim mic box on this machine");
    }
}
