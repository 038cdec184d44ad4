package com.alibaba.android.dingtalk.permission.compat.avoid;

/**
 * 权限申请结果回调
 */
public interface IPermissionCallback {

    /**
     * 权限已授予
     */
    void grant();

    /**
     * 需要向用户解释申请原因
     */
    void showRation();

    /**
     * 权限被拒绝
     */
    void onDenied();

    /**
     * 权限被拒绝且不再询问
     */
    void onNeverAsk();
}
