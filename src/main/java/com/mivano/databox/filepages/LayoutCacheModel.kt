/*
 * Holds one set of grid and compact-list layout managers and adapters for reuse. Every field
 * starts null, so callers must create each one before use.
 */
package com.mivano.databox.filepages

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.mivano.databox.filepages.document.adapter.SimpleDocumentCompactListAdapter
import com.mivano.databox.filepages.document.adapter.SimpleDocumentGridAdapter

class LayoutCacheModel {
    var gridLayoutManager: GridLayoutManager? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var gridAdapter: SimpleDocumentGridAdapter? = null
    var compactListAdapter: SimpleDocumentCompactListAdapter? = null
}
