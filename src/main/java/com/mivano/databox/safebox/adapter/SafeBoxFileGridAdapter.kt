/*
 * Reuses the document grid adapter unchanged for safe box files, only installing
 * SimpleLoadMoreView as its load-more footer at construction.
 */
package com.mivano.databox.safebox.adapter

import androidx.lifecycle.ViewModelStoreOwner

import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.filepages.document.adapter.SimpleDocumentGridAdapter

open class SafeBoxFileGridAdapter(
    viewModelStoreOwner: ViewModelStoreOwner
) : SimpleDocumentGridAdapter(viewModelStoreOwner) {
    init {
        setLoadMoreView(SimpleLoadMoreView())
    }
}
