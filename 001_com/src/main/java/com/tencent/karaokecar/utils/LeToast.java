/*
 * Shows a custom-layout toast near the top of the screen and cancels the previously shown one
 * before each show. The static show helpers build the toast from the context stored by init. They
 * drop the message when the app is not in the foreground and post to the main looper when called
 * from another thread.
 */
package com.tencent.karaokecar.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.le.log.LLog;
import com.tencent.karaokecar.R;
import com.tencent.karaokecar.base.SmartScreenAdapt;

/**
 * 自定义吐司
 */
public class LeToast {
    /**
     * Shared by all instances and read and written only under the LeToast class lock; show
     * replaces it with the toast being shown.
     */
    private static Toast lastShowToast;
    /**
     * 获取的是Application的上下文对象，可以保证在任何地方都可以调用。
     */
    private static Context appContext;
    /**
     * 标准的吐司对象
     */
    private final Toast toast;
    /**
     * 吐司的文本信息
     */
    private final TextView tipsText;


    /**
     * Inflates R.layout.toast_common and keeps its toastTv view for setText. The Y offset is 24dp,
     * converted to pixels by ScreenUtils.
     */
    public LeToast(Context context) {
        toast = new Toast(context);
        // 拿到Toast的视图对象
        View view = LayoutInflater.from(context).inflate(R.layout.toast_common, null, false);
        tipsText = view.findViewById(R.id.toastTv);
        toast.setView(view);

        // 给一个默认吐司的位置
        toast.setGravity(Gravity.TOP, 0, ScreenUtils.INSTANCE.dp2px(24.0F));
    }

    public static LeToast makeText(Context context, CharSequence text, int duration) {
        LeToast toast = new LeToast(context);
        toast.setText(text);
        toast.setDuration(duration);
        return toast;
    }

    public void show() {
        // The check, cancel and swap happen under one lock so concurrent callers agree on which
        // toast was shown last; the show call itself runs after the lock is released.
        synchronized (LeToast.class) {
            if (lastShowToast != null) {
                // LeToast只是我们自己的一个类，并不是系统的类，所以我们可以添加我们自己的逻辑
                // 每次弹对话框时候，先把之前弹的对话框去掉，防止吐司用户等待时间长
                lastShowToast.cancel();
            }
            lastShowToast = toast;
        }
        toast.show();
    }

    /**
     * 在其他线程调用的时候，也可以显示吐司
     *
     * @param tips 提示文本
     */
    public static void show(String tips) {
        // init must have been called first, since appContext is used to build the toast. While the
        // app is in the background the message is only logged and dropped.
        if (!SmartScreenAdapt.getInstance().isAppForeground()) {
            LLog.d("LeToast", "app foreground");
            return;
        }
        // Creating a Toast inflates a view and needs a Looper, so calls from other threads are
        // posted to the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // 在UI线程
            makeText(appContext, tips, Toast.LENGTH_SHORT).show();
        } else {
            // 强行把异步线程，变为主线程
            new Handler(Looper.getMainLooper()).post(() -> makeText(appContext, tips, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Same flow as show(String), resolving the string resource through appContext on whichever
     * thread builds the toast.
     */
    public static void show(int sorce) {
        if (!SmartScreenAdapt.getInstance().isAppForeground()) {
            LLog.d("LeToast", "app foreground");
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // 在UI线程
            makeText(appContext, appContext.getString(sorce), Toast.LENGTH_SHORT).show();
        } else {
            // 强行把异步线程，变为主线程
            new Handler(Looper.getMainLooper()).post(() -> makeText(appContext, appContext.getString(sorce), Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Stores the context as given; the static show methods depend on it being set before they run.
     */
    public static void init(Context context) {
        appContext = context;
    }

    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void setText(CharSequence text) {
        tipsText.setText(text);
    }
}
