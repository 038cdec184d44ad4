package unnamed;

import android.util.Log;

/** The face check's log, on the platform log. */
public class BioLogger {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
