/*
 * Declares the sink interface that PermissionCompat forwards statistics events to.
 */
package com.alibaba.android.dingtalk.permission.compat;

public interface PermissionStatistics {
    void commit(String pageName, String eventName);
}
