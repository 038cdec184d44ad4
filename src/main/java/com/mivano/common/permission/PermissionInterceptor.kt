/*
 * Shows an explanation dialog before a runtime permission request, and then hands the request to
 * the library's default flow. It builds descriptions for the requested permissions from the
 * optional scene. When there are descriptions and the activity is a FragmentActivity, the real
 * request waits for the dialog. The dialog's second callback reports all permissions as denied
 * instead. The grant, deny and finish hooks defer to the defaults.
 */
package com.mivano.common.permission

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor

/**
 * Scene passed to the description generator, so the same permissions may get different text per
 * caller; null is allowed.
 */
class PermissionInterceptor(@JvmField val mFromScene: PermissionRequestHelper.FromScene? = null) : OnPermissionInterceptor {

    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        val permissionDescribeList = PermissionRequestHelper.generatePermissionDescribes(allPermissions.toTypedArray(), mFromScene)
        // An empty list means nothing to explain, so the request starts at once.
        if (permissionDescribeList.isEmpty()) {
            super.launchPermissionRequest(activity, allPermissions, callback)
            return
        }
        // Explain the permissions first; the actual request only starts once the user confirms the dialog
        if (activity is FragmentActivity) {
            PermissionDescribeAlertDialogFragmentHelper.showPermissionDescribeDialogFragment(
                activity,
                permissionDescribeList,
                {
                    super.launchPermissionRequest(activity, allPermissions, callback)
                },
                {
                    // Called when the dialog is dismissed without confirming: every requested
                    // permission goes to onDenied with false, and the system is never asked.
                    callback?.onDenied(allPermissions,false)
                }
            )
        } else {
            // A plain Activity cannot host a dialog fragment, so the explanation is skipped.
            super.launchPermissionRequest(activity, allPermissions, callback)
        }
    }

    /**
     * Pass-through hooks, kept as points to change the result handling.
     */
    override fun grantedPermissionRequest(activity: Activity?, grantedList: List<String>?, deniedList: List<String>?, all: Boolean, callback: OnPermissionCallback?) {
        super.grantedPermissionRequest(activity, grantedList, deniedList, all, callback)
    }

    override fun deniedPermissionRequest(activity: Activity?, deniedList: List<String>?, grantedList: List<String>?, never: Boolean, callback: OnPermissionCallback?) {
        super.deniedPermissionRequest(activity, deniedList, grantedList, never, callback)
    }

    override fun finishPermissionRequest(activity: Activity?, allPermissions: List<String>?, skipRequest: Boolean, callback: OnPermissionCallback?) {
        super.finishPermissionRequest(activity, allPermissions, skipRequest, callback)
    }
}
