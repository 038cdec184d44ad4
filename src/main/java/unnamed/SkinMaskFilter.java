// Stands in for the GPU filter library (not served): no GL program is built and nothing is drawn;
// the skin mask pass.
package unnamed;

public class SkinMaskFilter extends BaseFilter {
    public int sourceTexture;
}
