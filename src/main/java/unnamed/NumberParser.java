/*
 * Parses strings to int, long and double. Whitespace is trimmed first, and null or malformed input
 * returns a fallback instead of throwing.
 */
package unnamed;

/**
 * Lenient number parsing: a missing or unparsable value gives the fallback.
 */
public class NumberParser {

    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Out-of-range text such as "3000000000" also throws NumberFormatException, so it
            // gives the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * A number as a double; 0 when it is missing or unparsable.
     */
    public static double parseDouble(Object value) {
        // A Number skips parsing; a large Long can lose precision when widened to double.
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value == null) {
            return 0;
        }
        try {
            // Any other object is parsed through its toString, so " 2.5 " gives 2.5.
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(Object value) {
        return parseDouble(value);
    }

    public static boolean toBoolean(Boolean value, boolean defaultValue) {
        // A null Boolean gives the fallback; otherwise the value is unboxed.
        return value == null ? defaultValue : value;
    }
}
