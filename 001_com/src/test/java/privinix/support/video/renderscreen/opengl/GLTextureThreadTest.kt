package privinix.support.video.renderscreen.opengl

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GLTextureThreadTest {
    @Test
    fun theSurfaceAskedForAtOnce_isMadeOnceTheTextureIs() {
        assertTrue(GLTextureThread("video").surface.isValid)
    }
}
