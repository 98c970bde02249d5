/*
 * Fragment whose view is a FrameLayout holding a centred ProgressBar, hidden at first. It
 * registers itself with DisplayTracker when constructed and passes each new screen count on to its
 * own DisplayCountListeners. showLoading toggles the bar and does nothing before onCreateView has
 * made it.
 */
package privinix.support.video.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The page on the second screen: shows a loading sign while the MV buffers, and tells its
 * listeners how many screens there are.
 */
public class PresentationFragment extends Fragment implements DisplayChangeListener {
    /**
     * Copy-on-write, so listeners can be added while onDisplayChange is looping over them.
     */
    private final List<DisplayCountListener> displayListeners = new CopyOnWriteArrayList<>();
    private ProgressBar loading;

    public PresentationFragment() {
        // Registered when the fragment is constructed, before any view exists, so screen changes
        // are heard even before onCreateView.
        DisplayTracker.getInstance().addDisplayChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        loading = new ProgressBar(inflater.getContext());
        loading.setVisibility(View.GONE);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return root;
    }

    public void addDisplayListener(DisplayCountListener listener) {
        displayListeners.add(listener);
    }

    public void showLoading(final boolean show) {
        // The field is copied to a local so the posted task works on the bar seen at call time;
        // with no bar yet the call is dropped.
        final ProgressBar bar = loading;
        if (bar != null) {
            // The visibility change is posted to the bar, so it runs on the view's thread
            // whichever thread called.
            bar.post(() -> bar.setVisibility(show ? View.VISIBLE : View.GONE));
        }
    }

    @Override
    public void onDisplayChange(int deviceCount) {
        for (DisplayCountListener listener : displayListeners) {
            listener.onDisplayCountChanged(deviceCount);
        }
    }
}
