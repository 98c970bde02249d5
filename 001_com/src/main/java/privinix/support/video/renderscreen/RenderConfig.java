/*
 * Process-wide singleton holding two rendering flags, both false by default, whose setters return
 * the instance so calls chain. VideoRenderLayout reads them to choose its render screen, checking
 * texture before GL.
 */
package privinix.support.video.renderscreen;

public final class RenderConfig {
    private static final RenderConfig INSTANCE = new RenderConfig();
    private boolean useGl = false;
    private boolean useTexture = false;

    public static RenderConfig getInstance() {
        return INSTANCE;
    }

    public boolean getUseGl() {
        return useGl;
    }


    public RenderConfig setUseGl(boolean useGl) {
        this.useGl = useGl;
        return this;
    }

    public RenderConfig setUseTexture(boolean useTexture) {
        this.useTexture = useTexture;
        return this;
    }

    public boolean getUseTexture() {
        return useTexture;
    }
}
