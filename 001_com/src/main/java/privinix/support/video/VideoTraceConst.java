/*
 * Trace step ids for video playback, assigned from 0 upward in declaration order by a shared
 * counter. The first 19, ids 0 to 18, cover generic player steps: init, data source, resume,
 * pause, render, stop, complete, buffering, seek and surface attach or detach. Ids 19 to 35 belong
 * to the Exo kernel, starting with EXO_SET_SURFACE.
 */
package privinix.support.video;

import com.tencent.karaoketv.audiochannel.NoProguard;

import java.util.concurrent.atomic.AtomicInteger;

public interface VideoTraceConst extends NoProguard {

    /**
     * This counter is separate from the one in PreloadTraceConst, so ids in the two interfaces
     * overlap, since both start at 0.
     */
    AtomicInteger COUNT = new AtomicInteger(0);

    /**
     * Example values: INIT is 0, SEEK is 16 and SURFACE_CHANGE_DEATCH is 18.
     */
    int INIT = COUNT.getAndIncrement();
    int SET_DATASOURCE = COUNT.getAndIncrement();
    int SET_DATASOURCE_PREPARE = COUNT.getAndIncrement();
    int SET_DATASOURCE_SIZE_CHANGE = COUNT.getAndIncrement();
    int RESUME = COUNT.getAndIncrement();
    int PAUSE = COUNT.getAndIncrement();
    int RENDER = COUNT.getAndIncrement();
    int RENDER_IN_CALLBACK = COUNT.getAndIncrement();
    int STOP_ONFINISH = COUNT.getAndIncrement();
    int STOP_ONSTOP = COUNT.getAndIncrement();
    int STOP_NOTIFY_CALLBACK = COUNT.getAndIncrement();
    int COMPLETE_ONFINISH = COUNT.getAndIncrement();
    int COMPLETE_ONCOMPLETE = COUNT.getAndIncrement();
    int COMPLETE_NOTIFY_CALLBACK = COUNT.getAndIncrement();
    int BUFFERING_START = COUNT.getAndIncrement();
    int BUFFERING_END = COUNT.getAndIncrement();
    int SEEK = COUNT.getAndIncrement();
    int SURFACE_CHANGE_ATTACH = COUNT.getAndIncrement();
    int SURFACE_CHANGE_DEATCH = COUNT.getAndIncrement();

    // 以下为 EXO 内核
    int EXO_SET_SURFACE = COUNT.getAndIncrement();
    int EXO_CREATE_PLAYER = COUNT.getAndIncrement();
    int EXO_VOICE_CHANGE = COUNT.getAndIncrement();
    int EXO_PREPARE_DATA_SOURCE = COUNT.getAndIncrement();
    int EXO_RESUME = COUNT.getAndIncrement();
    int EXO_PAUSE = COUNT.getAndIncrement();
    int EXO_RELEASE = COUNT.getAndIncrement();
    int EXO_STOP = COUNT.getAndIncrement();
    int EXO_SEEK = COUNT.getAndIncrement();
    int EXO_VIDEO_SIZE_CHANGE = COUNT.getAndIncrement();
    int EXO_PAUSE_WHEN_SURFACE_ATTACH = COUNT.getAndIncrement();
    int EXO_RESUME_WHEN_SURFACE_ATTACH = COUNT.getAndIncrement();
    int EXO_PAUSE_SET_SURFACE_WHEN_SURFACE_ATTACH = COUNT.getAndIncrement();
    int EXO_PAUSE_WHEN_SURFACE_LOST = COUNT.getAndIncrement();
    int EXO_PAUSE_SET_SURFACE_WHEN_SURFACE_LOST = COUNT.getAndIncrement();
    int EXO_RESUME_WHEN_SURFACE_LOST = COUNT.getAndIncrement();
    /**
     * The last id, 35; only constants appended after it leave the existing ids unchanged.
     */
    int EXO_BUFFERING_TIME_OUT = COUNT.getAndIncrement();

}
