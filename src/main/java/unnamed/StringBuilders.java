/*
 * Starts a StringBuilder holding start; a null start throws NullPointerException.
 */
package unnamed;

public class StringBuilders {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
