package unnamed;

import android.util.Log;

/** The full-screen recorder's log. */
public final class Logger2 {
    private static final String TAG = "TaoRecorder";

    private Logger2() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
