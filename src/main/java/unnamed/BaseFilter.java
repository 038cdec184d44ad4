// Stands in for the GPU filter library (not served): no GL program is built and nothing is drawn;
// a filter's output is the texture it was last given.
package unnamed;

import java.nio.FloatBuffer;

public class BaseFilter {
    public boolean initialized;
    public int program;
    private int outputTexture = -1;

    public void onInit() {
        initialized = true;
    }

    public void onOutputSizeChanged(int width, int height) {
    }

    public void beforeDraw(FloatBuffer buffer) {
    }

    public void afterDraw() {
    }

    public void onDraw(int texture, FloatBuffer buffer) {
        outputTexture = texture;
    }

    public int getOutputTexture() {
        return outputTexture;
    }

    public void setFloat(int location, float value) {
    }

    public void onDestroy() {
    }
}
