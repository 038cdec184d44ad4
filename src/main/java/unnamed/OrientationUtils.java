package unnamed;

/**
 * Orientations in degrees, clockwise.
 */
public class OrientationUtils {

    /**
     * The orientation of an image of the given orientation turned by a further rotation.
     */
    public static int combine(int orientation, int rotation) {
        return ((orientation + rotation) % 360 + 360) % 360;
    }
}
