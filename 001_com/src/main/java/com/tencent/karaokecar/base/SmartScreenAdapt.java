/*
 * Singleton that tracks screen size in two ways. Set up by init(Application), it records the real
 * display size once and then follows the most recently resumed activity. For that activity, it
 * adds a one-shot global layout listener that captures the content view's size and pushes it to
 * the registered size listeners. The getAvailable methods return the measured content size,
 * falling back to the display size until a measurement exists. It also counts started minus
 * stopped activities to answer isAppForeground. init must run before activities resume, or no
 * tracking happens.
 */
package com.tencent.karaokecar.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.le.log.LLog;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmartScreenAdapt {
    private static final String TAG = "SmartScreenAdapt";
    /**
     * Content width and height stay 0 until the first layout with a positive size.
     */
    private int mContentHeight;
    private int mContentWidth;
    private Application mApplication;
    private boolean mInitialized = false;
    /**
     * Counts started activities minus stopped activities, kept up to date by the lifecycle
     * callbacks.
     */
    private int activityState = 0;
    private int mSystemWidth = 0;
    private int mSystemHeight = 0;

    /**
     * Held weakly so the singleton does not keep a finished activity alive.
     */
    private WeakReference<Activity> mLastActivityWeakReference = new WeakReference<>(null);
    /**
     * The same listener instance is used throughout, which lets it be removed from the previous
     * activity's view tree by identity.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
        public void onGlobalLayout() {
            Activity activity = SmartScreenAdapt.this.mLastActivityWeakReference.get();
            if (activity == null) {
                return;
            }
            View decorView = activity.getWindow().getDecorView();
            View contentView = decorView.findViewById(android.R.id.content);
            int width = contentView.getWidth();
            int height = contentView.getHeight();
            // A layout pass that reports a size of zero keeps the listener attached, so a later
            // pass can still deliver a real size.
            if (height <= 0 || width <= 0) {
                return;
            }
            SmartScreenAdapt.this.mContentHeight = height;
            SmartScreenAdapt.this.mContentWidth = width;
            LLog.d(SmartScreenAdapt.TAG, "onGlobalLayout visibility=" + decorView.getSystemUiVisibility() + " mContentWidth=" + SmartScreenAdapt.this.mContentWidth + " mContentHeight=" + SmartScreenAdapt.this.mContentHeight);
            SmartScreenAdapt.this.notifyOnScreenAvailableSizeChange(SmartScreenAdapt.this.mContentWidth, SmartScreenAdapt.this.mContentHeight);
            // Removing itself after the first valid size means later size changes in this activity
            // are not reported. The next report comes only after a different activity resumes.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(SmartScreenAdapt.this.mOnGlobalLayoutListener);
        }
    };
    /**
     * Copy-on-write iteration works on a snapshot, so a listener may unregister during
     * notification without breaking the loop.
     */
    private final CopyOnWriteArrayList<OnScreenAvailableSizeChangeListener> mSizeChangeListeners = new CopyOnWriteArrayList<>();

    public interface OnScreenAvailableSizeChangeListener {
        void onScreenAvailableSizeChange(int width, int height);
    }

    /**
     * The instance is created on the first getInstance call, and class initialization makes that
     * creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final SmartScreenAdapt instance = new SmartScreenAdapt();

        private InstanceHolder() {
        }
    }

    private SmartScreenAdapt() {
        this.mContentWidth = 0;
        this.mContentHeight = 0;
    }

    public static SmartScreenAdapt getInstance() {
        return InstanceHolder.instance;
    }

    private void notifyOnScreenAvailableSizeChange(int width, int height) {
        Iterator<OnScreenAvailableSizeChangeListener> it = this.mSizeChangeListeners.iterator();
        while (it.hasNext()) {
            OnScreenAvailableSizeChangeListener next = it.next();
            if (next != null) {
                next.onScreenAvailableSizeChange(width, height);
            }
        }
    }

    public int getAvailableHeight() {
        // Before any layout this returns the display height, and afterwards the measured content
        // height. For example, if the content is 1000 tall, it returns 1000.
        return this.mContentHeight != 0 ? this.mContentHeight : this.mSystemHeight;
    }

    public int getAvailableWidth() {
        return this.mContentWidth != 0 ? this.mContentWidth : this.mSystemWidth;
    }

    public int getContentHeight() {
        return this.mContentHeight;
    }

    public int getContexntWidht() {
        return this.mContentWidth;
    }

    /**
     * Later calls return the same instance without registering the callbacks again. A null
     * application throws IllegalArgumentException.
     */
    public synchronized SmartScreenAdapt init(Application application) {
        LLog.d(TAG, "init");
        if (this.mInitialized) {
            return this;
        }
        this.mInitialized = true;
        if (application == null) {
            throw new IllegalArgumentException("argument application must NOT be null");
        }
        this.mApplication = application;
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size without subtracting system decorations.
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        this.mSystemWidth = displayMetrics.widthPixels;
        this.mSystemHeight = displayMetrics.heightPixels;
        LLog.d(TAG, "mSystemWidth:" + this.mSystemWidth + "  mSystemHeight:" + this.mSystemHeight);
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override // android.content.ComponentCallbacks
            public void onConfigurationChanged(Configuration configuration) {
                // A configuration change is only logged and does not update any stored size.
                LLog.d(SmartScreenAdapt.TAG, "application onConfigurationChanged ");
            }

            @Override // android.content.ComponentCallbacks
            public void onLowMemory() {
            }
        });
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityDestroyed(Activity activity) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityPaused(Activity activity) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityResumed(Activity activity) {
                Activity lastActivity = SmartScreenAdapt.this.mLastActivityWeakReference.get();
                // Resuming the same activity again changes nothing, so the listener is not
                // re-added for it.
                if (lastActivity != activity) {
                    SmartScreenAdapt.this.mLastActivityWeakReference = new WeakReference<>(activity);
                    try {
                        if (lastActivity != null) {
                            // The listener is moved from the previous content view to the new one,
                            // and any failure is logged rather than thrown.
                            lastActivity.getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(SmartScreenAdapt.this.mOnGlobalLayoutListener);
                        }
                        activity.getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(SmartScreenAdapt.this.mOnGlobalLayoutListener);
                        LLog.d(SmartScreenAdapt.TAG, "onGlobalLayout activity " + activity);
                    } catch (Exception e) {
                        LLog.e(SmartScreenAdapt.TAG, "onActivityResumed: ", e);
                    }
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStarted(Activity activity) {
                LLog.d(SmartScreenAdapt.TAG, "onActivityStarted" + activity);
                // With A started, B started and A stopped, the count moves 1, 2, 1, so the app
                // still counts as in the foreground.
                SmartScreenAdapt.this.activityState = SmartScreenAdapt.this.activityState + 1;
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStopped(Activity activity) {
                LLog.d(SmartScreenAdapt.TAG, "onActivityStopped" + activity);
                SmartScreenAdapt.this.activityState = SmartScreenAdapt.this.activityState - 1;
            }
        });
        return this;
    }

    public boolean isAppForeground() {
        return this.activityState > 0;
    }

    public void registerOnScreenAvailableSizeChangeListener(OnScreenAvailableSizeChangeListener onScreenAvailableSizeChangeListener) {
        // addIfAbsent keeps a listener from being registered twice.
        this.mSizeChangeListeners.addIfAbsent(onScreenAvailableSizeChangeListener);
    }

    public void unregisterOnScreenAvailableSizeChangeListener(OnScreenAvailableSizeChangeListener onScreenAvailableSizeChangeListener) {
        this.mSizeChangeListeners.remove(onScreenAvailableSizeChangeListener);
    }

    public void registerOnScreenAvailableSizeChangeListener(OnScreenAvailableSizeChangeListener onScreenAvailableSizeChangeListener, boolean notifyImmediately) {
        if (notifyImmediately) {
            // The immediate call happens only once a height has been measured, and it runs even if
            // the listener was already registered.
            if (this.mContentHeight != 0) {
                onScreenAvailableSizeChangeListener.onScreenAvailableSizeChange(this.mContentWidth, this.mContentHeight);
            }
        }
        this.mSizeChangeListeners.addIfAbsent(onScreenAvailableSizeChangeListener);
    }
}
