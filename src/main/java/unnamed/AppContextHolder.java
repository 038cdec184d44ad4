package unnamed;

import android.app.AppGlobals;
import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public class AppContextHolder {
    public static final AppContextHolder holder = new AppContextHolder();

    public final Context context;

    private AppContextHolder() {
        context = AppGlobals.getInitialApplication();
    }
}
