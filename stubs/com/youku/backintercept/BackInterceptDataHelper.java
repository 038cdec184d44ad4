// Stands in for the Youku back-intercept SDK's show records, not served: shows are counted in the app's preferences; no intercept content is fetched.
package com.youku.backintercept;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.mivano.databox.library.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * markShownToday saves today's yyyyMMdd date and increments the identifier's count; isShownToday
 * compares the saved date, and getTotalShowCount answers the count (0 if never marked).
 */
public class BackInterceptDataHelper {
    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("back_intercept", Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static boolean isShownToday(String identifier) {
        return today().equals(prefs().getString("day_" + identifier, null));
    }

    public static int getTotalShowCount(String identifier) {
        return prefs().getInt("count_" + identifier, 0);
    }

    public static String getNoDuplicationShowIds() {
        return "";
    }

    public static void markShownToday(String identifier) {
        SharedPreferences prefs = prefs();
        prefs.edit()
                .putString("day_" + identifier, today())
                .putInt("count_" + identifier, prefs.getInt("count_" + identifier, 0) + 1)
                .apply();
    }

    public static void fetchData() {
    }

    public static void onHomeDataUpdated(JSONObject jsonObject) {
    }
}
