package privinix.support.video.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout shown in front of the MV on the second screen.
 */
public class PhantomScreenFrontLayout extends FrameLayout {
    public PhantomScreenFrontLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
