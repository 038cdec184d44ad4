// Stands in for the XXPermissions library's result callback (com.hjq.permissions), which Maven
// Central doesn't serve.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
