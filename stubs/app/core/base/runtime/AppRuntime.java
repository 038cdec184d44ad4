// Stands in for the Youku runtime holder, not served: the app's own context, application and debuggable flag.
package app.core.base.runtime;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.mivano.databox.library.AppContext;

public class AppRuntime {
    public static Context getContext() {
        return AppContext.get();
    }

    public static Application getApplication() {
        return (Application) AppContext.get().getApplicationContext();
    }

    public static boolean isDebuggable() {
        return (AppContext.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
