/*
 * Host-supplied permission check, installed through Doraemon.setPermissionChecker and read back by
 * getPermissionChecker.
 */
package com.alibaba.doraemon;

import android.content.Context;

public interface IPermissionChecker {
    /**
     * 检查是否已授予指定权限
     */
    public int checkSelfPermission(Context context, String permission);
}
