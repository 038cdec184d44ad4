// Stands in for the XXPermissions library's entry point (com.hjq.permissions), which Maven Central
// doesn't serve: checks permissions against the system and requests those not yet granted.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private OnPermissionInterceptor mInterceptor;

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (permission != null && !mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
        return this;
    }

    public XXPermissions permission(String[] permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                permission(permission);
            }
        }
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    /**
     * No manifest check is made in this stub, unlike XXPermissions, which in debug builds throws
     * when a requested permission is not declared in the manifest.
     */
    public void request(OnPermissionCallback callback) {
        OnPermissionInterceptor interceptor = mInterceptor != null ? mInterceptor : new OnPermissionInterceptor() {
        };
        Activity activity = findActivity(mContext);
        List<String> denied = getDenied(mContext, mPermissions.toArray(new String[0]));
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, new ArrayList<>(mPermissions), denied, true, callback);
            interceptor.finishPermissionRequest(activity, new ArrayList<>(mPermissions), true, callback);
            return;
        }
        if (activity == null) {
            return;
        }
        interceptor.launchPermissionRequest(activity, new ArrayList<>(mPermissions), callback);
    }

    public static boolean isGranted(Context context, String permission) {
        return isGranted(context, new String[]{permission});
    }

    public static boolean isGranted(Context context, String[] permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    public static List<String> getDenied(Context context, String permission) {
        return getDenied(context, new String[]{permission});
    }

    public static List<String> getDenied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : Arrays.asList(permissions)) {
            if (context == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
