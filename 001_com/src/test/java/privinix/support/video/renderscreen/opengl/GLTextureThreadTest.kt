/*
 * Robolectric tests of the GL texture thread. A surface read straight from a new GLTextureThread
 * is expected to be valid. Adding and then removing a GLVideoSurfaceView three times is expected
 * to leave no more live threads named gl_thread than there were before, counted over all threads.
 */
package privinix.support.video.renderscreen.opengl

import android.app.Activity
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GLTextureThreadTest {
    @Test
    fun theSurfaceAskedForAtOnce_isMadeOnceTheTextureIs() {
        assertTrue(GLTextureThread("video").surface.isValid)
    }

    @Test
    fun videoViewsShownAndTakenAway_leaveNoTextureThreadBehind() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val before = glThreads()
        repeat(3) {
            val view = GLVideoSurfaceView(activity)
            view.setViewPortListener { _, _ -> }
            root.addView(view)
            root.removeView(view)
        }
        val end = System.currentTimeMillis() + 2000
        // Waits up to two seconds, checking every 20 ms, for the count to fall back before
        // asserting.
        while (glThreads() > before && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(before, glThreads())
    }

    private fun glThreads() = Thread.getAllStackTraces().keys.count { it.isAlive && it.name == "gl_thread" }
}
