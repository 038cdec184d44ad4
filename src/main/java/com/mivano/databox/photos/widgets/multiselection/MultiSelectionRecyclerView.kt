/*
 * Connects a MultiSelectionAdapter to a MultiSelectionViewModel. setAdapter keeps the adapter and
 * gives it a listener, so title toggles, item taps and select-mode changes from the adapter go
 * into the view model. Select-mode, clear and select-all calls made on this view update both the
 * adapter and the view model. Both fields are lateinit, so viewModel must be assigned and a
 * MultiSelectionAdapter set before any member that uses them runs.
 */
package com.mivano.databox.photos.widgets.multiselection

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectTitleObject

abstract class MultiSelectionRecyclerView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Set only when setAdapter receives a MultiSelectionAdapter; isSelectAll or the isInSelectMode
     * setter throw UninitializedPropertyAccessException before then.
     */
    private lateinit var multiSelectAdapter: MultiSelectionAdapter<T>
    /**
     * Assigned from outside; the listener and every query method read it at call time, not when
     * the adapter is set.
     */
    lateinit var viewModel: MultiSelectionViewModel<T>

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        if (adapter == null) {
            return
        }
        // Other adapter types are still attached by super but get no selection listener, and
        // multiSelectAdapter stays unset.
        if (adapter is MultiSelectionAdapter<*>) {
            @Suppress("UNCHECKED_CAST")
            this.multiSelectAdapter = adapter as MultiSelectionAdapter<T>
            initMultiSelectAdapter()
        }
    }

    val isSelectAll: Boolean
        get() = multiSelectAdapter.isSelectAll()

    fun initMultiSelectAdapter() {
        multiSelectAdapter.listener = object : MultiSelectionAdapter.IMultiSelectionAdapterListener<T> {
            override fun onTitleSelectionStateUpdate(
                item: MultiSelectTitleObject<T>,
                state: MultiSelectionAdapter.TitleToggleState
            ) {
                // A title with null items does nothing. PARTIAL_SET is handled like NONE, so only
                // ALL selects the group; a title moving to PARTIAL_SET deselects all of that
                // group's data in the view model.
                item.items?.map { it.data }?.apply {
                    when (state) {
                        MultiSelectionAdapter.TitleToggleState.NONE -> {
                            viewModel.updateItemsGroupSelectionState(this, false)
                        }
                        MultiSelectionAdapter.TitleToggleState.PARTIAL_SET -> {
                            viewModel.updateItemsGroupSelectionState(this, false)
                        }
                        MultiSelectionAdapter.TitleToggleState.ALL -> {
                            viewModel.updateItemsGroupSelectionState(this, true)
                        }
                    }
                }
            }

            override fun onMultiSelectItemAction(item: MultiSelectItemObject<T>) {
                viewModel.updateItemSelectionState(item.data, item.isSelected)
            }

            override fun onIsInSelectionStateUpdated(newState: Boolean) {
                // Goes through the property setter, so the adapter is told again, and leaving
                // select mode also clears every selection.
                isInSelectMode = newState
            }
        }
    }

    fun getIsInSelectModeLiveData(): LiveData<Boolean> {
        return viewModel.getIsInSelectModeLiveData()
    }

    fun getSelectedItemsLiveData(): LiveData<List<T>> {
        return viewModel.getSelectedItemsLiveData()
    }

    fun getSelectedItems(): Collection<T> {
        return viewModel.getSelectedItems()
    }

    var isInSelectMode: Boolean
        get() = viewModel.isInSelectMode
        @JvmName("setIsInSelectMode")
        set(isInSelectMode) {
            viewModel.isInSelectMode = isInSelectMode
            multiSelectAdapter.changeIsSelectState(isInSelectMode)
            // Leaving select mode drops all selections in both the adapter and the view model.
            if (!isInSelectMode) {
                clearAllSelectedItems()
            }
        }

    fun clearAllSelectedItems() {
        // getSelectedItems is the view model's live map values, so the keys are built before
        // viewModel.clearAllSelectedItems empties it; the adapter is unmarked by those keys first.
        val selectedItems = getSelectedItems()
        val keys: MutableList<String> = ArrayList(selectedItems.size)
        for (item in selectedItems) {
            keys.add(viewModel.genItemKey(item))
        }
        multiSelectAdapter.setItemSelectedStateByItemKeys(keys, false)
        viewModel.clearAllSelectedItems()
    }

    fun selectAllItems(fullItemsList: List<T>) {
        // The view model gets the full list from the caller because it rebuilds its group counts
        // from those items itself.
        multiSelectAdapter.selectAllItems()
        viewModel.setAllItemsAsSelected(fullItemsList)
    }

    fun isEntireGroupSelected(groupKey: String): Boolean {
        return viewModel.isEntireGroupSelected(groupKey)
    }

    fun isItemSelected(itemKey: String): Boolean {
        return viewModel.isItemSelected(itemKey)
    }

    fun updateItemSelectionState(item: T, newSelectionState: Boolean? = null): Boolean {
        return viewModel.updateItemSelectionState(item, newSelectionState)
    }

    fun updateItemsGroupSelectionState(items: List<T>, isSelected: Boolean) {
        viewModel.updateItemsGroupSelectionState(items, isSelected)
    }
}
