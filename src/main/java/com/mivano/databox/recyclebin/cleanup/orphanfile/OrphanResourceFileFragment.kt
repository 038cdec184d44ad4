/*
 * A variant of OrphanFileFragment for the resource library that supplies its own tab title.
 */
package com.mivano.databox.recyclebin.cleanup.orphanfile

import android.os.Bundle

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.recyclebin.R

/**
 * 资源库孤儿文件列表结果页面
 */
class OrphanResourceFileFragment : OrphanFileFragment() {
    override fun getTabName(): String = ContextUtils.getString(R.string.resource_space_title)

    companion object {
        // Puts the drive id, which may be null, into the fragment arguments under
        // "extra_drive_id".
        fun newInstance(driveId: String?): OrphanResourceFileFragment {
            val fragment = OrphanResourceFileFragment()
            val bundle = Bundle().apply {
                putString("extra_drive_id", driveId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
