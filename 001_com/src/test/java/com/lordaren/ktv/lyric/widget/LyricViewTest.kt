/*
 * Shows a two-line QRC lyric in a LyricView on a Robolectric activity, switches layout mode
 * between looper runs, and checks the listener's last text after the song time moves into line
 * two.
 */
package com.lordaren.ktv.lyric.widget

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LyricViewTest {
    @Test
    fun aModeSwitchedWhileShown_followsTheSongAndTellsTheListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LyricView(activity, null)
        activity.setContentView(view)
        val lines = mutableListOf<String>()
        view.setLyricViewListener(object : LyricView.LyricListener {
            override fun OnLyricTextUpdate(text: String) { lines += text }
            override fun OnLyricCountDown(countDown: Int) {}
        })
        var time = 500
        // The lambda is read for the song time, so changing time moves the view without another
        // call.
        view.setLyricTextAndTimeLine("[0,1000]one(0,1000)\n[1000,1000]two(1000,1000)\n".toByteArray(), null) { time }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // Picks whichever of modes 1 and 2 is not current, so a switch happens from either start.
        view.switchMode(if (view.layoutMode == 1) 2 else 1)
        time = 1500
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("two", lines.lastOrNull())
    }
}
