/*
 * Supplies the file list adapter for the recent-file picker, setting up its folder row holder at
 * construction.
 */
package com.mivano.databox.filepages.document.recent.recentselector

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.databox.filepages.document.base.BaseFileListAdapter

class RecentFileSelectorAdapter(viewModelStoreOwner: ViewModelStoreOwner) :
    BaseFileListAdapter(viewModelStoreOwner) {

    init {
        // 文件夹不能在选择面板中选择
        mFolderViewHolder.mDisableSelectMode = true
    }
}
