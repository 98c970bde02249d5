/*
 * FrameLayout that always takes the size its parent offers and measures every child to a
 * video-shaped box derived from the last setViewPort size and the scale type, then lays each child
 * out centred. Both setters call requestLayout only when the value really changes. A null scale
 * type is ignored.
 */
package privinix.support.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lordaren.ktv.video.api.VideoScaleType;

/**
 * Sizes its children to the video (setViewPort) by the scale type, centred: FILL stretches to
 * the layout, FILL_FIT covers it keeping the video's shape, FILL_WIDTH takes its width, FIT fits
 * inside it. Before the video size is known the children fill the layout.
 */
public class RatioLayout extends FrameLayout {
    private int videoWidth;
    private int videoHeight;
    private VideoScaleType scaleType = VideoScaleType.FIT;

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPort(int width, int height) {
        if (width != videoWidth || height != videoHeight) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    public void setVideoScaleType(VideoScaleType scaleType) {
        if (scaleType != null && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec sizes are used, whatever the measure mode; a size of 0 fails the guard
        // below, so the children then get that size unchanged.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = width;
        int childHeight = height;
        // Scaling needs a known video size and a non-empty layout; FILL skips it, so children get
        // the layout's full width and height.
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0 && scaleType != VideoScaleType.FILL) {
            // For a 1000x1000 layout and a 1600x900 video, byWidth is 0.625 and byHeight about
            // 1.111.
            float byWidth = (float) width / videoWidth;
            float byHeight = (float) height / videoHeight;
            float scale;
            if (scaleType == VideoScaleType.FILL_FIT) {
                // Taking the larger factor covers the layout; in the example 1.111 gives
                // 1778x1000, wider than the layout.
                scale = Math.max(byWidth, byHeight);
            } else if (scaleType == VideoScaleType.FILL_WIDTH) {
                // Matches the layout's width; the height then follows the video's shape and can
                // come out larger or smaller than the layout.
                scale = byWidth;
            } else {
                // FIT and any other type take the smaller factor; in the example 0.625 gives
                // 1000x563, with 562.5 rounded up.
                scale = Math.min(byWidth, byHeight);
            }
            childWidth = Math.round(videoWidth * scale);
            childHeight = Math.round(videoHeight * scale);
        }
        // EXACTLY forces each child to the computed box whatever it asks for.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Centres by integer halves: a 563-high child in 1000 gets y 218; a 1778-wide child
            // gets x -389, so it reaches past both edges equally.
            int x = (width - child.getMeasuredWidth()) / 2;
            int y = (height - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
