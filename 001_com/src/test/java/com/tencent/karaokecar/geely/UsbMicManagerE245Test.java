/*
 * Runs the USB mic audio path end to end. Setup installs the car hosts, starts the loopback, and
 * registers a callback that records mount and on/off events in a list. It also writes a
 * loopback.config with speaker settings into the app's download directory. The test creates the
 * installer, plugs the mic, takes mic focus and checks the loopback's config: the mic card is the
 * input and the file's speaker values are the output. It ends by setting the volume, which shows
 * up in both the loopback and CommonConfig, and then unplugging.
 */
package com.tencent.karaokecar.geely;

import android.app.Application;

import com.tencent.karaokecar.config.CommonConfig;
import com.tencent.karaokecar.device.LeKaraokeCallback;
import com.tencent.karaokecar.device.LeKaraokeManager;
import com.tencent.karaokecar.service.LoopbackServer;
import com.tencent.karaokecar.service.UsbMic;
import com.tencent.karaokecar.utils.AudioUtils;
import com.tencent.karaokecar.utils.fileUploadDown.fileDownload.DownloadFileWorkManager;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import launch.CarHosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The USB mic's audio side, as the app installs it (UsbMicInstaller): found among the sound cards,
 * opened through the ZeroMQ loopback with the car's speaker settings (its frames reach the singing screen).
 */
@RunWith(RobolectricTestRunner.class)
public class UsbMicManagerE245Test {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The callback writes this list and the runUntil polls read it; the copy-on-write list lets
     * the two run on different threads.
     */
    private final List<String> mic = new CopyOnWriteArrayList<>();
    private final LeKaraokeCallback callback = new LeKaraokeCallback() {
        @Override public void onMicMount() { mic.add("mount"); }
        @Override public void onMicUnMount() { mic.add("unmount"); }
        @Override public void onMicOn() { mic.add("on"); }
        @Override public void onMicOff() { mic.add("off"); }
    };

    @Before
    public void start() throws Exception {
        CarHosts.install(app);
        CarHosts.startLoopback(true);
        MMKV.initialize(app);
        LeKaraokeManager.getInstance().addCallback(callback);
        // the speaker settings downloaded for this car
        Files.writeString(new File(DownloadFileWorkManager.INSTANCE.getFileDownloadDir(app), "loopback.config").toPath(),
                "{\"version\":2,\"speaker\":{\"card\":0,\"device\":3,\"outputPeriodSize\":480,\"outputPeriodCount\":4,"
                        + "\"outputFormat\":0,\"outputRate\":44100,\"outputChannel\":1,\"stream_x\":0,\"instance\":0,"
                        + "\"device_pp\":0,\"device_x\":0,\"intf_name\":\"i2s\"}}");
    }

    @After
    public void stop() {
        // The callback is removed so the manager's shared instance stops adding to this test's
        // list.
        LeKaraokeManager.getInstance().removeCallback(callback);
    }

    @Test
    public void pluggedMic_opensTheLoopbackWithTheSpeakerSettings_andTakesTheMicVolume() throws Exception {
        UsbMicInstaller installer = new UsbMicInstaller(app); // as the app starts
        Thread.sleep(500); // the speaker settings are read in the background before the cards are looked at
        UsbMic.get().plug(app);
        CarHosts.runUntil(() -> mic.contains("mount") && installer.checkInstallerEnable());

        assertTrue(AudioUtils.INSTANCE.requestMicFocus()); // the main screen comes up
        CarHosts.runUntil(() -> LoopbackServer.get().isStarted() && mic.contains("on"));
        JSONObject config = LoopbackServer.get().getConfig();
        // The input card is 1, unlike the speaker's card 0 in the written file.
        assertEquals(1, config.getJSONObject("input").getInt("card"));
        JSONObject speaker = config.getJSONObject("output");
        // The file's outputRate 44100, outputChannel 1 and outputPeriodSize 480 come out under the
        // names rate, channels and period_size.
        assertEquals(List.of(44100, 1, 480), List.of(speaker.getInt("rate"), speaker.getInt("channels"), speaker.getInt("period_size")));

        UsbMicManagerE245.getInstance().setMicVolume(0.6f); // the settings slider
        // This is an exact float comparison with the same 0.6f literal, so it passes only if the
        // value reaches the loopback unchanged.
        CarHosts.runUntil(() -> LoopbackServer.get().getVolume() == 0.6f);
        assertEquals(0.6f, CommonConfig.INSTANCE.getMicVolume(), 0f);

        UsbMic.get().unplug(app);
        // Unplugging gives the unmount callback and closes the loopback.
        CarHosts.runUntil(() -> mic.contains("unmount") && !LoopbackServer.get().isOpened());
    }
}
