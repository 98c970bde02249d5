/*
 * Drives the USB mic's parameter path. Setup installs the car hosts, plugs the mic and starts the
 * button manager, then waits until the mic is opened and the version check flag is set. One test
 * writes a MicConfig as JSON to a temp file and passes its path to MicVersionManager. It then
 * reads the version, volume, slot 0 CRC and effect count back from the shared UsbMic instance. The
 * other test gives updateVersion an oversized effect block and checks the combined error code.
 */
package com.tencent.karaokecar.device;

import android.app.Application;

import com.google.gson.Gson;
import com.tencent.karaokecar.service.UsbMic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import launch.CarHosts;

import static org.junit.Assert.assertEquals;

/** The USB mic's HID side: its parameter update (the dongle of stubs/ answers). */
@RunWith(RobolectricTestRunner.class)
public class MicHidTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** As the app starts it (HostApp.initKG): connect, open 3 s later, check the dongle's version. */
    @Before
    public void startMic() throws InterruptedException {
        CarHosts.install(app);
        UsbMic.get().plug(app);
        LeButtonEventManager.getInstance().start(app);
        // runUntil polls both conditions, so each test starts only after the delayed open and the
        // version check have both happened.
        CarHosts.runUntil(() -> UsbMic.get().isOpened() && MicVersionManager.isCheckVersion);
    }

    @After
    public void unplug() throws Exception {
        UsbMic.get().unplug(app);
    }

    @Test
    public void downloadedMicConfig_updatesTheDongle_effectBlockCheckedByCrc16() throws Exception {
        byte[] block = new byte[1024];
        for (int i = 0; i < block.length; i++) {
            // Fills a pattern that wraps at a byte: i = 1 gives 10, and i = 37 gives 262, which is
            // stored as 6.
            block[i] = (byte) (i * 7 + 3);
        }
        MicConfig config = new MicConfig();
        config.setVersion(0xE24599);
        // -6.5 is exact in binary floating point, so the later assertion can compare it with zero
        // tolerance.
        config.setBaseVolumeDB(-6.5f);
        config.setEffectDataList(List.of(Base64.getEncoder().encodeToString(block)));
        File file = File.createTempFile("mic_config_e245", ".json");
        Files.writeString(file.toPath(), new Gson().toJson(config));

        MicVersionManager.getInstance().updateRemoteMicConfig(file.getPath());

        assertEquals(0xE24599, UsbMic.get().getVersion());
        assertEquals(-6.5f, UsbMic.get().getVolumeDb(), 0f);
        // The expected value comes from the same calCRC16 helper over the block, so the slot must
        // hold the CRC the manager computes rather than a fixed constant.
        assertEquals(MicVersionManager.calCRC16(block, 164, 523), UsbMic.get().getSlotCrc(0));
        assertEquals(8, UsbMic.get().getEffectNum());
    }

    @Test
    public void failedParameterUpdate_isNotReportedAsSuccess() {
        MicConfig config = new MicConfig();
        config.setEffectDataList(List.of(Base64.getEncoder().encodeToString(new byte[2048])));

        // an effect block of the wrong size: sendEffectData refuses it (-1), slot 0's code -6000
        assertEquals(-1 - 6000, MicVersionManager.getInstance().updateVersion(config));
    }
}
