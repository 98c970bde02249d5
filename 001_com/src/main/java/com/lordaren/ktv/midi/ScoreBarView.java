/*
 * Vertical score bar with six level icons from C to SSS. setScore writes the score text, picks the
 * level by comparing the score with rankTargetScores, enlarges that level's icon, and sets the
 * progress view's height. The height is a base of marginBottom plus averageDistance for each
 * completed band, interpolated within the current band. setLayoutResId swaps the layout for
 * instances created afterwards; the replacement must contain the same view ids, since initView
 * looks each of them up and uses the score text view at once.
 */
package com.lordaren.ktv.midi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.buildaar.R;

public class ScoreBarView extends RelativeLayout {

    @LayoutRes
    private static int layoutResId;//外部可通过更新此id来修改本控件layout

    private RelativeLayout levelLayout;
    /**
     * The array index equals the level number that levelForScore returns.
     */
    private final ImageView[] levelImages = new ImageView[6];
    private TextView scoreProgressView;
    private TextView scoreTextView;

    private Context context;

    private int[] rankTargetScores;

    private final String logTag = "ScoreBarView";

    public int averageDistance;//每一段长度
    public int marginBottom;


    /**
     * Starts at 0, so the first setLevel call resets the C icon.
     */
    private int currentLevel = 0;

    public ScoreBarView(Context context) {
        super(context);
        initView(context, null);
    }

    public ScoreBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ScoreBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        levelLayout = (RelativeLayout) inflater.inflate(layoutResId == 0 ? R.layout.layout_karaoke_score_level : layoutResId, this, false);
        levelImages[0] = (ImageView) levelLayout.findViewById(R.id.music_level_C);
        levelImages[1] = (ImageView) levelLayout.findViewById(R.id.music_level_B);
        levelImages[2] = (ImageView) levelLayout.findViewById(R.id.music_level_A);
        levelImages[3] = (ImageView) levelLayout.findViewById(R.id.music_level_S);
        levelImages[4] = (ImageView) levelLayout.findViewById(R.id.music_level_SS);
        levelImages[5] = (ImageView) levelLayout.findViewById(R.id.music_level_SSS);

        scoreProgressView = (TextView) levelLayout.findViewById(R.id.score_get_progress);

        scoreTextView = (TextView) levelLayout.findViewById(R.id.text_score);  //分数显示
        scoreTextView.getPaint().setFakeBoldText(true);
        scoreTextView.setTextSize(12);
        addView(levelLayout);

        averageDistance = (int) this.context.getResources().getDimension(R.dimen.ktv_karaoke_activity_score_bar_item);
        marginBottom = (int) this.context.getResources().getDimension(R.dimen.ktv_karaoke_activity_score_bar_bottom);
    }

    public void setRankTargetScores(int[] rankTargetScores) {
        this.rankTargetScores = rankTargetScores;
    }

    public void setScore(int score, int maxScore) {
        scoreTextView.setText(" " + score);
        ViewGroup.LayoutParams params = scoreProgressView.getLayoutParams();
        // setLevel must run before barHeightForScore, because the height formula reads
        // currentLevel.
        setLevel(levelForScore(score));
        params.height = barHeightForScore(score, maxScore);
        Logger.debug(logTag, "params.height " + (params.height) + " score " + score + " level " + levelForScore(score));
        scoreProgressView.setLayoutParams(params);
    }

    public void setLevel(int level) {
        // Only one icon is enlarged at a time: the previous one is restored before the new one is
        // scaled 1.3 times about its top-left corner.
        this.levelImages[currentLevel].setScaleX(1f);
        this.levelImages[currentLevel].setScaleY(1f);

        this.levelImages[level].setPivotX(0);
        this.levelImages[level].setPivotY(0);

        this.levelImages[level].setScaleX(1.3f);
        this.levelImages[level].setScaleY(1.3f);
        currentLevel = level;
    }

    private int levelForScore(int score) {
        if (rankTargetScores == null || rankTargetScores.length == 0) {
            return 0;
        } else {
            int result = 0;
            // Skips index 0 and returns the highest i from 1 up whose threshold is met, stopping
            // at the first miss. With {0,60,70,80,90,95}, a score of 85 gives 3, and the result
            // never exceeds length-1.
            for (int i = 1; i < rankTargetScores.length && score >= rankTargetScores[i]; i = i + 1) {
                result = i;
            }
            return result;
        }
    }

    private int barHeightForScore(int score, int maxScore) {
        if (rankTargetScores == null) {
            // Without thresholds the bar shows only its base height.
            return marginBottom;
        } else {
            Logger.debug(logTag, "marginBottom " + marginBottom + " mAverageDistance " + averageDistance + " mRankTargetScores[mCurrentLevel] " + rankTargetScores[currentLevel]);
            if (currentLevel == 0) {
                // Interpolates within the first band. With averageDistance 40, marginBottom 20,
                // rank[1]=60 and a score of 30, the height is 40·30/60 + 20 = 40.
                return (int) ((float) (averageDistance * score) / rankTargetScores[1]) + marginBottom;
            } else if (currentLevel < levelImages.length - 1 && currentLevel < rankTargetScores.length - 1) {
                // Adds one band height for each completed level plus the fraction of the current
                // band. At level 2 with bounds 70 and 80 and a score of 75, it is 20 + 80 + 20 =
                // 120.
                return (int) (marginBottom + currentLevel * averageDistance + (double) (averageDistance * (score - rankTargetScores[currentLevel])) / (rankTargetScores[currentLevel + 1] - rankTargetScores[currentLevel]));
            } else {
                // Above the last threshold, the bar rises from five band heights towards maxScore
                // by at most marginBottom more. With a last threshold of 95, a max of 100 and a
                // score of 98, it is 20 + 200 + 0.6·20 = 232.
                return (int) (marginBottom + averageDistance * 5 + ((float) score - rankTargetScores[currentLevel]) / (maxScore - rankTargetScores[currentLevel]) * marginBottom);
            }
        }
    }

    public static void setLayoutResId(@LayoutRes int resId) {
        layoutResId = resId;
    }

    public View[] getLevelImageViews() {
        return levelImages;
    }

    public View getScoreView() {
        return scoreTextView;
    }

    public void setScoreBarBarBackground(@DrawableRes int res) {
        scoreProgressView.setBackgroundResource(res);
    }
}
