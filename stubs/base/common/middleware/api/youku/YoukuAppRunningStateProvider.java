// Stands in for YoukuAppRunningStateProvider of base.common.middleware.api.youku, not served: the interface with the members its implementation provides.
package base.common.middleware.api.youku;

import android.app.Activity;
import android.content.Context;

public interface YoukuAppRunningStateProvider {
    boolean isDesignateModeManagerAdolescentMode(Context context);

    boolean isEnterForeground();

    String getFirstActivityName();

    Activity getTopActivity();
}
