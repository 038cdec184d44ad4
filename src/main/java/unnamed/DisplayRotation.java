package unnamed;

/**
 * Display rotations in degrees.
 */
public final class DisplayRotation {
    private DisplayRotation() {
    }

    /**
     * Any angle in degrees as 0, 90, 180 or 270.
     */
    public static int normalize(int rotation) {
        return ((rotation % 360 + 360) % 360) / 90 * 90;
    }
}
