package launch;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alnovia.auto.music.bussinesscenter.service.MusicDataService;
import com.volvocars.qqmusic.china.provider.MediaContentProvider;
import com.tencent.karaokecar.service.AudioUtilsService;
import com.tencent.karaokecar.service.LoopbackServer;
import com.tencent.karaokecar.service.UsbMic;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host side of the car's programs for a run under Robolectric: binds the intents the app's
 * connectors send to the stand-ins in stubs/ (the device host's audio utils and HID mic, the car
 * music app's data service), registers the v446k music app's provider with the access the car grants
 * the app, and starts the loopback audio server. The car SDK's CarHost needs no binding.
 */
public final class CarHosts {
    private static final String DEVICE_HOST = "com.tencent.karaokecar.service";
    private static final String MUSIC_APP = "com.alnovia.auto.music";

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
        LoopbackServer.get().start();
    }
}
