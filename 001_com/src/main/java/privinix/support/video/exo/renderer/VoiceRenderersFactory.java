/*
 * Builds ExoPlayer renderers as the default factory does, except that audio renderers are added
 * only when hasVoice is set. Otherwise the player gets no audio renderer, and the video's own
 * sound is not played.
 */
package privinix.support.video.exo.renderer;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.lordaren.ktv.app.AppConfig;

import java.util.ArrayList;

/**
 * ExoPlayer renderers for an MV: its own sound is rendered only when the request asks for it
 * (the song's audio comes from the audio player).
 */
public class VoiceRenderersFactory extends DefaultRenderersFactory {
    private final boolean hasVoice;

    public VoiceRenderersFactory(boolean hasVoice) {
        // Uses the application context from AppConfig for the default renderers.
        super(AppConfig.getContext());
        this.hasVoice = hasVoice;
    }

    @Override
    protected void buildAudioRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector,
                                       boolean enableDecoderFallback, AudioSink audioSink, Handler eventHandler,
                                       AudioRendererEventListener eventListener, ArrayList<Renderer> out) {
        // When hasVoice is false, out receives no audio renderers, while the base class still
        // builds the video and other renderers.
        if (hasVoice) {
            super.buildAudioRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback,
                audioSink, eventHandler, eventListener, out);
        }
    }
}
