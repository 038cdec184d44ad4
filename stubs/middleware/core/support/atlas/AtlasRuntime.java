// Stands in for the Atlas bundle framework's runtime, not served: no bundles here; the activity count comes from the app's tasks and the top activity from the app's own tracker.
package middleware.core.support.atlas;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.mivano.databox.library.AppContext;

public class AtlasRuntime {
    public static Context getContext() {
        return AppContext.get();
    }

    public static Activity getTopActivity() {
        return AppContext.getSafeActiveActivity();
    }

    public static int getActivityStackSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        int size = 0;
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            size += task.getTaskInfo().numActivities;
        }
        return size;
    }
}
