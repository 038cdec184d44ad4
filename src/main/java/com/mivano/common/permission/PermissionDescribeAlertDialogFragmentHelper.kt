/*
 * Shows PermissionDescribeAlertDialogFragment for an activity. It posts the work to the UI thread
 * and does nothing if the set is empty or the fragment manager has already saved its state.
 */
package com.mivano.common.permission

import androidx.fragment.app.FragmentActivity

object PermissionDescribeAlertDialogFragmentHelper {
    internal fun showPermissionDescribeDialogFragment(
        activity: FragmentActivity,
        permissionDescribes: Set<Pair<String, String>>,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
    ) {
        val fragmentManager = activity.supportFragmentManager
        activity.runOnUiThread {
            if (permissionDescribes.isEmpty() || fragmentManager.isStateSaved) return@runOnUiThread
            val dialog = PermissionDescribeAlertDialogFragment(
                permissionDescribes = permissionDescribes,
                onCancel = onCancel,
                onConfirm = onConfirm,
            )
            fragmentManager.beginTransaction().apply {
                // The tag is PermissionDescribeDialogFragment's simple name, the same tag
                // PermissionAdapter uses for its banner.
                this.add(dialog, PermissionDescribeDialogFragment::class.simpleName)
            }.commitAllowingStateLoss()
        }
    }
}
