/*
 * Reuses the compact document list adapter for safe box files, passing the file-more-action flag
 * (default false) through unchanged and installing SimpleLoadMoreView as the load-more footer at
 * construction.
 */
package com.mivano.databox.safebox.adapter

import androidx.lifecycle.ViewModelStoreOwner

import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.filepages.document.adapter.SimpleDocumentCompactListAdapter

/**
 * 保险箱列表 适配器
 */
open class SafeBoxFileListAdapter(
    viewModelStoreOwner: ViewModelStoreOwner,
    disableFileMoreAction: Boolean = false
) : SimpleDocumentCompactListAdapter(viewModelStoreOwner, disableFileMoreAction) {
    init {
        setLoadMoreView(SimpleLoadMoreView())
    }
}
