/*
 * Requests runtime permissions for a Fragment or Activity host. It resolves a context, and returns
 * early through callback1 when all permissions are already held. Otherwise it wraps both callbacks
 * in a PermissionAdapter and posts the actual request through MainLooperHandler.
 */
package com.mivano.common.permission

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.dingtalk.permission.compat.PermissionCompat
import com.alibaba.android.dingtalk.permission.compat.avoid.PermissionCallbackAdapter
import com.mivano.common.util.MainLooperHandler

object PermissionRequestManager {

    @JvmStatic
    @JvmOverloads
    fun requestPermissionsImmediately(
            androidOrFragment: Any?,
            requestCode: Int,
            permissions: Array<String>,
            permissionDescribes: Set<Pair<String, String>>,
            callback1: IPermissionRequestCallback? = null,
            callback2: PermissionCallbackAdapter? = null
    ) {
        val fragment: Fragment? = androidOrFragment as? Fragment
        val activity: Activity? = androidOrFragment as? Activity
        // The Fragment's context wins; when the host is neither a Fragment nor an Activity,
        // context is null.
        val context = fragment?.context ?: (activity)

        // A missing context returns silently, so neither callback is ever invoked.
        if (context == null) return

        // The early check runs only when callback1 is set; with just callback2, the request is
        // always posted.
        if (callback1 != null && PermissionCompat.hasSelfPermissions(context, *permissions)) {
            callback1.onRequestPermissionsResult(requestCode, permissions, 0)
            return
        }

        val permissionAdapter = PermissionAdapter(context, requestCode,
                permissions, permissionDescribes, callback1, callback2)
        // The request runs later, after this call has returned.
        MainLooperHandler.instance().post {
            if (fragment != null) {
                PermissionCompat.checkRequestPermissions(fragment, requestCode, permissions, permissionAdapter)
            } else {
                // Here fragment is null, so context came from activity, which therefore is
                // non-null.
                PermissionCompat.checkRequestPermissions(activity, requestCode, permissions, permissionAdapter)
            }
        }
    }


}
