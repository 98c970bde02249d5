/*
 * Callbacks a GLTextureThread sends to each of its registered clients.
 */
package privinix.support.video.renderscreen.opengl;

public interface RenderListener {
    void onSizeChanged(int width, int height);

    void drawFrame();
}
