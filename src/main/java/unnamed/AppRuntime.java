package unnamed;

import android.app.Application;

import com.alibaba.doraemon.Doraemon;

/**
 * The running application.
 */
public class AppRuntime {
    private static final AppRuntime sInstance = new AppRuntime();

    public static AppRuntime getInstance() {
        return sInstance;
    }

    /** The application Doraemon was set up with. */
    public Application getApplication() {
        return (Application) Doraemon.getContext();
    }
}
