package unnamed;

/**
 * Orientation arithmetic for camera buffers.
 */
public final class MathUtil {
    private MathUtil() {
    }

    // EXIF orientations after 0, 90, 180 and 270 degrees clockwise: upright, then mirrored.
    private static final int[] UPRIGHT = {1, 6, 3, 8};
    private static final int[] MIRRORED = {2, 7, 4, 5};

    /**
     * The EXIF orientation (1 upright, 2 mirrored) turned clockwise by rotation degrees.
     */
    public static int wrap(int orientation, int rotation) {
        int quarter = ((rotation % 360 + 360) % 360) / 90;
        return orientation == 2 ? MIRRORED[quarter] : UPRIGHT[quarter];
    }
}
