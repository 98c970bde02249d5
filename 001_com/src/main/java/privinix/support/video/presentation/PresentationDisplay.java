package privinix.support.video.presentation;

import android.view.View;

/**
 * A window on the second screen that can show a view in front of the MV.
 */
public interface PresentationDisplay {
    void show();

    void dismiss();

    boolean isShowing();

    void setFrontView(View view);

    void releaseFrontView();
}
