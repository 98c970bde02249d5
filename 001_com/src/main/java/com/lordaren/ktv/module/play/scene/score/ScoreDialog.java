/*
 * A score dialog shown after a song, with the song name, a score or calorie line and a rank badge.
 * The left button either counts down eight seconds toward the next song, ticking once a second
 * through checkTimeRunnable posted on that button, or acts as a close button that finishes the
 * activity. An optional right button triggers save-and-push. All outcomes are reported through the
 * OnClickListener. Views are built in init, which onCreate calls, so the field values must be set
 * before the first show.
 */
package com.lordaren.ktv.module.play.scene.score;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.app.AppConfig;
import com.lordaren.ktv.buildaar.R;

import org.jetbrains.annotations.NotNull;

public class ScoreDialog extends Dialog implements DialogInterface.OnCancelListener {

    private static final String TAG = "ScoreDialog";

    /**
     * Indexed by level minus one, so level 1 maps to big_c and level 6 to big_sss. Levels outside
     * 1 to 6 go past the array bounds in init.
     */
    public static final int[] RANK_LEVEL_BIG = {
        R.drawable.big_c,
        R.drawable.big_b,
        R.drawable.big_a,
        R.drawable.big_s,
        R.drawable.big_ss,
        R.drawable.big_sss};

    private ImageView ivScoreLevel;
    private TextView tvSongName, tvScore, tvRightBtn;
    private TextView tvLeftBtn;
    private String mSongName;
    private int mScoreLevel;
    private int mScoreValue;
    private int mScoreCalorie;
    private Activity context;
    private boolean mShouldShowSaveEntrance;
    private boolean mShouldShowNextButton;
    private static final int SCORE_COUNT_DOWN_TIME = 8;  //自动关闭倒计时时间 单位 秒
    /**
     * The delay in milliseconds between countdown ticks.
     */
    private static final int CHECK_TIME_INTERNAL = 1000;
    /**
     * Remaining seconds, shown in the left button text and decremented once per tick.
     */
    protected int nextSongTime = SCORE_COUNT_DOWN_TIME;

    /**
     * Hovering a pointer over a button gives it focus, so the focused and selected look follows
     * the pointer. Returning true consumes every hover event.
     */
    private View.OnHoverListener onHoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_HOVER_MOVE:
                    v.requestFocus();
                    break;
                case MotionEvent.ACTION_HOVER_ENTER:
                    v.requestFocus();
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    private Runnable checkTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops ticking when the count is already used up or the dialog has been dismissed, so
            // a stale post does nothing.
            if (!(nextSongTime > 0 && ScoreDialog.this.isShowing())) {
                tvLeftBtn.removeCallbacks(this);
                return;
            }
            // Trace from 8: the first tick after one second shows 7, and the eighth tick shows 0
            // and takes the finish branch.
            nextSongTime--;
            tvLeftBtn.setText(AppConfig.getContext().getResources()
                    .getString(R.string.ktv_karaoke_activity_score_tip,
                            nextSongTime));
            if (nextSongTime > 0) {
                tvLeftBtn.postDelayed(this, CHECK_TIME_INTERNAL);
            } else if (nextSongTime == 0) {
                tvLeftBtn.removeCallbacks(this);
                if (ScoreDialog.this.isShowing()) {
                    if (mOnClickListener != null) {
                        // The callback receives the full countdown length, 8000 ms, and not the
                        // elapsed time.
                        mOnClickListener.onCountDownFinish(ScoreDialog.countDownTime());
                    }
                    ScoreDialog.this.dismiss();
                }
            }
        }
    };

    public ScoreDialog(Activity context, ScoreDialogInfo info) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        mSongName = info.getSongName();
        mScoreLevel = info.getLevel();
        mScoreValue = info.getTotalScore();
        mScoreCalorie = info.getScoreCalorie();
        mShouldShowSaveEntrance = info.getShouldShowSaveEntrance();
        mShouldShowNextButton = info.getShowNextButton();
    }

    /**
     * Skips dismissing when the host activity is null or already finishing. Before dismissing,
     * pending countdown ticks are removed so they cannot fire after the dialog closes.
     */
    @Override
    public void dismiss() {
        if(context != null && !context.isFinishing()) {
            tvLeftBtn.removeCallbacks(checkTimeRunnable);
            super.dismiss();
        }
    }

    public interface OnClickListener {

        void onKeyBackEvent(DialogInterface dialog);

        void onClickNextSong();

        void onClickSaveAndPush();

        void onCountDownFinish(int countDownTime);
    }

    private ScoreDialog.OnClickListener mOnClickListener;

    public void setOnClickListener(ScoreDialog.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }


    /**
     * Reads the fields once to build the views. Setters called after onCreate has run no longer
     * change what is shown.
     */
    public void init() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Zero decor padding and a transparent status bar let the dialog layout use the whole
        // window area.
        decorView.setPadding(0, 0, 0, 0);
        decorView.setLayerType(View.LAYER_TYPE_NONE, null);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View widgetOne = LayoutInflater.from(context).inflate(R.layout.layout_score_dialog, null);
        setContentView(widgetOne);
        tvSongName = widgetOne.findViewById(R.id.tvSongName);
        ivScoreLevel = widgetOne.findViewById(R.id.ivScoreLevel);
        tvScore = widgetOne.findViewById(R.id.tvScore);
        tvLeftBtn = widgetOne.findViewById(R.id.tvLeftBtn);
        tvRightBtn = widgetOne.findViewById(R.id.tvRightBtn);
        // Without the save entrance, the right button is removed from layout with GONE, so the
        // left button stands alone.
        if (mShouldShowSaveEntrance) {
            tvRightBtn.setOnHoverListener(onHoverListener);
            tvRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvLeftBtn.removeCallbacks(checkTimeRunnable);
                    dismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onClickSaveAndPush();
                    }
                }
            });
        } else {
            tvRightBtn.setVisibility( View.GONE);
        }
        if (mShouldShowNextButton) {
            tvLeftBtn.setText(AppConfig.getContext().getResources()
                .getString(R.string.ktv_karaoke_activity_score_tip,
                    nextSongTime));
            // The initial text shows the full count, and the first decrement happens one interval
            // later.
            tvLeftBtn.postDelayed(checkTimeRunnable, CHECK_TIME_INTERNAL);
            tvLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The countdown is cancelled before dismissing so that onCountDownFinish
                    // cannot follow onClickNextSong.
                    tvLeftBtn.removeCallbacks(checkTimeRunnable);
                    dismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onClickNextSong();
                    }
                }
            });
        } else {
            tvLeftBtn.setText("关闭弹窗");
            tvLeftBtn.setOnClickListener(v -> {
                dismiss();
                context.finish();
            });
            // This auto-close uses a lambda, not checkTimeRunnable. After 8000 ms it dismisses the
            // dialog and finishes the activity without notifying the listener.
            tvLeftBtn.postDelayed(() -> {
                dismiss();
                context.finish();
            }, SCORE_COUNT_DOWN_TIME * 1000);
        }
        tvSongName.setText(mSongName);
        // A positive calorie count takes priority. For example, 12 calories shows 消耗12卡路里. Zero or
        // negative falls back to the score, so 85 shows 85分.
        if (mScoreCalorie > 0) {
            tvScore.setText(new StringBuilder(256)
                    .append("消耗").append(mScoreCalorie).append("卡路里").toString());
        } else {
            tvScore.setText(new StringBuilder(64)
                    .append(mScoreValue).append("分").toString());
        }
        ivScoreLevel.setImageResource(RANK_LEVEL_BIG[mScoreLevel - 1]);
        // A cancel, such as by back, is forwarded to the listener as onKeyBackEvent.
        setOnCancelListener(this);
        tvLeftBtn.setOnHoverListener(onHoverListener);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mOnClickListener != null) {
            mOnClickListener.onKeyBackEvent(this);
        }
    }

    private void applyCompat() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyCompat();
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * A chainable setter. It only affects the display when called before init runs on the first
     * show.
     */
    public ScoreDialog songName(String songName) {
        this.mSongName = songName;
        return this;
    }

    public ScoreDialog scoreLevel(int scoreLevel) {
        this.mScoreLevel = scoreLevel;
        return this;
    }

    public ScoreDialog scoreValue(int scoreValue) {
        this.mScoreValue = scoreValue;
        return this;
    }

    public ScoreDialog scoreCalorie(int scoreCalorie) {
        this.mScoreCalorie = scoreCalorie;
        return this;
    }

    public ScoreDialog shouldShowSaveEntrance(boolean shouldShowSaveEntrance) {
        this.mShouldShowSaveEntrance = shouldShowSaveEntrance;
        return this;
    }

    /**
     * The countdown length in milliseconds: 8 seconds times 1000, giving 8000.
     */
    public static int countDownTime() {
        return SCORE_COUNT_DOWN_TIME * 1000;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener is notified on key down, and the key is still passed to super, so the
        // default back handling also proceeds.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (mOnClickListener != null) {
                mOnClickListener.onKeyBackEvent(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull @NotNull MotionEvent event) {
        // Every touch event that reaches the dialog is logged before the default handling.
        Logger.log(TAG,"onTouchEvent: "+event);
        return super.onTouchEvent(event);
    }
}
