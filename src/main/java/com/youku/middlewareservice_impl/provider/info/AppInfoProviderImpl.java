/*
 * Reports app identity, build facts and runtime context by reading build config, the preinstall
 * SDK's AppInfoManager, stored preferences and AppRuntime. The preinstall checks build on each
 * other: getPreInstallBrand calls isPreInstallPackage, which calls isManufacturedApp, which reads
 * the manufactured app type. Package-name checks use the context from AppRuntime.
 */
package com.youku.middlewareservice_impl.provider.info;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.core.base.process.ProcessUtil;
import app.core.base.runtime.AppRuntime;
import app.core.middleware.service.info.AppEnv;
import app.core.middleware.service.info.AppInfoProvider;

import com.alibaba.appnewmanufacture.sdk.AppInfoManager;
import com.youku.config.Profile;
import com.youku.config.YoukuConfig;
import com.youku.phone.YoukuTmp;
import com.youku.phone.boot.YkBootUtils;
import com.youku.phone.boot.utils.ToolUtils;
import com.youku.service.util.YoukuUtil;

public class AppInfoProviderImpl implements AppInfoProvider {

    @Override
    public String getAppKey() {
        return YkBootUtils.getAppkey(AppEnv.getContext());
    }

    public String getVersionName() {
        return YoukuConfig.versionName;
    }

    public String getAppType() {
        return "Youku";
    }

    public String getChannel() {
        return Profile.getChannelID();
    }

    public int getVersionCode() {
        return YoukuConfig.versionCode;
    }

    @Override
    public String getManufacturedAppType() {
        return AppInfoManager.instance.getAppType();
    }

    @Override
    public String getPreInstallBrand() {
        String preinstallBrand = "";
        boolean isPreInstallPackage = isPreInstallPackage();

        // A brand is found only when the type splits on "." into exactly two parts. For example,
        // "preinstall.abc" gives "abc", while "preinstall" or "preinstall.a.b" leaves an empty
        // string.
        if(isPreInstallPackage && getManufacturedAppType().split("\\.").length==2) {
            preinstallBrand = getManufacturedAppType().split("\\.")[1];
            if (isDebuggable()) {
                Log.e("Preinstall", "preinstallBrand=" + preinstallBrand);
            }
        }

        return preinstallBrand;
    }

    @Override
    public boolean isAbi64FromApk() {
        return ToolUtils.isAbi64FromApk();
    }

    public boolean isManufacturedApp() {
        // In debuggable builds, each call logs the type and the full-app flag, including calls
        // that come through isPreInstallPackage.
        boolean ism = AppInfoManager.instance.isManufacturedApp();
        if (isDebuggable()) {
            Log.e("AppInfoManager", "isManufacturedApp:" + ism + ";type:" + getManufacturedAppType() + ";isFullApp:" + isFullApp());
        }
        return ism;
    }

    public boolean isFullApp() {
        return AppInfoManager.instance.isFullApp();
    }

    public boolean isMicroApp() {
        return AppInfoManager.instance.isMicroApp();
    }

    public boolean isHuaweiPreInstall() {
        // Compares against one fixed package name, so a build with a different package name
        // returns false even if it is preinstalled.
        return "com.huawei.hwvplayer.youku".equals(getPackageName());
    }

    public boolean isHuaweiCarPreInstall() {
        // The comparison ignores case; a null type gives false.
        return "hw-car".equalsIgnoreCase(getManufacturedAppType());
    }

    @Override
    public boolean isPreInstallPackage() {
        boolean isManuFacturePackageName = false;
        if (isManufacturedApp()) {
            // Stays false for apps that are not manufactured, without checking the type. For
            // manufactured apps, the type must start with "preinstall".
            isManuFacturePackageName = getManufacturedAppType().startsWith("preinstall");
        }
        return isManuFacturePackageName;
    }

    @Override
    public String getPackageName() {
        return getAppContext().getPackageName();
    }

    @Override
    public String getTTID() {
        return YoukuUtil.getTTID();
    }

    public String getAppActiveTime() {
        // Prefers the in-memory value, then the stored "active_time" preference, which is used
        // when the field is null or empty.
        return TextUtils.isEmpty(YoukuTmp.ACTIVE_TIME) ? YoukuTmp.getPreference("active_time") : YoukuTmp.ACTIVE_TIME;
    }

    public String getAppActiveVersion() {
        return YoukuTmp.getPreference("active_version");
    }

    @Override
    public Context getAppContext() {
        // Every package-name check goes through this context, so AppRuntime must hold a context
        // before they are called.
        return AppRuntime.getContext();
    }

    public Application getApplication() {
        return AppRuntime.getApplication();
    }

    @Override
    public boolean isDebuggable() {
        return AppRuntime.isDebuggable();
    }

    public boolean isYouku() {
        return "com.youku.phone".equals(getPackageName());
    }

    public boolean isTudou() {
        return "com.tudou.android".equals(getPackageName());
    }

    public String getCurrentProcessName() {
        return ProcessUtil.getProcessName();
    }

}
