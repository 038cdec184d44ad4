/*
 * Holds the files selected on the delete screen, keyed by fileId so a file is never stored twice,
 * plus a set of date keys for groups chosen as a whole. Every change copies the map's values into
 * a new list and pushes it to selectedItemsLiveData, so observers get a snapshot rather than the
 * live map.
 */
package com.mivano.databox.biz.discovery.faces.deleteimages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileObject
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import unnamed.ResourceUtil

class DeleteImagesViewModel : ViewModel() {
    private val mSelectedItemsMap = HashMap<String, FileObject>()

    private val _selectedItemsLiveData =
        MutableLiveData<List<FileObject>>()

    val selectedDates = HashSet<String>()
    val selectedItemsLiveData: LiveData<List<FileObject>>
        get() = _selectedItemsLiveData
    val selectedItems: Collection<FileObject>
        get() = mSelectedItemsMap.values

    /**
     * 根据item拿到其对应的日期
     * @param fileObj 待编辑的item
     * @return 其对应的日期
     */
    private fun formatDate(fileObj: FileObject): String =
        SimpleDateFormat(
            ResourceUtil.getString(R.string.album_view_type_title_month),
            Locale.getDefault()
        ).format(fileObj.createdAt)

    /**
     * 通知已选择的items
     * @param list List<FileObject>
     */
    private fun postSelectedItems(list: List<FileObject>) {
        // The value is set directly rather than posted, so these methods must run on the main
        // thread.
        _selectedItemsLiveData.value = list
    }

    /**
     * 清空已选择的列表
     */
    fun clearSelection() {
        mSelectedItemsMap.clear()
        selectedDates.clear()
        postSelectedItems(ArrayList(mSelectedItemsMap.values))
    }

    /**
     * 直接设置一组item选择状态
     * @param items List<FileObject>
     * @param isSelected 选择状态
     */
    fun setItemsSelected(
        items: List<FileObject>,
        isSelected: Boolean
    ) {
        // The date key comes from the first file alone, so the whole list is treated as one date
        // group; an empty list makes first() throw.
        val key = formatDate(items.first())
        items.forEach {
            if (isSelected) {
                mSelectedItemsMap[it.fileId] = it
            } else {
                mSelectedItemsMap.remove(it.fileId)
            }
        }
        if (isSelected) {
            selectedDates.add(key)
        } else {
            selectedDates.remove(key)
        }
        postSelectedItems(ArrayList(mSelectedItemsMap.values))
    }

    /**
     * 设置item选择状态
     * @param item 文件item
     * @return 文件item最终选择状态
     */
    fun toggleSelection(
        item: FileObject,
        isSelected: Boolean? = null
    ): Boolean {
        // With no explicit state the call flips membership: a file not yet in the map becomes
        // selected, and one already in it is removed.
        val finalState =
            if (isSelected != null) {
                isSelected
            } else {
                val isInMap = mSelectedItemsMap.containsKey(item.fileId)
                if (!isInMap) {
                    true
                } else {
                    false
                }
            }
        if (finalState) {
            mSelectedItemsMap[item.fileId] = item
        } else {
            mSelectedItemsMap.remove(item.fileId)
            // A group loses its date key as soon as any one of its files is deselected; selecting
            // a single file never adds a key.
            selectedDates.remove(formatDate(item))
        }
        postSelectedItems(ArrayList(mSelectedItemsMap.values))
        return finalState
    }
}
