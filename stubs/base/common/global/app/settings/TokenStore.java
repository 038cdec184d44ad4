// Stands in for the Youku key-value store, not served: the app's shared preferences, one file per store name.
package base.common.global.app.settings;

import android.content.Context;

import com.mivano.databox.library.AppContext;

public class TokenStore {
    public static boolean getBoolean(String file, String key, boolean defaultValue) {
        return AppContext.get().getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
