package unnamed;

/**
 * String helpers.
 */
public class StringUtils2 {

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }
}
