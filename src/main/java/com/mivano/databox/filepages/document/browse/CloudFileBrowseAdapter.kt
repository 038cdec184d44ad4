/*
 * Reuses BaseFileListAdapter with true passed in, but turns off multi-select on folder rows when
 * they are long-pressed.
 */
package com.mivano.databox.filepages.document.browse

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.databox.filepages.document.base.BaseFileListAdapter

class CloudFileBrowseAdapter(viewModelStoreOwner: ViewModelStoreOwner) :
    BaseFileListAdapter(viewModelStoreOwner, true) {

    init {
        // 长按不进入多选
        mFolderViewHolder.mDisableSelectMode = true
    }
}
