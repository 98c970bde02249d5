/*
 * SurfaceView render screen that publishes its Surface through RenderScreenCenter while the
 * surface exists. Construction makes NormalSurfaceCache the center's provider. surfaceCreated
 * stores the surface under this view's RenderType and installs its main-thread viewport listener
 * in the cache, and surfaceDestroyed undoes both. setViewPortListener must run before
 * surfaceCreated, because it creates the RenderType that the surface is keyed by.
 */
package privinix.support.video.renderscreen.normal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import privinix.support.video.renderscreen.RenderScreen;
import privinix.support.video.renderscreen.RenderScreenCenter;
import privinix.support.video.renderscreen.RenderType;
import privinix.support.video.renderscreen.ThreadSafeViewPortListener;
import privinix.support.video.renderscreen.ViewPortListener;

/**
 * 本控件主要用来提供一个独立展示的区域
 */
public class VideoSurfaceView extends SurfaceView implements RenderScreen, SurfaceHolder.Callback {
    private ThreadSafeViewPortListener listener;
    private Surface surface;
    private RenderType renderType;

    public VideoSurfaceView(Context context) {
        super(context);
        RenderScreenCenter.getInstance().setDelegate(NormalSurfaceCache.getInstance());
        getHolder().addCallback(this);
    }

    private RenderType obtainRenderType() {
        if (renderType == null) {
            // Built once from the texture id, so every later call returns the same key.
            renderType = new RenderType(getTextureId());
        }
        return renderType;
    }

    @Override
    public synchronized void setViewPortListener(ViewPortListener listener) {
        obtainRenderType();
        // Wrapped so size changes reported on any thread reach the listener on the main thread.
        this.listener = new ThreadSafeViewPortListener(listener);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder holder) {
        surface = holder.getSurface();
        RenderScreenCenter.getInstance().putSurface(renderType, surface);
        NormalSurfaceCache.getInstance().setListener(listener);
    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        // The holder's surface is passed so the cache removes the entry only if it still holds
        // this surface.
        RenderScreenCenter.getInstance().removeSurface(renderType, holder.getSurface());
        NormalSurfaceCache.getInstance().removeListener(listener);
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public String getTextureId() {
        // The id derives from hashCode; a hash of 12345 gives Texture_VideoSurfaceView_12345.
        return String.format("Texture_VideoSurfaceView_%d", Math.abs(hashCode()));
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
