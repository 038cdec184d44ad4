// Stands in for the GPU filter library (not served): no GL program is built and nothing is drawn;
// a one-direction blur pass.
package unnamed;

public class BlurFilter extends BaseFilter {
    public float texelWidthOffset;
    public float texelHeightOffset;

    public void setTexelOffsets(float texelHeightOffset, float texelWidthOffset) {
        this.texelHeightOffset = texelHeightOffset;
        this.texelWidthOffset = texelWidthOffset;
    }
}
