/*
 * Supplies data for the recent file list. At the root level it asks DocumentManager for the recent
 * list, keyed by drive id, folder id and source. Inside any other folder it defers to the base
 * view model. The mocked root folder is labelled by source, so "sync" gives the recent backup
 * label.
 */
package com.mivano.databox.filepages.document.recent.recentuse

import com.mivano.common.util.Callback
import com.mivano.databox.filecore.util.isRootFolder
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.base.BaseFileViewModel
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.library.AppContext

open class RecentUseFileListViewModel : BaseFileViewModel() {

    /**
     * A null or unknown source falls into the else branch and gets the save-to label.
     */
    override fun settingMockedRootFolder() {
        // The mocked root folder is named after the source the recent files came from
        val rootFolderName = when(mSource){
            "upload" -> AppContext.get().getString(R.string.search_type_file_recent_import)
            "sync" -> AppContext.get().getString(R.string.search_type_file_recent_backup)
            else -> AppContext.get().getString(R.string.search_type_file_recent_saveto)
        }
        mockedRootFolder.name = rootFolderName
        mockedRootFolder.driveId = mDriveId
        mockedRootFolder.fileId = "root"
    }

    override suspend fun refreshData(callback: Callback<DocumentObject>) {
        // Only the root shows the recent list; after the user opens a subfolder, the ordinary
        // folder listing from the base class is used.
        if(mCurrentFolderFileObject.isRootFolder()){
            DocumentManager.getInstance().refreshRecentList(mCurrentFolderFileObject.driveId, mCurrentFolderFileObject.fileId,mSource,callback)
        }else{
            super.refreshData(callback)
        }
    }

    override suspend fun loadMoreData(callback: Callback<DocumentObject>) {
        // Uses the same root check as refreshData, so paging always continues the list that the
        // refresh started.
        if(mCurrentFolderFileObject.isRootFolder()){
            DocumentManager.getInstance().loadMoreRecentList(mCurrentFolderFileObject.driveId, mCurrentFolderFileObject.fileId, mSource,callback)
        }else{
            super.loadMoreData(callback)
        }
    }

}
