/*
 * Remembers paged load results per folder ID, so a folder list can resume from its stored offset
 * and items. Each record pairs the next dataOffset with an item list. Lists are copied when stored
 * and again when read through getItemList. Null or empty folder IDs are ignored on every call, and
 * reads return null for them. The map is a plain HashMap with no locking.
 */
package com.mivano.databox.localfilepages

import com.mivano.databox.filecore.idl.model.file.LocalFileModel

class LocalFileLoadDataCache {

    data class LocalFileLoadResultRecord(var dataOffset : Int, var itemList: List<LocalFileModel>?)
    //key folderId value LocalFileLoadResultRecord
    @JvmField
    val mLocalFileLoadResultCache : MutableMap<String, LocalFileLoadResultRecord> = HashMap()

    /**
     * 添加一个文件列表
     */
    fun addLocalFileLoadResult(folderId : String?, dataOffset : Int, itemList : List<LocalFileModel>?) {
        if(folderId.isNullOrEmpty()) {
            return
        }
        /**
         * An existing record is updated in place, so a record fetched earlier through
         * getLocalFileLoadResult also sees the new offset and list.
         */
        mLocalFileLoadResultCache[folderId]?.apply {
            this.dataOffset = dataOffset
            this.itemList = itemList?.toList()
        }?: kotlin.run {
            val resultRecord = LocalFileLoadResultRecord(dataOffset, itemList?.toList())
            mLocalFileLoadResultCache[folderId] = resultRecord
        }
    }

    /**
     * 移除一个文件列表
     */
    fun removeLocalFileLoadResult(folderId : String?) {
        if(folderId.isNullOrEmpty()) {
            return
        }
        mLocalFileLoadResultCache.remove(folderId)
    }

    /**
     * 获取一个文件列表
     */
    fun getLocalFileLoadResult(folderId : String?) : LocalFileLoadResultRecord? {
        if (folderId.isNullOrEmpty()) {
            return null
        }
        // Returns the live record, not a copy, so changes made through it alter the cache.
        return mLocalFileLoadResultCache[folderId]
    }

    /**
     * 获取一个文件列表的分页offset
     */
    fun getLoadDataOffset(folderId: String?) : Int? {
        if (folderId.isNullOrEmpty()) {
            return null
        }
        return mLocalFileLoadResultCache[folderId]?.dataOffset
    }


    /**
     * 获取一个文件列表的数据
     */
    fun getItemList(folderId: String?) : List<LocalFileModel>? {
        if (folderId.isNullOrEmpty()) {
            return null
        }
        // Returns a fresh copy, so callers can change the result without affecting the cached
        // list.
        return mLocalFileLoadResultCache[folderId]?.itemList?.toList()
    }

    /**
     * 清除缓存数据
     */
    fun clear() {
        mLocalFileLoadResultCache.clear()
    }

}
