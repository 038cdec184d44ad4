/*
 * Defines shared string keys and three permission names, and gathers those three names into a set
 * that other code can test membership against.
 */
package com.alibaba.android.dingtalk.permission.compat.constant;

import java.util.HashSet;
import java.util.Set;

public class Constants {

    public static final String KEY_PERMISSIONS = "permissions";
    public static final String TRACE_MODULE_PERMISSION = "permission";

    public static final String PERMISSION_WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
    public static final String PERMISSION_SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
    public static final String PERMISSION_REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";

    /**
     * Filled once by the static block below; it is a public, mutable HashSet, so any caller can
     * add to or remove from it.
     */
    public static final Set<String> SENSITIVE_PERMISSIONS = new HashSet<>();

    static {
        SENSITIVE_PERMISSIONS.add(PERMISSION_WRITE_SETTINGS);
        SENSITIVE_PERMISSIONS.add(PERMISSION_SYSTEM_ALERT_WINDOW);
        SENSITIVE_PERMISSIONS.add(PERMISSION_REQUEST_INSTALL_PACKAGES);
    }
}
