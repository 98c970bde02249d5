/*
 * Wraps an Android Presentation whose content is one FrameLayout; the front view is swapped in and
 * out of that container. show and dismiss check the current state first, so calling either twice
 * does nothing extra.
 */
package privinix.support.video.presentation;

import android.app.Activity;
import android.app.Presentation;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The second-screen window of the host activity: a Presentation on the second display holding
 * the front view.
 */
class ActivityPresentationDisplay implements PresentationDisplay {
    private final Presentation presentation;
    private final FrameLayout container;

    ActivityPresentationDisplay(Activity host) {
        Display display = (Display) PresentationManager.getInstance().getSecondaryDisplay();
        // With no second display the Presentation is built on the host's default display, so it
        // then appears on the main screen.
        presentation = new Presentation(host, display != null ? display : host.getWindowManager().getDefaultDisplay());
        container = new FrameLayout(host);
        presentation.setContentView(container);
    }

    @Override
    public void show() {
        if (!presentation.isShowing()) {
            presentation.show();
        }
    }

    @Override
    public void dismiss() {
        if (presentation.isShowing()) {
            presentation.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return presentation.isShowing();
    }

    @Override
    public void setFrontView(View view) {
        container.removeAllViews();
        if (view != null) {
            // A view may have only one parent, and addView throws if it still has one, so it is
            // first taken out of its old parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The front view fills the container in both directions.
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void releaseFrontView() {
        container.removeAllViews();
    }
}
