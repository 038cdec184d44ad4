// Stands in for the Youku app environment, not served: the app's own context.
package app.core.middleware.service.info;

import android.content.Context;

public class AppEnv {
    public static Context getContext() {
        return com.mivano.databox.library.AppContext.get();
    }
}
