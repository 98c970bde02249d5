/*
 * Builds a full-screen overlay in code: a translucent black frame holding a spinner and a centred
 * white text line. showLoading sets the text and makes the overlay visible. hideLoading sets it to
 * GONE, so it takes no layout space. getText reads back the last message.
 */
package com.lordaren.ktv.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The play page's loading cover: a spinner over a dark screen with a line of text (the preload
 * progress). hideLoading takes it away.
 */
public class PlayLoadingView extends FrameLayout {
    private final TextView text;

    public PlayLoadingView(Context context) {
        super(context);
        setBackgroundColor(0xCC000000);
        // Clickable, so touches on the overlay are consumed instead of reaching the views beneath.
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(new ProgressBar(context));
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        text.setGravity(Gravity.CENTER);
        column.addView(text);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Fills its parent; params that a parent passes in addView replace these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading(String message) {
        text.setText(message);
        setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        setVisibility(View.GONE);
    }

    public CharSequence getText() {
        return text.getText();
    }
}
