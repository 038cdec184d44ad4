/*
 * Keeps the multi-selection state for a discovery image list: a select-mode flag, the selected
 * files keyed by fileId, and a set of group keys derived from each file's creation time. Every
 * selection change first updates the map (and, where relevant, the group keys), then calls
 * processMultiSelectData with a fresh list copy so that observers of the selected-items LiveData
 * receive the new state. Only the list overload of updateMultiSelectionItems adds group keys.
 * Deselecting, whether of one item or a whole list, removes them.
 */
package com.mivano.databox.photos.ai_features

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.R
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

class DiscoveryImageListViewModel : ViewModel() {


    private val mIsInSelectModeLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Keyed by fileId, so selecting the same file twice keeps a single entry.
     */
    private val mSelectedItemsMap = HashMap<String, FileObject>()
    private val mSelectedItemsLiveData = MutableLiveData<List<FileObject>>()
    private val mGroupsKeys = HashSet<String>()


    fun isInSelectMode() = mIsInSelectModeLiveData.value ?: false

    fun getIsInSelectModeLiveData(): LiveData<Boolean> {
        return mIsInSelectModeLiveData
    }

    fun setInSelectMode(inSelectMode: Boolean) {
        // Returning early avoids emitting a duplicate value to select-mode observers.
        if (isInSelectMode() == inSelectMode) {
            return
        }
        mIsInSelectModeLiveData.value = inSelectMode
    }

    fun getSelectedItems(): Collection<FileObject> {
        return mSelectedItemsMap.values
    }

    fun getSelectedGroupsKeys(): HashSet<String> {
        return mGroupsKeys
    }

    fun getSelectedItemsLiveData(): LiveData<List<FileObject>> {
        return mSelectedItemsLiveData
    }

    fun processMultiSelectData(selectedItems: List<FileObject>) {
        mSelectedItemsLiveData.value = selectedItems
    }

    fun allItemsSelected(files: List<FileObject>): Boolean {
        // An empty files list always returns true, because containsAll of an empty collection is
        // true.
        return mSelectedItemsMap.keys.containsAll(files.map { it.fileId })
    }

    fun updateMultiSelectionItems(
        item: FileObject,
        isSelected: Boolean? = null
    ): Boolean {
        // A null isSelected toggles the item: if its fileId is absent it gets selected, and if
        // present it gets removed.
        val select = isSelected ?: !mSelectedItemsMap.containsKey(item.fileId)
        if (select) {
            mSelectedItemsMap[item.fileId] = item
        } else {
            mSelectedItemsMap.remove(item.fileId)
            // Removing one file also drops its group key, so that group no longer counts as wholly
            // selected.
            mGroupsKeys.remove(genGroupKey(item))
        }
        // A copied list is posted, so later changes to the map do not alter the value observers
        // already hold.
        processMultiSelectData(mSelectedItemsMap.values.toList())
        return select
    }

    fun updateMultiSelectionItems(items: List<FileObject>, isSelected: Boolean) {
        if (items.isEmpty()) return
        // The whole list is recorded under the group key of its first item.
        val groupKey = genGroupKey(items.first())
        items.forEach {
            if (isSelected) {
                mSelectedItemsMap[it.fileId] = it
            } else {
                mSelectedItemsMap.remove(it.fileId)
            }
        }
        if (isSelected) {
            mGroupsKeys.add(groupKey)
        } else {
            mGroupsKeys.remove(groupKey)
        }
        processMultiSelectData(mSelectedItemsMap.values.toList())
    }

    fun clearAllSelectedItems() {
        mSelectedItemsMap.clear()
        mGroupsKeys.clear()
        processMultiSelectData(mSelectedItemsMap.values.toList())
    }

    /**
     * Files whose createdAt values format to the same string under the localized resource pattern
     * share one group key.
     */
    private fun genGroupKey(fileObj: FileObject): String {
        val createAt = fileObj.createdAt
        return SimpleDateFormat(
            ContextUtils.getString(R.string.album_view_type_title_month),
            Locale.getDefault()
        ).format(createAt)
    }
}
