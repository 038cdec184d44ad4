package unnamed;

import android.view.Window;
import android.view.WindowManager;

/** Window flags of the face check screen: the screen stays on, and secure unless allowed. */
public class WindowUtils {
    public static void setWindowFlags(Window window, boolean allowScreenshot) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!allowScreenshot) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
