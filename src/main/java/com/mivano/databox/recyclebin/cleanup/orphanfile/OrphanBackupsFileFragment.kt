/*
 * Orphan-file fragment for the backup space; its tab title comes from a string resource, and
 * instances are built by newInstance.
 */
package com.mivano.databox.recyclebin.cleanup.orphanfile

import android.os.Bundle
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.recyclebin.R

/**
 * @描述：备份空间中孤立文件列表Fragment
 */
class OrphanBackupsFileFragment: OrphanFileFragment() {

    override fun getTabName(): String = ContextUtils.getString(R.string.backup_space_title)

    companion object {
        fun newInstance(driveId: String?): OrphanBackupsFileFragment {
            val fragment = OrphanBackupsFileFragment()
            val bundle = Bundle().apply {
                // The drive id goes under "extra_drive_id", and a null id is stored as null.
                putString("extra_drive_id", driveId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
