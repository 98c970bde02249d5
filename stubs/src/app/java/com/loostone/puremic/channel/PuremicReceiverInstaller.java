// Stand-in for the Puremic mic SDK's mic channel: this machine has no such device, so the channel reports itself not enabled and is never used.
package com.loostone.puremic.channel;

import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.AudioReceiverInstaller;

public class PuremicReceiverInstaller extends AudioReceiverInstaller {
    @Override
    protected boolean onCheckInstallerEnable() {
        return false;
    }

    @Override
    protected AudioReceiver onCreateAudioReceiver(AudioParams audioParams) {
        throw new IllegalStateException("no Puremic mic on this machine");
    }
}
