/*
 * Process-wide singleton that counts the device's displays through DisplayManager and, on an added
 * or removed display, passes the new count to every registered listener. The display listener is
 * registered lazily, on the first count query made while an app context exists; no events arrive
 * before that.
 */
package privinix.support.video.presentation;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;

import com.lordaren.ktv.app.AppConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the screens of the device and tells listeners when one comes or goes.
 */
final class DisplayTracker {
    private static DisplayTracker instance;

    /**
     * Copy-on-write, so a listener added while notifyChange iterates does not break the loop.
     */
    private final List<DisplayChangeListener> listeners = new CopyOnWriteArrayList<>();
    private DisplayManager displayManager;
    private DisplayMode mode = DisplayMode.DISPLAY_MODE_SAME;

    static synchronized DisplayTracker getInstance() {
        if (instance == null) {
            instance = new DisplayTracker();
        }
        return instance;
    }

    /**
     * Runs its body only while displayManager is null and a context exists, so the display
     * listener is registered once; with no context it returns null each time.
     */
    private DisplayManager displayManager() {
        if (displayManager == null && AppConfig.getContext() != null) {
            displayManager = (DisplayManager) AppConfig.getContext().getSystemService(Context.DISPLAY_SERVICE);
            displayManager.registerDisplayListener(new DisplayManager.DisplayListener() {
                // Only displays coming or going change the count; onDisplayChanged is ignored.
                @Override
                public void onDisplayAdded(int displayId) {
                    notifyChange();
                }

                @Override
                public void onDisplayRemoved(int displayId) {
                    notifyChange();
                }

                @Override
                public void onDisplayChanged(int displayId) {
                }
            }, new Handler(Looper.getMainLooper()));
        }
        return displayManager;
    }

    private void notifyChange() {
        // The count is read once and every listener gets that same value.
        int count = getDisplayCount();
        for (DisplayChangeListener listener : listeners) {
            listener.onDisplayChange(count);
        }
    }

    void addDisplayChangeListener(DisplayChangeListener listener) {
        listeners.add(listener);
    }

    int getDisplayCount() {
        DisplayManager manager = displayManager();
        // A phone with one external screen gives 2; with no DisplayManager yet the count is taken
        // as 1.
        return manager != null ? manager.getDisplays().length : 1;
    }

    /**
     * A second-screen window of the tracker's own; none, so the host activity's is used.
     */
    PresentationDisplay getPresentationDisplay(Activity host) {
        return null;
    }

    void onEnterDiffMode() {
        mode = DisplayMode.DISPLAY_MODE_DIFF;
    }

    void onEnterSameMode() {
        mode = DisplayMode.DISPLAY_MODE_SAME;
    }
}
