/*
 * Directory list view model for plain browsing, setting the handle type to NONE when its
 * parameters are initialised.
 */
package com.mivano.databox.localfilepages.browse

import com.mivano.databox.localfilepages.base.LocalFileDirectoryListViewModel
import com.mivano.databox.localfilepages.base.LocalFileHandleType

class LocalFileBrowseListViewModel : LocalFileDirectoryListViewModel() {
    override fun initParam() {
        mFileHandleType = LocalFileHandleType.NONE
    }
}
