// Stands in for the Youku system-theme check, not served: reads the platform's night mode.
package app.core.middleware.service.info;

import android.content.res.Configuration;

import com.mivano.databox.library.AppContext;

public class SystemThemeUtil {
    public static boolean isDarkTheme() {
        int mode = AppContext.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
