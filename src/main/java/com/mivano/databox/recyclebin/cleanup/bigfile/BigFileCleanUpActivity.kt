/*
 * Big-file clean-up screen with two tabs, each holding a BigFileCleanUpFragment scoped to a set of
 * drive ids. The first tab covers both the backup and resource drives, and the second covers the
 * album drive. launch turns an optional tab name into an index, passed as the "key_tab_index"
 * extra, so the screen can open on a chosen tab.
 */
package com.mivano.databox.recyclebin.cleanup.bigfile

import android.content.Context
import android.content.Intent
import android.view.View
import com.mivano.databox.exchanger.constants.DriveTab
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filepages.document.base.BaseFileListFragment
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.recyclebin.cleanup.base.BaseFileCleanUpActivity
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.constants.RecycleBinSpmConst
import com.mivano.databox.uikit.widgets.TabConfig

class BigFileCleanUpActivity : BaseFileCleanUpActivity() {

    override fun getTabConfigs(): List<TabConfig<BaseFileListFragment<*>>> {
        // The list order fixes the tab indices that launch uses: index 0 is resource space and
        // index 1 is album space.
        return listOf(
            TabConfig(R.string.resource_space_title) {
                // Each tab is built inside a lambda, so drive ids are read from the account module
                // when the fragment is created.
                BigFileCleanUpFragment.newInstance(
                    listOf(
                        AccountModuleApi.instance.backupDriveId(),
                        AccountModuleApi.instance.resourceDriveId()
                    )
                )
            },
            TabConfig(R.string.album_space_title) {
                BigFileCleanUpFragment.newInstance(listOf(AlbumBackupManager.getInstance().driveId))
            }
        )
    }

    override fun initNormalTitle() {
        binding.tvNormalTitle.visibility = View.VISIBLE
        binding.tvNormalTitle.text = getString(R.string.clean_file_big)
    }

    override fun getPageName(): String {
        return RecycleBinSpmConst.SPM_FILE_CLEAN_BIG_PAGE_NAME
    }

    override fun getPageSpmCnt(): String {
        return RecycleBinSpmConst.SPM_FILE_CLEAN_BIG_ID
    }

    companion object Companion {

        fun launch(context: Context?, targetTab: String? = null) {
            val intent = Intent(context, BigFileCleanUpActivity::class.java)
            // For example, DriveTab.TAG_ALBUM.tabString gives 1; null or any unrecognized string
            // gives 0.
            val tabIndex = when (targetTab) {
                DriveTab.TAG_BACKUP_FILE.tabString -> 0
                DriveTab.TAG_ALBUM.tabString -> 1
                else -> 0
            }
            intent.putExtra("key_tab_index", tabIndex)
            // With a null context, the intent is still built but no activity is started.
            context?.startActivity(intent)
        }

        private const val pageSpmCnt = "smartdrive.b6490129"
        private const val pageName = "Page_bigfile_list"
    }
}
