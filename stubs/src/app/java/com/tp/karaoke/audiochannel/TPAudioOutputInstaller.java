// Stand-in for the TP karaoke box SDK's audio output channel: this machine has no such device, so the channel reports itself not enabled and is never used.
package com.tp.karaoke.audiochannel;

import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.tencent.karaoketv.audiochannel.AudioOutputInstaller;
import com.tencent.karaoketv.audiochannel.AudioParams;

public class TPAudioOutputInstaller extends AudioOutputInstaller {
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
        throw new IllegalStateException("no TP karaoke box on this machine");
    }
}
