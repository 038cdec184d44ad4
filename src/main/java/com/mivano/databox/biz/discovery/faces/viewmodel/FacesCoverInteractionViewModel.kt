/*
 * Tracks selection state for a faces grid: whether select mode and restore mode are on, and which
 * items are selected. Callers set an item's isSelected flag and then call updateItemSelection,
 * which adds or removes the item in a map keyed by group id and publishes a fresh list copy to
 * observers. clearSelection unsets every held flag and publishes an empty list. The mode setters
 * write their LiveData only when the value actually changes.
 */
package com.mivano.databox.biz.discovery.faces.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.SelectableFacesItem

class FacesCoverInteractionViewModel : ViewModel() {

    private val isSelectModeLiveData = MutableLiveData(false)
    private val selectedItemsLiveData = MutableLiveData<List<SelectableFacesItem>>()
    /**
     * Keyed by groupId, so two wrappers with the same group id leave only the latest one;
     * getSelectedItems returns this map's live values view, not a copy.
     */
    private val selectedItemsMap = HashMap<String, SelectableFacesItem>()
    private val isRestoreModeLiveData = MutableLiveData(false)

    private fun postSelectedItems(selectedItems: List<SelectableFacesItem>) {
        selectedItemsLiveData.value = selectedItems
    }

    fun clearSelection() {
        // Flags are reset before clearing, because after clear the map no longer holds the
        // wrappers.
        selectedItemsMap.values.forEach { it.isSelected = false }
        selectedItemsMap.clear()
        postSelectedItems(ArrayList(selectedItemsMap.values))
    }

    fun getSelectModeLiveData(): LiveData<Boolean> {
        return isSelectModeLiveData
    }

    fun getRestoreModeLiveData(): LiveData<Boolean> {
        return isRestoreModeLiveData
    }

    fun getSelectedItems(): Collection<SelectableFacesItem> {
        return selectedItemsMap.values
    }

    fun getSelectedItemsLiveData(): LiveData<List<SelectableFacesItem>> {
        return selectedItemsLiveData
    }

    fun isInRestoreMode(): Boolean {
        return isRestoreModeLiveData.value ?: false
    }

    fun isInSelectMode(): Boolean {
        return isSelectModeLiveData.value ?: false
    }

    fun setSelectMode(inSelectMode: Boolean) {
        // Returning early on an equal value keeps observers from being notified again with the
        // same mode.
        if (isInSelectMode() == inSelectMode) {
            return
        }
        isSelectModeLiveData.value = inSelectMode
    }

    fun setRestoreMode(inRestoreMode: Boolean) {
        if (isInRestoreMode() == inRestoreMode) {
            return
        }
        isRestoreModeLiveData.value = inRestoreMode
    }

    fun updateItemSelection(wrappedItem: SelectableFacesItem) {
        if (wrappedItem.isSelected) {
            selectedItemsMap[wrappedItem.item.groupId] = wrappedItem
        } else {
            selectedItemsMap.remove(wrappedItem.item.groupId)
        }
        postSelectedItems(ArrayList(selectedItemsMap.values))
    }
}
