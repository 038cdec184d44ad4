/*
 * Keeps the set of files picked for deletion, keyed by fileId, plus the keys of month groups
 * marked as fully selected. Every update rebuilds a fresh list from the map and posts it to the
 * LiveData, so observers always get a snapshot of the whole selection. Deselecting one item also
 * drops its month's group key. Selecting a whole group adds that key. Deselecting a whole group
 * removes it.
 */
package com.mivano.databox.photos.ai_features.faces.deleteimages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.R

import java.text.SimpleDateFormat
import java.util.Locale

class DeleteImagesViewModel : ViewModel() {
    /**
     * 选中的item
     */
    @JvmField
    val mSelectedItemsMap = HashMap<String, FileObject>()
    @JvmField
    val mSelectedItemsLiveData = MutableLiveData<List<FileObject>>()

    /**
     * 全选的group的key
     */
    @JvmField
    val mGroupsKeys = HashSet<String>()

    fun getSelectedItems(): Collection<FileObject> = mSelectedItemsMap.values

    /**
     * 获取全选的groupKey
     */
    fun getSelectedGroupsKeys(): HashSet<String> = mGroupsKeys

    fun getSelectedItemsLiveData(): LiveData<List<FileObject>> = mSelectedItemsLiveData

    private fun processMultiSelectData(selectedItems: List<FileObject>) {
        mSelectedItemsLiveData.value = selectedItems
    }

    /**
     * 更新选中的数据
     * @return 当前item的选中状态,
     */
    fun updateMultiSelectionItems(
            item: FileObject,
            isSelected: Boolean? = null
    ): Boolean {
        // With no explicit state the call toggles: an item already in the map becomes unselected
        // (false), a new one becomes selected (true). The result is also the return value.
        val isChecked = isSelected
                ?: if (mSelectedItemsMap.contains(item.fileId)) {
                    false
                } else {
                    true
                }
        if (isChecked) {
            mSelectedItemsMap[item.fileId] = item
        } else {
            //移除数据
            mSelectedItemsMap.remove(item.fileId)
            //移除分组key
            mGroupsKeys.remove(genGroupKey(item))
        }
        // Passing a new ArrayList keeps the posted value apart from the map's live values view,
        // which changes on later updates.
        processMultiSelectData(ArrayList(mSelectedItemsMap.values))
        return isChecked
    }

    /**
     * @param [items] 同一分组的数据
     * @param [isSelected] 移除/添加全选
     */
    fun updateMultiSelectionItems(items: List<FileObject>, isSelected: Boolean) {
        // items.first() throws NoSuchElementException on an empty list. The group key comes from
        // the first item alone, so the whole list is treated as one month.
        val groupKey = genGroupKey(items.first())
        items.forEach {
            if (isSelected) {
                mSelectedItemsMap[it.fileId] = it
            } else {
                mSelectedItemsMap.remove(it.fileId)
            }
        }
        //添加/移除分组key
        if (isSelected) {
            // Only the group call adds a key. Selecting every item of a month one by one never
            // marks the group.
            mGroupsKeys.add(groupKey)
        } else {
            mGroupsKeys.remove(groupKey)
        }
        processMultiSelectData(ArrayList(mSelectedItemsMap.values))
    }

    fun clearAllSelectedItems() {
        mSelectedItemsMap.clear()
        mGroupsKeys.clear()
        // Posts an empty list so observers clear their selection state too.
        processMultiSelectData(ArrayList(mSelectedItemsMap.values))
    }

    /**
     * 按创建时间的月份生成分组key
     */
    private fun genGroupKey(fileObj: FileObject): String {
        // The key is the creation time formatted with a month pattern read from resources, in the
        // default locale. Two items share a group exactly when their formatted strings match.
        return SimpleDateFormat(ContextUtils.getString(
                R.string.album_view_type_title_month), Locale.getDefault())
                .format(fileObj.createdAt)
    }
}
