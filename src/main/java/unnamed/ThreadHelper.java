package unnamed;

/**
 * Starts work on a new named background thread.
 */
public class ThreadHelper {
    private final String mName;

    private ThreadHelper(String name) {
        mName = name;
    }

    public static ThreadHelper newThread(String name) {
        return new ThreadHelper(name);
    }

    public void start(Runnable task) {
        new Thread(task, mName).start();
    }
}
