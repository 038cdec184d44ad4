// Stands in for the Youku process helper, not served: the platform's process name.
package app.core.base.process;

import android.app.Application;

public class ProcessUtil {
    public static String getProcessName() {
        return Application.getProcessName();
    }
}
