// Stands in for the Youku camera gesture SDK (com.youku.gesture), a recognition engine that is not served: the user's gesture
// settings, kept in the app's preferences ("gesture_sdk").
package com.youku.gesture.business.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps three boolean flags in one private preferences file. Each reads false until set, and
 * apply() changes the in-memory value at once while writing to disk in the background.
 */
public class GesturePreferenceHelper {
    private static final String PREFS = "gesture_sdk";
    private static final String KEY_AGREEMENT = "user_agreement_authorized";
    private static final String KEY_RECOGNISE = "recognise_setting";
    private static final String KEY_FULL_SCREEN_GUIDE = "full_screen_guide_shown";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setGestureUserAgreementAuthorized(Context context, boolean authorized) {
        prefs(context).edit().putBoolean(KEY_AGREEMENT, authorized).apply();
    }

    public static boolean getGestureUserAgreementAuthorized(Context context) {
        return prefs(context).getBoolean(KEY_AGREEMENT, false);
    }

    public static void setGestureRecogniseSetting(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_RECOGNISE, on).apply();
    }

    public static boolean getGestureRecogniseSetting(Context context) {
        return prefs(context).getBoolean(KEY_RECOGNISE, false);
    }

    public static void setFullScreenGuideShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_FULL_SCREEN_GUIDE, shown).apply();
    }

    public static boolean getFullScreenGuideShown(Context context) {
        return prefs(context).getBoolean(KEY_FULL_SCREEN_GUIDE, false);
    }
}
