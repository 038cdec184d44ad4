package unnamed;

import java.util.regex.Pattern;

/**
 * Patterns that the kit matches configuration values with.
 */
public class Patterns {
    public static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
}
