package unnamed;

/**
 * Sizes that encoders accept.
 */
public final class SizeAligner {
    private SizeAligner() {
    }

    /**
     * size rounded down to a multiple of alignment, but not below alignment.
     */
    public static int align(int size, int alignment) {
        return Math.max(alignment, size / alignment * alignment);
    }
}
