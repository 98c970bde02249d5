package privinix.support.audio;

import com.lordaren.ktv.audio.api.AudioPlayService;
import com.lordaren.ktv.audio.api.AudioPlayer;

/**
 * The AudioPlayService of this program: every player is an AudioSpeaker.
 */
public class AudioSpeakerPlayService implements AudioPlayService {
    @Override
    public AudioPlayer createPlayer(AudioPlayer.Builder options) {
        return AudioSpeaker.create(options);
    }
}
