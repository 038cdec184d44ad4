// Stands in for ShareProvider of middleware.core.api.provider, not served: the interface with the members its users call.
package middleware.core.api.provider;

import android.app.Activity;
import java.util.Map;

public interface ShareProvider {
    void show(Activity activity, Map<String,String> map);
}
