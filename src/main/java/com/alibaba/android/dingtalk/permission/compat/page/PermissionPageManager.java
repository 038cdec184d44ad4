/*
 * Opens a system screen where the user can grant this app a permission. gotoPermissionPage first
 * tries a settings action specific to the permission. Only write-settings, overlay and
 * install-packages have one. If that fails it tries the vendor page, then the default page, and
 * shows a toast if every step fails. The vendor page is chosen once, in the static block, by
 * matching the manufacturer string. Every launch goes through startActivity, which reports failure
 * as false instead of throwing.
 */
package com.alibaba.android.dingtalk.permission.compat.page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.dingtalk.permission.compat.R;
import com.alibaba.android.dingtalk.permission.compat.page.vendor.HuaweiPermissionPage;
import com.alibaba.android.dingtalk.permission.compat.page.vendor.MeizuPermissionPage;
import com.alibaba.android.dingtalk.permission.compat.page.vendor.OppoPermissionPage;
import com.alibaba.android.dingtalk.permission.compat.page.vendor.XiaomiPermissionPage;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;

/**
 * {&#064;link PermissionPage} manager
 */
public class PermissionPageManager {
    /**
     * Default PermissionPage
     */
    public static final PermissionPage DEFAULT_PAGE = new DefaultPermissionPage();

    /**
     * Vendor PermissionPage Page
     */
    public static PermissionPage sVendorPage;

    static {
        // The manufacturer match is exact and case-sensitive, so a manufacturer not listed here
        // leaves sVendorPage null and gotoCommonPermissionPage goes straight to the default page.
        try {
            // String.valueOf turns a null manufacturer into the text "null", so no branch matches
            // and no NullPointerException is thrown.
            String vendor = String.valueOf(Build.getMANUFACTURER());
            // Xiaomi
            if ("Xiaomi".equals(vendor)) {
                sVendorPage = new XiaomiPermissionPage();
            }
            // Huawei
            else if ("Huawei".equals(vendor)) {
                sVendorPage = new HuaweiPermissionPage();
            }
            // Meizu
            else if ("Meizu".equals(vendor)) {
                sVendorPage = new MeizuPermissionPage();
            }
            // Oppo
            else if ("OPPO".equals(vendor)) {
                sVendorPage = new OppoPermissionPage();
            }
        } catch (Throwable thrown) {
            // A static block cannot throw checked exceptions, so rethrow is used to let any
            // throwable from the lookup escape. Class initialization then fails instead of
            // silently leaving sVendorPage null.
            throw rethrow(thrown);
        }
    }

    /**
     * Go to permission page
     */
    public static boolean gotoPermissionPage(Context context, String permission) {
        // A null context cannot launch anything or show the toast, so this returns false before
        // tracing.
        if (context == null) {
            return false;
        }
        // For any permission other than the three special ones, this returns false and control
        // falls through to the vendor or default page.
        boolean result = gotoSpecialPermissionPage(context, permission);
        if (!result) {
            result = gotoCommonPermissionPage(context);
        }
        if (!result) {
            // The toast appears only when the special, vendor and default pages all failed to
            // launch.
            Toast.makeText(context, R.string.dt_permission_goto_settings_failed, Toast.LENGTH_SHORT).show();
        }
        TraceUtils.trace("gotoPermissionPage, result=" + result);
        return result;
    }

    /**
     * Go to special permission page
     */
    public static boolean gotoSpecialPermissionPage(Context context, String permission) {
        // This guard is needed because a switch on a null String throws NullPointerException; an
        // empty permission also counts as no special page.
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        boolean result = false;
        switch (permission) {
            // Modify system settings
            case Manifest.permission.WRITE_SETTINGS:
                // Below Android M this case leaves result false, so the caller falls back to the
                // common permission page.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // The "package:" URI opens this app's own entry on the settings screen rather
                    // than the list of all apps.
                    Intent intentSettings = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                    result = startActivity(context, intentSettings);
                }
                break;
            // Draw over other app, overlay
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    Intent intentOverlay = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                    result = startActivity(context, intentOverlay);
                }
                break;
            // Install apk
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                // The unknown-sources settings action is used only from Android O, so older
                // devices fall back as well.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    Intent intentInstall = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
                    result = startActivity(context, intentInstall);
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Go to permission page
     */
    public static boolean gotoCommonPermissionPage(Context context) {
        boolean result = false;
        // Vendor Permission Page
        if (sVendorPage != null) {
            // The vendor intent is launched with a resolve check because the vendor activity may
            // not exist on the device. A null intent, as XiaomiPermissionPage returns below MIUI
            // 6, also yields false.
            result = startActivity(context, sVendorPage.permissionPage(context), true);
        }
        // Default Permission Page
        if (!result) {
            // The default page is launched without a resolve check, so any failure shows up only
            // as a caught exception that becomes false.
            result = startActivity(context, DEFAULT_PAGE.permissionPage(context), false);
        }
        return result;
    }

    /**
     * @return true if activity started, other wise false
     */
    public static boolean startActivity(Context context, Intent intent) {
        return startActivity(context, intent, false);
    }

    /**
     * @return true if activity started, other wise false
     */
    public static boolean startActivity(Context context, Intent intent, boolean checkResolve) {
        if (intent == null) {
            return false;
        }
        try {
            // With checkResolve set, an intent that matches no default activity returns false
            // without any launch attempt.
            if (checkResolve && intent.resolveActivityInfo(context.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY) == null) {
                return false;
            }
            // The flags are added to the caller's intent object in place. NEW_TASK lets a
            // non-Activity context such as the application start the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            // Any failure, such as an activity that is not found or not allowed, becomes false so
            // callers can try the next page.
            return false;
        }
    }

    /**
     * Rethrows any throwable without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged at runtime.
        // The RuntimeException return type only lets callers write "throw rethrow(x)"; the method
        // never returns.
        throw (T) thrown;
    }
}
