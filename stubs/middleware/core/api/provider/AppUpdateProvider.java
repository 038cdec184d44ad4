// Stands in for AppUpdateProvider of middleware.core.api.provider, not served: the interface with the members its implementation provides.
package middleware.core.api.provider;

import android.app.Activity;
import android.content.Context;
import java.util.Map;

public interface AppUpdateProvider {
    void startUpdateActivity(Map<String, String> map, Activity activity);

    void checkUpdate(Context context);
}
