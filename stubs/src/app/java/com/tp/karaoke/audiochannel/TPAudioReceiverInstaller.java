// Stand-in for the TP karaoke box SDK's mic channel: this machine has no such device, so the channel reports itself not enabled and is never used.
package com.tp.karaoke.audiochannel;

import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.AudioReceiverInstaller;

public class TPAudioReceiverInstaller extends AudioReceiverInstaller {
    @Override
    protected boolean onCheckInstallerEnable() {
        return false;
    }

    @Override
    protected AudioReceiver onCreateAudioReceiver(AudioParams audioParams) {
        throw new IllegalStateException("no TP karaoke box on this machine");
    }
}
