/*
 * Abstract receiver for render lifecycle events. Every hook except getPlayerConfig has an empty
 * default, so subclasses override only the events they need. CallbackDispatcher invokes these
 * hooks on its own thread, not the thread where the event happened, so UI work must be posted
 * elsewhere.
 */
package privinix.support.video.renders;

import privinix.support.video.TimeProvider;
import privinix.support.video.request.MediaPlayRequest;

public abstract class VideoRenderListener {

    protected abstract TimeProvider getPlayerConfig();

    protected void onStart(final VideoRender render) {

    }

    protected void onBufferPercentUpdate(final VideoRender render, final int percent) {

    }

    protected void onVideoSizeChange(final VideoRender render, final int width, final int height) {

    }

    /**
     * The seek target arrives as an int Message argument and is widened to long here.
     */
    protected void onSeek(final VideoRender render, long to) {

    }

    protected void onError(final VideoRender render, Throwable error) {

    }

    protected void onPrepared(final VideoRender render, final MediaPlayRequest request,
                              final VideoInfo config) {

    }

    /**
     * eos and error are read from the render when the event is dispatched.
     */
    protected void onComplete(final VideoRender render, boolean eos, boolean error) {

    }

    protected void onStop(final VideoRender render) {

    }

    /**
     * Progress and duration are the int Message arguments; negative progress was already clamped
     * to 0.
     */
    protected void onProgressUpdate(final VideoRender render, int progress, int duration) {

    }

    protected void onFirstFrame(VideoRender render) {

    }

    protected void onRelease(VideoRender render) {

    }

    protected void onPause(VideoRender render) {

    }

    protected void onResume(VideoRender render) {

    }

    protected void onInit(VideoRender render) {

    }

    protected void onDestroy(VideoRender render) {

    }

}
