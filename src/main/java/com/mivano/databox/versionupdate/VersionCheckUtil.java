/*
 * Asks the update server whether a newer build exists. On a background thread, checkVersion
 * gathers the app version, update group name, API level, the MD5 of the APK at
 * UpdateUtil.getApkPath(), the locale, the network type and the user id. It sends them through
 * MtopApi, wrapping the callback with DoraemonTools.newCallback tied to the activity. fileToMd5
 * supplies the checksum.
 */
package com.mivano.databox.versionupdate;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import com.mivano.common.develop.DevEnvManager;
import com.mivano.common.network.ApiEventListener;
import com.mivano.common.util.AppInfoUtil;
import com.mivano.common.util.DoraemonHelper;
import com.mivano.common.util.DoraemonTools;
import com.mivano.common.util.MD5Util;
import com.mivano.common.util.network.NetworkUtil;
import com.mivano.databox.versionupdate.mtop.MtopApi;
import com.mivano.databox.versionupdate.mtop.getupdate.GetUpdateRequest;
import com.mivano.databox.versionupdate.mtop.getupdate.GetUpdateResponse;

import java.io.File;

public class VersionCheckUtil {
    public static final String TAG = "versionCheck";
    public static final int NET_STAT_NOT_WIFI = 1;
    public static final int NET_STAT_WIFI = 10;

    public static void checkVersion(Activity activity, @NonNull ApiEventListener<GetUpdateResponse> cb) {
        // Runs off the calling thread because hashing reads the whole APK file and the request
        // goes over the network.
        DoraemonHelper.createThread(TAG).start(() -> {
            GetUpdateRequest request = new GetUpdateRequest();
            request.appVersion = AppInfoUtil.getAppVersion();
            request.identifier = DevEnvManager.getInstance().getUpdateGroupName();
            request.apiLevel = Build.VERSION.SDK_INT;
            request.md5Sum = VersionCheckUtil.fileToMd5(UpdateUtil.getApkPath());
            request.locale = AppInfoUtil.getLocale();
            // Wi-Fi is reported as 10 and any other network as 1.
            request.netStatus = NetworkUtil.isWifi() ? (long) NET_STAT_WIFI : (long) NET_STAT_NOT_WIFI;
            request.adhocUserId = AppInfoUtil.getUserId();
            MtopApi.get(request, DoraemonTools.newCallback(cb, ApiEventListener.class, activity), GetUpdateResponse.class);
        });
    }

    /**
     * Returns an empty string when the path or the computed MD5 is null, so the request field is
     * never null.
     */
    public static String fileToMd5(String filePath) {
        if (filePath != null) {
            String md5Sum = MD5Util.getFileMD5(new File(filePath));
            if (md5Sum != null) {
                return md5Sum;
            }
        }
        return "";
    }
}
