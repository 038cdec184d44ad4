package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The one handler of the main thread.
 */
public class MainHandler {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return sHandler;
    }
}
