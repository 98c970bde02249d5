/*
 * Trace step ids for the path from resource preload to playback, numbered 0 to 7 in declaration
 * order.
 */
package privinix.support.video;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 预资源加载到播放的 Trace 信息
 */
@Keep
public interface PreloadTraceConst {

    /**
     * Interface fields initialize in textual order, so each constant takes the next value, and
     * inserting one renumbers all that follow.
     */
    AtomicInteger COUNT = new AtomicInteger(0);

    int INIT = COUNT.getAndIncrement();

    int STOP_CURRENT_PLAY = COUNT.getAndIncrement();

    int INSTALL_INTERCEPTORS = COUNT.getAndIncrement();

    int INTERCEPTOR_GET_URLS = COUNT.getAndIncrement();

    int INTERCEPTOR_PREPARE_CONTENT_LENGTH = COUNT.getAndIncrement();

    int INTERCEPTOR_PREPARE_AUDIO_AND_VIDEO = COUNT.getAndIncrement();

    int PREPARE_AUDIO_SOURCE = COUNT.getAndIncrement();

    int PREPARE_TO_PLAY_VIDEO = COUNT.getAndIncrement();

}
