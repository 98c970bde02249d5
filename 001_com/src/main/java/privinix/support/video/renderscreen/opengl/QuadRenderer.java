/*
 * Draws the external OES texture over the whole viewport as two triangles. The constructor packs
 * vertex, texture coordinate and index data into native-order direct buffers, then compiles and
 * links a program from two shaders. It must therefore run on a thread with a current GL context,
 * and draw must run in that same context.
 */
package privinix.support.video.renderscreen.opengl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

class QuadRenderer {
    /**
     * Clip-space corners in the order bottom-left, bottom-right, top-right, top-left, so the quad
     * fills the viewport.
     */
    private static float[] VERTEX_COORDS = new float[]{-1.0F, -1.0F, 1.0F, -1.0F, 1.0F, 1.0F, -1.0F, 1.0F};
    /**
     * Paired by index with VERTEX_COORDS. The bottom-left vertex (-1,-1) takes (0,1), so the image
     * is flipped vertically relative to the texture's v axis.
     */
    private static float[] TEXCOORDS = new float[]{0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F};
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private ShortBuffer indexBuffer;
    /**
     * Two triangles, 0-1-2 and 0-2-3, sharing the diagonal from vertex 0 to vertex 2.
     */
    private short[] INDICES = new short[]{0, 1, 2, 0, 2, 3};
    private final int program;

    public QuadRenderer() {
        // Uses 4 bytes per float, so the 8 coordinates take 32 bytes. Native byte order lets GL
        // read the values as written.
        ByteBuffer bbVertices = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4);
        bbVertices.order(ByteOrder.nativeOrder());
        this.vertexBuffer = bbVertices.asFloatBuffer();
        this.vertexBuffer.put(VERTEX_COORDS);
        // Rewinding matters because the pointer calls in draw read from the buffer's current
        // position.
        this.vertexBuffer.position(0);
        ByteBuffer bbIndices = ByteBuffer.allocateDirect(this.INDICES.length * 2);
        bbIndices.order(ByteOrder.nativeOrder());
        this.indexBuffer = bbIndices.asShortBuffer();
        this.indexBuffer.put(this.INDICES);
        this.indexBuffer.position(0);
        ByteBuffer bbTexCoords = ByteBuffer.allocateDirect(TEXCOORDS.length * 4);
        bbTexCoords.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = bbTexCoords.asFloatBuffer();
        this.texCoordBuffer.put(TEXCOORDS);
        this.texCoordBuffer.position(0);
        String vertexShader = "attribute vec4 vPosition;attribute vec2 inputTextureCoordinate;varying vec2 textureCoordinate;void main(){gl_Position = vPosition;textureCoordinate = inputTextureCoordinate;}";
        String fragmentShader = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;varying vec2 textureCoordinate;\nuniform samplerExternalOES s_texture;\nvoid main() {  gl_FragColor = texture2D( s_texture, textureCoordinate );\n}";
        int vs = this.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fs = this.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        this.program = GLES20.glCreateProgram();
        GLES20.glAttachShader(this.program, vs);
        GLES20.glAttachShader(this.program, fs);
        GLES20.glLinkProgram(this.program);
    }

    private int compileShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }

    void draw(int texId) {
        GLES20.glUseProgram(this.program);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId);
        // Attribute locations are looked up on each draw by the names declared in the vertex
        // shader.
        int mPositionAttrib = GLES20.glGetAttribLocation(this.program, "vPosition");
        GLES20.glEnableVertexAttribArray(mPositionAttrib);
        // Two components per vertex with an 8-byte stride, which is two 4-byte floats, matching
        // the tightly packed buffer.
        GLES20.glVertexAttribPointer(mPositionAttrib, 2, 5126, false, 8, this.vertexBuffer);
        int mTexCoordLoc = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
        GLES20.glEnableVertexAttribArray(mTexCoordLoc);
        GLES20.glVertexAttribPointer(mTexCoordLoc, 2, 5126, false, 8, this.texCoordBuffer);
        // Draws the 6 indices, which are the two triangles from INDICES.
        GLES20.glDrawElements(4, this.INDICES.length, 5123, this.indexBuffer);
        GLES20.glDisableVertexAttribArray(mPositionAttrib);
        GLES20.glDisableVertexAttribArray(mTexCoordLoc);
    }
}
