/*
 * Registers, through install(), a player interceptor whose onInit hook fills the shared
 * AudioDevicesManager with audio channel installers. On init it first installs the custom output
 * installers and then the input installers listed in KtvPlayerConfig. Next comes an optional
 * record receiver built from the configured audio source, and then, if enabled, a fixed set of
 * built-in vendor channels. The custom stage and the later stages are each timed with
 * SystemClock.uptimeMillis and logged. Each built-in vendor is tried in its own block, so a
 * missing library or a failure in one does not stop the others.
 */
package privinix.support.player;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.aimore.privinix.audiodriver.AimAudioOutputInstaller;
import com.aimore.privinix.audiodriver.AimAudioReceiverInstaller;
import com.ralnenix.karaoke.player.TlkgOutputInstaller;
import com.ralnenix.karaoke.player.TlkgReceiverInstaller;
import com.loostone.puremic.aidl.client.PuremicAppManager;
import com.loostone.puremic.channel.PuremicOutputInstaller;
import com.loostone.puremic.channel.PuremicReceiverInstaller;
import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.app.AppConfig;
import com.tencent.karaoketv.audiochannel.AudioOutputInstaller;
import com.tencent.karaoketv.audiochannel.AudioReceiverInstaller;
import com.lordaren.ktv.audio.api.AudioInterceptor;
import com.lordaren.ktv.audio.api.AudioPlayer;
import com.tp.karaoke.audiochannel.TPAudioOutputInstaller;
import com.tp.karaoke.audiochannel.TPAudioReceiverInstaller;

import java.util.List;

import privinix.support.audio.AudioDevicesManager;
import qqmusic.ksongtv.audiocompat.factorysdks.fly.FlyRecorderReceiverInstaller;

/**
 * Audio 控制
 */
@SuppressWarnings({"unchecked", "UnnecessaryLocalVariable", "rawtypes"})
public class PlayerAudioInstaller {

    private static void registerInterceptor() {
        AudioPlayer.addInterceptor(new AudioPlayer.Builder.Interceptor() {
            // Only onInit does work; this hook adds nothing to the interceptor list it is given.
            @Override
            public void onCreateAudioInterceptors(List<AudioInterceptor> audioInterceptors,
                    AudioPlayer.Builder builder) {

            }

            @Override
            public void onInit(Object tag) {
                KtvPlayerConfig config = KtvPlayerConfig.getInstance();
                Logger.i("KtvPlayerConfig", "AudioChannel enableAudioRecord: "
                        + config.getSupportAudioRecordReceiver()
                        + ", enableBuiltInAudioChannel: "
                        + config.isEnableBuiltInAudioChannel());

                // 自定义的 AudioChannel
                long start = SystemClock.uptimeMillis();
                // The application context is used only by the built-in installers below.
                Application context = AppConfig.getApplication();
                AudioDevicesManager deviceManager = AudioDevicesManager.getInstance();
                // Outputs are installed before inputs, and all custom installers go in before the
                // record receiver and the built-in channels.
                for (AudioOutputInstaller installer : config.outputInstallers) {
                    deviceManager.install(installer);
                }
                for (AudioReceiverInstaller installer : config.inputInstallers) {
                    deviceManager.install(installer);
                }
                Logger.i("KtvPlayerConfig", "AudioChannel(custom) cost: "
                        + (SystemClock.uptimeMillis() - start) + " ms");
                // Reset so the second cost log covers only the record receiver and built-in
                // installs.
                start = SystemClock.uptimeMillis();

                // Any exception while building or installing the record receiver is logged and
                // swallowed, so the built-in stage still runs.
                if (config.getSupportAudioRecordReceiver()) {
                    try {
                        FlyRecorderReceiverInstaller audioRecorderInstaller = new FlyRecorderReceiverInstaller();
                        audioRecorderInstaller.setAudioSource(config.audioSource);
                        deviceManager.install(audioRecorderInstaller);
                    } catch (Exception e) {
                        Logger.e("KtvPlayerConfig", "initAudioSpeaker error: " + e);
                    }
                }

                // 内置的 AudioChannel
                if (config.isEnableBuiltInAudioChannel()) {
                    installBuiltInChannels(context, deviceManager);
                }
                Logger.i("KtvPlayerConfig", "AudioChannel(built-in) cost: "
                        + (SystemClock.uptimeMillis() - start) + " ms");
            }
        });
    }

    public static void install() {
        registerInterceptor();
    }

    // Four vendor groups, each a receiver and output pair, each in its own try block. A
    // NoClassDefFoundError, raised when that vendor's classes are absent at runtime, is ignored
    // silently, and any other Throwable is logged. If a receiver install throws, the paired output
    // install in that block is skipped.
    private static void installBuiltInChannels(Context context, AudioDevicesManager deviceManager) {
        try {
            deviceManager.install(new AimAudioReceiverInstaller());
            deviceManager.install(new AimAudioOutputInstaller());
        } catch (NoClassDefFoundError error) {
            // do nothing
        } catch (Throwable e) {
            Logger.e("KtvPlayerConfig", "audio error: " + e);
        }
        try {
            // enterApp runs before the Puremic installers; if it throws, neither of them is
            // installed.
            PuremicAppManager.enterApp(context);
            deviceManager.install(new PuremicReceiverInstaller());
            deviceManager.install(new PuremicOutputInstaller());
        } catch (NoClassDefFoundError error) {
            // do nothing
        } catch (Throwable e) {
            Logger.e("KtvPlayerConfig", "audio error: " + e);
        }
        try {
            // Unlike the other vendors, the Tlkg installers take the application context.
            deviceManager.install(new TlkgReceiverInstaller(context));
            deviceManager.install(new TlkgOutputInstaller(context));
        } catch (NoClassDefFoundError error) {
            // do nothing
        } catch (Throwable e) {
            Logger.e("KtvPlayerConfig", "audio error: " + e);
        }
        try {
            deviceManager.install(new TPAudioReceiverInstaller());
            deviceManager.install(new TPAudioOutputInstaller());
        } catch (NoClassDefFoundError error) {
            // do nothing
        } catch (Throwable e) {
            Logger.e("KtvPlayerConfig", "audio error: " + e);
        }
    }

}
