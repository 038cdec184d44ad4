// Stands in for the GPU filter library (not served): no GL program is built and nothing is drawn;
// the shader sources are kept.
package unnamed;

import android.content.Context;

public class ShaderFilter extends BaseFilter {
    protected final String vertexShader;
    protected final String fragmentShader;

    public ShaderFilter(Context context, String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }
}
