// Stands in for the GPU filter library (not served): no GL program is built and nothing is drawn;
// no texture can be made.
package unnamed;

import android.content.res.AssetManager;

public final class TextureUtils {
    private TextureUtils() {
    }

    public static int loadTexture(AssetManager assets, String path) {
        throw new UnsupportedOperationException("no GL renderer");
    }

    public static void deleteTexture(int texture) {
    }
}
