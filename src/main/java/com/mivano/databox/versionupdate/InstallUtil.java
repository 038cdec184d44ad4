/*
 * Launches the system package installer for a downloaded APK file. startInstallActivity first
 * requests storage permission and starts the intent from getInstallIntent only once it is granted.
 * That method uses a FileProvider content URI on Android 7.0 and later and a plain file URI below
 * it. getFileProviderAuthorities builds the provider authority from the package name, and it must
 * match the FileProvider declared in the manifest for getUriForFile to succeed.
 */
package com.mivano.databox.versionupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.doraemon.utils.StringUtils;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.permission.PermissionRequestHelper;
import com.mivano.common.util.CommonUtils;

import java.io.File;

public class InstallUtil {
    /**
     * 在进行安装之前，检测是否有访问存储权限，没有的话，想请求申请
     */
    public static void startInstallActivity(Activity activity, String apkStorePath) {
        //检测权限
        PermissionRequestHelper.requestStoragePermission(activity, (requestCode, permissions, grantResult) -> {

            // On denial the result is only traced: nothing is installed and the caller gets no
            // signal.
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                TraceUtil.trace("[install]checkRequestPermission grant");
                try {
                    // Errors from building or starting the intent, such as a file outside the
                    // provider's configured paths or no matching activity, are caught and traced,
                    // so they never reach the caller.
                    activity.startActivity(getInstallIntent(apkStorePath));
                } catch (Throwable t) {
                    TraceUtil.trace("start install activity failed, error=", CommonUtils.getStackMsg(t));
                }
            } else {
                TraceUtil.trace("[install]checkRequestPermission denied");
            }
        });
    }

    public static Intent getInstallIntent(String apkStorePath) {
        File install = new File(apkStorePath);
        Intent intent;
        //判读OS版本是否大于N，在7.0以上app的权限更加严格，如果需要向外部应用发送file://这种类型的uri的话就会失败，防止FileUriExposedException。必须创建Uri来替代。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            // The read grant lets the installer open the content URI, and NEW_TASK allows the
            // launch from a non-Activity context such as a notification PendingIntent; setFlags
            // replaces any earlier flags.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(ContextUtils.getContext(), getFileProviderAuthorities(ContextUtils.getContext()), install);
            intent.setData(contentUri);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(install);
            // Only this branch sets the APK MIME type; the newer branch relies on
            // ACTION_INSTALL_PACKAGE with data alone.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        return intent;
    }

    /**
     * get the authorities of file_paths
     *
     * @return String
     */
    public static String getFileProviderAuthorities(Context context) {
        // A null context yields an empty string rather than an exception.
        if (context == null) {
            return "";
        }
        // Joins the package name with the ".fileprovider" suffix, e.g. "com.example.app" gives
        // "com.example.app.fileprovider".
        return StringUtils.getAppendString(context.getPackageName(), ".fileprovider");
    }
}
