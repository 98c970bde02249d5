/*
 * Supplies an audio receiver that does nothing. The installer reports itself enabled
 * unconditionally, and the receiver it creates ignores open, prepare, output routing and close and
 * reports no connected device types.
 */
package com.tencent.karaokecar.geely;

import com.le.log.LLog;
import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.AudioReceiverInstaller;

import java.io.IOException;

public class EmptyMicInstaller extends AudioReceiverInstaller {
    private static final String TAG = "EmptyMicInstaller";

    @Override
    protected boolean onCheckInstallerEnable() {
        LLog.i(TAG, "onCheckInstallerEnable");
        // Returns true without any check.
        return true;
    }

    @Override
    protected AudioReceiver onCreateAudioReceiver(AudioParams audioParams) {
        return new AudioReceiver() {
            @Override
            public void open(int numChannels) throws IOException {

            }

            @Override
            public int getConnectedDeviceTypes() {
                // Always 0, whether or not open or prepare was called.
                return 0;
            }

            @Override
            public void setReceiveAudioToOutput(boolean receiveAudioToOutput) {

            }

            @Override
            public void prepare() throws IOException {

            }

            @Override
            public void close() throws IOException {

            }
        };
    }
}
