/*
 * Opens a system screen where the user can manage this app. SystemUtils checks pick a
 * vendor-specific chain of explicit settings activities, and every chain ends at the standard
 * application-details page. Each chain moves to its next candidate when a start throws. Every
 * launch carries FLAG_ACTIVITY_NEW_TASK and goes through the context from AppContext. In three of
 * the four vendor chains, the last explicit activities are tried only if fallbackToAppSettings
 * itself throws.
 */
package com.mivano.common.util.device;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mivano.common.util.SystemUtils;
import com.mivano.databox.library.AppContext;

/**
 * 启动系统设置页面
 */
public class LaunchSystemSettings {
    /**
     * 启动系统设置页面
     */
    public static void openSettings() {
        // An exception escaping any vendor chain, including one from its last step, lands in the
        // catch below and ends on the app-details page; a failure there is not caught and reaches
        // the caller.
        try {
            if (SystemUtils.isXiaomiOrRedMi()) {
                openXiaomiSettings();
            } else if (SystemUtils.isHuawei()) {
                openHuaweiSettings();
            } else if (SystemUtils.isOppo()) {
                openOppoSettings();
            } else if (SystemUtils.isVivo()) {
                openVivoSettings();
            } else {
                fallbackToAppSettings();
            }
        } catch (Exception e) {
            // 打开页面失败时，直接打开应用设置
            fallbackToAppSettings();
        }
    }

    public static void openXiaomiSettings() {
        try {
            openActivity("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        } catch (Exception e) {
            try {
                openActivity("com.miui.securitycenter", "com.miui.appmanager.ApplicationsDetailsActivity");
            } catch (Exception e1) {
                try {
                    fallbackToAppSettings();
                } catch (Exception e2) {
                    // Reached only when the app-details page also failed to open; an exception
                    // here propagates to openSettings.
                    openActivity("com.android.settings", "com.android.settings.MainSettings");
                }
            }
        }
    }

    public static void openHuaweiSettings() {
        try {
            openActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e) {
            try {
                openActivity("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
            } catch (Exception e1) {
                try {
                    openActivity("com.android.settings", "com.android.settings.Settings$AppAndNotificationDashboardActivity");
                } catch (Exception e2) {
                    try {
                        fallbackToAppSettings();
                    } catch (Exception e3) {
                        // Reached only when the app-details page also failed to open; an exception
                        // here propagates to openSettings.
                        openActivity("com.android.settings", "com.android.settings.HWSettings");
                    }
                }
            }
        }
    }

    public static void openOppoSettings() {
        try {
            openActivity("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerControlActivity");
        } catch (Exception e) {
            try {
                openActivity("com.coloros.safecenter", "com.coloros.safecenter.startupapp.view.StartupAppListActivity");
            } catch (Exception e1) {
                try {
                    fallbackToAppSettings();
                } catch (Exception e2) {
                    // Reached only when the app-details page failed; the generic Settings activity
                    // is the last candidate if this one also throws.
                    try {
                        openActivity("com.android.settings", "com.android.settings.SubSettings");
                    } catch (Exception e3) {
                        openActivity("com.android.settings", "com.android.settings.Settings");
                    }
                }
            }
        }
    }

    public static void openVivoSettings() {
        try {
            // This chain has a single vendor candidate before the app-details page.
            openActivity("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        } catch (Exception e) {
            fallbackToAppSettings();
        }
    }

    /**
     * Builds an explicit intent for the given package and class and starts it at once. A missing
     * component makes startActivity throw, which the callers treat as the signal to try their next
     * candidate.
     */
    public static void openActivity(String pkg, String cls) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, cls));
        // Starting an activity from a context that is not an Activity requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The key for this app's package name depends on the same SystemUtils check that selects
        // the fourth vendor branch: it is "packagename" there and "package_name" on all other
        // devices.
        if (SystemUtils.isVivo()) {
            intent.putExtra("packagename", AppContext.get().getPackageName());
        } else {
            intent.putExtra("package_name", AppContext.get().getPackageName());
        }

        AppContext.get().startActivity(intent);
    }

    public static void fallbackToAppSettings() {
        // Targets the platform's per-app details screen through a URI of the form package:<this
        // app's package name>.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", AppContext.get().getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.get().startActivity(intent);
    }
}
