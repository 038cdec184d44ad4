package com.mivano.common.permission

import androidx.fragment.app.FragmentActivity

object PermissionDescribeAlertDialogFragmentHelper {
    internal fun FragmentActivity.showPermissionDescribeDialogFragment(
        permissionDescribes: Set<Pair<String, String>>,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
    ) {
        val fragmentManager = supportFragmentManager
        // The state check runs inside the posted block, so it sees the state at the moment of the
        // commit.
        runOnUiThread {
            if (permissionDescribes.isEmpty() || fragmentManager.isStateSaved) return@runOnUiThread
            val dialog = PermissionDescribeAlertDialogFragment(
                permissionDescribes = permissionDescribes,
                onCancel = onCancel,
                onConfirm = onConfirm,
            )
            fragmentManager.beginTransaction().apply {
                // Tagged with PermissionDescribeDialogFragment's name, the same tag the adapter's
                // dialog uses.
                this.add(dialog, PermissionDescribeDialogFragment::class.simpleName)
            }.commitAllowingStateLoss()
        }
    }
}
