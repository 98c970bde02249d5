/*
 * Wraps an android.app.Presentation on a given Display whose content is a black FrameLayout
 * holding one presentation view at a time. The dialog cannot be cancelled by the back key or by an
 * outside touch, and show and dismiss act only when the showing state differs.
 */
package privinix.support.video.presentation;

import android.app.Activity;
import android.app.Presentation;
import android.graphics.Color;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lordaren.ktv.log.Logger;

/**
 * 副屏上的Presentation窗口
 */

@SuppressWarnings({"deprecation", "WeakerAccess"})
class PresentationWindow {
    private ViewGroup container = null; // presentation的容器
    private View presentationView = null;
    private Object presentation;

    // displayObj must be an android.view.Display, or the cast throws ClassCastException.
    public PresentationWindow(Activity host, Object displayObj) {
        Presentation presentation;

        // Get a presentation for the display
        Display display = (Display) displayObj;
        presentation = new Presentation(host, display);
        container = new FrameLayout(host);
        ((FrameLayout) container).setBackgroundColor(Color.BLACK);
        presentation.setContentView(container);
        this.presentation = presentation;
        ((Presentation) this.presentation).setCanceledOnTouchOutside(false);
        ((Presentation) this.presentation).setCancelable(false);
    }

    // Showing an already-visible dialog is skipped, so repeated calls are harmless.
    public void show() {
        Logger.info("PresentationWindow", "call show");

        if (presentation != null) {
            Presentation dialog = (Presentation) presentation;
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void dismiss() {
        Logger.info("PresentationWindow", "call dismiss");
        if (presentation != null) {
            Presentation dialog = (Presentation) presentation;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    // Swaps the single child of the container; passing the current view does nothing, and passing
    // null clears the container.
    void addPresentationView(View view) {
        Logger.info("PresentationWindow", "call addPresentationView " + view);

        if (presentationView == view) {
            Logger.info("PresentationWindow", "ignore addPresentationView because (presentationView == view)");
            return;
        }

        // Recorded before the attempt, so a later call with the same view returns early even if
        // adding it threw.
        presentationView = view;

        try {
            if (container != null) {
                container.removeAllViews();
                if (view != null) {
                    // A View can have only one parent, so it is detached from its old parent first
                    // or addView would throw.
                    ViewGroup vg = (ViewGroup) view.getParent();
                    Logger.info("PresentationWindow", "call addPresentationView vg = " + vg);
                    if (vg != null) {
                        vg.removeViewInLayout(presentationView);
                    }
                    container.addView(presentationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    Logger.info("PresentationWindow", "call addPresentationView " + view + " success");
                } else {
                    Logger.info("PresentationWindow", "call addPresentationView " + view + " fail");
                }
            }
        } catch (Throwable e) {
            // Failures are logged and not rethrown.
            Logger.info("PresentationWindow", Log.getStackTraceString(e));
        }
    }
}
