/*
 * Wraps LocationManager.getLastKnownLocation with logging of the calling module and a usage
 * statistic under the "location" type. The actual read goes through the security SDK's replacement
 * getLastKnownLocation. The result is null when the manager is null or when the call throws.
 */
package com.alibaba.android.dingtalk.permission.compat.location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.android.dingtalk.permission.compat.PermissionCompat;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

public class LocationManagerProxy {

    /**
     * Permission type recorded with every statistics call from this class.
     */
    public static final String PERMISSION_TYPE = "location";

    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation(LocationManager manager, String provider, String module) {
        TraceUtils.trace("module=" + module + " call getLastKnownLocation");
        if (manager != null) {
            try {
                // The statistic is recorded before the read, so it is counted even when the read
                // then throws.
                PermissionCompat.permissionStatistics(module, PERMISSION_TYPE);
                return com.alibaba.wireless.security.aopsdk.replace.android.location.LocationManager
                    .getLastKnownLocation(manager, provider);
            } catch (Throwable e) {
                TraceUtils.trace("module=" + module + " call getLastKnownLocation"
                    + " error=" + e.getMessage());
                return null;
            }
        }
        return null;
    }
}
