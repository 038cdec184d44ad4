// Stands in for PushUtilProvider of middleware.service.provider.api.push, not served: the interface with the members its implementation provides.
package middleware.service.provider.api.push;

import android.content.Context;
import android.content.Intent;

public interface PushUtilProvider {
    void enqueueWork(Context context, Intent intent);
}
