package unnamed;

/**
 * A configuration key for a set of flags.
 */
public class BitSetKey extends BitSetPolicy {
    public BitSetKey(String key, int defaultValue, String[] names, int[] bits) {
        super(key, defaultValue, names, bits);
    }
}
