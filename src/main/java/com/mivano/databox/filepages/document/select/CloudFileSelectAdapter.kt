/*
 * Adapter for the cloud-file picker list. It passes true to the base file-list adapter and starts
 * in selection mode.
 */
package com.mivano.databox.filepages.document.select

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.databox.filepages.document.base.BaseFileListAdapter

class CloudFileSelectAdapter(viewModelStoreOwner: ViewModelStoreOwner) :
    BaseFileListAdapter(viewModelStoreOwner, true) {
    init {
        mIsSelectState = true
    }
}
