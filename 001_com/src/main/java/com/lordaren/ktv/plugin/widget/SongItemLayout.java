/*
 * A horizontal row built entirely in code. The constructor makes three labels, a VIP tag and three
 * action buttons, then adds them in a fixed order with an 8 dp end margin each; the buttons stay
 * hidden until their setter shows them. Only the buttons are made focusable. Each button's focus
 * change runs onChildFocus, which compares hasFocus() with the stored focusInside flag. So the
 * listener hears one call when focus enters the row and one when it leaves, not one per move
 * between buttons.
 */
package com.lordaren.ktv.plugin.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One song of a list: its number, name, singer and a VIP tag, then the actions the list offers
 * (sing now, move to top, delete), shown only where a listener is set. The listener hears focus
 * coming into the row and leaving it.
 */
public class SongItemLayout extends LinearLayout {

    public interface FocusMoveListener {
        void onFocusMoveIn();

        void onFocusMoveOut();
    }

    private final TextView indexTextView;
    private final TextView songNameTextView;
    private final TextView singerNameTextView;
    private final TextView vipTextView;
    private final TextView micButton;
    private final TextView topButton;
    private final TextView deleteButton;
    private FocusMoveListener focusMoveListener;
    /**
     * Whether focus was inside the row at the last button focus change; it starts false because
     * nothing is focused when the row is created.
     */
    private boolean focusInside = false;

    public SongItemLayout(Context context) {
        this(context, null);
    }

    public SongItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row takes focus itself only when none of its children wants it, so focus goes to a
        // visible button.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // 0xB3FFFFFF is white at alpha 0xB3, which is 179 of 255, or about 70% opacity.
        indexTextView = text(context, 14, 0xB3FFFFFF);
        songNameTextView = text(context, 18, Color.WHITE);
        songNameTextView.setSingleLine(true);
        songNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        singerNameTextView = text(context, 14, 0xB3FFFFFF);
        singerNameTextView.setSingleLine(true);
        vipTextView = text(context, 10, 0xFFFFD700);
        vipTextView.setText("VIP");
        vipTextView.setVisibility(GONE);
        micButton = button(context, "演唱");
        topButton = button(context, "置顶");
        deleteButton = button(context, "删除");
        // The order of this array is the on-screen order, so the VIP tag sits between the song
        // name and the singer name.
        for (View v : new View[]{indexTextView, songNameTextView, vipTextView, singerNameTextView, micButton, topButton, deleteButton}) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMarginEnd(dp(8));
            addView(v, lp);
        }
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private TextView button(Context context, String label) {
        TextView view = text(context, 14, Color.WHITE);
        view.setText(label);
        view.setFocusable(true);
        view.setClickable(true);
        view.setPadding(dp(8), dp(4), dp(8), dp(4));
        // Buttons start as GONE, and GONE views can't take focus, so a button is reachable only
        // after its setter shows it.
        view.setVisibility(GONE);
        // Every button reports to the same handler, which checks focus for the whole row rather
        // than for this button alone.
        view.setOnFocusChangeListener((v, hasFocus) -> onChildFocus());
        return view;
    }

    private int dp(int value) {
        // Rounds dp to whole pixels: 8 dp at density 1.5 gives 12 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void onChildFocus() {
        boolean inside = hasFocus();
        // When the row's focus state matches the stored one, focus has only moved inside the row
        // or stayed outside it, so nothing is reported.
        if (inside == focusInside) {
            return;
        }
        // The flag is updated even when no listener is set, so a listener added later hears only
        // the next real crossing.
        focusInside = inside;
        if (focusMoveListener != null) {
            if (inside) {
                focusMoveListener.onFocusMoveIn();
            } else {
                focusMoveListener.onFocusMoveOut();
            }
        }
    }

    public TextView getSongNameTextView() {
        return songNameTextView;
    }

    public TextView getSingerNameTextView() {
        return singerNameTextView;
    }

    public void setIndex(int index) {
        // The number is shown exactly as given: an index of 0 shows "0".
        indexTextView.setText(String.valueOf(index));
    }

    public void setSongName(String name) {
        songNameTextView.setText(name);
    }

    public void setSingerName(String name) {
        singerNameTextView.setText(name);
    }

    public void setVip(boolean vip) {
        vipTextView.setVisibility(vip ? VISIBLE : GONE);
    }

    private static void setAction(TextView button, boolean show, OnClickListener listener) {
        // The listener is stored even when show is false, so a hidden button still keeps whatever
        // listener was passed in.
        button.setVisibility(show ? VISIBLE : GONE);
        button.setOnClickListener(listener);
    }

    public void setMicClickListener(boolean show, OnClickListener listener) {
        setAction(micButton, show, listener);
    }

    public void setTopClickListener(boolean show, OnClickListener listener) {
        setAction(topButton, show, listener);
    }

    public void setDeleteClickListener(boolean show, OnClickListener listener) {
        setAction(deleteButton, show, listener);
    }

    public void setFocusMoveOutInListener(FocusMoveListener listener) {
        focusMoveListener = listener;
    }
}
