// Stand-in for the Puremic mic SDK's audio output channel: this machine has no such device, so the channel reports itself not enabled and is never used.
package com.loostone.puremic.channel;

import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.tencent.karaoketv.audiochannel.AudioOutputInstaller;
import com.tencent.karaoketv.audiochannel.AudioParams;

public class PuremicOutputInstaller extends AudioOutputInstaller {
    @Override
    public String getVersion() {
        return "";
    }

    @Override
    protected boolean onCheckInstallerEnable() {
        return false;
    }

    @Override
    protected AudioOutput onCreateAudioOutput(AudioParams audioParams) {
        throw new IllegalStateException("no Puremic mic on this machine");
    }
}
