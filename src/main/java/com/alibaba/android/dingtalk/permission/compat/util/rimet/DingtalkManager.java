/*
 * Process-wide singleton holding the PermissionInterface the host installs; FeatureUtils reads it
 * to answer flag queries. The getter returns null until setPermissionInterface is called.
 */
package com.alibaba.android.dingtalk.permission.compat.util.rimet;

public class DingtalkManager {

    public volatile static DingtalkManager sInstance;

    public PermissionInterface mPermissionInterface;

    public static DingtalkManager getInstance() {
        // Double-checked locking: the volatile sInstance lets other threads see the fully built
        // instance.
        if (sInstance == null) {
            synchronized (DingtalkManager.class) {
                if (sInstance == null) {
                    sInstance = new DingtalkManager();
                }
            }
        }

        return sInstance;
    }

    public PermissionInterface getPermissionInterface() {
        return mPermissionInterface;
    }

    public void setPermissionInterface(PermissionInterface permissionInterface) {
        mPermissionInterface = permissionInterface;
    }
}
