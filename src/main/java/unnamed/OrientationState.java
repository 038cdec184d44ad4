package unnamed;

/** The camera screen's current display rotation in degrees (0, 90, 180 or 270). */
public final class OrientationState {

    public static int degree = 0;

    private OrientationState() {
    }
}
