/*
 * Opens an audio receiver from AudioDevicesManager when playback is prepared and closes that
 * receiver on release, supplying the config with a timeline that reports the player's playback
 * position.
 */
package privinix.support.audio.interceptor;

import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.PlaybackTimeLine;
import com.lordaren.ktv.audio.api.AudioConfig;
import com.lordaren.ktv.audio.api.AudioInterceptor;
import com.lordaren.ktv.audio.api.AudioPlayer;

import privinix.support.audio.AudioDevicesManager;
import privinix.support.audio.utils.AudioLogger;

public class OpenReceiverInterceptor extends AudioInterceptor {
    private static final AudioLogger logger = new AudioLogger("OpenAudioReceiverInterceptor");
    private AudioReceiver receiver;

    @Override
    public void onInterceptAudioPrepared(AudioPlayer player, AudioConfig config, AudioOutput output) throws Throwable {
        // The timeline is set before the config is handed to openAudioReceiver.
        config.timeLine = new PlayerTimeLine(player);
        AudioDevicesManager manager = AudioDevicesManager.getInstance();
        receiver = manager.openAudioReceiver(config);
        logger.log("openAudioReceiver " + receiver);
    }

    private static class PlayerTimeLine implements PlaybackTimeLine {
        private AudioPlayer player;

        public PlayerTimeLine(AudioPlayer player) {
            this.player = player;
        }

        @Override
        public int getPlaybackPosition() {
            // The player's long position is narrowed to int.
            return (int) player.getPlaybackPosition();
        }
    }

    @Override
    public void onInterceptAudioRelease(AudioPlayer player) throws Throwable {
        // Closes the receiver kept from prepare.
        AudioDevicesManager.getInstance().closeAudioReceiver(receiver);
    }
}
