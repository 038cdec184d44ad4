/*
 * Defines the recovery tab for the resource space; it supplies its own tab title and a factory
 * that places the drive id in the fragment's arguments.
 */
package com.mivano.databox.recyclebin.filerecovery

import android.os.Bundle
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.recyclebin.R

class FileRecoveryResourceFragment : FileRecoveryFragment() {
    companion object {
        fun newInstance(driveId: String?): FileRecoveryResourceFragment {
            val fragment = FileRecoveryResourceFragment()
            val bundle = Bundle()
            // A null drive id is still stored under this key, as a null value.
            bundle.putString("extra_drive_id", driveId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getTabName(): String {
        return ContextUtils.getString(R.string.resource_space_title)
    }
}
