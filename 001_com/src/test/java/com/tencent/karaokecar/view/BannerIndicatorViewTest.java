/*
 * Drives the banner indicator's timer only through the main looper's clock. With four cells and
 * the second one current, nothing is reported after four seconds, and one progress value of at
 * least full is reported by six seconds.
 */
package com.tencent.karaokecar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BannerIndicatorViewTest {

    /** The banner's current cell fills in about five seconds, then the banner is told to turn the page. */
    @Test
    public void currentCellFillsThenAsksForTheNextPage() {
        BannerIndicatorView indicator = new BannerIndicatorView(RuntimeEnvironment.getApplication(), null);
        List<Float> turns = new ArrayList<>();
        // Every progress value the indicator reports is kept, so the number of reports is the
        // number of page turns asked for.
        indicator.setProgressChangeListen(turns::add);
        indicator.setCellCount(4);
        indicator.setCurrentPosition(1);

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, turns.size());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, turns.size());
        assertTrue(turns.get(0) >= 1f);
    }
}
