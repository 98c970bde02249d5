/*
 * Builds the video render that matches the stored decode type in MediaProperties: type 1 gives the
 * Exo render, and type 2 or any other value gives the system render.
 */
package privinix.support.video;

import com.lordaren.ktv.log.Logger;

import privinix.support.video.renders.VideoExoRender;
import privinix.support.video.renders.VideoRender;
import privinix.support.video.renders.VideoRenderListener;
import privinix.support.video.renders.VideoSystemRender;

public final class VideoRenderFactory {

    public static VideoRender createRender(VideoRenderListener listener) {
        VideoRender render = null;
        int decodeType = MediaProperties.getInstance().getDecodeType();
        switch (decodeType) {
            case 1:
                render = new VideoExoRender(listener);
                break;
            case 2:
                render = new VideoSystemRender(listener);
                break;
            // Unknown stored values fall back to the system render instead of failing.
            default:
                render = new VideoSystemRender(listener);
                break;
        }
        Logger.d("VideoRenderFactory", "create render = " + render);
        return render;
    }

}
