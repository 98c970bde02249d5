/*
 * Black-background container that builds one render screen chosen by RenderConfig and adds that
 * screen's view as its child. Viewport sizes reported by the screen are fed into the layout's own
 * setViewPort.
 */
package privinix.support.video.renderscreen;

import android.content.Context;
import android.util.AttributeSet;

import com.lordaren.ktv.app.AppConfig;

import privinix.support.video.renderscreen.normal.VideoSurfaceView;
import privinix.support.video.renderscreen.opengl.GLVideoSurfaceView;
import privinix.support.video.renderscreen.texture.VideoTextureView;
import privinix.support.video.views.RatioLayout;

/**
 * 专门用来做渲染的layout
 */
public class VideoRenderLayout extends RatioLayout implements ViewPortListener {

    private RenderScreen renderScreen;

    public VideoRenderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderScreen = createRenderScreen();
        // Set before the view is added. For VideoSurfaceView this creates the RenderType that its
        // surface is registered under; without it, the center ignores the null type.
        renderScreen.setViewPortListener(this);
        this.addView(renderScreen.getView());
        setBackgroundColor(0xff000000);
    }

    private RenderScreen createRenderScreen() {
        // Texture wins when both flags are set, and with both false the plain SurfaceView variant
        // is used.
        if (RenderConfig.getInstance().getUseTexture()) return new VideoTextureView(AppConfig.getContext());
        if (RenderConfig.getInstance().getUseGl()) return new GLVideoSurfaceView(getContext());
        return new VideoSurfaceView(getContext());
    }

    @Override
    public final void onViewPortChanged(int width, int height) {
        setViewPort(width, height);
    }

    /**
     * 获取真正的渲染view
     *
     */
    public RenderScreen getRenderScreen() {
        return renderScreen;
    }
}
