/*
 * TextureView that listens to its own SurfaceTexture: when the texture becomes available it wraps
 * it in a Surface and puts it into RenderScreenCenter under this view's RenderType, and when the
 * texture is destroyed it removes that Surface again. The RenderType key comes from the texture
 * id, which is built from the view's hash code, so separate instances normally get separate keys.
 */
package privinix.support.video.renderscreen.texture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import privinix.support.video.renderscreen.RenderScreen;
import privinix.support.video.renderscreen.RenderScreenCenter;
import privinix.support.video.renderscreen.RenderType;
import privinix.support.video.renderscreen.ThreadSafeViewPortListener;
import privinix.support.video.renderscreen.ViewPortListener;

/**
 * A render screen on a TextureView: its surface is handed to the renders through
 * RenderScreenCenter while the texture is available.
 */
public class VideoTextureView extends TextureView implements RenderScreen, TextureView.SurfaceTextureListener {
    /**
     * Built during construction from getTextureId, so the key is fixed for the life of the view.
     */
    private final RenderType renderType = new RenderType(getTextureId());
    private ViewPortListener listener;
    private Surface surface;

    public VideoTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setViewPortListener(ViewPortListener listener) {
        // The given listener is stored wrapped in a ThreadSafeViewPortListener.
        this.listener = new ThreadSafeViewPortListener(listener);
    }

    @Override
    public String getTextureId() {
        // A hash code of -12345 gives "Texture_VideoTextureView_12345".
        return String.format("Texture_VideoTextureView_%d", Math.abs(hashCode()));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface is made each time the texture becomes available and is registered under
        // the same RenderType.
        surface = new Surface(texture);
        RenderScreenCenter.getInstance().putSurface(renderType, surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Removes the same Surface that was put in; returning true lets the TextureView release
        // the SurfaceTexture itself.
        RenderScreenCenter.getInstance().removeSurface(renderType, surface);
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
