/*
 * Supplies a fixed page tag string to the base sub-folder fragment.
 */
package com.mivano.databox.channelbackup.backuptab

import com.mivano.databox.filepages.document.BaseSubFolderFragment

/**
 * 文件夹页面的 Fragment。
 */
class BackupSubFolderFragment: BaseSubFolderFragment() {
    override fun getPageTag():String = "BackupSubFolderFragment"
}
