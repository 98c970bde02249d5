/*
 * Hosts the karaoke scoring overlay: a pitch track, a flying-note layer, a score bar, a praise
 * image and a cover animation layer, all inflated into this view. `initData` hooks a
 * `ScoreWatcher` onto a `SingCompetitor` and loads its notes into the pitch track. It then builds
 * a `RankModel` scaled to the sentence count and posts the overlay to be shown; a null competitor
 * stops and hides it instead. Each score callback marks the pitch grove, then posts reusable
 * runnables that fly a note toward the score bar and feed the model, which updates the bar, cover
 * text and praise animation. Showing and hiding slide the overlay vertically over 300 ms while
 * shrinking and lifting the player container and resizing the video surface by ratios that
 * `computeRatio` derives from dimension resources and the parent size.
 */
package com.lordaren.ktv.midi;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

import com.tencent.karaoke.audiobasesdk.NoteItem;
import com.lordaren.ktv.buildaar.R;
import com.lordaren.ktv.common.util.ConfigHolder;
import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.midi.animation.ScoreAnimations;
import com.lordaren.ktv.midi.intonation.IntonationViewGroup;
import com.lordaren.ktv.midi.intonation.NoteData;
import com.lordaren.ktv.midi.util.ChallengeUtils;
import com.lordaren.ktv.midi.util.ViewPositionUtil;

import quavolix.common.utils.SafeRunnable;
import privinix.support.audio.score.GroveAndHit;
import privinix.support.audio.score.ScoreManager;
import privinix.support.audio.score.ScoreWatcher;
import privinix.support.audio.score.SingCompetitor;

/**
 * 考级弹窗view
 *
 */
@Keep
public class MidiScoreView extends RelativeLayout {
    private final String TAG = "MidiScoreView";

    /**
     * Drawable for the large praise animation, set in `initView`; `smallpraiseId` is the small
     * variant, and each has its matching pixel size in `mPraiseSize` or `mSmallPraiseSize`.
     */
    @DrawableRes
    public int praiseId;
    @DrawableRes
    public int smallpraiseId;
    /**
     * Pixel sizes read from dimension resources and written into `mPraise` layout params before
     * each praise animation starts.
     */
    public int mSmallPraiseSize;
    public int mPraiseSize;
    public ImageView mPraise;

    private Display mDisplay;
    /**
     * Scratch points reused on every `flyNote` call: the grove point in pitch-track coordinates,
     * and the offsets of the pitch track and the score view relative to the fly-note view.
     */
    private final Point mFlyNotePosition = new Point();
    private final Point m_intonation_to_noteAnimationView_pos = new Point();
    private final Point m_score_to_noteAnimationView_pos = new Point();
    /**
     * Single note container, cleared and refilled on each `initData` call, then handed to the
     * pitch track.
     */
    private final NoteData mNoteData = new NoteData();

    /**
     * Read once from the debug config in `initView`; it only gates the `setGrove` log in the
     * watcher.
     */
    private boolean isOpenDebugLog = false;
    private Context mContext;
    private int screenHeight;
    private int screenWidth;

    /**
     * Set only by `computeRatio`: `mScoreRate` is the score-layout height dimension over
     * `screenHeight`, and `mMiniOrderRate` is the drawer width dimension over `screenWidth`.
     */
    private float mMiniOrderRate;
    private float mScoreRate;
    /**
     * One runnable instance each for note flights and score updates. Because `postAction` removes
     * a pending copy before posting, a burst of callbacks collapses into one run carrying the
     * newest score.
     */
    private final FlyNote mFlyNote = new FlyNote();

    private final UpdateScore mUpdateScore = new UpdateScore();
    private RelativeLayout mScoreAnimationLayout;
    private RelativeLayout mScoreLayout;
    private ScoreBarView mScoreBarView;
    private NoteFlyAnimationView mNoteFlyAnimationView;

    private IntonationViewGroup mIntonationViewGroup;

    private int midiViewHeight;
    private int midiViewBackgroundColor;

    /**
     * Set true as soon as `showScoreLayout` starts, before the slide animation runs; it gates note
     * flights and praise animations.
     */
    private boolean isScoreLayoutShow;
    private RankModel mModel;
    private View mPlayUIContainerView;
    private View mMvSurface;
    private int mSurfaceWidth;//视频宽度
    /**
     * Zero until `updateSurfaceSize` sets it; the show animation falls back to `screenWidth` when
     * it is still zero.
     */
    private KaraokeCoverAnimationLayout mKaraokeCoverAnimationLayout;
    private SingCompetitor mSingCompetitor;

    // 给歌词句子数量提供给分值
    private int mLyricSentenceNum;
    /**
     * Runs once per scored grove. `setGrove` is called directly on the callback's thread, while
     * the fly-note and score work is posted to this view's queue.
     */
    private final ScoreWatcher mWatcher = new ScoreWatcher() {
        @Override
        public void onCompetitorScoreAppear(SingCompetitor competitor, int groveIndex, int score, int timeStamp) {
            // Looks up the pitch grove for this timestamp; it may be null, in which case no grove
            // is marked and no note flies.
            GroveAndHit grove = mSingCompetitor.getGroveAndHit(timeStamp);
            if (grove != null) {
                if (isOpenDebugLog) {
                    Logger.debug(TAG, "setGrove " + grove.grove + " timeStamp " + timeStamp);
                }
                // Marks the grove over a 90 ms window, e.g. timeStamp 12000 gives 12000 to 12090.
                mIntonationViewGroup.setGrove(grove.grove, timeStamp, timeStamp + 90);
            }
            if (score > 0) {
                Log.d("ScoreListenerImpl", "onCompetitorScoreAppear ->" + score);
            }
            // Any single score above 80 raises the shared high-score flag; nothing in this view
            // clears it again.
            if (score > 80) {
                ScoreManager.getInstance().setHighScore(true);
            }
            // A note flies only for a hit grove while the overlay is shown, so a score arriving
            // during the hide animation shows no flight.
            if (grove != null && grove.hit) {
                // 显示分数异步显示飞蛋动画
                if (isScoreLayoutShow) {
                    postFlyNote(score);
                }
            }
            // Zero and negative scores never reach the model or the score bar.
            if (score > 0) {
                postUpdateScore(score);
            }
        }
    };

    private class FlyNote extends SafeRunnable {
        public int score;

        @Override
        protected void onExecute() throws Throwable {
            flyNote(score);
        }
    }

    /**
     * Updates the model first so that `getCurStcScore` and `getCurTotalScore` already include this
     * score. The bar maximum is sentences × 100, e.g. 12 sentences gives 1200.
     */
    private class UpdateScore extends SafeRunnable {
        public int score;

        @Override
        protected void onExecute() throws Throwable {
            if (mScoreBarView != null) {
                mModel.onScoreUpdated(score);
                mKaraokeCoverAnimationLayout.showScore(mModel.getCurStcScore());
                mScoreBarView.setScore(mModel.getCurTotalScore(), mLyricSentenceNum * 100);
            }
        }
    }

    public MidiScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public MidiScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MidiScoreView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Inflating with this view as root attaches the layout and returns this view itself, so
     * `mScoreLayout` is this view. The child views are then looked up from it.
     */
    private void initView() {
        // 初始化系统共用context
        AppContextHolder.setContext(getContext());

        mScoreLayout = (RelativeLayout) RelativeLayout.inflate(getContext(), R.layout.layout_karaoke_score_layout, this);
        mScoreAnimationLayout = (RelativeLayout) mScoreLayout.findViewById(R.id.score_animation_layout);
        mIntonationViewGroup = (IntonationViewGroup) mScoreLayout.findViewById(R.id.intonation_view);
        mNoteFlyAnimationView = (NoteFlyAnimationView) mScoreLayout.findViewById(R.id.note_fly_view);
        mKaraokeCoverAnimationLayout = (KaraokeCoverAnimationLayout) mScoreLayout.findViewById(R.id.animation_cover_view);
        mPraise = (ImageView) mScoreLayout.findViewById(R.id.image_praise);
        mScoreBarView = (ScoreBarView) mScoreLayout.findViewById(R.id.karaoke_score_view);

        mSmallPraiseSize = (int) getResources().getDimension(R.dimen.tv_singer_song_list_singer_name_text_size);
        mPraiseSize = (int) getResources().getDimension(R.dimen.tv_sort_main_tab_height);
        praiseId = R.drawable.praise;
        smallpraiseId = R.drawable.smallpraise;
        // Casts the config value straight to `Boolean`, so a value of any other type throws
        // `ClassCastException` while the view is being constructed.
        isOpenDebugLog = (Boolean) ConfigHolder.INSTANCE.getDebugConfig().getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sets the shared context again on every attach, so it follows this view's current
        // context.
        AppContextHolder.setContext(getContext());
    }

    public void setActivity(Activity activity) {
        mIntonationViewGroup.setActivity(activity);
    }

    /**
     * 初始化数据
     */
    public void initData(SingCompetitor singCompetitor) {
        // Locks on this view so two `initData` calls cannot interleave attaching, note loading and
        // model creation.
        synchronized (this) {
            if (singCompetitor != null) {
                mSingCompetitor = singCompetitor;
                mSingCompetitor.addWatcher(mWatcher);

                Logger.info("MidiScoreView", "startSing");
                NoteItem[] tmp = mSingCompetitor.getAllGrove();
                if (tmp != null) {
                    // Clears before loading so that notes from a previous song do not stay in the
                    // shared container.
                    mNoteData.clear();
                    Logger.info("MidiScoreView", "tryFillNoteDateFromService -> mNoteData.loadFromArray : " + tmp.length);
                    mNoteData.setNotes(tmp);
                    mIntonationViewGroup.setNoteData(mNoteData);
                } else {
                    Logger.info("MidiScoreView", "tryFillNoteDateFromService -> getAllNoteItem == null.");
                }

                // Posted because showing animates views; `initRankMode` below runs first on the
                // calling thread.
                post(() -> {
                    showScoreLayout();
                });
                initRankMode(mSingCompetitor.getValidSentenceNum());
            } else {
                // Null competitor: stop the pitch track, post the hide animation and zero the
                // model's score; the model itself is kept.
                mIntonationViewGroup.stop();
                post(() -> {
                    hideScoreLayout();
                });
                if (mModel != null) {
                    mModel.clearScore();
                }
            }
        }
    }


    /**
     * 开始动画
     *
     * @param mediaPlayerTime
     */
    public void startMidi(long mediaPlayerTime) {
        // Seeks before starting so the pitch track begins at the player's current position.
        mIntonationViewGroup.seekTo(mediaPlayerTime);
        mIntonationViewGroup.start();
        mNoteFlyAnimationView.setVisibility(VISIBLE);

    }

    /**
     * 结束动画
     */
    public void stopMidi() {
        mIntonationViewGroup.stop();
        mNoteFlyAnimationView.setVisibility(GONE);
    }

    /**
     * 释放音频
     */
    public void releaseMidi() {
        mIntonationViewGroup.stop();
        // Resets the bar to 0 of 1, the same reset `initRankMode` uses.
        mScoreBarView.setScore(0, 1);
        if (mModel != null) {
            mModel.clearScore();
        }
    }


    /**
     * @param time 经过时间
     */
    public void seekMidi(long time) {
        mIntonationViewGroup.seekTo(time);
    }

    public void setMvContainerView(View mvContainerView) {
        this.mPlayUIContainerView = mvContainerView;
    }

    public void setMvSurface(View view) {
        this.mMvSurface = view;
    }

    /**
     * Uses the parent's size once it has been laid out; otherwise the last stored size is kept. On
     * the very first call that size is 0, and the float division yields Infinity rather than
     * throwing. Returns true only when either ratio changed.
     */
    private boolean computeRatio() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null && parent.getWidth() > 0 && parent.getHeight() > 0) {
            screenWidth = parent.getWidth();
            screenHeight = parent.getHeight();
        }
        Resources resources = mContext.getResources();

        boolean isUpdated = false;
        // Example: a 270 px score-layout height on a 1080 px parent gives a rate of 0.25.
        final float newScoreRate = resources.getDimension(R.dimen.ktv_karaoke_activity_score_layout_height) / screenHeight;
        final float newMiniOrderRate = resources.getDimension(R.dimen.ktv_karaoke_activity_drawer_layout_width) / screenWidth;
        if (newScoreRate != mScoreRate || newMiniOrderRate != mMiniOrderRate) {
            isUpdated = true;
            mScoreRate = newScoreRate;
            mMiniOrderRate = newMiniOrderRate;
        }
        return isUpdated;
    }

    /**
     * Clamps a negative total to 0; `getTotalScore` below returns the raw total.
     */
    public int getCurScore() {
        if (mModel == null || mModel.getCurTotalScore() < 0) {
            return 0;
        }
        return mModel.getCurTotalScore();
    }

    public int getTotalScore() {
        if (mModel == null) {
            return 0;
        }
        return mModel.getCurTotalScore();
    }

    public int getPercentScore() {
        if (mModel == null) {
            return 0;
        }
        return mModel.getPercentScore();
    }

    public int getCurScoreIndex() {
        return mModel.getCurScoreIndex();
    }

    public View getScoreAnimationLayout() {
        return mScoreAnimationLayout;
    }

    public boolean isScoreLayoutShow() {
        return isScoreLayoutShow;
    }

    /**
     * Casts this view's own params to `FrameLayout.LayoutParams`, so this view must already sit in
     * a `FrameLayout`. It is pinned to the bottom at the given height, and the animation layout
     * gets the same height aligned to its parent's bottom.
     */
    public void setMidiViewHeight(int midiViewHeight) {
        this.midiViewHeight = midiViewHeight;
        FrameLayout.LayoutParams tmp = (FrameLayout.LayoutParams) mScoreLayout.getLayoutParams();
        tmp.height = midiViewHeight;
        tmp.gravity = Gravity.BOTTOM;
        mScoreLayout.setLayoutParams(tmp);

        LayoutParams layoutParams = (LayoutParams) mScoreAnimationLayout.getLayoutParams();
        layoutParams.height = midiViewHeight;
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        mScoreAnimationLayout.setLayoutParams(layoutParams);
    }

    public int getMidiViewHeight() {
        return midiViewHeight;
    }

    public void setMidiViewBackgroundColor(int color) {
        this.midiViewBackgroundColor = color;
        mScoreLayout.setBackgroundColor(color);
        mScoreAnimationLayout.setBackgroundColor(color);
    }

    public int getMidiViewBackgroundColor() {
        return midiViewBackgroundColor;
    }

    public View getScoreBarView() {
        return mScoreBarView;
    }

    public NoteFlyAnimationView getNoteFlyAnimationView() {
        return mNoteFlyAnimationView;
    }

    public IntonationViewGroup getIntonationViewGroup() {
        return mIntonationViewGroup;
    }

    /**
     * 重置Surface Size
     */
    public void updateSurfaceSize(int videoWidth, int videoHeight) {
        if (mMvSurface != null) {
            computeRatio();
            mSurfaceWidth = screenHeight * videoWidth / videoHeight;
            if (mSurfaceWidth > screenWidth || mSurfaceWidth < screenHeight) {
                mSurfaceWidth = screenWidth;
            }
        }
    }

    /**
     * 重置Surface
     */
    public void resetSurfaceWhenScore() {
        // Shrinks the surface to (1 - rate) of the screen and shifts it right by half the removed
        // width. For example, at rate 0.25 on 1920×1080 it becomes 1440×810 with translationX 240.
        if (mMvSurface != null) {
            computeRatio();
            RelativeLayout.LayoutParams escPlayerViewParam = new RelativeLayout.LayoutParams((int) ((1 - mScoreRate) * screenWidth), (int) ((1 - mScoreRate) * screenHeight));
            escPlayerViewParam.setMargins(0, 0, 0, 0);
            mMvSurface.setLayoutParams(escPlayerViewParam);
            mMvSurface.setTranslationX(mScoreRate * screenWidth / 2);
            mMvSurface.setTranslationY(0);
        }
    }


    /**
     * Inner class so that its callbacks can reach the outer `mModel`, the view's post queue and
     * the score bar.
     */
    public class RankModel extends ChallengeNormalModel {
        private static final String TAG = "RankModel";

        public RankModel(int mScoreIndexRange, int[] mTargetScores) {
            super(mScoreIndexRange, mTargetScores);
        }

        @Override
        public void onDrawTargetScore(int targetIndex) {
            // Rejects indices outside `mTargetScores` and calls made before `mModel` is assigned.
            // The bar level refresh is posted so that it runs on the UI thread.
            if (targetIndex < 0 || targetIndex >= mTargetScores.length || mModel == null) {
                Log.e(TAG, "targetIndex:" + targetIndex);
                return;
            }
            Log.d(TAG, "targetScore:" + mTargetScores[targetIndex] + " targetIndex:" + targetIndex);
            post(() -> {
                refreshScoreUI(targetIndex);
            });
        }

        @Override
        public void onScoreUpdated(int score) {
            super.onScoreUpdated(score);
            // Runs after the base update so that the totals passed on include this score.
            doOnScoreUpdated4NormalMode(getCurTotalScore(), getCurStcScore());
        }

        @Override
        protected void onSeek(int curPosition, int targetIndex, int[] mTargetScores) {
            if (mModel == null) {
                return;
            }
            Log.d(TAG, "onSeek:" + targetIndex);
            mModel.updateTargetScoreIndex(targetIndex);
            mModel.onDrawTargetScore(mModel.getTargetScoreIndex());
            mModel.setCurAllScore(0);
        }
    }

    /**
     * Starts the strike toast for every valid sentence score. The praise animation runs only when
     * strikes are above zero and the overlay is shown.
     */
    private void doOnScoreUpdated4NormalMode(int totalScore, int stcScore) {
        if (stcScore < 0 || mModel == null) {
            // stcScore < 0 为不是合法得分
            return;
        }
        showStrike();
        Log.d(TAG, "show strikes：" + mModel.getStrikes() + " isInScoring:" + isScoreLayoutShow);
        if (mModel.getStrikes() <= 0 || !isScoreLayoutShow) {
            return;
        }

        if (mModel.getStrikes() < 1) {//0星级
            ViewGroup.LayoutParams params = mPraise.getLayoutParams();
            params.width = mSmallPraiseSize;
            params.height = mSmallPraiseSize;
            mPraise.setLayoutParams(params);
            // The animator factory may return null, in which case no praise animation starts.
            AnimatorSet set = ScoreAnimations.createPraiseAnimator(mPraise, smallpraiseId);
            if (set != null) {
                set.start();
            }
        } else {
            // Grows the praise image to the large size before starting the large praise drawable's
            // animation.
            ViewGroup.LayoutParams params = mPraise.getLayoutParams();
            params.width = mPraiseSize;
            params.height = mPraiseSize;
            mPraise.setLayoutParams(params);
            AnimatorSet set = ScoreAnimations.createPraiseAnimator(mPraise, praiseId);
            if (set != null) {
                set.start();
            }
        }
    }

    private void refreshScoreUI(int level) {
        mScoreBarView.setLevel(level);
    }

    /**
     * Returns false when no model exists yet; otherwise it draws target index 0, which posts the
     * bar level refresh.
     */
    private boolean initChallengeNormalModel() {
        // 考级的时候才会使用到
        if (mModel == null) {
            Log.e(TAG, "initChallengeNormalModel() >>> not instance of ChallengeNormalModel");
            // 不是考级状态
            return false;
        }
        Log.d(TAG, "initChallengeNormalModel() >>> ");
        mModel.onDrawTargetScore(0);
        return true;
    }

    /**
     * 初始化考级的情况
     *
     */
    private void initRankMode(int lyricSentenceNum) {
        this.mLyricSentenceNum = lyricSentenceNum;
        Logger.info(TAG, "initRankMode() >>> :" + lyricSentenceNum);
        int[] rankTargetScores = ChallengeUtils.getRankAverageScores();
        rankTargetScores = ChallengeUtils.scaleScores(rankTargetScores, lyricSentenceNum);
        mScoreBarView.setRankTargetScores(rankTargetScores);
        mScoreBarView.setScore(0, 1);
        mModel = new RankModel(lyricSentenceNum * 100, rankTargetScores);

        // Draws the first target immediately on the main thread; from any other thread it posts
        // the draw to `mScoreLayout`.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            boolean isUIInit = initChallengeNormalModel();
            Log.d(TAG, String.format("initRankMode() >>> UI thread >>> isUIInit:%b", isUIInit));
        } else {
            mScoreLayout.post(() -> {
                boolean isUIInit = initChallengeNormalModel();
                Log.d(TAG, String.format("initRankMode() >>> UI thread >>> isUIInit:%b", isUIInit));
            });
        }
    }

    /**
     * Reads strikes and the evaluate index on the calling thread, before posting, so the UI shows
     * the values from scoring time. An index of 0 or more with 0 strikes does nothing.
     */
    private void showStrike() {
        final int strikes = mModel.getStrikes();
        final int curEvaluateIndex = mModel.getCurEvaluateIndex();
        post(() -> {
            if (mKaraokeCoverAnimationLayout == null) {
                Log.e(TAG, "showStrike() >>> mGlobalView is null!");
                return;
            }
            if (curEvaluateIndex >= 0 && strikes > 0) {
                Log.d(TAG, "showStrike() >>> UI Thread >>> show strike anim");
                mKaraokeCoverAnimationLayout.showEvaluateToast(curEvaluateIndex, strikes);
            } else if (curEvaluateIndex < 0) {
                Log.d(TAG, "showStrike() >>> UI Thread >>> try stop running anim");
                mKaraokeCoverAnimationLayout.tryStopEvaluateAnim();
            }
        });
    }

    /**
     * Writes into the shared runnable; if a flight is still pending, it is replaced and only the
     * newest score flies.
     */
    private void postFlyNote(int score) {
        mFlyNote.score = score;
        postAction(mFlyNote);
    }

    private void postUpdateScore(int score) {
        mUpdateScore.score = score;
        postAction(mUpdateScore);
    }

    /**
     * 异步执行任务
     */
    private void postAction(Runnable task) {
        // Removing first keeps at most one pending copy of each shared runnable in the queue.
        removeCallbacks(task);
        post(task);
    }

    /**
     * Converts the grove point into the fly-note view's coordinates and aims at the centre of the
     * score view. For example, a pitch-track offset of (0, 40) and a grove point of (300, 60)
     * start the note at (300, 100).
     */
    private void flyNote(int score) {
        mIntonationViewGroup.getGrovePoint(score, mFlyNotePosition);
        ViewPositionUtil.computeRelativeOffset(mNoteFlyAnimationView, mIntonationViewGroup, m_intonation_to_noteAnimationView_pos);
        ViewPositionUtil.computeRelativeOffset(mNoteFlyAnimationView, mScoreBarView.getScoreView(), m_score_to_noteAnimationView_pos);
        // 飞蛋动画播放结束的地方
        mNoteFlyAnimationView.addNote(m_intonation_to_noteAnimationView_pos.x + mFlyNotePosition.x,
                m_intonation_to_noteAnimationView_pos.y + mFlyNotePosition.y,
                m_score_to_noteAnimationView_pos.x + mScoreBarView.getScoreView().getWidth() / 2,
                m_score_to_noteAnimationView_pos.y + mScoreBarView.getScoreView().getHeight() / 2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Created lazily once and then reused, so `removeCallbacks` can match and cancel the same
     * instance.
     */
    private Runnable showScoreLayoutTask = null;
    private Runnable hideScoreLayoutTask = null;

    /**
     * 隐藏考级浮层
     */
    private void hideScoreLayout() {
        // Clears the flag and cancels pending show and hide tasks. If the layout is not currently
        // shown, it returns without animating and leaves visibility unchanged.
        if (isScoreLayoutShow) {
            isScoreLayoutShow = false;
            mScoreAnimationLayout.removeCallbacks(showScoreLayoutTask);
            mScoreAnimationLayout.removeCallbacks(hideScoreLayoutTask);
            if (!mScoreAnimationLayout.isShown()) {
                return;
            }
            if (hideScoreLayoutTask == null) {
                hideScoreLayoutTask = () -> hideScoreLayoutOnAnimation();
            }
            mScoreAnimationLayout.postOnAnimation(hideScoreLayoutTask);
        }
    }

    /**
     * 取消隐藏考级浮层,立即更新UI到无浮层状态
     */
    public void hideScoreDirectly() {
        mScoreAnimationLayout.setVisibility(GONE);
        mScoreBarView.setVisibility(GONE);
        mIntonationViewGroup.stop();
        isScoreLayoutShow = false;
    }

    /**
     * 显示考级浮层
     */
    private void showScoreLayout() {
        if (!isScoreLayoutShow) {
            isScoreLayoutShow = true;
            // Made visible before the post so the layout has a height when the slide animation
            // reads it.
            mScoreAnimationLayout.setVisibility(VISIBLE);
            mScoreAnimationLayout.removeCallbacks(showScoreLayoutTask);
            mScoreAnimationLayout.removeCallbacks(hideScoreLayoutTask);
            if (showScoreLayoutTask == null) {
                showScoreLayoutTask = () -> showScoreLayoutOnAnimation();
            }
            mScoreAnimationLayout.postOnAnimation(showScoreLayoutTask);
        }
    }

    /**
     * Slides the overlay up from its own height to 0. As the fraction goes from 0 to 1, the
     * container scales by 1 - rate × fraction and moves up by half the removed height. For
     * example, at rate 0.25 on a 1080 px screen it ends at scale 0.75 and Y -135.
     */
    private void showScoreLayoutOnAnimation() {
        computeRatio();

        ValueAnimator va = ValueAnimator.ofInt(mScoreAnimationLayout.getHeight(), 0);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object obj = animation.getAnimatedValue();
                if (obj == null) {
                    return;
                }
                int value = (Integer) obj;// 计算目标高度
                mScoreAnimationLayout.setTranslationY(value);

                if (mPlayUIContainerView == null) {
                    return;
                }
                float rate = animation.getAnimatedFraction();
                mPlayUIContainerView.setY(-screenHeight * mScoreRate / 2 * rate);
                mPlayUIContainerView.setScaleX(1 - mScoreRate * rate);
                mPlayUIContainerView.setScaleY(1 - mScoreRate * rate);
                mPlayUIContainerView.setY(-screenHeight * mScoreRate / 2 * rate);
            }

        });
        va.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Sizes the surface once, at the start, to (1 - rate) of the screen height and
                // surface width, then shifts it to stay centred. For example, screen 1920, surface
                // 1440 and rate 0.25 give width 1080 and translationX 180 + 240 = 420.
                if (mMvSurface == null) {
                    return;
                }
                if (mSurfaceWidth == 0) {
                    mSurfaceWidth = screenWidth;
                }
                ViewGroup.LayoutParams param = mMvSurface.getLayoutParams();
                param.height = (int) (screenHeight * (1 - mScoreRate));
                param.width = (int) (mSurfaceWidth * (1 - mScoreRate));
                mMvSurface.setLayoutParams(param);
                mMvSurface.setTranslationX((mSurfaceWidth * mScoreRate) / 2 + (screenWidth - mSurfaceWidth) / 2);
                mMvSurface.setTranslationY(0);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The score bar appears only after the slide finishes.
                mScoreBarView.setVisibility(VISIBLE);
                if (mMvSurface != null) {
                    mMvSurface.requestLayout();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        va.setDuration(300L);
        va.start();
    }

    /**
     * Reverses the show animation: the overlay slides down by its height while the container scale
     * goes from 1 - rate back to 1 and its Y offset returns to 0.
     */
    private void hideScoreLayoutOnAnimation() {
        computeRatio();

        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mScoreAnimationLayout, "translationY",
                0, mScoreAnimationLayout.getHeight());
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mPlayUIContainerView == null) {
                    return;
                }
                float rate = animation.getAnimatedFraction();

                mPlayUIContainerView.setScaleX(1 - mScoreRate * (1 - rate));
                mPlayUIContainerView.setScaleY(1 - mScoreRate * (1 - rate));
                mPlayUIContainerView.setY(-screenHeight * mScoreRate / 2 * (1 - rate));
            }

        });

        AnimatorSet animSet = new AnimatorSet();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the overlay and bar and stops the pitch track only at the end, so they
                // stay visible while sliding out.
                mScoreAnimationLayout.setVisibility(GONE);
                mScoreBarView.setVisibility(GONE);
                mIntonationViewGroup.stop();

                if (mMvSurface == null) {
                    return;
                }
                // Restores full height and surface width, centred. For example, screen 1920 and
                // surface 1440 give translationX 240.
                ViewGroup.LayoutParams param = mMvSurface.getLayoutParams();
                param.height = screenHeight;
                param.width = mSurfaceWidth;
                mMvSurface.setLayoutParams(param);
                mMvSurface.setTranslationX((screenWidth - mSurfaceWidth) / 2);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animSet.play(objectAnimator);
        animSet.setDuration(300L);
        animSet.start();
    }
}
