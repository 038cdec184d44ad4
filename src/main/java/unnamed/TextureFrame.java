package unnamed;

import java.nio.FloatBuffer;

/**
 * Stands in for the GPU renderer's frame (the renderer SDK is not served): a texture with its size,
 * vertices, transform, the face landmarks seen in it and whether it is a 2D (not external)
 * texture.
 */
public class TextureFrame {
    public int texture;
    public int width;
    public int height;
    public FloatBuffer vertices;
    public float[] matrix;
    public float[] landmarks;
    public boolean isTexture2d;
}
