/*
 * Adds nothing to BaseFileListAdapter; it only passes the ViewModelStoreOwner to the base
 * constructor.
 */
package com.mivano.databox.filepages.document.recent.recentuse

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.databox.filepages.document.base.BaseFileListAdapter

class RecentUseFileListAdapter(viewModelStoreOwner: ViewModelStoreOwner): BaseFileListAdapter(viewModelStoreOwner) {

}
