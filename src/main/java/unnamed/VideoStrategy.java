package unnamed;

/**
 * Chooses the camera's preview size from the sizes it supports, each {width, height}.
 */
public interface VideoStrategy {

    int[] getPreviewSize(int[][] supportedSizes);
}
