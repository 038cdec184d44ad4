// Stands in for the Youku key-value store, not served: the app's shared preferences, one file per store name.
package base.common.gateway.app.token;

import android.content.Context;

import com.mivano.databox.library.AppContext;

public class TokenStore {
    public static String getToken(String file, String key, String defaultValue) {
        return AppContext.get().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void storeToken(String file, String key, String value) {
        AppContext.get().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
