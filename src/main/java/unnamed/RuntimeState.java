package unnamed;

/** The face check's state within one session. */
public class RuntimeState {
    public static int retryCount;

    public static void reset() {
        retryCount = 0;
    }
}
