// Stands in for the Youku arch log switch (com.youku.arch.util.LogUtil), not served: debug output follows
// the app's debuggable flag.
package com.youku.arch.util;

import com.youku.middlewareservice.provider.app.AppKeyProvider;

public class LogUtil {
    public static boolean DEBUG = AppKeyProvider.isDebuggable();
}
