/*
 * Checks the sizes and positions that three custom layouts compute from their own measured size,
 * by measuring and laying each one out off-screen and reading back the child bounds. The refresh
 * header follows the list's height and a height share set on the list. The countdown row scales
 * its dots to its width and drops one dot per decrease. The history layout wraps chips into rows.
 */
package com.tencent.karaokecar.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.karaokecar.view.LyricCountDownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutRulesTest {

    /**
     * Exact specs force the view to the given size, so every expected number below scales from
     * width and height alone; laying out at the origin makes child left and top offsets within the
     * view.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The pull-to-refresh header is sized from the list's height, and its icon from the header's. */
    @Test
    public void refreshHeaderTakesPercentSizesAndFollowsUsedHeight() {
        RefreshLayout refresh = new RefreshLayout(RuntimeEnvironment.getApplication());
        layout(refresh, 1200, 664);
        ViewGroup header = (ViewGroup) refresh.getChildAt(0);
        assertEquals(383, header.getMeasuredWidth());   // 664 * 300/520
        assertEquals(624, header.getMeasuredHeight());  // 664 * 0.94
        View icon = header.getChildAt(0);
        assertEquals(72, icon.getMeasuredWidth());
        assertEquals(72, icon.getMeasuredHeight());
        assertEquals(20, icon.getLeft());
        assertEquals(255, icon.getTop());

        // The share takes the place of the 0.94 factor, so 664 * 0.5 = 332; the view must be
        // measured again before the new height shows.
        refresh.setUsedHeightPercent(0.5f);
        layout(refresh, 1200, 664);
        assertEquals(332, header.getMeasuredHeight());
    }

    /** Lyric countdown: one dot a remaining beat, each 1% of the row's width, 1% apart. */
    @Test
    public void lyricCountDownDotsArePercentSizedAndCountDown() {
        LyricCountDownView dots = new LyricCountDownView(RuntimeEnvironment.getApplication());
        dots.setCount(3);
        layout(dots, 1000, 100);
        assertEquals(3, dots.getChildCount());
        // 1% of 1000 px is 10 px, used for both sides of each dot.
        assertEquals(10, dots.getChildAt(0).getMeasuredWidth());
        assertEquals(10, dots.getChildAt(0).getMeasuredHeight());
        assertEquals(10, dots.getChildAt(1).getLeft() - dots.getChildAt(0).getRight());
        dots.decrease();
        dots.decrease();
        dots.decrease();
        // A fourth decrease past zero is expected to leave the count at zero, not below it.
        dots.decrease();
        assertEquals(0, dots.getCount());
        assertEquals(0, dots.getChildCount());
    }

    /** Search-history chips run left to right and wrap to a new row at the right edge. */
    @Test
    public void searchHistoryChipsWrapIntoRows() {
        SearchHistoryLayout history = new SearchHistoryLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            View chip = new View(RuntimeEnvironment.getApplication());
            history.addView(chip, new ViewGroup.LayoutParams(100, 40));
        }
        // An unspecified height lets the layout pick its own, which must end at the last row's
        // bottom.
        history.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        history.layout(0, 0, 250, history.getMeasuredHeight());
        View first = history.getChildAt(0), second = history.getChildAt(1), third = history.getChildAt(2);
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getRight());
        // Two 100 px chips and the gap fit in 250 px, but a third would not, so it starts a new
        // row at the left edge.
        assertEquals(0, third.getLeft());
        assertTrue(third.getTop() > first.getBottom());
        assertEquals(third.getBottom(), history.getMeasuredHeight());
    }
}
