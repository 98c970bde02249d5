package privinix.support.video.presentation;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view the second-screen window shows.
 */
public class PresentationView extends FrameLayout {
    public PresentationView(Context context) {
        super(context);
    }
}
