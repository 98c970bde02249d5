/*
 * A frame that stacks three children in order: content, spinner, message. Later children draw on
 * top. setStatus is the one place that decides which of them are visible, and the constructor
 * calls it so a new view starts on CONTENT.
 */
package com.lordaren.ktv.plugin.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A page body that shows its content, or instead a spinner while loading, or a line saying the
 * page is empty or failed.
 */
public class StatusFrameLayout extends FrameLayout {

    public enum Status {
        CONTENT, LOADING, EMPTY, ERROR
    }

    private final FrameLayout content;
    private final ProgressBar loading;
    private final TextView message;
    private Status status = Status.CONTENT;

    public StatusFrameLayout(Context context) {
        this(context, null);
    }

    public StatusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new FrameLayout(context);
        // Callers put their page views into this inner frame, reached through getContent, rather
        // than into this layout itself.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setStatus(Status.CONTENT);
    }

    public FrameLayout getContent() {
        return content;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        // A null status falls back to CONTENT, so the field is never null.
        this.status = status == null ? Status.CONTENT : status;
        // Content goes INVISIBLE rather than GONE, so it keeps its size and layout while it is
        // covered.
        content.setVisibility(this.status == Status.CONTENT ? VISIBLE : INVISIBLE);
        loading.setVisibility(this.status == Status.LOADING ? VISIBLE : GONE);
        message.setVisibility(this.status == Status.EMPTY || this.status == Status.ERROR ? VISIBLE : GONE);
        // The message text is cleared for CONTENT and LOADING, so no old text is left behind.
        message.setText(this.status == Status.EMPTY ? "暂无内容" : this.status == Status.ERROR ? "加载失败，请稍后重试" : "");
    }
}
