package privinix.support.video.presentation;

import android.content.Context;

/**
 * The MV as shown on the second screen.
 */
public class VideoPresentation extends PresentationView {
    public VideoPresentation(Context context) {
        super(context);
    }
}
