package unnamed;

/**
 * The interpolations that documents name; "linear" is the default.
 */
public final class Interpolation {
    public static final InterpolationType DEFAULT = t -> t;

    private Interpolation() {
    }
}
