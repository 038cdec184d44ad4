/*
 * Keeps multi-selection state for items of type T: a select-mode flag, the selected items keyed by
 * genItemKey, and a count per genGroupKey. Subclasses supply both key functions. Single-item
 * updates, group updates, clear and select-all each change the map and counts, then publish a new
 * copy of the selected values through mSelectedItemsLiveData. LiveData.value is set directly, so
 * these methods must run on the main thread.
 */
package com.mivano.databox.photos.widgets.multiselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class MultiSelectionViewModel<T> : ViewModel() {

    /**
     * 是否是选择模式
     */
    private val mIsInSelectModeLiveData = MutableLiveData<Boolean>(false)

    /**
     * 选中的 item key 的集合
     */
    private val mSelectedItemsMap = HashMap<String, T>()
    /**
     * Gets a new ArrayList on each update, so observers hold a snapshot rather than the map's live
     * values.
     */
    private val mSelectedItemsLiveData = MutableLiveData<List<T>>()

    /**
     * 某 group 内被选中的计数
     */
    private val mGroupsKeys = HashMap<String, Int>()

    /**
     * Items with equal group keys share one count; items with equal item keys replace each other
     * in the map.
     */
    abstract fun genGroupKey(data: T): String
    abstract fun genItemKey(data: T): String

    var isInSelectMode: Boolean
        get() = mIsInSelectModeLiveData.value ?: false
        set(inSelectMode) {
            // Equal values are skipped so observers are not notified when nothing changes.
            if (isInSelectMode == inSelectMode) {
                return
            }
            mIsInSelectModeLiveData.value = inSelectMode
        }

    fun getIsInSelectModeLiveData(): LiveData<Boolean> {
        return mIsInSelectModeLiveData
    }

    fun getSelectedItems(): Collection<T> {
        // This is the map's live values view, so it changes as selections change and must not be
        // iterated while the selection is being updated.
        return mSelectedItemsMap.values
    }

    fun getSelectedItemsLiveData(): LiveData<List<T>> {
        return mSelectedItemsLiveData
    }

    /**
     * 更新单个 item 的选中、未选中状态
     */
    fun updateItemSelectionState(item: T, newSelectionState: Boolean? = null): Boolean {
        val itemKey = genItemKey(item)
        val groupKey = genGroupKey(item)
        val isNotContained = !mSelectedItemsMap.containsKey(itemKey)
        // without an explicit state the item is toggled
        val newState =
            if (newSelectionState == null) {
                isNotContained
            } else {
                newSelectionState
            }
        // Selecting adds one to the group count, starting from 0 when the group has no entry.
        if (newState) {
            mSelectedItemsMap[itemKey] = item
            val groupCount = mGroupsKeys[groupKey]
            mGroupsKeys[groupKey] = 1 + if (groupCount == null) 0 else groupCount
        } else {
            mSelectedItemsMap.remove(itemKey)
            val groupCount = mGroupsKeys[groupKey]
            if (groupCount != null) {
                val newCount = groupCount - 1
                // A count of 1 becomes 0 and is kept; the key is removed only when the count would
                // go below zero.
                if (newCount < 0) {
                    mGroupsKeys.remove(groupKey)
                } else {
                    mGroupsKeys[groupKey] = newCount
                }
            }
        }
        updateSelectedSet(ArrayList(mSelectedItemsMap.values))
        // Returns the state that was applied, so a caller toggling with null learns whether the
        // item ended up selected.
        return newState
    }

    /**
     * 更新某组内的 item 的选中、未选中状态
     */
    fun updateItemsGroupSelectionState(
        items: List<T>,
        isSelected: Boolean,
        notifyChange: Boolean = true
    ) {
        if (items.isEmpty()) {
            return
        }

        // The group key comes only from the first item, so every item passed is counted under that
        // group. Its count is set to items.size, not added to.
        val groupKey = genGroupKey(items[0])
        for (item in items) {
            val itemKey = genItemKey(item)
            if (isSelected) {
                mSelectedItemsMap[itemKey] = item
            } else {
                mSelectedItemsMap.remove(itemKey)
            }
        }
        if (isSelected) {
            mGroupsKeys[groupKey] = items.size
        } else {
            mGroupsKeys.remove(groupKey)
        }
        // setAllItemsAsSelected passes false so several groups are published in one LiveData
        // update.
        if (notifyChange) {
            updateSelectedSet(ArrayList(mSelectedItemsMap.values))
        }
    }

    /**
     * 清空所有 item 的选中状态
     */
    fun clearAllSelectedItems() {
        mSelectedItemsMap.clear()
        mGroupsKeys.clear()
        updateSelectedSet(ArrayList(mSelectedItemsMap.values))
    }

    /**
     * 将全部 item 的状态均设置为选中
     */
    fun setAllItemsAsSelected(fullItemsList: List<T>) {
        mSelectedItemsMap.clear()
        mGroupsKeys.clear()
        // LinkedHashMap keeps groups in first-seen order; items in groups A, B, A give A=[first,
        // third] and B=[second].
        val map = LinkedHashMap<String, MutableList<T>>()
        for (photoMetaEntity in fullItemsList) {
            val groupKey = genGroupKey(photoMetaEntity)
            var list = map[groupKey]
            if (list == null) {
                list = ArrayList()
                map[groupKey] = list
            }
            list.add(photoMetaEntity)
        }
        for ((_, value) in map) {
            // Each group's count becomes its size, since both maps were cleared above.
            updateItemsGroupSelectionState(value, true, false)
        }
        updateSelectedSet(ArrayList(mSelectedItemsMap.values))
    }

    /**
     * 更新选中的 item 列表
     */
    fun updateSelectedSet(selectedItems: List<T>) {
        mSelectedItemsLiveData.value = selectedItems
    }

    /**
     * 指定的 item 是否被选中
     */
    fun isItemSelected(itemKey: String): Boolean {
        // Checks only the item map, so it does not depend on the group counts.
        return mSelectedItemsMap.containsKey(itemKey)
    }

    /**
     * 某一个 group 是不是被完全选中了
     */
    fun isEntireGroupSelected(groupKey: String): Boolean {
        // TODO: 光有groupTitle, 就可以判断全选一个group吗？
        return false
    }
}
