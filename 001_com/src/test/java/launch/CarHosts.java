package launch;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alnovia.auto.music.bussinesscenter.service.MusicDataService;
import com.tencent.karaokecar.MainActivity;
import com.volvocars.qqmusic.china.provider.MediaContentProvider;
import com.tencent.karaokecar.service.AudioUtilsService;
import com.tencent.karaokecar.service.LoopbackServer;
import com.tencent.karaokecar.service.UsbMic;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car's programs under Robolectric: binds the app's connectors to the stand-ins in stubs/ (audio utils, HID mic,
 * the music app's data service), registers the v446k music app's provider; startLoopback starts the loopback server.
 */
public final class CarHosts {
    private static final String DEVICE_HOST = "com.tencent.karaokecar.service";
    private static final String MUSIC_APP = "com.alnovia.auto.music";
    private static final String LOOPBACK_PORT = "karaoke.loopback.port";
    private static ActivityController<MainActivity> main;

    private CarHosts() {
    }

    public static void install(Application app) {
        ShadowApplication shadow = shadowOf(app);
        shadow.setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.le.kg.voice.LeAudioUtilsAction").setPackage(DEVICE_HOST),
                new ComponentName(DEVICE_HOST, AudioUtilsService.class.getName()), AudioUtilsService.get());
        shadow.setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.le.kg.voice.LeHidDeviceAction").setPackage(DEVICE_HOST),
                new ComponentName(DEVICE_HOST, UsbMic.class.getName()), UsbMic.get());
        ComponentName musicData = new ComponentName(MUSIC_APP, MusicDataService.class.getName());
        shadow.setComponentNameAndServiceForBindServiceForIntent(
                new Intent("music.intent.action.data").setComponent(musicData), musicData, MusicDataService.get());
        Robolectric.buildContentProvider(MediaContentProvider.class).create(MediaContentProvider.AUTHORITY);
        shadow.grantPermissions(MediaContentProvider.PERMISSION);
    }

    /**
     * Starts the loopback server on the app's ports (karaoke.loopback.port, 2450 and 2451); with freePorts, on a new free
     * pair first, apart from other runs and earlier apps here (the app must open its loopback after this).
     */
    public static void startLoopback(boolean freePorts) throws IOException {
        if (freePorts) {
            System.setProperty(LOOPBACK_PORT, String.valueOf(freePortPair()));
        }
        LoopbackServer.get().start();
    }

    /** Moves the app's loopback ports to a free pair (unless set), before the app opens its loopback. */
    public static void freeLoopbackPorts() throws IOException {
        if (System.getProperty(LOOPBACK_PORT) == null) {
            System.setProperty(LOOPBACK_PORT, String.valueOf(freePortPair()));
        }
    }

    private static int freePortPair() throws IOException {
        while (true) {
            try (ServerSocket first = new ServerSocket(0)) {
                int port = first.getLocalPort();
                if (port < 65535) {
                    try (ServerSocket second = new ServerSocket(port + 1)) {
                        return port;
                    } catch (IOException taken) {
                        // try another pair
                    }
                }
            }
        }
    }

    /** The program's start as the start command makes it: the hosts beside the car, then the launcher activity. */
    public static ActivityController<MainActivity> startMain(Application app) {
        install(app);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName())).setup();
        return main;
    }

    /** The user closes the app started last (its screens go, the player with them: the next test finds it free). */
    public static void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    /** Runs the app (its clock and the hosts' threads) until the condition holds; at most a minute (a slow machine). */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
