/*
 * Checks the car body manager singleton against fake car hosts. Setup resets the CarHost and
 * AudioUtilsService fakes, installs the hosts and initialises the manager, then drains the main
 * looper so its registration has run. Tests read back what the manager published to CarHost, fire
 * car media keys through CarHost into a listener, and switch the car trim to see which mic config
 * asset is chosen.
 */
package com.tencent.karaokecar.geely;

import android.app.Application;

import com.jallatec.eas.sdk.CarHost;
import com.jallatec.eas.sdk.mediacenter.MusicPlaybackInfo;
import com.tencent.karaokecar.service.AudioUtilsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import launch.CarHosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app as a car media source, and what it takes from the car: keys, trim. */
@RunWith(RobolectricTestRunner.class)
public class CarBodyManagerE245Test {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CarBodyManagerE245 car = CarBodyManagerE245.getInstance();

    @Before
    public void connect() {
        CarHost.reset();
        AudioUtilsService.get().reset();
        CarHosts.install(app);
        car.init(app);
        // Work posted by init runs here; without it, the package registration checked first may
        // not be visible yet.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void disconnect() {
        // The manager is a shared instance, so the listener one test sets is cleared before the
        // next test.
        car.setMediaControlListener(null);
    }

    @Test
    public void registersAsMediaSource_andPublishesNowPlaying() throws InterruptedException {
        assertEquals(app.getPackageName(), CarHost.getMusicPackage());

        car.setMediaInfo("Song", "Singer", "http://localhost/cover.jpg", 201_000L);
        car.setLyricContent("la la");
        car.setKtvMode(true);
        MusicPlaybackInfo info = CarHost.getPlaybackInfo(); // its title and artist: CarJobsTest
        assertEquals("http://localhost/cover.jpg", String.valueOf(info.getArtwork()));
        assertEquals(201_000L, info.getDuration());
        // The space in "la la" arrives as "+", form-encoded.
        assertEquals("la+la", info.getLyricContent());
        assertEquals(1, info.getPlaybackStatus());
        assertEquals(10, CarHost.getSourceType());
        assertTrue(CarHost.hasPlayFocus());
        // The KTV mode is polled rather than asserted at once, since it is read from the audio
        // service.
        CarHosts.runUntil(() -> AudioUtilsService.get().isKtvMode());

        // the app goes to the background
        car.setMediaControl(false);
        assertEquals(0, CarHost.getPlaybackInfo().getPlaybackStatus());
        assertFalse(CarHost.hasPlayFocus());
    }

    @Test
    public void carMediaKeys_reachTheListener_previousAsReplay() {
        List<String> got = new ArrayList<>();
        car.setMediaControlListener(new MediaControlListener() {
            @Override public void onPlay() { got.add("play"); }
            @Override public void onPause() { got.add("pause"); }
            @Override public void onNext() { got.add("next"); }
            @Override public void onReplay() { got.add("replay"); }
        });
        // Each key call must return true; the && chain stops at the first false, so any later keys
        // would not be sent.
        assertTrue(CarHost.play() && CarHost.pause() && CarHost.next() && CarHost.previous() && CarHost.replay());
        // Both previous and replay arrive as onReplay, which gives two "replay" entries.
        assertEquals(List.of("play", "pause", "next", "replay", "replay"), got);
    }

    @Test
    public void carTrim_picksTheMicConfig() throws Exception {
        assertEquals("mic_config_e245_high.json", car.getMicConfigAssetPath());
        CarHost.setCarConfig(586, 1);
        assertEquals("mic_config_e245_low.json", car.getMicConfigAssetPath());
        // Opening the chosen name from the app's assets throws if no such asset exists; the stream
        // is closed at once.
        app.getAssets().open(car.getMicConfigAssetPath()).close();
    }
}
