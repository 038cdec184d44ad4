package unnamed;

/**
 * A configuration key whose value is a boolean, with its default.
 */
public class BooleanPolicy {
    public final String key;
    public final boolean defaultValue;

    public BooleanPolicy(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
