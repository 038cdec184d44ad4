/*
 * Writes the Holmes module's info and error lines to logcat under the single tag "Holmes".
 */
package unnamed;

import android.util.Log;

/**
 * The Holmes module's log.
 */
public class LogUtil {
    public static final Logger logger = new Logger("Holmes");

    public static class Logger {
        private final String mTag;

        /**
         * Package-private, so code outside this package cannot create a Logger with a different
         * tag.
         */
        Logger(String tag) {
            mTag = tag;
        }

        public void info(String message) {
            Log.i(mTag, message);
        }

        public void error(String message, Throwable t) {
            Log.e(mTag, message, t);
        }
    }
}
