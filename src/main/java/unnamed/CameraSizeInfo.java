package unnamed;

/**
 * The output sizes a camera supports, each {width, height}: for an image format, the ordinary ones
 * and those it gives only at a lower frame rate (high resolution), and for a target class. Held
 * under key 5 of the camera's characteristic set.
 */
public interface CameraSizeInfo {
    int[][] getOutputSizes(int format);

    int[][] getHighResolutionOutputSizes(int format);

    int[][] getOutputSizesForClass(Class<?> klass);
}
