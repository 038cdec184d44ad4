/*
 * A RecyclerView that shows either itself or an optional empty view, depending on the adapter's
 * item count, and keeps a lazy map of findViewById results. setAdapter moves one shared observer
 * from the old adapter to the new one and runs the check at once. Every data-change callback leads
 * to the same onChanged check.
 */
package com.mivano.databox.filepicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RecyclerViewFilePicker : androidx.recyclerview.widget.RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val adapterDataObserver: AdapterDataObserver by lazy {
        object : AdapterDataObserver() {
            override fun onChanged() {
                // A null adapter counts as zero items. Without an empty view, the list stays
                // visible even when it is empty.
                if (adapter?.itemCount ?: 0 == 0 && emptyView != null) {
                    emptyView?.visibility = View.VISIBLE
                    this@RecyclerViewFilePicker.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.GONE
                    this@RecyclerViewFilePicker.visibility = View.VISIBLE
                }
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                onChanged()
            }
        }

    }

    private var observedAdapter: Adapter<*>? = null

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregistering stops the previous adapter's changes from toggling visibility.
        observedAdapter?.unregisterAdapterDataObserver(adapterDataObserver)
        observedAdapter = null
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(adapterDataObserver)
        observedAdapter = adapter
        // Registering does not fire the observer, so the visibility check is run by hand for the
        // new adapter.
        adapterDataObserver.onChanged()
    }

    private var viewCache: HashMap<Int, View?>? = null


    var emptyView: View? = null
        set(value) {
            // Only the first non-null assignment takes effect, and later ones, null included, are
            // ignored. The new view starts hidden until the next check.
            if (field == null) {
                field = value
                field?.visibility = View.GONE
            }
        }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The cache is created on first use. A null lookup is stored but is looked up again on the
     * next call, because a null entry reads as a miss. Call clearViewCache when the child views
     * change.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) viewCache = hashMapOf()
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
