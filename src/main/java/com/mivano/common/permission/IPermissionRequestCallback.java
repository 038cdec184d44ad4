package com.mivano.common.permission;

/**
 * One combined grant result is delivered for all requested permissions, not one per permission.
 */
public interface IPermissionRequestCallback {
    /**
     * Callback for the result of a permission request.
     *
     * @param requestCode The request code of the permission request.
     * @param permissions The requested permissions.
     * @param grantResult The grant result of the request.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions,
                                    int grantResult);
}
