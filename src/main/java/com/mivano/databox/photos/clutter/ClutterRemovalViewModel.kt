/*
 * Tracks which photos are selected in a multi-select screen, keyed by file id, plus the set of
 * month groups selected as a whole. Every public method first checks `$surgeonFlag`; when it is
 * set and InstrumentAPI.support accepts the method's id, the call goes to surgeon$dispatch and
 * that result is used instead of the local logic. Each change to the selection ends in
 * processMultiSelectData, which pushes a fresh list copy to mSelectedItemsLiveData for observers.
 */
package com.mivano.databox.photos.clutter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * 废片整理主页-照片多选状态
 */
class ClutterRemovalViewModel : ViewModel() {

    /**
     * Holds the selected files keyed by fileId, so selecting the same file twice keeps a single
     * entry.
     */
    @JvmField
    val mSelectedItemsMap = HashMap<String, FileObject>()

    @JvmField
    val mSelectedItemsLiveData = MutableLiveData<List<FileObject>>()

    /**
     * Month keys from genGroupKey for groups selected through the list overload of
     * updateMultiSelectionItems.
     */
    @JvmField
    val mGroupsKeys = HashSet<String>()

    @Suppress("UNCHECKED_CAST")
    val selectedItems: Collection<FileObject>
        get() {
            // Outside dispatch, this returns the map's values view, which reflects later changes
            // to the map rather than a snapshot.
            return (if (`$surgeonFlag` != null && InstrumentAPI.support(
                    `$surgeonFlag`,
                    "-714235688"
                )
            ) `$surgeonFlag`!!.`surgeon$dispatch`(
                "-714235688",
                arrayOf(this)
            ) else mSelectedItemsMap.values as Any?) as Collection<FileObject>
        }

    @Suppress("UNCHECKED_CAST")
    val selectedGroupsKeys: HashSet<String>
        get() {
            return (if (`$surgeonFlag` != null && InstrumentAPI.support(
                    `$surgeonFlag`,
                    "-641633904"
                )
            ) `$surgeonFlag`!!.`surgeon$dispatch`(
                "-641633904",
                arrayOf(this)
            ) else mGroupsKeys) as HashSet<String>
        }

    @Suppress("UNCHECKED_CAST")
    val selectedItemsLiveData: LiveData<List<FileObject>>
        get() {
            return if (`$surgeonFlag` != null && InstrumentAPI.support(
                    `$surgeonFlag`,
                    "1863433929"
                )
            ) `$surgeonFlag`!!.`surgeon$dispatch`(
                "1863433929",
                arrayOf(this)
            ) as LiveData<List<FileObject>> else mSelectedItemsLiveData
        }

    /**
     * Sets the LiveData value directly, so callers must be on the main thread.
     */
    private fun processMultiSelectData(selectedItems: List<FileObject>) {
        if (`$surgeonFlag` != null && InstrumentAPI.support(`$surgeonFlag`, "-23264865")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-23264865", arrayOf<Any>(this, selectedItems))
            return
        }
        mSelectedItemsLiveData.value = selectedItems
    }

    fun updateMultiSelectionItems(item: FileObject, isSelected: Boolean? = null): Boolean {
        return if (`$surgeonFlag` != null && InstrumentAPI.support(
                `$surgeonFlag`,
                "377120530"
            )
        ) `$surgeonFlag`!!.`surgeon$dispatch`(
            "377120530", arrayOf(
                this,
                item,
                isSelected
            )
        ) as Boolean else {
            // A null isSelected toggles the item: a file not yet in the map becomes selected
            // (true) and a selected one becomes deselected (false).
            val willSelected = isSelected ?: !mSelectedItemsMap.containsKey(item.fileId)
            if (willSelected) {
                mSelectedItemsMap.put(item.fileId, item)
            } else {
                mSelectedItemsMap.remove(item.fileId)
                // Deselecting one photo also drops its month key, because that month is no longer
                // fully selected; selecting one photo never adds the key.
                mGroupsKeys.remove(genGroupKey(item))
            }
            // The values are copied into a new list so observers do not hold the live map view.
            processMultiSelectData(ArrayList(mSelectedItemsMap.values))
            willSelected
        }
    }

    /**
     * An empty list changes nothing and emits no LiveData update.
     */
    fun updateMultiSelectionItems(items: List<FileObject>, isSelected: Boolean) {
        if (`$surgeonFlag` != null && InstrumentAPI.support(
                `$surgeonFlag`,
                "1040781819"
            )
        ) `$surgeonFlag`!!.`surgeon$dispatch`(
            "1040781819", arrayOf(
                this,
                items,
                isSelected
            )
        ) else if (items.isNotEmpty()) {
            // The group key comes from the first item only, so the whole list is filed under that
            // item's month.
            val key = genGroupKey(items.first())
            items.forEach {
                if (isSelected) {
                    mSelectedItemsMap[it.fileId] = it
                } else {
                    mSelectedItemsMap.remove(it.fileId)
                }
            }
            if (isSelected) {
                mGroupsKeys.add(key)
            } else {
                mGroupsKeys.remove(key)
            }
            processMultiSelectData(ArrayList(mSelectedItemsMap.values))
        }
    }

    /**
     * Still emits an empty list so observers clear their selected state.
     */
    fun clearAllSelectedItems() {
        if (`$surgeonFlag` != null && InstrumentAPI.support(`$surgeonFlag`, "794633435")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("794633435", arrayOf<Any>(this))
            return
        }
        mSelectedItemsMap.clear()
        mGroupsKeys.clear()
        processMultiSelectData(ArrayList(mSelectedItemsMap.values))
    }

    /**
     * Looks up by fileId alone, matching how the map is keyed.
     */
    fun isItemSelected(fileId: String): Boolean {
        return if (`$surgeonFlag` != null && InstrumentAPI.support(
                `$surgeonFlag`,
                "82469460"
            )
        ) `$surgeonFlag`!!.`surgeon$dispatch`("82469460", arrayOf(this, fileId)) as Boolean else mSelectedItemsMap.containsKey(
            fileId
        )
    }

    /**
     * 按创建时间所在月份生成分组的键
     */
    private fun genGroupKey(fileObj: FileObject): String {
        // The date pattern is read from a string resource and applied to createdAt with the
        // default locale, so keys follow the device's language setting.
        return if (`$surgeonFlag` != null && InstrumentAPI.support(
                `$surgeonFlag`,
                "-327709043"
            )
        ) `$surgeonFlag`!!.`surgeon$dispatch`(
            "-327709043",
            arrayOf(this, fileObj)
        ) as String else SimpleDateFormat(
            ContextUtils.getString(R.string.album_view_type_title_month),
            Locale.getDefault()
        ).format(fileObj.createdAt)
    }

    /**
     * `$surgeonFlag` is shared by all instances; while it stays null, every method runs its local
     * logic.
     */
    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
