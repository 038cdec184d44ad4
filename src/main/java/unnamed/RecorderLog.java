/*
 * Writes the full-screen recorder's messages to logcat at debug level, all under one tag.
 */
package unnamed;

import android.util.Log;

/** The full-screen recorder's log. */
public final class RecorderLog {
    private static final String TAG = "TaoRecorder";

    private RecorderLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
