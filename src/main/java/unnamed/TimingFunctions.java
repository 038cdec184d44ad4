package unnamed;

/**
 * The timing functions animations use.
 */
public class TimingFunctions {

    /** Even progress: the value moves as time does. */
    public static final TimingFunction DEFAULT = input -> input;
}
