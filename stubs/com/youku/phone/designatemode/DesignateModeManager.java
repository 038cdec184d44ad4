// Stands in for the Youku designated-mode (teen mode) manager, not served: no teen mode is set here, so the
// mode is always normal (0, as the middleware's provider names it), switching is not here and no guide or
// tip is shown.
package com.youku.phone.designatemode;

import android.content.Context;

import com.youku.phone.designatemode.callback.DesignateModeCallBack;

public class DesignateModeManager {
    public static boolean isAdolescentMode(Context context) {
        return false;
    }

    public static int getMode(Context context) {
        return 0;
    }

    public static boolean isNormalMode(Context context) {
        return true;
    }

    public static void switchMode(Context context, int mode) {
    }

    public static void switchMode(Context context, int mode, DesignateModeCallBack callBack) {
    }

    public static void showAdolescentModeTipDialog(Context context) {
    }

    public static void onHomePageCreate(Context context) {
    }

    public static boolean isOpenAdolescentGuide(Context context) {
        return false;
    }

    public static boolean isOpenAdolescentHomeGuide(Context context) {
        return false;
    }
}
