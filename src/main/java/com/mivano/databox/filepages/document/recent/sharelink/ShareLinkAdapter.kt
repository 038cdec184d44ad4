/*
 * Declares the share-link list adapter as a BaseFileListAdapter with nothing added, passing the
 * ViewModelStoreOwner straight through.
 */
package com.mivano.databox.filepages.document.recent.sharelink

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.databox.filepages.document.base.BaseFileListAdapter

class ShareLinkAdapter(viewModelStoreOwner: ViewModelStoreOwner) :
    BaseFileListAdapter(viewModelStoreOwner) {
}
