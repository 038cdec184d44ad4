/*
 * Backup-space tab of the recycle bin. It lists entries in a linear list with the file adapter
 * instead of the album grid, and newInstance stores the drive id under the same extra_drive_id key
 * the album tab uses.
 */
package com.mivano.databox.recyclebin.recycle

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.recyclebin.R

/**
 * 类描述：备份空间回收站文件夹Fragment
 */
class RecycleBinBackupsFileFragment : RecycleBinFragment() {

    companion object {
        fun newInstance(driveId: String?): RecycleBinBackupsFileFragment {
            return RecycleBinBackupsFileFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_drive_id", driveId)
                }
            }
        }
    }

    override fun getTabName(): String = ContextUtils.getString(R.string.backup_space_title)
    override fun getFileSourcePage(): FileSourcePage = FileSourcePage.RECYCLEBIN_BACKUPS_FILE

    /**
     * A linear list, so no grid spacing decoration is added here.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager = WrapContentLinearLayoutManager(context)

    override fun getRecycleBinAdapter(): RecycleBinAdapter = RecycleBinFileAdapter(requireActivity())

}
