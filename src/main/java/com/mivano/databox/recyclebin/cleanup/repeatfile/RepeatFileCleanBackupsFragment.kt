/*
 * Variant of RepeatFileCleanFragment for the backup space. newInstance passes the drive id, which
 * may be null, through arguments under extra_drive_id, and getTabName returns the backup space
 * title string.
 */
package com.mivano.databox.recyclebin.cleanup.repeatfile

import android.os.Bundle
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.recyclebin.R

class RepeatFileCleanBackupsFragment : RepeatFileCleanFragment() {

    companion object {

        fun newInstance(driveId: String?): RepeatFileCleanBackupsFragment {
            val fragment = RepeatFileCleanBackupsFragment()
            val bundle = Bundle()
            bundle.putString("extra_drive_id", driveId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getTabName(): String {
        return ContextUtils.getString(R.string.backup_space_title)
    }
}
