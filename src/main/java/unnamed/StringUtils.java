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
}
