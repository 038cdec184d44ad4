package unnamed;

/**
 * String helpers.
 */
public class StringUtils {

    /** The parts joined with nothing between them; a null part gives "null". */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends value, the closing quote, then the text that starts the next field.
     */
    public static StringBuilder appendQuoted(StringBuilder builder, String value, char quote, String next) {
        return builder.append(value).append(quote).append(next);
    }

    public static StringBuilder append(StringBuilder builder, String value, char quote, String next) {
        return builder.append(value).append(quote).append(next);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat2(String first, String second) {
        return first + second;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String toStringWithPrefix(String prefix, int value) {
        return prefix + value;
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder concatToBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Returns the text as given; the property is not read into it. */
    public static String expand(String text, String property) {
        return text;
    }

    /**
     * The element at index; a negative index counts from the end (-1 is the last).
     */
    public static <T> T elementAt(java.util.List<T> list, int index) {
        return list.get(index < 0 ? list.size() + index : index);
    }

    /** Logs the method that calls it. */
    public static void trace() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack.length > 3) {
            android.util.Log.d("trace", stack[3].getClassName() + "." + stack[3].getMethodName());
        }
    }

    /**
     * Sends a click on the control "component-button" of the page to the default analytics
     * tracker; the page name gets the "Page_" prefix when it lacks it.
     */
    public static void commitClick(String page, String component, String button) {
        String pageName = page.startsWith("Page_") ? page : "Page_" + page;
        com.ut.mini.UTAnalytics.getInstance().getDefaultTracker().send(
                new com.ut.mini.UTHitBuilders.UTControlHitBuilder(pageName, component + "-" + button).build());
    }

    public static void commitEvent(String page, String component, String event) {
        commitClick(page, component, event);
    }

    /** Nothing to prepare: every builder here is made per call. */
    public static void init() {
    }

    public static String concat3(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** Nothing to prepare, as for init. */
    public static void prepare() {
    }

    /** A map of two entries: key, value, key, value. */
    public static java.util.HashMap<String, Object> of(String key1, Object value1, String key2, Object value2) {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
