/*
 * Wraps a runtime permission request so that the library's init calls may put a top banner
 * describing the permissions on screen, and every outcome ends in endRequest. There, a denied
 * result shows a toast naming the permissions, callback1 receives the request code, permissions
 * and result, and the banner is dismissed. The inited flag is reset by endRequest and decides
 * whether an init call shows the banner.
 */
package com.mivano.common.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.alibaba.android.dingtalk.permission.compat.PermissionCompat
import com.alibaba.android.dingtalk.permission.compat.avoid.PermissionCallbackAdapter
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.R
import com.mivano.databox.library.widgets.CustomToast

class PermissionAdapter(
    private var context: Context?,
    private var requestCode: Int,
    private var permissions: Array<String>,
    private var permissionDescribes: Set<Pair<String, String>>,
    private var callback1: IPermissionRequestCallback? = null,
    private var callback2: PermissionCallbackAdapter? = null,
) : PermissionCallbackAdapter() {

    /**
     * Banner shown during the current request, kept so endRequest can dismiss it; null when none
     * was created.
     */
    var permissionDescribe: DialogFragment? = null
    var inited = false

    override fun init(fragment: Fragment, requestCode: Int, permissions: Array<String?>) {
        super.init(fragment, requestCode, permissions)
        val fragmentManager = fragment.childFragmentManager
        initPopupWindow(fragmentManager, permissions)
    }

    override fun init(activity: Activity, requestCode: Int, permissions: Array<String?>) {
        super.init(activity, requestCode, permissions)
        val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager
        if (fragmentManager != null) {
            initPopupWindow(fragmentManager, permissions)
        }
    }

    /**
     * Only a call made while inited is already true builds the banner. The first init after
     * construction or after endRequest just sets the flag, so two init calls in one request show
     * the banner once, on the second. The permissions argument is not read.
     */
    fun initPopupWindow(fragmentManager: FragmentManager, permissions: Array<String?>) {
        if (!inited) {
            inited = true
        } else {
            permissionDescribe = createShowPermissionsDescribeDialog(fragmentManager, permissionDescribes)
        }
    }

    /**
     * Rechecks the actual permission state: if any requested permission is still missing, the
     * request ends down the never-ask path, so callback2 gets onNeverAsk rather than grant.
     */
    override fun grant() {
        if (!PermissionCompat.hasSelfPermissions(context, *permissions)) {
            onNeverAsk()
        } else {
            callback2?.grant()
            // 0 equals PackageManager.PERMISSION_GRANTED; onDenied and onNeverAsk pass -1,
            // PERMISSION_DENIED.
            endRequest(0)
        }
    }

    override fun onDenied() {
        super.onDenied()
        callback2?.onDenied()
        endRequest(-1)
    }

    override fun onNeverAsk() {
        super.onNeverAsk()
        callback2?.onNeverAsk()
        endRequest(-1)
    }

    fun endRequest(grantResult: Int) {
        inited = false
        if (grantResult == PackageManager.PERMISSION_DENIED) {
            val permissionDescribeBuilder = StringBuilder()
            // Names are joined in the set's iteration order, e.g. ("Camera", …) and ("Storage", …)
            // give "Camera、Storage " followed by the permission_unopened text.
            permissionDescribes.forEachIndexed { index, pair ->
                if (index > 0) {
                    permissionDescribeBuilder.append("、")
                }
                permissionDescribeBuilder.append(pair.first)
            }
            permissionDescribeBuilder.append(" ")
            permissionDescribeBuilder.append(ContextUtils.getString(R.string.permission_unopened))
            val prompt = permissionDescribeBuilder.toString()
            CustomToast.showToast(prompt)
        }
        callback1?.onRequestPermissionsResult(requestCode, permissions, grantResult)
        permissionDescribe?.dismissAllowingStateLoss()
        permissionDescribe = null
    }

    // 创建权限描述弹窗
    fun createShowPermissionsDescribeDialog(fragmentManager: FragmentManager, permissionDescribes: Set<Pair<String, String>>): DialogFragment? {
        // No banner is created when there is nothing to describe or the manager has already saved
        // its state; the caller then stores null, which endRequest handles.
        if (permissionDescribes.isEmpty() || fragmentManager.isStateSaved) return null
        val dialog = PermissionDescribeDialogFragment(permissionDescribes)
        fragmentManager.beginTransaction().apply {
            add(dialog, PermissionDescribeDialogFragment::class.simpleName)
        }.commitAllowingStateLoss()
        return dialog
    }
}
