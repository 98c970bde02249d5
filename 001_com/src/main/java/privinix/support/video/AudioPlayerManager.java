/*
 * A process-wide singleton that builds AudioPlayer instances through the routed AudioPlayService
 * and remembers the current KtvPlayer by weak reference. createPlayer fills an AudioPlayer.Builder
 * according to PlayMode, hands it to the service and then attaches the callback. The current
 * player is set and read separately, and it reads back as null once the referent has been
 * collected.
 */
package privinix.support.video;

import com.tencent.news.qnrouter.service.Services;
import com.lordaren.ktv.audio.api.AudioCallback;
import com.lordaren.ktv.audio.api.AudioPlayService;
import com.lordaren.ktv.audio.api.AudioPlayer;
import com.lordaren.ktv.video.api.PlayMode;

import java.lang.ref.WeakReference;

import privinix.support.audio.AudioEffectConfig;
import privinix.support.audio.MixRequest;
import privinix.support.video.ktv.KtvPlayer;

public class AudioPlayerManager {

    private static final AudioPlayerManager instance = new AudioPlayerManager();
    /**
     * Weak so that this singleton does not by itself keep a player reachable; it is null when no
     * player is set.
     */
    private WeakReference<KtvPlayer> playerRef = null;

    public static AudioPlayerManager getInstance() {
        return instance;
    }

    public KtvPlayer getCurrentPlayer() {
        return playerRef == null ? null : playerRef.get();
    }

    public final AudioPlayer createPlayer(AudioCallback callback, PlayMode mode, boolean supportScore,
            boolean supportPitchShift, MixRequest request) {
        // Returns null when no AudioPlayService is registered, so callers must check the result
        // before use.
        AudioPlayService playService = Services.get(AudioPlayService.class);
        if (playService == null) {
            return null;
        }
        AudioPlayer.Builder builder = new AudioPlayer.Builder();
        // NORMAL uses play mode 1 with no receiver, scoring or PCM saving. KTV uses mode 2, opens
        // the receiver and always enables pitch shift whatever supportPitchShift says. Any other
        // mode leaves the builder's defaults.
        switch (mode) {
            case NORMAL: {
                builder.playMode = 1;
                builder.isSaveInputPcm = false;
                builder.supportScore = false;
                builder.openAudioReceiver = false;
                builder.supportPitchShift = supportPitchShift;
                builder.openSystemOutput = AudioEffectConfig.isSystemOutputEnabled();
                builder.request = request;
            }
            break;
            case KTV: {
                builder.playMode = 2;
                // Follows the static saveInputPcm flag in MediaProperties.
                builder.isSaveInputPcm = MediaProperties.getInstance().isSaveInputPcm();
                builder.supportScore = supportScore;
                builder.openAudioReceiver = true;
                builder.supportPitchShift = true;
                builder.openSystemOutput = AudioEffectConfig.isSystemOutputEnabled();
                builder.request = request;
            }
            break;
            default:
                break;
        }

        AudioPlayer audioPlayer = playService.createPlayer(builder);
        audioPlayer.addPlayerListener(callback);
        return audioPlayer;
    }

    public void setCurrentPlayer(KtvPlayer player) {

        if (player != null) {
            this.playerRef = new WeakReference<>(player);
        } else {
            this.playerRef = null;
        }

    }

}
