package unnamed;

import java.nio.FloatBuffer;

/**
 * Stands in for the GPU renderer's filter (the renderer SDK is not served): draws a texture
 * through its shader into its own output texture.
 */
public interface GlFilter {
    void initialize();

    void resize(int width, int height);

    void setTransformMatrix(float[] matrix);

    void setLandmarks(float[] landmarks);

    void draw(int texture, FloatBuffer vertices);

    int getOutputTexture();

    void destroy();
}
