/*
 * Wraps an Android Toast whose view is a FrameLayout that a ToastBuilder subclass fills. The
 * builder collects gravity, top offset, duration and an enabled flag. create builds the Toast from
 * the application context stored by init. A disabled toast gets an empty container, and its show
 * does nothing.
 */
package com.lordaren.ktv.widget;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

/**
 * A toast with a content view of the builder's making. Durations: -1 short, 0 long, or
 * milliseconds (above 2 s shows long).
 */
public class ToastWindow {

    /**
     * Set by init; create uses it for both the container and the Toast, so init must run before
     * any create.
     */
    private static Context appContext;

    private final CharSequence text;
    private final Toast toast;
    private boolean enabled = true;

    public static void init(Application app) {
        appContext = app;
    }

    private ToastWindow(Context context, CharSequence text, View content, int gravity, int marginTop, long duration) {
        this.text = text;
        this.toast = new Toast(context);
        toast.setView(content);
        // marginTop is the y offset from the gravity edge; the x offset is always 0.
        toast.setGravity(gravity, 0, marginTop);
        // Only two lengths exist: -1 and 1..2000 ms give short, while 0, other negatives and 2500
        // give long.
        toast.setDuration(duration == -1 || (duration > 0 && duration <= 2000) ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }

    public CharSequence getText() {
        return text;
    }

    public void show() {
        if (enabled) {
            toast.show();
        }
    }

    public void cancel() {
        toast.cancel();
    }

    public abstract static class ToastBuilder {
        private boolean enabled = true;
        private int gravity = Gravity.CENTER;
        private long duration = -1;
        private int marginTop = 0;

        public ToastBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ToastBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public ToastBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public ToastBuilder setMarginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        /** The view shown for toast; contentView is null the first time. */
        protected abstract View createContentView(Context context, ToastWindow toast, View contentView, FrameLayout toastContainer);

        /** A toast of text; when not enabled it shows nothing. */
        public ToastWindow create(CharSequence text) {
            Context context = appContext;
            FrameLayout container = new FrameLayout(context);
            ToastWindow window = new ToastWindow(context, text, container, gravity, marginTop, duration);
            // The flag is copied so that show skips a disabled toast, and createContentView is
            // never called for one.
            window.enabled = enabled;
            if (enabled) {
                container.addView(createContentView(context, window, null, container));
            }
            return window;
        }
    }
}
