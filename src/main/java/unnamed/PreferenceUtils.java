package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Values kept in the app's default preferences.
 */
public class PreferenceUtils {

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
