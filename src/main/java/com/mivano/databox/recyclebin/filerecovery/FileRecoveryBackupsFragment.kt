/*
 * The backup tab of the file recovery screen reuses FileRecoveryFragment unchanged and only
 * supplies its own tab label; instances are built through newInstance with the drive id in the
 * arguments.
 */
package com.mivano.databox.recyclebin.filerecovery

import android.os.Bundle
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.recyclebin.R

class FileRecoveryBackupsFragment : FileRecoveryFragment() {

    companion object {

        fun newInstance(driveId: String?): FileRecoveryBackupsFragment {
            val fragment = FileRecoveryBackupsFragment()
            val bundle = Bundle()
            // A null driveId is still put under this key, as null.
            bundle.putString("extra_drive_id", driveId)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * The label is read from resources on each call.
     */
    override fun getTabName(): String {
        return ContextUtils.getString(R.string.backup_space_title)
    }
}
