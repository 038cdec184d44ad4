package unnamed;

/**
 * A configuration key whose value is a comma-separated list of names, each standing for a bit.
 */
public class BitSetPolicy {
    public final String key;
    public final int defaultValue;
    public final String[] names;
    public final int[] bits;

    public BitSetPolicy(String key, int defaultValue, String[] names, int[] bits) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.names = names;
        this.bits = bits;
    }
}
