/*
 * Reports whether the lowercased device brand is "huawei" or "honor"; any failure while reading
 * the brand gives false.
 */
package com.alibaba.android.dingtalk.permission.compat.util.common;

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;

import java.util.Locale;

public class RomUtils {

    public static boolean isHuawei() {

        try {
            String brand = Build.getBRAND().toLowerCase(Locale.getDefault());
            return "huawei".equals(brand) || "honor".equals(brand);
        } catch (Throwable ignore) {
            // 获取品牌失败时视为非华为
        }

        return false;
    }
}
