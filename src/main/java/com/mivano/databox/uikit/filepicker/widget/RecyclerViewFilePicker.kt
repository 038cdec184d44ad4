/*
 * Shows either the list or a separate placeholder view, depending on whether the attached adapter
 * has items. Setting an adapter moves one lazily created observer from the previous adapter to the
 * new one and then runs its check at once. Every item change callback reruns that same check,
 * which hides one view and shows the other.
 */
package com.mivano.databox.uikit.filepicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView with an emptyView. The emptyView is an "empty Placeholder" in the RecyclerView, just
 * like an empty view in the ListView.
 */
class RecyclerViewFilePicker : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private val adapterDataObserverDelegate = lazy { PickerAdapterDataObserver() }

    // Can only be assigned once; later assignments are ignored.
    var emptyView: View? = null
        set(value) {
            if (field != null) {
                return
            }

            field = value
            // A newly assigned placeholder starts hidden and is only shown by the next check, so
            // one set after an empty adapter stays hidden until the adapter changes.
            value?.visibility = View.GONE
        }

    private var observedAdapter: Adapter<*>? = null

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregisters from the previous adapter first, so the observer is not left listening to an
        // adapter no longer shown.
        observedAdapter?.unregisterAdapterDataObserver(getAdapterDataObserver())
        observedAdapter = null
        super.setAdapter(adapter)

        if (adapter != null) {
            adapter.registerAdapterDataObserver(getAdapterDataObserver())
            observedAdapter = adapter
        }

        // Runs the check now, because registering reports nothing; a null adapter counts as empty.
        getAdapterDataObserver().onChanged()
    }

    private fun getAdapterDataObserver(): PickerAdapterDataObserver {
        return adapterDataObserverDelegate.value
    }

    private inner class PickerAdapterDataObserver : AdapterDataObserver() {
        override fun onChanged() {
            val currentAdapter = this@RecyclerViewFilePicker.adapter
            // With 0 items and a placeholder set, the list is hidden and the placeholder shown;
            // without a placeholder the list stays visible.
            if (currentAdapter != null && currentAdapter.itemCount != 0 ||
                this@RecyclerViewFilePicker.emptyView == null
            ) {
                this@RecyclerViewFilePicker.emptyView?.visibility = View.GONE
                this@RecyclerViewFilePicker.visibility = VISIBLE
            } else {
                this@RecyclerViewFilePicker.emptyView?.visibility = View.VISIBLE
                this@RecyclerViewFilePicker.visibility = GONE
            }
        }

        /**
         * Range callbacks rerun the full check, since only the total item count matters.
         */
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            onChanged()
        }
    }
}
