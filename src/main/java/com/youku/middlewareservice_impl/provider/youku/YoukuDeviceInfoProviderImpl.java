/*
 * Supplies device capability data. The level and tier come straight from hardware helpers, and the
 * responsive layout answers come from ResponsiveUtil. The device score is looked up in saved
 * preferences and then kept in a field for later calls.
 */
package com.youku.middlewareservice_impl.provider.youku;

import android.content.Context;
import android.content.SharedPreferences;

import base.common.core.device.DeviceTierChecker;
import base.common.core.runtime.AppRuntime;
import service.device.DeviceInfoService;

import com.ali.alihadeviceevaluator.AliHardware;
import com.taobao.application.common.ApmManager;
import com.youku.responsive.util.ResponsiveUtil;

public class YoukuDeviceInfoProviderImpl implements DeviceInfoService {

    /**
     * Cache for getDeviceScore, where -1 means not yet resolved. The method also stores -1 when
     * neither source has a score, so in that case the preferences are read again on every call.
     */
    public int mDeviceScore = -1;

    // 设备等级判定
    @Override
    public int getDeviceLevel() {
        return AliHardware.getDeviceLevel();
    }

    // 设备分数判定
    @Override
    public int getDeviceScore() {
        // Lookup order: the APM preferences key oldDeviceScore wins. Its default is the
        // device_score value from the device_score file, which in turn defaults to -1. Example: if
        // oldDeviceScore is absent and device_score is 80, the method returns 80.
        if (mDeviceScore == -1) {
            SharedPreferences oneSharedPreferences = ApmManager.getAppPreferences();
            int twoDeviceScore = -1;
            // Without an app context the second source is skipped, so the result can only be the
            // APM value or -1.
            if (AppRuntime.getAppContext() != null) {
                SharedPreferences threeShared = AppRuntime.getAppContext().getSharedPreferences("device_score", Context.MODE_PRIVATE);

                twoDeviceScore = threeShared.getInt("device_score", -1);
            }
            int oneDeviceScore = oneSharedPreferences.getInt("oldDeviceScore", twoDeviceScore);

            mDeviceScore = oneDeviceScore;
        }
        return mDeviceScore;
    }

    // 是否是低设备等级
    @Override
    public boolean checkIfRunningInLowTierDevice() {
        return DeviceTierChecker.isLowTierDevice();
    }

    // 是否是支持响应式布局
    @Override
    public boolean isSupportResponsiveLayout() {
        return ResponsiveUtil.isSupportResponsiveLayout();
    }

    /**
     * 获取设备的逻辑宽度
     *
     * @return 当前设备的逻辑宽度，如：1280
     */
    @Override
    public int getResponsiveScreenWidth(Context context) {
        return ResponsiveUtil.getResponsiveScreenWidth(context);
    }

    /**
     * 获取设备的逻辑高度
     *
     * @return 当前设备的逻辑高度，如：720
     */
    @Override
    public int getResponsiveScreenHeight(Context context) {
        return ResponsiveUtil.getResponsiveScreenHeight(context);
    }
}
