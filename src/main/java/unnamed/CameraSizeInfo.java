package unnamed;

/**
 * The output sizes a camera supports for an image format, each {width, height}: the ordinary ones
 * and those it gives only at a lower frame rate (high resolution). Held under key 5 of the camera's
 * characteristic set.
 */
public interface CameraSizeInfo {
    int[][] getOutputSizes(int format);

    int[][] getHighResolutionOutputSizes(int format);
}
