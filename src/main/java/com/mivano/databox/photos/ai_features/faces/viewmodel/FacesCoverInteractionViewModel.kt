/*
 * Holds the shared selection state for the face cover screen: the select-mode and restore-mode
 * flags, plus the selected faces. Selection is kept in a map keyed by group id. Each change copies
 * the map into a fresh list and posts it to LiveData, so observers get a new snapshot. Every
 * setter assigns value directly, so callers must be on the main thread.
 */
package com.mivano.databox.photos.ai_features.faces.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivano.databox.photos.ai_features.faces.objects.WrappedImageFacesItem

import java.util.ArrayList
import java.util.HashMap

class FacesCoverInteractionViewModel : ViewModel() {
    private val mIsInSelectModeLiveData = MutableLiveData<Boolean>(false)
    private val mSelectedItemsLiveData = MutableLiveData<List<WrappedImageFacesItem>>()
    /**
     * Keyed by groupId, so a second wrapper for the same group replaces the first instead of
     * adding a duplicate.
     */
    private val mSelectedItemsMap = HashMap<String, WrappedImageFacesItem>()
    private val mIsInRestoreModeLiveData = MutableLiveData<Boolean>(false)

    fun getIsInSelectModeLiveData(): LiveData<Boolean> {
        return mIsInSelectModeLiveData
    }

    fun isInSelectMode(): Boolean {
        return mIsInSelectModeLiveData.value ?: false
    }

    fun getIsInRestoreModeLiveData(): LiveData<Boolean> {
        return mIsInRestoreModeLiveData
    }

    fun isInRestoreMode(): Boolean {
        return mIsInRestoreModeLiveData.value ?: false
    }

    fun getSelectedItemsLiveData(): LiveData<List<WrappedImageFacesItem>> {
        return mSelectedItemsLiveData
    }

    /**
     * Returns the map's live values view, not a copy, so it shows any later selection changes.
     */
    fun getSelectedItems(): Collection<WrappedImageFacesItem> {
        return mSelectedItemsMap.values
    }

    fun setInSelectMode(inSelectMode: Boolean) {
        // Equal values are skipped so observers are not notified again for no change.
        if (isInSelectMode() == inSelectMode) return
        mIsInSelectModeLiveData.value = inSelectMode
    }

    private fun processMultiSelectData(selectedItems: List<WrappedImageFacesItem>) {
        mSelectedItemsLiveData.value = selectedItems
    }

    fun updateMultiSelectionItems(wrappedItem: WrappedImageFacesItem) {
        val item = wrappedItem.item
        if (wrappedItem.isSelected) {
            mSelectedItemsMap[item.groupId] = wrappedItem
        } else {
            mSelectedItemsMap.remove(item.groupId)
        }

        // Copying into a new list keeps the posted snapshot from changing under observers when the
        // map is edited later.
        processMultiSelectData(ArrayList(mSelectedItemsMap.values))
    }

    fun clearAllSelectedItems() {
        // Each wrapper is unmarked before the map is cleared, so rows that still hold these
        // objects show as unselected.
        for (item: WrappedImageFacesItem in mSelectedItemsMap.values) {
            item.isSelected = false
        }
        mSelectedItemsMap.clear()
        processMultiSelectData(ArrayList(mSelectedItemsMap.values))
    }

    fun setIsRestoreMode(inRestoreMode: Boolean) {
        if (isInRestoreMode() == inRestoreMode) return
        mIsInRestoreModeLiveData.value = inRestoreMode
    }
}
