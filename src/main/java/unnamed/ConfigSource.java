package unnamed;

/**
 * A source of configuration values, each read as a string by its key.
 */
public interface ConfigSource {

    /**
     * @return the value stored under the key, or null when it is unset
     */
    String getString(String key);
}
