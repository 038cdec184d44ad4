/*
 * Answers whether the app holds one permission, or every permission in a list, by asking the
 * androidx PermissionChecker against the shared-library context.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.permission;

import androidx.core.content.PermissionChecker;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.util.List;

public class PermissionUtil {
    public static boolean isGranted(String permission) {
        AssertEx.logic(null != permission);
        // treated as granted when the checker class is unavailable
        boolean ret = true;
        try {
            // checkSelfPermission returns PERMISSION_GRANTED or a denial code, and only an exact
            // match counts as granted.
            ret =
                    PermissionChecker.checkSelfPermission(SharelibCtx.ctx(), permission) ==
                            PermissionChecker.PERMISSION_GRANTED;
        }
        catch (NoClassDefFoundError ex) {
            LogEx.e("", "NoClassDefFoundError: " + ex.toString());
        }
        return ret;
    }

    /**
     * Returns true only if each entry is granted and stops at the first denied one. An empty list
     * yields true, and an unavailable checker class makes each entry count as granted.
     */
    public static boolean isGranted(List<String> permission) {
        AssertEx.logic(null != permission);
        boolean result = true;
        for (String p : permission) {
            if (!isGranted(p)) {
                result = false;
                break;
            }
        }
        return result;
    }
}
