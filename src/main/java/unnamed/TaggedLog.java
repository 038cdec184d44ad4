package unnamed;

import android.util.Log;

/** The photo kit's log: a tag and a message, at debug, warn or error level. */
public final class TaggedLog {

    private TaggedLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    /** A path as it goes into the log; "null" when there is none. */
    public static String formatPath(String path) {
        return String.valueOf(path);
    }
}
