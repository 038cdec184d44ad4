/*
 * Holds the callback through which a permission change is announced.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.permission;

public class PermissionDef {

    public interface IPermissionChangeListener {
        void onPermissionChanged();
    }
}
