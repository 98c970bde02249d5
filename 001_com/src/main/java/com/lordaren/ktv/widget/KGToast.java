/*
 * Static helper that shows short text toasts through one shared ToastWindow builder fixed to top
 * gravity. Each show call sets the duration and a 145 dp top margin, creates a new window with the
 * message and stores it as the current toast under a lock, so dismiss cancels the most recent one.
 * Overloads that take a resource id or no Context read from the application context, so init must
 * run before them.
 */
package com.lordaren.ktv.widget;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.lordaren.ktv.buildaar.R;

@Keep
public class KGToast {

    private final static String TAG = "QQToast";

    /**
     * Guards the static toast, so that creating, showing and cancelling from different threads see
     * one current window.
     */
    private static final Object mLock = new Object();

    /**
     * Set by init; overloads that take a resource id or no Context dereference it.
     */
    private static Context appContext;

    private static final ToastContentBuilder BUILDER = new ToastContentBuilder();

    public static final int TOAST_SUCC_ICON = 0;
    public static final int TOAST_WARNING_ICON = 1;
    public static final int TOAST_HQ_ICON = 2;
    public static final int TOAST_SQ_ICON = 3;

    public static ToastWindow toast;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    static {
        // Gravity and the enabled flag are set once here; duration and margin are set again on
        // every show.
        BUILDER.setEnabled(true).setGravity(Gravity.TOP).setDuration(LENGTH_SHORT);
    }

    /**
     * Cancels only the last created toast; earlier windows are not tracked.
     */
    public static void dismiss() {
        synchronized (mLock) {
            if (toast != null) {
                toast.cancel();
            }
        }
    }

    public static void show(String msg) {
        show(appContext, msg);
    }

    /**
     * The string is resolved through appContext, not the given context.
     */
    public static void showTips(Context context, int resId, long duration) {
        showTips(context, appContext.getString(resId), duration);
    }

    /**
     * Null context or empty message shows nothing; the duration is passed as a long, unlike the
     * int in show.
     */
    public static void showTips(Context context, String msg, long duration) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            synchronized (mLock) {
                toast = BUILDER.setDuration(duration).setMarginTop(getToastWindowMarginTop(context)).create(msg);
                toast.show();
            }
        }
    }

    /**
     * Converts 145 dp to pixels for the given context, e.g. 290 px at density 2.0.
     */
    private static int getToastWindowMarginTop(Context context) {
        return dp2px(context, 145.0f);
    }

    /**
     * The cast truncates, e.g. 145 dp at density 1.5 is 217.5, giving 217.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    public static void show(int resId) {
        show(appContext, resId);
    }

    public static void show(Context context, int resId) {
        show(context, appContext.getString(resId));
    }

    public static void show(Context context, int iconResId, int resId) {
        show(context, appContext.getString(resId));
    }

    public static void show(Context context, String msg) {
        show(context, msg, LENGTH_SHORT);
    }

    public static void show(Context context, int iconResId, String toastStr) {
        show(context, toastStr, LENGTH_SHORT);
    }

    /**
     * Null context or an empty message shows nothing; otherwise a fresh window replaces the
     * current toast.
     */
    public static void show(Context context, String msg, int duration) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            synchronized (mLock) {
                toast = BUILDER.setDuration(duration).setMarginTop(getToastWindowMarginTop(context)).create(msg);
                toast.show();
            }
        }
    }

    public static void init(Application context) {
        appContext = context;
    }

    /**
     * Reuses the content view it is given and inflates the toast layout only when that view is
     * null, then sets the toast's text on it.
     */
    private static class ToastContentBuilder extends ToastWindow.ToastBuilder {

        @Override
        protected View createContentView(Context context, ToastWindow toast, View contentView, FrameLayout toastContainer) {
            // 初始化 view
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.kg_toast_layout, null);
            }
            // 初始化内容
            TextView text = contentView.findViewById(R.id.text_toast);
            text.setText(toast.getText());

            return contentView;
        }
    }
}
