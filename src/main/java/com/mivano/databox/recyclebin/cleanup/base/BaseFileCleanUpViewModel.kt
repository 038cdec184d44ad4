/*
 * Base view model for clean-up lists, which page through their data with a marker. refreshData
 * clears mNextMarker and loads the first page. loadMoreData refuses to load while the marker is
 * empty, so a subclass's loadCleanUpFileList must store a non-empty marker for paging to continue.
 */
package com.mivano.databox.recyclebin.cleanup.base

import com.mivano.common.util.Callback
import com.mivano.databox.filepages.document.base.BaseFileViewModel
import com.mivano.databox.filepages.document.manager.DocumentObject

open class BaseFileCleanUpViewModel : BaseFileViewModel() {
    
    /**
     * An empty or null value means there is no further page.
     */
    var mNextMarker: String? = ""
    
    override fun settingMockedRootFolder() {
        // The mocked root is cleared because clean-up lists are not tied to one drive or folder.
        mockedRootFolder.apply {
            this.name = ""
            this.driveId = ""
            this.fileId = null
        }
    }

    override fun isAutoSwitchSelectMode(): Boolean {
        return true
    }

    override suspend fun refreshData(callback: Callback<DocumentObject>) {
        mNextMarker = ""

        loadCleanUpFileList(callback)
    }

    override suspend fun loadMoreData(callback: Callback<DocumentObject>) {
        if (mNextMarker.isNullOrEmpty()) {
            // The end of the list is reported as an exception with code "-1" instead of an empty
            // result.
            callback.onException("-1", "no more data.")
            return
        }
        loadCleanUpFileList(callback)
    }

    open fun loadCleanUpFileList(callback: Callback<DocumentObject>?) {
        // SubClass Override
    }
}
