/*
 * Keeps an in-memory cache per cloud drive: paged folder listings with their next-page markers, a
 * fileId-to-FileObject map, TingWu transIds and a multiset of file ids with downloads in progress.
 * The companion's map holds one instance per driveId, and each static helper first resolves that
 * instance through getOrCreate and then calls the instance method of the same name. List edits and
 * renames are written to both the folder list and the object map so the two stay in step. onLogout
 * clears the listing, marker and object maps of the instance it is called on.
 */
package com.mivano.databox.filepages.document.manager

import android.text.TextUtils
import com.mivano.common.launch.PanModuleCacheData
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.DebugUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.getParent
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.isRootFolderId
import com.google.common.collect.ConcurrentHashMultiset
import java.util.concurrent.ConcurrentHashMap

/**
 * The private constructor means that, in this code, instances are only created by getOrCreate,
 * which keeps one per drive.
 */
class DocumentListCache private constructor() : PanModuleCacheData() {
    //<editor-fold desc="字段部分">

    /**
     * 列表分页的marker缓存
     * <folderFileId, marker>
     */
    val mFileId2MarkerMap: MutableMap<String, String> = mutableMapOf()

    /**
     * 列表分页缓存
     * <folderFileId,List<DocumentItem>>
     */
    val mFileId2DocumentItemListMap: MutableMap<String, MutableList<DocumentItem>> =
        mutableMapOf()

    /**
     * 文件以及文件夹Map
     */
    private var mAllFileObjectCacheMap: MutableMap<String, FileObject> = mutableMapOf()

    /**
     * 听悟业务对应的transId
     */
    private val mTingWuTransIdMap: MutableMap<String, String?> = mutableMapOf()

    /**
     * 收藏列表下一页的marker
     */
    var mFavoriteFilesMarker: String? = null

    /**
     * 最近列表marker
     */
    var recentListFilesMarker: String? = null

    /**
     * 下载的文件id集合
     */
    private val mDownloadFileIdMap = ConcurrentHashMultiset.create<String>()

    /**
     * Drops both the marker and the loaded pages of one folder, so its next load starts again from
     * the first page; file objects in the object map stay.
     */
    fun removeListAndMarkerCache(fileId: String?) {
        if (fileId.isNullOrEmpty()) {
            return
        }
        mFileId2MarkerMap.remove(fileId)
        mFileId2DocumentItemListMap.remove(fileId)
    }

    /**
     * Removes the child itemId from folder fileId's cached list and from the object map; if the
     * folder has no cached list, only the object map entry goes.
     */
    fun removeItemCache(fileId: String?, itemId: String?) {
        if (fileId.isNullOrEmpty()) {
            return
        }
        val itemList = mFileId2DocumentItemListMap[fileId]
        itemList?.removeAll { itemId == it.fileId }

        //同时移除all缓存的ONLY model
        mAllFileObjectCacheMap.remove(itemId)
    }

    /**
     * 更新Cache中DocumentItem
     */
    fun updateItemCache(
        fileId: String?, itemId: String?, fileUpdatedEvent: FileUpdatedEvent
    ) {
        if (fileId.isNullOrEmpty()) {
            return
        }
        val itemList = mFileId2DocumentItemListMap[fileId]
        // Each list entry whose fileId equals itemId gets the event's name and isStarred written
        // into its own FileObject, and that same object is then put in the object map, so the list
        // and getFileObject return the updated values.
        itemList?.filter { itemId == it.fileId }?.forEach {
            // 更新document
            it.fileObject.apply {
                name = fileUpdatedEvent.name
                isStarred = fileUpdatedEvent.isStarred
            }.let { item ->
                // 更新all缓存
                mAllFileObjectCacheMap[item.fileId] = item
            }
        }
    }

    /**
     * 根据fileId使用all-priority-unique缓存获取model
     */
    fun getFileObject(fileId: String?): FileObject? {
        // TextUtils.isEmpty is true for both null and "", so both return null without a map
        // lookup.
        return if (TextUtils.isEmpty(fileId)) null else mAllFileObjectCacheMap[fileId]
    }

    /**
     * 根据fileId List获取all model
     */
    fun getFileObjects(fileIdList: List<String>?): List<FileObject> {
        return if (fileIdList.isNullOrEmpty()) {
            listOf()
        } else {
            // Output keeps the input order and skips uncached ids, so it can be shorter than the
            // input: ["a","x","b"] with only a and b cached gives [a, b].
            val fileObjectList = ArrayList<FileObject>(fileIdList.size)
            fileIdList.forEach {
                mAllFileObjectCacheMap[it]?.let { item ->
                    fileObjectList.add(item)
                }
            }
            fileObjectList
        }
    }

    /**
     * 保存all-priority-unique列表
     */
    fun saveToAllFileObjectCache(fileObjectList: List<FileObject?>) {
        if (CollectionUtil.isEmpty(fileObjectList)) {
            return
        }
        // Null entries are skipped, and a later object with the same fileId replaces an earlier
        // one or an older cached one.
        fileObjectList.forEach {
            it ?: return@forEach
            mAllFileObjectCacheMap[it.fileId] = it
        }
    }

    /**
     * 保存单个model
     */
    fun saveFileObjectToCache(fileObject: FileObject?) {
        fileObject ?: return
        mAllFileObjectCacheMap[fileObject.fileId] = fileObject
    }

    fun putTingWuTransId(fileId: String, transId: String?) {
        // A null transId is stored as is; getTingWuTransId returns null both for that and for an
        // unknown fileId.
        mTingWuTransIdMap[fileId] = transId
    }

    fun getTingWuTransId(fileId: String?): String? {
        fileId ?: return null
        return mTingWuTransIdMap[fileId]
    }

    fun addDownloadFileId(fileId: String) {
        // Guava's multiset counts duplicates: adding an id twice and removing it once leaves a
        // count of 1, so hasDownloadFileId stays true until every add is matched by a remove.
        mDownloadFileIdMap.add(fileId)
    }

    fun removeDownloadFileId(fileId: String) {
        mDownloadFileIdMap.remove(fileId)
    }

    fun hasDownloadFileId(fileId: String): Boolean {
        return mDownloadFileIdMap.contains(fileId)
    }
    //</editor-fold>

    //<editor-fold desc="-----我是分隔符-----">
    override fun onLogout() {
        TraceUtil.trace("[DocumentListCache] onLogout.")
        mFileId2MarkerMap.clear()
        mFileId2DocumentItemListMap.clear()
        mAllFileObjectCacheMap.clear()
    }
    //</editor-fold>

    companion object {
        /**
         * One cache per driveId; ConcurrentHashMap makes the putIfAbsent in getOrCreate atomic.
         */
        @JvmField
        val map = ConcurrentHashMap<String, DocumentListCache>()

        @JvmStatic
        fun putCacheOfCorrespond(fileObject: FileObject?) {
            // The object's own driveId picks the cache; a null object or null driveId stores
            // nothing.
            val driveId = fileObject?.driveId ?: return
            getOrCreate(driveId).saveFileObjectToCache(fileObject)
        }

        @JvmStatic
        fun getFileObject(driveId: String?, fileId: String?): FileObject? {
            return getOrCreate(driveId).getFileObject(fileId)
        }

        @JvmStatic
        fun putListCache(fileObjectList: List<FileObject?>?) {
            // List一般面向一个目录，driveId相同
            val driveId = fileObjectList?.firstOrNull()?.driveId ?: return
            getOrCreate(driveId).saveToAllFileObjectCache(fileObjectList)
        }

        @JvmStatic
        fun removeListAndMarkerCache(driveId: String?, fileId: String?) {
            // Returning here, before getOrCreate, means an empty fileId never creates a cache for
            // the drive.
            if (fileId.isNullOrEmpty()) {
                return
            }
            getOrCreate(driveId).removeListAndMarkerCache(fileId)
        }

        @JvmStatic
        fun removeItemCache(driveId: String?, fileId: String?, deleteId: String?) {
            if (fileId.isNullOrEmpty() || deleteId.isNullOrEmpty()) {
                return
            }
            getOrCreate(driveId).removeItemCache(fileId, deleteId)
        }

        @JvmStatic
        fun updateItemCache(
            driveId: String?, fileId: String?, itemId: String?, fileUpdatedEvent: FileUpdatedEvent
        ) {
            if (fileId.isNullOrEmpty()) {
                return
            }
            getOrCreate(driveId).updateItemCache(fileId, itemId, fileUpdatedEvent)
        }

        @JvmStatic
        fun getParentFileObject(driveId: String?, fileId: String?): FileObject? {
            // Only looks in the cache, so an uncached fileId gives null, and so does the root
            // folder, which has no parent.
            val fileObject = getFileObject(driveId, fileId) ?: return null
            return if (fileObject.fileId.isRootFolderId()) {
                null
            } else fileObject.getParent()
        }

        /**
         * 改变文件下载状态标记
         *
         * @param driveId 云盘id
         * @param fileId 文件ID
         * @param isCacheDownload 是否是缓存下载
         * @param isRealDownload 是否是真实下载
         */
        @JvmStatic
        fun updateDownloadFileId(
            driveId: String?, fileId: String?, isCacheDownload: Boolean, isRealDownload: Boolean
        ) {
            if (driveId.isNullOrEmpty() || fileId.isNullOrEmpty()) {
                return
            }
            // Only the mixed cases change state: cache-only (true, false) removes one count,
            // real-only (false, true) adds one; (true, true) and (false, false) do nothing.
            if (isCacheDownload && !isRealDownload) {
                getOrCreate(driveId).removeDownloadFileId(fileId)
            } else if (!isCacheDownload && isRealDownload) {
                getOrCreate(driveId).addDownloadFileId(fileId)
            }
        }

        /**
         * 判断该文件id是否有下载任务
         */
        @JvmStatic
        fun hasDownloadFileId(driveId: String?, fileId: String?): Boolean {
            // Empty ids return false before getOrCreate, so this check never creates a drive
            // cache.
            return if (driveId.isNullOrEmpty() || fileId.isNullOrEmpty()) {
                false
            } else getOrCreate(driveId).hasDownloadFileId(fileId)
        }

        /**
         * Check-then-putIfAbsent, so each driveId gets one instance that is reused afterwards.
         * Debug builds throw on a null or blank driveId. Release builds map null to an entry under
         * the empty key, so all null-drive callers share one cache.
         */
        @JvmStatic
        fun getOrCreate(driveId: String?): DocumentListCache {
            if (DebugUtil.isDebug() && driveId.isNullOrBlank()) {
                throw IllegalArgumentException("driveId isNullOrBlank，请检查调用逻辑做出修改")
            }
            val key = driveId ?: ""
            // If two threads both read null here, each builds an instance, but putIfAbsent returns
            // the one stored first, so both callers get that one and the other is discarded.
            var cache = map[key]
            if (cache == null) {
                cache = DocumentListCache()
                cache = map.putIfAbsent(key, cache) ?: cache
            }
            return cache
        }
    }
}
