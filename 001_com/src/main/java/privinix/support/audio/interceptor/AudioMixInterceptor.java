/*
 * Mixes an extra track into the player's audio while the mix controller is enabled: for each block
 * it reads up to the same number of bytes from the controller and mixes them into the block in
 * place through the player's mixer add-on. The prepare and release callbacks run the base
 * behaviour first, then tell the controller.
 */
package privinix.support.audio.interceptor;

import com.tencent.karaoke.audiobasesdk.KaraMixer;
import com.tencent.karaoke.audiobasesdk.MixConfig;
import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.lordaren.ktv.audio.api.AudioConfig;
import com.lordaren.ktv.audio.api.AudioInterceptor;
import com.lordaren.ktv.audio.api.AudioPlayer;
import com.lordaren.ktv.common.util.ByteBuffer;

import privinix.support.audio.KaraMixController;
import privinix.support.audio.media.MediaItem;

public class AudioMixInterceptor extends AudioInterceptor {

    @Override
    public ByteBuffer onIntercept(AudioPlayer player, MediaItem item, ByteBuffer data) throws Throwable {
        // 先判断引擎是否可用
        if (KaraMixController.getInstance().isEnabled()) {
            // 引擎可用 需要判断原生音轨是否可用
            KaraMixer oldMixer = player.getAddOns(KaraMixer.class);
            if (oldMixer != null) {
                // Sized to the player's block, so at most one block of mix data is read.
                ByteBuffer buffer = ByteBuffer.obtain(data.getEffectiveSize());
                int read = KaraMixController.getInstance().readMixData(buffer);
                if (read > 0) {
                    buffer.setEffectiveSize(read);
                    // 引擎音轨 叠加 原生音轨
                    int mixResult = oldMixer.mix(data.getBuffer(),
                            data.getEffectiveSize(),
                            buffer.getBuffer(),
                            buffer.getEffectiveSize(),
                            data.getBuffer(),
                            data.getTotalSize(),
                            player.getAddOns(MixConfig.class));
                    // A zero or negative result leaves an empty block.
                    data.setEffectiveSize(mixResult <= 0 ? 0 : mixResult);
                }
                buffer.recycle();
            }
            // While the controller is enabled, the base onIntercept is skipped, even when the
            // player has no mixer add-on.
            return data;
        }
        return super.onIntercept(player, item, data);
    }

    @Override
    public void onInterceptAudioPrepared(AudioPlayer player, AudioConfig config, AudioOutput output) throws Throwable {
        super.onInterceptAudioPrepared(player, config, output);
        KaraMixController.getInstance().onAudioPrepared();
    }

    @Override
    public void onInterceptAudioRelease(AudioPlayer player) throws Throwable {
        super.onInterceptAudioRelease(player);
        KaraMixController.getInstance().onAudioRelease();
    }
}
