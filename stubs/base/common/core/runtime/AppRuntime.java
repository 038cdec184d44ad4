// Stands in for the Youku runtime holder, not served: the app's own context and front activity.
package base.common.core.runtime;

import android.app.Activity;
import android.content.Context;

import com.mivano.databox.library.AppContext;

public class AppRuntime {
    public static Context getAppContext() {
        return AppContext.get();
    }

    public static Activity getTopActivity() {
        return AppContext.getSafeActiveActivity();
    }
}
