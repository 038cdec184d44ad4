/*
 * Hosts the illegal-file cleanup screen as three tabs, one for each drive: resource space, backup
 * space and album. Each tab builds an IllegalFileCleanUpFragment for its own drive id. The launch
 * helper turns a tab string into a tab position, and the order it uses has to match the order of
 * getTabConfigs.
 */
package com.mivano.databox.recyclebin.cleanup.illegalFile

import android.content.Context
import android.content.Intent
import android.view.View

import com.mivano.databox.exchanger.constants.DriveTab
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filepages.document.base.BaseFileListFragment
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.cleanup.base.BaseFileCleanUpActivity
import com.mivano.databox.uikit.widgets.TabConfig

class IllegalFileCleanUpActivity : BaseFileCleanUpActivity() {

    companion object {
        fun launch(context: Context?, targetTab: String? = null) {
            val intent = Intent(context, IllegalFileCleanUpActivity::class.java)
            // Backup maps to 1 and album to 2. Resource, null or any other string maps to 0. For
            // example, launch(ctx) with no tab starts on the resource space.
            var index = if (targetTab == DriveTab.TAG_BACKUP_FILE.tabString) {
                1
            } else if (targetTab == DriveTab.TAG_RESOURCE_FILE.tabString) {
                0
            } else if (targetTab == DriveTab.TAG_ALBUM.tabString) {
                2
            } else {
                0
            }
            // The index is passed under the "key_tab_index" extra. Changing this key or the tab
            // order breaks the mapping.
            intent.putExtra("key_tab_index", index)
            // If the context is null, nothing is started.
            context?.startActivity(intent)
        }
    }

    /**
     * Each TabConfig holds a lambda, so the drive id is read only when that tab's fragment is
     * built.
     */
    override fun getTabConfigs(): List<TabConfig<BaseFileListFragment<*>>> {
        return listOf(
            TabConfig(R.string.resource_space_title) {
                IllegalFileCleanUpFragment.newInstance(AccountModuleApi.getInstance().resourceDriveId())
            },
            TabConfig(R.string.backup_space_title) {
                IllegalFileCleanUpFragment.newInstance(AccountModuleApi.getInstance().backupDriveId())
            },
            TabConfig(R.string.album_space_title) {
                IllegalFileCleanUpFragment.newInstance(AlbumBackupManager.getInstance().driveId)
            }
        )
    }

    /**
     * The title view is made visible here, because the base screen might not show it.
     */
    override fun initNormalTitle() {
        binding.tvNormalTitle.visibility = View.VISIBLE
        binding.tvNormalTitle.text = getString(R.string.illegal_file_clean)
    }

    /**
     * These strings must stay equal to the ones the fragment returns.
     */
    override fun getPageName(): String {
        return "Page_penalized_file_list"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b96574167"
    }

}
