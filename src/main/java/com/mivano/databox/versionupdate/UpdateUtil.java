package com.mivano.databox.versionupdate;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.constants.CommonConst;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.CommonUtils;
import com.mivano.common.util.PreferenceUtils;
import com.mivano.common.util.network.NetworkUtil;
import com.mivano.databox.versionupdate.mtop.getupdate.GetUpdateResponseData;

import java.io.File;

public class UpdateUtil {
    public static final String PREF_KEY_VERSION_REMIND = "pref_key_version_remind";
    public static final String PREF_KEY_HOLD_VERSION = "pref_key_update_hold_version";
    public static final String APK_STORE_PATH_FMT = "AliYunPan-%s.apk";

    public static String getApkPath() {
        String apkPath = null;
        Context context = ContextUtils.getContext();
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            apkPath = appInfo.publicSourceDir;
        } catch (Exception e) {
            TraceUtil.trace("[update]getApkPath exception:", CommonUtils.getStackMsg(e));
        }
        return apkPath;
    }

    public static String getApkStorePath(String version) {
        return CommonConst.PAN_EXTERNAL_DOWNLOAD_DIR + File.separator + String.format(APK_STORE_PATH_FMT, version);
    }

    public static void writeRemindNumber(String version, int number) {
        PreferenceUtils.setString(PREF_KEY_VERSION_REMIND, version + ":" + number);
    }

    /**
     * 获取提醒次数
     */
    @Nullable
    public static Pair<String, Integer> readRemindNumber() {
        String str = PreferenceUtils.getString(PREF_KEY_VERSION_REMIND);
        try {
            if (TextUtils.isEmpty(str) || !str.contains(":")) {
                return null;
            }

            String[] splits = str.split(":");
            if (splits.length >= 2) {
                return new Pair<>(splits[0], Integer.parseInt(splits[1]));
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void skipVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return;
        }

        PreferenceUtils.setString(PREF_KEY_HOLD_VERSION, version);
    }

    public static boolean isSkipped(String version) {
        return TextUtils.equals(PreferenceUtils.getString(PREF_KEY_HOLD_VERSION, ""), version);
    }

    public static boolean shouldForceUpdate(int remindStrategy) {
        if (remindStrategy == GetUpdateResponseData.RemindStrategy.FORCE.value()) {
            return true;
        }

        //(wifi环境) 强制更新，非wifi提示更新
        if (remindStrategy == GetUpdateResponseData.RemindStrategy.WIFI_FORCE_ELSE_REMIND.value()) {
            return true;
        }

        return false;
    }

    public static boolean shouldRemind(boolean isForceRemind, int remindStrategy) {
        if (isForceRemind) {
            return true;
        }

        if (remindStrategy == GetUpdateResponseData.RemindStrategy.REMIND.value() ||
                //强制更新同样要提示
                remindStrategy == GetUpdateResponseData.RemindStrategy.FORCE.value() ||
                //(wifi环境) 强制更新，非wifi提示更新
                remindStrategy == GetUpdateResponseData.RemindStrategy.WIFI_FORCE_ELSE_REMIND.value() ||
                //(wifi环境)非wifi不提示
                (remindStrategy == GetUpdateResponseData.RemindStrategy.WIFI_REMIND_ELSE_NO.value() && NetworkUtil.isWifi()) ||
                (remindStrategy == GetUpdateResponseData.RemindStrategy.WIFI_SILENT_ELSE_REMIND.value() && !NetworkUtil.isWifi())) {
            return true;
        }

        return false;
    }
}
