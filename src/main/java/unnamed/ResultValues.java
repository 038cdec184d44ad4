package unnamed;

/**
 * Where a session's result values are copied to, by key.
 */
public interface ResultValues {

    void putString(String key, String value);

    void putInt(String key, int value);
}
