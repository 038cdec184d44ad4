/*
 * Builds and keeps one LayoutCacheModel per document fragment: a grid adapter with a grid layout
 * manager, and a compact list adapter with a linear layout manager. getLayoutCache creates the
 * model the first time a fragment asks and returns that same object on every later request, so the
 * adapters and managers are reused rather than rebuilt. Both getLayoutCache and the span lookup
 * first ask InstrumentAPI whether their id is supported. If it is, they hand the call to
 * surgeon$dispatch and return its result instead of running their own body.
 */
package com.mivano.databox.filepages

import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.databox.filepages.document.AbstractBaseDocumentFragment
import com.mivano.databox.filepages.document.adapter.SimpleDocumentCompactListAdapter
import com.mivano.databox.filepages.document.adapter.SimpleDocumentGridAdapter

import java.util.HashMap

class SimpleDocumentViewLayoutCache {
    /**
     * One model per fragment instance, keyed by the fragment itself; the map is only filled in
     * getLayoutCache.
     */
    private val mLayoutCache: MutableMap<AbstractBaseDocumentFragment, LayoutCacheModel> = HashMap()

    fun getLayoutCache(view: AbstractBaseDocumentFragment, viewModelStoreOwner: ViewModelStoreOwner): LayoutCacheModel? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-141506598")) {
            return surgeon!!.`surgeon$dispatch`("-141506598", *arrayOf(this, view, viewModelStoreOwner)) as LayoutCacheModel?
        }
        // Only the first call for a fragment builds the model, so the viewModelStoreOwner passed
        // on later calls is not used.
        if (!mLayoutCache.containsKey(view)) {
            val model = LayoutCacheModel().also {
                it.gridAdapter = SimpleDocumentGridAdapter(viewModelStoreOwner)
                val listColumns =
                    view.activity?.resources?.getInteger(R.integer.file_grid_span_count) ?: DEFAULT_COUNT
                val layoutManager = GridLayoutManager(view.activity, listColumns)
                layoutManager.spanSizeLookup =
                        object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                val spanSurgeon = `$surgeonFlag`
                                if (InstrumentAPI.support(spanSurgeon, "-1469347161")) {
                                    return spanSurgeon!!.`surgeon$dispatch`("-1469347161", *arrayOf(this, position)) as Int
                                }
                                // Group titles take the whole row
                                val item = it.gridAdapter?.data?.get(position)
                                // The adapter's data is read at layout time, so a null list or
                                // item counts as a single cell. With 3 columns, the items [title,
                                // a, b, c, d] lay out as three rows: the title alone, then a b c,
                                // then d.
                                return if (item?.fileObject?.fileTypeValue == FileTypeEnum.GROUP_TITLE.value)
                                    listColumns
                                else 1
                            }
                        }
                it.gridLayoutManager = layoutManager

                it.linearLayoutManager = LinearLayoutManager(view.activity)
                it.compactListAdapter =
                        SimpleDocumentCompactListAdapter(viewModelStoreOwner)
                // Called only here, once, when the adapter is created; reused models skip it.
                it.compactListAdapter?.closeLoadAnimation()
            }
            mLayoutCache[view] = model
        }
        return mLayoutCache[view]
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
        const val DEFAULT_COUNT = 3
    }
}
