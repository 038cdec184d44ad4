package unnamed;

/**
 * Integer helpers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /**
     * value rounded up to a multiple of alignment (a power of two).
     */
    public static int alignUp(int value, int alignment) {
        return (value + alignment - 1) & -alignment;
    }
}
