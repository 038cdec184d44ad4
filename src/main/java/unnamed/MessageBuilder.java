/*
 * Concatenates parts in order through StringBuilder.append, so a null part appears as the text
 * "null".
 */
package unnamed;

/** Builds a log message from its parts, in order. */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        // A null array gives an empty string.
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static String build(Object... parts) {
        return concat(parts);
    }

    /**
     * Adds no separator; build and join both return exactly what concat does.
     */
    public static String join(Object... parts) {
        return concat(parts);
    }
}
