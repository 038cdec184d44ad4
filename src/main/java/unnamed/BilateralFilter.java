// Stands in for the GPU filter library (not served): no GL program is built and nothing is drawn;
// the bilateral smoothing pass.
package unnamed;

public class BilateralFilter extends BaseFilter {
    public float strength;
    public float texelWidthOffset;
    public float texelHeightOffset;
    public int texelWidthOffsetLocation;
    public int texelHeightOffsetLocation;
    public int originalTexture;
    public int blurredTexture;
}
