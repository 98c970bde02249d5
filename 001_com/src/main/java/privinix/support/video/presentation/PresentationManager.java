/*
 * Keeps a fragment and optional windows on a secondary display in step with the number of attached
 * displays. DisplayTracker reports count changes through the constructor's listener to
 * onDisplayChanged. That method re-applies the display mode, lets registered interceptors veto the
 * change, and then removes the current fragment or restores presentationFragment. Fragments go
 * into a fixed container id of a weakly held host activity. In DISPLAY_MODE_DIFF a
 * PresentationWindow is opened on the second Display, and updateWindow rebuilds a
 * PresentationDisplay carrying the optional front layout. Window and display state is changed
 * under the instance monitor, while the interceptor set has its own lock.
 */
package privinix.support.video.presentation;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lordaren.ktv.app.AppConfig;
import com.lordaren.ktv.log.Logger;

import privinix.support.video.renderscreen.RenderType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 副屏Presentation显示管理
 */
public final class PresentationManager {
    private static final String TAG = "PresentationManager";
    /**
     * The same id is used to find the fragment being replaced and to add the new one, so
     * replacePresentation keeps a single tracked fragment in that container.
     */
    private static final int PRESENTATION_FRAGMENT_CONTAINER_ID = 11111111;
    /**
     * Created eagerly, so the constructor registers with DisplayTracker as soon as the class is
     * initialised.
     */
    private static final PresentationManager instance = new PresentationManager();
    private DisplayManager displayManager;
    /**
     * Window on the second display, created in DIFF mode and dismissed and cleared in SAME mode.
     */
    private PresentationWindow currentWindow;
    /**
     * Fragment last requested through replacePresentation; null means none, which
     * showPresentationIfNeeded and onDisplayChanged take as the cue to put presentationFragment
     * back.
     */
    private Fragment currentPresentationFragment;
    private PresentationView presentationView;
    private PresentationFragment presentationFragment;
    private WeakReference<PhantomScreenFrontLayout> frontLayout;
    /**
     * Held weakly so this process-wide singleton does not keep the activity alive;
     * replacePresentation and removePresentation set it to null once the activity has been
     * collected.
     */
    private WeakReference<FragmentActivity> hostActivity = null;
    /**
     * Stored even when setDisplayMode skips its work, and re-applied on every display count
     * change.
     */
    private DisplayMode displayMode = DisplayMode.DISPLAY_MODE_SAME;
    /**
     * Interceptors are held weakly, and collected entries are pruned while onDisplayChanged walks
     * the set.
     */
    private Set<WeakReference<DisplayInterceptor>> interceptors = new HashSet<>();
    private Set<FragmentChangeListener> fragmentChangeListeners = new HashSet<>();

    /**
     * Guards only the interceptor set; window and display state use the instance monitor instead.
     */
    private Object interceptorLock = new Object();
    /**
     * Set while removePresentation runs, so a second removal of the same fragment during that time
     * returns at once.
     */
    private Fragment removingFragment = null;
    private PresentationDisplay currentDisplay = null;

    public static PresentationManager getInstance() {
        return instance;
    }

    private PresentationManager() {
        // Every count change from the tracker is routed into onDisplayChanged.
        DisplayTracker.getInstance().addDisplayChangeListener(new DisplayChangeListener() {
            @Override
            public void onDisplayChange(int deviceCount) {
                Logger.info(TAG, "onDisplayChange " + deviceCount);
                onDisplayChanged(deviceCount);
            }
        });
    }

    /**
     * Restores the default fragment only when nothing is shown and more than one display is
     * attached.
     */
    private void showPresentationIfNeeded() {
        if (currentPresentationFragment == null && isMultiDisplay()) {
            replacePresentation(presentationFragment);
        }
    }

    /**
     * Prefers the display DisplayTracker supplies for the host activity, and otherwise wraps the
     * host activity in an ActivityPresentationDisplay.
     */
    private PresentationDisplay obtainPresentationDisplay() {
        PresentationDisplay window = DisplayTracker.getInstance().getPresentationDisplay(getHostActivity());
        if (window == null) {
            RenderType where = RenderType.NORMAL;
            if (currentPresentationFragment == presentationFragment || currentPresentationFragment == null) {
                where = RenderType.NORMAL;
            } else {
                where = RenderType.KTV;
            }
            window = new ActivityPresentationDisplay(getHostActivity());
        }
        return window;
    }

    public Activity getHostActivity() {
        WeakReference<FragmentActivity> weak = this.hostActivity;
        if (weak == null) {
            return null;
        } else {
            return weak.get();
        }
    }

    /**
     * Rebuilds the PresentationDisplay in DIFF mode and reattaches the front layout if it is still
     * alive.
     */
    public void updateWindow() {
        // Returns early only when there is one display and no live host; a second display or a
        // live host lets it continue.
        if (!isMultiDisplay() && getHostActivity() == null) {
            return;
        }
        if (displayMode != DisplayMode.DISPLAY_MODE_DIFF) {
            return;
        }
        // Shares the instance monitor with setDisplayMode, setFrontLayout and releaseFrontLayout,
        // so the swap does not interleave with them.
        synchronized (this) {
            // The old display is dismissed before a new one is obtained, so this manager shows at
            // most one PresentationDisplay.
            if (currentDisplay != null) {
                currentDisplay.dismiss();
                currentDisplay = null;
            }
            currentDisplay = obtainPresentationDisplay();
            if (currentDisplay != null) {
                if (frontLayout != null) {
                    View view = frontLayout.get();
                    if (view != null) {
                        currentDisplay.setFrontView(view);
                    }
                }
                currentDisplay.show();
            }
        }
    }


    /**
     * Re-applies the stored mode first, so the window follows the new count even when an
     * interceptor then vetoes the fragment handling.
     */
    private void onDisplayChanged(int deviceCnt) {
        //屏幕切换的时候调用display的set方法
        setDisplayMode(displayMode);
        // Live interceptors are copied under the lock and called after it is released, so
        // interceptorLock is not held while their code runs.
        List<DisplayInterceptor> list = new ArrayList<>();
        synchronized (interceptorLock) {
            Iterator<WeakReference<DisplayInterceptor>> it = this.interceptors.iterator();
            while (it.hasNext()) {
                WeakReference<DisplayInterceptor> weak = it.next();
                if (weak == null) {
                    it.remove();
                    continue;
                }
                DisplayInterceptor intercepter = weak.get();
                if (intercepter == null) {
                    it.remove();
                    continue;
                }
                list.add(intercepter);
            }
        }
        boolean intercept = false;
        // The non-short-circuit |= calls every interceptor; with results false, true, false all
        // three run and intercept ends up true.
        for (DisplayInterceptor displayChange : list) {
            intercept |= displayChange.shouldIntercept(deviceCnt);
        }
        if (intercept) {
            Logger.info(TAG, "onDisplayDeviceChange intercept by shouldIntercept");
            return;
        }

        // With 0 or 1 display the current fragment is removed, and removePresentation then does
        // not add presentationFragment back because isMultiDisplay is false.
        if (deviceCnt <= 1) {
            // 如果当前存在非presentationFragment的时候
            removePresentation(currentPresentationFragment);
        } else {
            Logger.info(TAG, "currentPresentationFragment = " + currentPresentationFragment);
            // A fragment other than presentationFragment that is already shown is left in place.
            if (currentPresentationFragment == null) {
                // 切换为主显即模式
                replacePresentation(presentationFragment);
            }
        }
    }

    /**
     * Puts the fragment into the container of the host activity: it removes whatever fragment is
     * there, adds the new one, and tells the listeners about the old and new fragments.
     */
    public final void replacePresentation(final Fragment fragment) {
        Logger.info(TAG, "replacePresentation input param fragment = " + fragment);
        FragmentActivity mainScreen;
        if (hostActivity == null) {
            Logger.info(TAG, "ignore replacePresentation because not set fragment host!");
            return;
        } else {
            mainScreen = hostActivity.get();
            if (mainScreen == null) {
                Logger.info(TAG, "ignore replacePresentation because not host activity is release");
                hostActivity = null;
                return;
            }
        }
        // Recorded before the same-fragment check, so the field reflects the request even when the
        // fragment is already in the container.
        currentPresentationFragment = fragment;
        FragmentManager m = mainScreen.getSupportFragmentManager();
        Fragment preFrag = m.findFragmentById(PRESENTATION_FRAGMENT_CONTAINER_ID);
        if (preFrag == fragment) {
            Logger.info(TAG, "ignore replacePresentation because pre fragment is same!");
            return;
        }
        Logger.info(TAG, "preFragment = " + preFrag);
        if (preFrag != null) {
            Logger.info(TAG, "remove pre fragment " + preFrag);
            FragmentTransaction trans = m.beginTransaction();
            trans.remove(preFrag);
            // Both the synchronous commit and executePendingTransactions run before the add, so
            // the old fragment has left the container first.
            trans.commitNowAllowingStateLoss();
            m.executePendingTransactions();
        }
        FragmentTransaction trans = m.beginTransaction();
        trans.add(PRESENTATION_FRAGMENT_CONTAINER_ID, fragment);
        // commitNowAllowingStateLoss does not throw after the activity has saved its state, but
        // this change may be lost if that state is restored.
        trans.commitNowAllowingStateLoss();
        // preFrag is null when the container was empty.
        notifyFragmentChanged(preFrag, fragment);
        Logger.info(TAG, "replacePresentation success");
    }

    /**
     * 取得副屏的对象
     *
     * @return 副屏对象
     */
    public final Object getSecondaryDisplay() {
        // Asks DisplayManager on each call and returns the second entry of getDisplays; with three
        // displays index 1 is returned, and with fewer than two the result is null.
        displayManager = (DisplayManager) AppConfig.getContext().getSystemService(Context.DISPLAY_SERVICE);
        Display secondaryDisplay;
        Display[] ds = displayManager.getDisplays();
        if (ds == null) {
            return null;
        }
        if (ds.length <= 1) {
            return null;
        }

        secondaryDisplay = ds[1];
        displayManager.getDisplay(secondaryDisplay.getDisplayId());
        return secondaryDisplay;
    }

    /**
     * Releases the front view only when the layout is the one currently stored and the display is
     * showing; the stored reference is kept.
     */
    public void releaseFrontLayout(PhantomScreenFrontLayout layout) {
        synchronized (this) {
            if (layout != null) {
                WeakReference<PhantomScreenFrontLayout> weak = this.frontLayout;
                if (weak != null && currentDisplay != null) {
                    if (weak.get() == layout) {
                        if (currentDisplay != null && currentDisplay.isShowing()) {
                            currentDisplay.releaseFrontView();
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only when more than one display is tracked and the host is alive; otherwise only the
     * new mode is stored, for onDisplayChanged to apply later.
     */
    public final synchronized void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        Logger.info(TAG, "setDisplayMode " + mode);
        if (DisplayTracker.getInstance().getDisplayCount() > 1 && getHostActivity() != null) {
            switch (displayMode) {
                case DISPLAY_MODE_DIFF: {
                    Logger.info(TAG, "currentWindow = " + currentWindow);
                    // A failure while dismissing the old window is swallowed, so the new window is
                    // still created.
                    try {
                        if (currentWindow != null) {
                            currentWindow.dismiss();
                        }
                    } catch (Throwable ignored) {
                    }
                    DisplayTracker.getInstance().onEnterDiffMode();
                    // Each DIFF call replaces the window with a new one on getSecondaryDisplay.
                    PresentationWindow window = currentWindow = new PresentationWindow(getHostActivity(), getSecondaryDisplay());
                    // addPresentationView detaches the view from its current parent before adding
                    // it here.
                    if (presentationView != null) {
                        window.addPresentationView(presentationView);
                    }
                    currentWindow.show();
                    showPresentationIfNeeded();
                    break;
                }
                case DISPLAY_MODE_SAME: {
                    DisplayTracker.getInstance().onEnterSameMode();
                    if (currentWindow != null) {
                        currentWindow.dismiss();
                        currentWindow = null;
                    }
                    break;
                }
                default:
                    break;
            }
            return;
        }
        Logger.info(TAG, "setDisplayMode  ignore by display check");
    }

    /**
     * Removes the fragment, dismisses the current display, and restores presentationFragment while
     * several displays remain.
     */
    public final void removePresentation(Fragment fragment) {
        // 防止同一个fragment重复移除
        if (removingFragment == fragment) {
            return;
        }
        // Cleared on each return path below, so later removals are not blocked.
        removingFragment = fragment;
        Logger.info(TAG, "removePresentation " + fragment);
        WeakReference<FragmentActivity> weak = this.hostActivity;
        if (weak == null) {
            Logger.info(TAG, "ignore removePresentation because not set fragment host!");
            removingFragment = null;
            return;
        }
        FragmentActivity mainScreen = weak.get();
        if (mainScreen == null) {
            Logger.info(TAG, "ignore removePresentation because not host activity is release");
            hostActivity = null;
            removingFragment = null;
            return;
        }
        boolean wasShowing = false;
        if (fragment != null) {
            FragmentManager m = mainScreen.getSupportFragmentManager();
            FragmentTransaction trans = m.beginTransaction();
            trans.remove(fragment);
            trans.commitNowAllowingStateLoss();
            m.executePendingTransactions();
            // Whether the display was showing is noted before it is dismissed, so it can be
            // rebuilt below.
            if (currentDisplay != null && currentDisplay.isShowing()) {
                wasShowing = true;
            }
            if (currentDisplay != null) {
                currentDisplay.dismiss();
                currentDisplay = null;
            }
        }
        currentPresentationFragment = null;
        // updateWindow rebuilds the display only in DIFF mode.
        if (isMultiDisplay()) {
            replacePresentation(presentationFragment);
            if (wasShowing) {
                updateWindow();
            }
        }
        removingFragment = null;
    }

    /**
     * A null layout clears the stored reference and is also passed on to the current display.
     */
    public void setFrontLayout(PhantomScreenFrontLayout layout) {
        synchronized (this) {
            if (layout == null) {
                frontLayout = null;
            } else {
                frontLayout = new WeakReference<>(layout);
            }
            if (currentDisplay != null) {
                currentDisplay.setFrontView(layout);
            }
        }
    }

    public final void notifyFragmentChanged(Fragment oldFragment, Fragment newFragment) {
        // Each listener is called in turn, and a Throwable from one is swallowed so the rest are
        // still notified; HashSet order is unspecified.
        for (FragmentChangeListener listener : fragmentChangeListeners) {
            try {
                listener.onFragmentChanged(oldFragment, newFragment);
            } catch (Throwable ignored) {
            }
        }
    }

    public boolean isMultiDisplay() {
        return DisplayTracker.getInstance().getDisplayCount() > 1;
    }

    public Fragment getCurrentPresentationFragment() {
        return currentPresentationFragment;
    }

    public PresentationFragment getPresentationFragment() {
        return presentationFragment;
    }
}
