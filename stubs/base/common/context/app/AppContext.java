// Stands in for the Youku base library's app context holder, not served: the app's own context.
package base.common.context.app;

import android.content.Context;

public class AppContext {
    public static Context getContext() {
        return com.mivano.databox.library.AppContext.get();
    }
}
