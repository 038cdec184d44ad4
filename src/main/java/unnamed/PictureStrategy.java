package unnamed;

/**
 * Chooses the picture size from the sizes the camera supports, each {width, height}.
 */
public interface PictureStrategy {
    int[] choosePictureSize(int[][] supportedSizes, int[] currentSize, int displayRotation);
}
