package unnamed;

/**
 * The JPEG quality rule of the photo kit's compressor: inputs of referenceSize bytes get
 * defaultQuality, larger ones lose up to maxQualityDrop in proportion to the excess.
 */
public class CompressConfig {

    public float defaultQuality = 80f;
    public float maxQualityDrop = 20f;
    public long referenceSize = 1000000L;
}
