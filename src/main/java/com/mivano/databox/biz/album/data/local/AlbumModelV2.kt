/*
 * Loads the device's images and videos from MediaStore on worker threads and keeps them as
 * per-folder lists for the album screen. Loaders build ImageItemV2 rows, cut them into batches and
 * post each batch to a Handler, so every merge into imageMappings runs on the thread that
 * constructed the model. Items are shared across folders through the path index itemsById, and
 * selection is tracked either on those items or in selectedItems. When the V2 video flag is on,
 * images and videos for the ALL folder are read on two threads and their first batches are merged
 * in PendingItems. A MediaObserver feeds later additions and deletions back into the same lists
 * until release() unregisters it.
 */
package com.mivano.databox.biz.album.data.local

import android.content.Context
import android.database.Cursor
import android.os.Handler
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.DoraemonSwitch
import com.alibaba.doraemon.Priority
import com.alibaba.doraemon.threadpool.Thread
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AlbumFolder
import unnamed.AppConfig
import unnamed.ErrorLogger
import unnamed.FileUtils2
import unnamed.Logger
import unnamed.MediaObserver

/**
 * 相册数据模型（V2版本）
 * 管理本地相册的加载、缓存和状态
 * 
 * @param context 上下文
 * @param mode 模式
 */
class AlbumModelV2(
    private val context: Context,
    private val mode: Int
) : ImageItemV2.ItemStateChangedListener {
    
    // ========== 内部类和接口 ==========
    
    /**
     * 文件夹加载回调接口
     */
    interface FolderListener {
        /**
         * Called from addItemsToFolder after every merge, which normally runs on the handler
         * thread. It is also called from onMediaRemoved on whatever thread the observer uses.
         */
        fun onFolderChanged(folderId: String?)
        /**
         * Invoked from the coroutine in loadFolders, so it runs on a background dispatcher thread
         * and not on the handler thread.
         */
        fun onFoldersLoaded()
    }
    
    /**
     * 可取消的Runnable封装
     */
    class CancellableRunnable(runnable: Runnable) : Runnable {
        /**
         * Nullable so that clear() can drop the work. After clear() a task that has not started
         * yet does nothing. A run() that is already executing keeps going.
         */
        private var runnable: Runnable? = runnable

        /** 清除Runnable引用 */
        fun clear() {
            runnable = null
        }

        override fun run() {
            runnable?.run()
        }
    }

    /**
     * Buffers the image and video batches for the ALL folder when enableCategory is on. The first
     * visible update then holds both kinds, merged and sorted by addItemsToFolder in one call. It
     * is ready once each side has reported, or once one side has delivered threshold batches
     * without the other. After loading is set, callers bypass the buffer and add batches directly.
     */
    class PendingItems {
        private var imageLoaded = false
        private var videoLoaded = false
        /**
         * Example: if the image thread posts 3 batches before any video batch arrives,
         * addImageItems forces videoLoaded to true. isReady() then returns true, and the images
         * are flushed without waiting for videos.
         */
        private val threshold = 3
        private val imageItems = mutableListOf<ImageItemV2>()
        private val videoItems = mutableListOf<ImageItemV2>()
        private var imageBatches = 0
        private var videoBatches = 0
        /**
         * Set to true by the caller once the buffered items have been handed to addItemsToFolder.
         * No method sets it back to false, so this merge happens once per model.
         */
        private var loading = false

        /**
         * A null or empty list still marks images as loaded and still counts as a batch.
         */
        fun addImageItems(imageItemList: List<ImageItemV2>?) {
            if (!imageItemList.isNullOrEmpty()) {
                imageItems.addAll(imageItemList)
            }
            imageLoaded = true
            imageBatches += 1
            // 图片批次达到阈值后不再等待视频
            if (imageBatches >= threshold && !videoLoaded) {
                videoLoaded = true
            }
        }

        fun addVideoItems(videoItemList: List<ImageItemV2>?) {
            if (!videoItemList.isNullOrEmpty()) {
                videoItems.addAll(videoItemList)
            }
            videoLoaded = true
            videoBatches += 1
            // 视频批次达到阈值后不再等待图片
            if (videoBatches >= threshold && !imageLoaded) {
                imageLoaded = true
            }
        }

        /**
         * Returns a new list with images before videos and no ordering between them. The order is
         * fixed by the sort=true pass in addItemsToFolder.
         */
        fun getAllItems(): List<ImageItemV2> = imageItems + videoItems

        fun isReady(): Boolean = imageLoaded && videoLoaded

        fun isLoading(): Boolean = loading

        fun setLoading(loading: Boolean) {
            this.loading = loading
        }
    }

    // ========== 常量定义 ==========
    
    companion object {
        /**
         * Tag passed to every Logger call in this class.
         */
        const val LOG_TAG = "[AlbumModel]"
        /**
         * Base batch size. With dynamic paging, getPageSize doubles it after each flush.
         */
        private const val DEFAULT_PAGE_SIZE = 64  // 默认分页大小
        
        // 文件夹标识
        const val FOLDER_ALL = "ALL"  // 所有媒体
        const val FOLDER_ALL_VIDEO = "ALL_VIDEO"  // 所有视频
        
        // 模式标识
        const val MODE_IMAGES = 0x01
        const val MODE_VIDEOS = 0x02
        
        const val TAG = "AlbumModel"
    }

    // ========== 核心数据 ==========
    
    private var folders: MutableList<AlbumFolder>? = null  // 文件夹列表
    private var callback: FolderListener? = null  // 回调接口
    private var pageSize = DEFAULT_PAGE_SIZE  // 分页大小
    /**
     * When true, ALL loads videos on a second thread and merges them through PendingItems. When
     * false, loadAllImages loads videos afterwards on the same worker thread.
     */
    private val enableCategory = AppConfig.getInstance().isLoadVideoV2()  // 是否使用V2方式加载视频
    /**
     * When true, rows get deferred thumbnail strings instead of MediaStore thumbnail lookups.
     * Combined with a static page size, it also turns paging off in init.
     */
    private val useAsyncThumb = AppConfig.getInstance().isAsyncLoadThumb()  // 是否使用异步缩略图
    
    // 图片映射：文件夹ID -> 图片列表
    private val imageMappings = ConcurrentHashMap<String, List<ImageItemV2>>()
    // 图片索引：路径 -> 图片项
    private val itemsById = ConcurrentHashMap<String, ImageItemV2>()
    // 已选中项：路径 -> 图片项
    private val selectedItems = ConcurrentHashMap<String, ImageItemV2>()
    
    /**
     * Entries are never removed; release() only clears them.
     */
    private val tasks = ArrayList<CancellableRunnable>()  // 任务列表
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the model must be
     * created on a thread that has one. All batch merges go through it.
     */
    private var handler: Handler? = Handler()
    /**
     * A value of zero or below means no limit. It is applied only in the non-recording branch of
     * getSelectedItems.
     */
    private var selectionLimit = -1  // 选择数量限制

    private val skipMissingFiles = AppConfig.getInstance().isCheckFileExists()
    private val dynamicPageSize = AppConfig.getInstance().isDynamicPageSize()
    /**
     * Shift count for getPageSize. loadFolder resets it to 0, and shouldFlush raises it. The image
     * and video threads share it.
     */
    private val pageMultiplier = AtomicInteger(0)

    /**
     * Set to -1 until a query or folder read sets them. They are handed to MediaObserver through
     * setCountHolders.
     */
    private val imageCount = AtomicInteger(-1)
    private val videoCount = AtomicInteger(-1)
    
    // ========== 辅助方法 ==========
    
    /**
     * 查找指定ID的文件夹
     */
    private fun findFolder(folderId: String?): AlbumFolder? {
        // Linear scan of the loaded folders. An empty id or a folder list that has not loaded yet
        // returns null.
        if (TextUtils.isEmpty(folderId)) return null
        folders?.forEach { folder ->
            if (!TextUtils.isEmpty(folder.folderId) && folder.folderId == folderId) {
                return folder
            }
        }
        return null
    }
    
    // ========== 核心加载逻辑 ==========

    private fun getPageSize(): Int {
        // Example with dynamic paging: a multiplier of 0, 1, 2 gives 64, 128, 256. Int.MAX_VALUE
        // is returned unshifted. Because the multiplier is shared, a flush on either loader thread
        // enlarges the next batch for both.
        if (!dynamicPageSize || pageSize == Int.MAX_VALUE) return pageSize
        val multi = pageMultiplier.get()
        return pageSize shl multi
    }

    private fun flushPendingAll() {
        // Posted at the end of both ALL loaders. Whichever finishes first pushes out whatever
        // PendingItems holds, even if the other side never reported. Later batches then go
        // straight into the folder sorted. It does nothing without enableCategory or after the
        // first flush.
        if (!enableCategory || pendingItems.isLoading()) {
            return
        }
        pendingItems.setLoading(true)
        addItemsToFolder(pendingItems.getAllItems(), FOLDER_ALL, true)
    }

    private fun shouldFlush(size: Int): Boolean {
        // Called once per appended item, so it turns true exactly when the batch reaches the
        // current page size. Example: with dynamic paging the first flush comes at 64 items, and
        // the next batch needs 128.
        val pageSizeNow = getPageSize()
        val shouldFlush = size >= pageSizeNow
        if (dynamicPageSize && shouldFlush) {
            pageMultiplier.incrementAndGet()
        }
        return shouldFlush
    }

    private fun isAllMode(): Boolean {
        // True only when mode equals MODE_VIDEOS. The value is passed to MediaFolderReader.
        return mode == MODE_VIDEOS
    }

    private fun isImageOrVideoMode(): Boolean {
        return mode == MODE_IMAGES || mode == MODE_VIDEOS
    }

    /**
     * Reads every image, newest modified first. In image or video mode each batch goes through
     * addAllItems and possibly the PendingItems merge. In other modes batches are appended
     * unsorted to ALL. It runs on a worker thread and touches folder lists only through handler
     * posts.
     */
    private fun loadAllImages() {
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.MediaColumns.DATE_ADDED,
            "datetaken"
        )
        // The cost is logged in finally, so it is recorded even when the query throws.
        val startTime = SystemClock.elapsedRealtime()
        var cursor: Cursor? = null
        try {
            // A thrown exception leaves cursor null, just as a null result does. No items are
            // built, but the flushPendingAll post below still happens.
            cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            Logger.log(LOG_TAG, "Query all images cost: ", (SystemClock.elapsedRealtime() - startTime).toString())
        }
        // 缩略图查询投影
        val thumbProjection = arrayOf(MediaStore.Images.Thumbnails.DATA)
        var imageItems: MutableList<ImageItemV2> = ArrayList()
        if (cursor != null) {
            val count = cursor.count
            // Records the raw row count, including rows skipped below.
            imageCount.set(count)
            try {
                while (cursor.moveToNext()) {
                    val contentPath = cursor.getString(0)
                    val id = cursor.getLong(1)
                    if (TextUtils.isEmpty(contentPath)) continue
                    if (skipMissingFiles && !File(contentPath).exists()) {
                        Logger.log(LOG_TAG, "File not exist ", contentPath)
                        continue
                    }
                    // The deferred-thumbnail path does no file or thumbnail I/O. Size is left at
                    // 0, and the thumbnail string combines path and id. The second constructor
                    // argument is 0 here and 1 in the video loader.
                    if (useAsyncThumb) {
                        val thumbPath = "thumb:$contentPath:$id"
                        val dateModified = cursor.getLong(2)
                        val dateAdded = cursor.getLong(3)
                        val takenDate = cursor.getLong(4)
                        val itemV2 = ImageItemV2(
                            id,
                            0,
                            contentPath,
                            thumbPath,
                            0L,
                            dateModified,
                            dateAdded,
                            0L,
                            takenDate
                        )
                        // Registering this model as listener routes selection changes into
                        // onItemStateChanged.
                        itemV2.onItemStateChangedListener = this
                        imageItems.add(itemV2)
                        if (shouldFlush(imageItems.size)) {
                            // The full list is handed to the posted lambda, and a fresh list is
                            // started. The worker therefore never appends to a list the handler
                            // thread is reading.
                            val batchItems = imageItems
                            handler!!.post {
                                if (isImageOrVideoMode()) {
                                    addAllItems(batchItems)
                                } else {
                                    addItemsToFolder(batchItems, FOLDER_ALL, false)
                                }
                            }
                            imageItems = ArrayList()
                        }
                        continue
                    }
                    // In this branch a missing file is dropped even when skipMissingFiles is off.
                    val file = File(contentPath)
                    if (file.exists()) {
                        // A failed thumbnail query is logged, reported, and treated as having no
                        // row.
                        val thumbnailCursor = try {
                            context.contentResolver.query(
                                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                                thumbProjection,
                                MediaStore.Images.Thumbnails.IMAGE_ID + "=?",
                                arrayOf(id.toString()),
                                null
                            )
                        } catch (e: Exception) {
                            Logger.log(LOG_TAG, "loadAllImages thumbnailCursor error:", Log.getStackTraceString(e))
                            ErrorLogger.report(e)
                            null
                        }
                        if (thumbnailCursor != null) {
                            try {
                                if (thumbnailCursor.moveToFirst()) {
                                    val thumbPath = thumbnailCursor.getString(0)
                                    if (!TextUtils.isEmpty(thumbPath)) {
                                        File(thumbPath).exists()
                                    }
                                }
                            } finally {
                                thumbnailCursor.close()
                            }
                        }
                        // The thumbnail string is built from path and id the same way whatever the
                        // lookup above returned. The size comes from the file length.
                        val thumbPath = "thumb:$contentPath:$id"
                        val dateModified = cursor.getLong(2)
                        val dateAdded = cursor.getLong(3)
                        val takenDate = cursor.getLong(4)
                        val itemV2 = ImageItemV2(
                            id,
                            0,
                            contentPath,
                            thumbPath,
                            file.length(),
                            dateModified,
                            dateAdded,
                            0L,
                            takenDate
                        )
                        itemV2.onItemStateChangedListener = this
                        imageItems.add(itemV2)
                        if (shouldFlush(imageItems.size)) {
                            val batchItems = imageItems
                            handler!!.post {
                                if (isImageOrVideoMode()) {
                                    addAllItems(batchItems)
                                } else {
                                    addItemsToFolder(batchItems, FOLDER_ALL, false)
                                }
                            }
                            imageItems = ArrayList()
                        }
                    }
                }
                // Posts the final partial batch. A null handler silently drops it.
                if (!imageItems.isEmpty()) {
                    val batchItems = imageItems
                    handler?.post {
                        if (isImageOrVideoMode()) {
                            addAllItems(batchItems)
                        } else {
                            addItemsToFolder(batchItems, FOLDER_ALL, false)
                        }
                    }
                }
            } finally {
                cursor.close()
            }
        }
        // Posted after every batch post, so FIFO order on the handler runs it after the last image
        // batch has reached PendingItems.
        handler?.let {
            if (isImageOrVideoMode()) {
                it.post { flushPendingAll() }
            }
        }
        if (isImageOrVideoMode()) {
            Logger.log(LOG_TAG, "endLoadAllImages")
        }
        // V1 path: videos for ALL are loaded afterwards on this same worker thread.
        if (isImageOrVideoMode() && !enableCategory) {
            Logger.log(LOG_TAG, "startLoadVideoUseV1")
            loadAllVideos(FOLDER_ALL)
        }
    }

    /**
     * 加载指定文件夹的图片
     * 在后台线程执行，加载完成后更新到缓存
     * 
     * @param folderId 文件夹ID
     */
    private fun loadFolderImages(folderId: String) {
        // Same row handling as loadAllImages, filtered by BUCKET_ID. Batches are appended unsorted
        // through postAddItems. loadFolder then runs loadAllVideos for the same bucket, which
        // appends sorted.
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.MediaColumns.DATE_ADDED,
            "datetaken"
        )
        val cursor: Cursor? = try {
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Images.Media.BUCKET_ID + "=?",
                arrayOf(folderId),
                MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // With no cursor, neither the count log nor the folder count correction runs.
        if (cursor == null) return
        // 缩略图查询投影
        val thumbProjection = arrayOf(MediaStore.Images.Thumbnails.DATA)
        var imageItems: MutableList<ImageItemV2> = ArrayList()
        try {
            val totalCount = cursor.count
            var validCount = 0  // 有效图片计数
            while (cursor.moveToNext()) {
                val contentPath = cursor.getString(0)
                val id = cursor.getLong(1)
                if (TextUtils.isEmpty(contentPath)) continue
                if (skipMissingFiles && !File(contentPath).exists()) {
                    Logger.log(LOG_TAG, "File not exist ", contentPath)
                    continue
                }
                // Counts rows that pass the empty-path and skip checks. In the non-deferred branch
                // a row whose file is missing is still counted. Example: 10 rows with one empty
                // path give 9.
                validCount++
                if (useAsyncThumb) {
                    val thumbPath = "thumb:$contentPath:$id"
                    val dateModified = cursor.getLong(2)
                    val dateAdded = cursor.getLong(3)
                    val takenDate = cursor.getLong(4)
                    val itemV2 = ImageItemV2(
                        id,
                        0,
                        contentPath,
                        thumbPath,
                        0L,
                        dateModified,
                        dateAdded,
                        0L,
                        takenDate
                    )
                    itemV2.onItemStateChangedListener = this
                    imageItems.add(itemV2)
                    if (shouldFlush(imageItems.size)) {
                        postAddItems(imageItems, folderId, false)
                        imageItems = ArrayList()
                    }
                    continue
                }
                val file = File(contentPath)
                if (file.exists()) {
                    val thumbnailCursor = try {
                        context.contentResolver.query(
                            MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                            thumbProjection,
                            MediaStore.Images.Thumbnails.IMAGE_ID + "=?",
                            arrayOf(id.toString()),
                            null
                        )
                    } catch (e: Exception) {
                        Logger.log(LOG_TAG, "loadFolderImages thumbnailCursor error:", Log.getStackTraceString(e))
                        ErrorLogger.report(e)
                        null
                    }
                    if (thumbnailCursor != null) {
                        try {
                            if (thumbnailCursor.moveToFirst()) {
                                val thumbPath = thumbnailCursor.getString(0)
                                if (!TextUtils.isEmpty(thumbPath)) {
                                    File(thumbPath).exists()
                                }
                            }
                        } finally {
                            thumbnailCursor.close()
                        }
                    }
                    val thumbPath = "thumb:$contentPath:$id"
                    val dateModified = cursor.getLong(2)
                    val dateAdded = cursor.getLong(3)
                    val takenDate = cursor.getLong(4)
                    val itemV2 = ImageItemV2(
                        id,
                        0,
                        contentPath,
                        thumbPath,
                        file.length(),
                        dateModified,
                        dateAdded,
                        0L,
                        takenDate
                    )
                    itemV2.onItemStateChangedListener = this
                    imageItems.add(itemV2)
                    if (shouldFlush(imageItems.size)) {
                        postAddItems(imageItems, folderId, false)
                        imageItems = ArrayList()
                    }
                }
            }
            if (totalCount != validCount) {
                Logger.log(LOG_TAG, "Current folder ", folderId, ", count ", validCount.toString())
            }
            // 修正文件夹记录的图片数量
            if (AppConfig.getInstance().isFixFolderCount()) {
                val targetFolder = findFolder(folderId)
                if (targetFolder != null && targetFolder.count != validCount) {
                    Logger.log(LOG_TAG, "Current folder has invalid image count")
                    targetFolder.count = validCount
                }
            }
            // Returning here still closes the cursor through finally.
            if (imageItems.isEmpty()) return
            postAddItems(imageItems, folderId, false)
        } finally {
            cursor.close()
        }
    }

    /**
     * Handles three cases. ALL sends batches through addVideoItems, so the PendingItems merge
     * applies. ALL_VIDEO queries with no filter and appends sorted through postAddItems. Any other
     * id is filtered by BUCKET_ID. Example: "ALL_VIDEO" gives isAllFolder false and
     * isAllVideoFolder true, so there is no selection and batches are posted sorted.
     */
    private fun loadAllVideos(folderId: String) {
        val isAllFolder = TextUtils.equals(folderId, FOLDER_ALL)
        val isAllVideoFolder = isAllFolder || TextUtils.equals(folderId, FOLDER_ALL_VIDEO)
        
        if (isAllFolder) {
            Logger.log(LOG_TAG, "startLoadAllVideo")
        }
        
        val videoProjection = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION,
            MediaStore.MediaColumns.DATE_ADDED,
            "datetaken"
        )
        // The bucket filter is applied only for a real folder id.
        val selection = if (isAllVideoFolder) null else String.format("%s=?", MediaStore.Video.Media.BUCKET_ID)
        val selectionArgs = if (isAllVideoFolder) null else arrayOf(folderId)
        val startTime = SystemClock.elapsedRealtime()
        var videoCursor: Cursor? = null
        try {
            videoCursor = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoProjection,
                selection,
                selectionArgs,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            Logger.log(LOG_TAG, "Query all video cost : ", (SystemClock.elapsedRealtime() - startTime).toString())
        }
        // 缩略图查询投影
        val thumbProjection = arrayOf(MediaStore.Video.Thumbnails.DATA)
        var videoItems: MutableList<ImageItemV2> = ArrayList()
        var isFirst = true
        var generatedAvatarCount = 0  // 生成缩略图次数
        if (videoCursor != null) {
            val count = videoCursor.count
            // Set by every call, so a bucket-filtered load stores that bucket's video count.
            videoCount.set(count)
            try {
                while (videoCursor.moveToNext()) {
                    val contentPath = videoCursor.getString(0)
                    val id = videoCursor.getLong(1)
                    // The synchronous thumbnail branch needs a non-empty path with deferred
                    // thumbnails off. The else branch handles deferred thumbnails and empty paths.
                    if (!TextUtils.isEmpty(contentPath) && !useAsyncThumb) {
                        val file = File(contentPath)
                        if (file.exists()) {
                            var thumbnailPath: String? = null
                            // At most two attempts. Each attempt first queries MediaStore for an
                            // existing thumbnail file and stops once thumbnailPath is set.
                            // Otherwise it generates a MINI_KIND bitmap and saves it. When no
                            // thumbnail row exists, the save goes to a new cache file whose path
                            // becomes thumbnailPath, so the second attempt breaks at once. When a
                            // row exists but its file is missing, the bitmap is written to the
                            // row's path, and the second query picks it up.
                            for (retries in 0..1) {
                                val thumbnailCursor = try {
                                    context.contentResolver.query(
                                        MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                        thumbProjection,
                                        MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
                                        arrayOf(id.toString()),
                                        null
                                    )
                                } catch (e: Exception) {
                                    Logger.log(LOG_TAG, "loadAllVideos thumbnailCursor error:", Log.getStackTraceString(e))
                                    ErrorLogger.report(e)
                                    null
                                }
                                var projThumbPath: String? = null
                                if (thumbnailCursor != null) {
                                    try {
                                        if (thumbnailCursor.moveToFirst()) {
                                            projThumbPath = thumbnailCursor.getString(0)
                                            if (!TextUtils.isEmpty(projThumbPath) && File(projThumbPath).exists()) {
                                                thumbnailPath = projThumbPath
                                            }
                                        }
                                    } finally {
                                        thumbnailCursor.close()
                                    }
                                }
                                if (!TextUtils.isEmpty(thumbnailPath)) {
                                    break
                                }
                                // Counts bitmap generations; the total is only logged.
                                generatedAvatarCount++
                                val videoThumbnail = MediaStore.Video.Thumbnails.getThumbnail(
                                    context.contentResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null
                                )
                                if (Doraemon.getContext() != null && TextUtils.isEmpty(projThumbPath)) {
                                    // The random UUID gives every generation a distinct cache file
                                    // name.
                                    val thumbFileName = FileUtils2.getFileName(contentPath) + "_" + UUID.randomUUID()
                                        .toString() + ".jpg"
                                    val cacheDir = Doraemon.getContext().cacheDir
                                    projThumbPath = cacheDir.absolutePath + "/" + thumbFileName
                                    thumbnailPath = projThumbPath
                                }
                                if (!TextUtils.isEmpty(projThumbPath)) {
                                    FileUtils2.saveBitmap(projThumbPath, videoThumbnail)
                                }
                                // The bitmap is recycled after saving, unless the switch forbids
                                // recycling.
                                if (videoThumbnail != null && !DoraemonSwitch.isBitmapRecycleForbidden()) {
                                    videoThumbnail.recycle()
                                }
                            }
                            val dateModified = videoCursor.getLong(2)
                            val duration = videoCursor.getLong(3)
                            val dateAdded = videoCursor.getLong(4)
                            val takenDate = videoCursor.getLong(5)
                            // The duration comes from column 3. The size is the real file length
                            // in this branch.
                            val itemV2 = ImageItemV2(
                                id,
                                1,
                                contentPath,
                                thumbnailPath,
                                file.length(),
                                dateModified,
                                dateAdded,
                                duration,
                                takenDate
                            )
                            itemV2.onItemStateChangedListener = this
                            videoItems.add(itemV2)
                            if (shouldFlush(videoItems.size)) {
                                // The first-batch marker is logged once, at the first flush.
                                if (isFirst) {
                                    isFirst = false
                                    Logger.log(LOG_TAG, "endFirstLoadVideo,avatarGeneratorTimes:", generatedAvatarCount.toString())
                                }
                                val batchItems = videoItems
                                // ALL batches go through addVideoItems for the pending merge.
                                // Bucket and ALL_VIDEO batches are appended sorted.
                                if (isAllFolder) {
                                    handler!!.post { addVideoItems(batchItems, folderId) }
                                } else {
                                    postAddItems(batchItems, folderId, true)
                                }
                                videoItems = ArrayList()
                            }
                        }
                    } else {
                        // When skipMissingFiles is off, a row with an empty path still becomes an
                        // item here. addItemsToFolder later skips it because its contentPath is
                        // empty.
                        if (skipMissingFiles && (contentPath == null || !File(contentPath).exists())) {
                            Logger.log(LOG_TAG, "File not exist ", contentPath)
                            continue
                        }
                        // The deferred key is stored in asyncThumbnailPath while thumbnailPath
                        // stays null, and the size is 0.
                        val asyncThumbPath = "video:$contentPath:$id"
                        val dateModified = videoCursor.getLong(2)
                        val duration = videoCursor.getLong(3)
                        val dateAdded = videoCursor.getLong(4)
                        val takenDate = videoCursor.getLong(5)
                        val itemV2 = ImageItemV2(
                            id,
                            1,
                            contentPath,
                            null,
                            0L,
                            dateModified,
                            dateAdded,
                            duration,
                            takenDate
                        )
                        itemV2.asyncThumbnailPath = asyncThumbPath
                        itemV2.onItemStateChangedListener = this
                        videoItems.add(itemV2)
                        if (shouldFlush(videoItems.size)) {
                            if (isFirst) {
                                isFirst = false
                                Logger.log(LOG_TAG, "endFirstLoadVideo,avatarGeneratorTimes:", generatedAvatarCount.toString())
                            }
                            val batchItems = videoItems
                            handler?.let {
                                if (isAllFolder) {
                                    it.post { addVideoItems(batchItems, folderId) }
                                } else {
                                    postAddItems(batchItems, folderId, true)
                                }
                            }
                            videoItems = ArrayList()
                        }
                    }
                }
                // Posts the leftover partial batch, logging the first-batch marker if no flush has
                // happened yet.
                if (!videoItems.isEmpty()) {
                    if (isFirst) {
                        isFirst = false
                        Logger.log(LOG_TAG, "endFirstLoadVideo,avatarGeneratorTimes:", generatedAvatarCount.toString())
                    }
                    val batchItems = videoItems
                    handler?.let {
                        if (isAllFolder) {
                            it.post { addVideoItems(batchItems, folderId) }
                        } else {
                            postAddItems(batchItems, folderId, true)
                        }
                    }
                }
            } finally {
                videoCursor.close()
            }
        }
        // For ALL, the marker is logged if no batch was ever posted. flushPendingAll is queued
        // behind the last video batch.
        if (isAllFolder) {
            if (isFirst) {
                Logger.log(LOG_TAG, "endFirstLoadVideo,avatarGeneratorTimes:", generatedAvatarCount.toString())
            }
            handler?.post { flushPendingAll() }
            Logger.log(LOG_TAG, "endLoadAllVideo")
        }
    }

    // ========== 数据更新方法 ==========
    
    /**
     * 添加图片到指定文件夹
     * 如果已存在则更新，不存在则添加
     * 
     * @param imageItems 图片项列表
     * @param folderId 文件夹ID
     * @param sort 是否需要排序
     */
    private fun addItemsToFolder(imageItems: List<ImageItemV2>?, folderId: String, sort: Boolean) {
        // Merges a batch into a registered folder's list. Folders that loadFolder never registered
        // are ignored. It edits a copy from getFolderItems and then replaces the map entry, so
        // lists that callers already hold do not change. Callers run it on the handler thread,
        // except the direct calls inside posted lambdas.
        if (imageItems.isNullOrEmpty()) return
        if (TextUtils.isEmpty(folderId)) return
        val archivedItems = !imageMappings.containsKey(folderId)
        if (archivedItems) {
            return
        }
        // The cast holds because getFolderItems always returns a new ArrayList.
        val albumItems = (getFolderItems(folderId) as MutableList<ImageItemV2>)
        albumItems.removeAll { it == null }
        for (item in imageItems) {
            if (TextUtils.isEmpty(item.contentPath)) continue
            // A match uses ImageItemV2.equals. The existing instance is kept and its fields are
            // overwritten in place.
            val existIndex = albumItems.indexOf(item)
            if (existIndex >= 0) {
                val existItem = albumItems[existIndex]
                existItem.contentPath = item.contentPath
                existItem.thumbnailPath = item.thumbnailPath
                existItem.asyncThumbnailPath = item.asyncThumbnailPath
                existItem.contentSize = item.contentSize
                existItem.date = item.date
                existItem.addedDate = item.addedDate
                existItem.duration = item.duration
                existItem.takenDate = item.takenDate
            } else {
                // An instance already indexed by path, possibly held by another folder, is reused.
                // Its fields are not refreshed from the new row. A path seen for the first time is
                // registered in the index.
                val cachedItem = itemsById[item.contentPath]
                if (cachedItem != null) {
                    albumItems.add(cachedItem)
                } else {
                    itemsById[item.contentPath!!] = item
                    albumItems.add(item)
                }
            }
        }
        // Without sort, batches keep their append order, which is the loaders' DATE_MODIFIED DESC
        // order within one loader.
        if (sort) {
            albumItems.sortWith(DateComparator.BY_DATE_DESC)
        }
        imageMappings[folderId] = albumItems
        // The listener is called on whatever thread is running this merge.
        callback?.onFolderChanged(folderId)
    }
    
    /**
     * 通过Handler投递添加图片项
     */
    private fun postAddItems(imageItems: List<ImageItemV2>?, folderId: String, sort: Boolean) {
        // Defers the merge to the handler thread; a null handler here throws.
        handler!!.post { addItemsToFolder(imageItems, folderId, sort) }
    }

    /**
     * With enableCategory, batches are buffered until PendingItems is ready, and the first ready
     * batch triggers the merged, sorted flush. After that, batches go straight in sorted. Without
     * it, batches are appended to ALL unsorted.
     */
    private fun addAllItems(imageItemList: List<ImageItemV2>?) {
        if (enableCategory) {
            if (pendingItems.isLoading()) {
                addItemsToFolder(imageItemList, FOLDER_ALL, true)
            } else {
                pendingItems.addImageItems(imageItemList)
                if (pendingItems.isReady()) {
                    pendingItems.setLoading(true)
                    addItemsToFolder(pendingItems.getAllItems(), FOLDER_ALL, true)
                }
            }
            return
        }
        addItemsToFolder(imageItemList, FOLDER_ALL, false)
    }

    /**
     * A null folder id means ALL. Only ALL uses the pending merge; every other folder gets a
     * sorted append.
     */
    private fun addVideoItems(imageItemList: List<ImageItemV2>?, folderId: String?) {
        val targetFolderId = folderId ?: FOLDER_ALL
        if (enableCategory && TextUtils.equals(targetFolderId, FOLDER_ALL)) {
            if (pendingItems.isLoading()) {
                addItemsToFolder(imageItemList, targetFolderId, true)
            } else {
                pendingItems.addVideoItems(imageItemList)
                if (pendingItems.isReady()) {
                    pendingItems.setLoading(true)
                    addItemsToFolder(pendingItems.getAllItems(), targetFolderId, true)
                }
            }
            return
        }
        addItemsToFolder(imageItemList, targetFolderId, true)
    }
    
    /**
     * 清空所有选中状态
     */
    fun clearSelection() {
        // In recording mode, each recorded path is looked up in the index, unselected with time 0,
        // and the record is cleared afterwards. Otherwise every indexed item is scanned.
        if (AppConfig.getInstance().isRecordSelection()) {
            if (!selectedItems.isEmpty()) {
                for (key in selectedItems.keys) {
                    if (TextUtils.isEmpty(key)) continue
                    val item = itemsById[key]
                    if (item != null && item.isSelected) {
                        item.setSelected(false, 0L)
                    }
                }
                selectedItems.clear()
            }
        } else {
            for (item in itemsById.values) {
                if (item.isSelected) {
                    item.setSelected(false, 0L)
                }
            }
        }
    }
    
    /**
     * 释放资源
     * 清理任务、回调和观察者
     */
    fun release() {
        // Clearing a task only stops one that has not started. A running loader still posts to the
        // handler, but merges after this point notify no callback. The handler itself is kept.
        for (task in tasks) {
            task.clear()
        }
        callback = null
        mediaObserver.unregister()
    }
    
    // ========== 数据获取方法 ==========
    
    /**
     * 获取所有图片项
     */
    val allItems: List<ImageItemV2>
        get() = ArrayList(itemsById.values)
    
    /**
     * 获取文件夹列表
     */
    fun getFolders(): List<AlbumFolder>? {
        // Returns the live list, not a copy. It is filled asynchronously after loadFolders.
        return folders
    }
    
    /**
     * 根据路径获取图片项
     */
    fun getItemByPath(contentPath: String): ImageItemV2? {
        return if (TextUtils.isEmpty(contentPath)) null else itemsById[contentPath]
    }
    
    /**
     * 获取文件夹中的图片列表
     */
    fun getFolderItems(folderId: String): List<ImageItemV2> {
        // A missing or empty folder yields a new empty list. Otherwise a copy is returned, which
        // addItemsToFolder relies on when it casts and edits.
        val items = imageMappings[folderId]
        return if (items.isNullOrEmpty()) {
            ArrayList(0)
        } else {
            ArrayList(items)  // 返回副本，避免并发修改
        }
    }
    
    /**
     * 获取已选中的图片列表（按选中时间排序）
     */
    fun getSelectedItems(): List<ImageItemV2> {
        // Without recording, all indexed items are scanned and the contains check drops
        // duplicates. With a limit of 9, collecting stops at 9 items. With recording, every
        // recorded item is returned. The result is ordered by ascending selectedTime.
        val selected: MutableList<ImageItemV2> = ArrayList()
        if (!AppConfig.getInstance().isRecordSelection()) {
            for (item in itemsById.values) {
                if (item.isSelected) {
                    if (!selected.contains(item)) {
                        selected.add(item)
                    }
                    if (selectionLimit > 0 && selected.size >= selectionLimit) {
                        break
                    }
                }
            }
        } else {
            for (item in selectedItems.values) {
                selected.add(item)
            }
        }
        if (selected.size > 1) {
            selected.sortWith(SelectedTimeComparator())
        }
        return selected
    }
    
    // ========== 数据加载方法 ==========
    
    /**
     * 加载文件夹列表
     * 在后台线程执行，完成后回调
     */
    fun loadFolders() {
        // Runs once. folders is assigned before launching, so a second call during loading also
        // returns early. GlobalScope.launch without a dispatcher runs on Dispatchers.Default.
        if (folders != null) return
        folders = ArrayList()
        GlobalScope.launch {
            val mediaFolderReader = MediaFolderReader(
                context,
                isImageOrVideoMode(),
                isAllMode()
            )
            val folderList = mediaFolderReader.getMediaFolders()
            // The counts are overwritten with the reader's totals.
            imageCount.set(mediaFolderReader.imageCount.get())
            videoCount.set(mediaFolderReader.videoCount.get())
            folders?.addAll(folderList)
            callback?.onFoldersLoaded()
        }
    }
    
    /**
     * 加载指定文件夹
     * 
     * @param folderId 文件夹ID
     * @param callback 加载完成回调
     */
    fun loadFolder(folderId: String, callback: Runnable?) {
        // An already registered folder runs the callback synchronously on the caller's thread. It
        // may still be loading, since registration happens before loading.
        if (imageMappings[folderId] != null) {
            callback?.run()
            return
        }
        // Registering an empty list first lets addItemsToFolder accept the incoming batches and
        // stops repeat calls from starting a second load.
        imageMappings[folderId] = ArrayList()
        // Each load starts again at the base page size.
        if (dynamicPageSize) {
            pageMultiplier.set(0)
        }
        val task = CancellableRunnable(Runnable {
            // The callback runs on the worker thread after the loaders return. Batches they posted
            // may not have been merged yet. For ALL with enableCategory, it fires after images
            // alone.
            when (folderId) {
                FOLDER_ALL -> loadAllImages()
                FOLDER_ALL_VIDEO -> loadAllVideos(FOLDER_ALL_VIDEO)
                else -> {
                    loadFolderImages(folderId)
                    loadAllVideos(folderId)  // 同时加载该文件夹的视频
                }
            }
            callback?.run()
        })
        tasks.add(task)
        // A fresh thread artifact is fetched and started at IMMEDIATE priority for each load.
        val threadImpl = Doraemon.getArtifact("THREAD") as Thread
        threadImpl.setPriority(Priority.IMMEDIATE)
        threadImpl.start(task)
        // With enableCategory, ALL videos load in parallel on a second thread, and their batches
        // meet the image batches in PendingItems.
        if (FOLDER_ALL == folderId && isImageOrVideoMode() && enableCategory) {
            val videoTask = CancellableRunnable(Runnable { loadAllVideos(FOLDER_ALL) })
            tasks.add(videoTask)
            val videoThread = Doraemon.getArtifact("THREAD") as Thread
            videoThread.setPriority(Priority.IMMEDIATE)
            videoThread.start(videoTask)
        }
    }
    
    /**
     * 设置回调接口
     */
    fun setCallback(callback: FolderListener?) {
        this.callback = callback
    }
    
    /**
     * 设置选择数量限制
     */
    fun setSelectionLimit(limit: Int) {
        this.selectionLimit = limit
    }
    
    // ========== 数据变化监听 ==========
    
    private val pendingItems = PendingItems()

    /**
     * 媒体变化监听器
     * 监听媒体文件的增删改，自动更新数据
     */
    private val mediaListener = object : MediaObserver.MediaChangeListener {
        /**
         * 有媒体文件被删除时调用
         * 清理已删除的文件引用
         */
        override fun onMediaRemoved(isVideo: Boolean, deletedCount: Int) {
            // The observer reports removals as a negative count; for example, -2 gives needRemove
            // 2. Each loaded folder is walked, and items whose files are gone are removed from a
            // copy, the path index and the selection. Removals in ALL are not counted. The walk
            // stops after needRemove counted removals. Map iteration order therefore decides which
            // folders get cleaned. This runs on the observer's thread, not through the handler.
            if (deletedCount < 0 && !imageMappings.isEmpty()) {
                val needRemove = -deletedCount
                var removed = 0
                var done = false
                val changed = HashSet<String?>()
                for ((folderId, folderItems) in imageMappings.entries) {
                    if (done) break
                    if (folderItems.isNullOrEmpty()) continue
                    val itemCopy = ArrayList(folderItems)
                    // 仅非"全部"文件夹计入删除数量
                    val countRemoval = FOLDER_ALL != folderId
                    val items: MutableIterator<ImageItemV2?> = itemCopy.iterator()
                    while (items.hasNext()) {
                        val item = items.next()
                        if (item == null) continue
                        val path = item.contentPath
                        if (TextUtils.isEmpty(path)) continue
                        if (!File(item.contentPath).exists()) {
                            items.remove()
                            itemsById.remove(path)
                            selectedItems.remove(path)
                            changed.add(folderId)
                            // The map entry is replaced with the edited copy after each removal.
                            imageMappings[folderId] = itemCopy
                            if (countRemoval) {
                                removed++
                                if (removed >= needRemove) {
                                    done = true
                                    break
                                }
                            }
                        }
                    }
                }
                // Each changed folder is notified once, after the walk.
                for (folderId in changed) {
                    if (TextUtils.isEmpty(folderId)) continue
                    callback?.onFolderChanged(folderId)
                }
            }
        }
        
        /**
         * 有新的媒体文件时调用
         * 添加到对应文件夹
         */
        override fun onMediaChanged(
            isVideo: Boolean,
            allItems: List<ImageItemV2>?,
            folderItems: Map<String, List<ImageItemV2>>?
        ) {
            // Merges are posted to the handler. Videos go only to ALL and ALL_VIDEO. Images go to
            // ALL and to each bucket listed in folderItems. Folders that were never loaded are
            // skipped by addItemsToFolder.
            if (allItems.isNullOrEmpty() || folderItems.isNullOrEmpty()) {
                return
            }
            handler!!.post {
                if (isVideo) {
                    addItemsToFolder(allItems, FOLDER_ALL, sort = true)
                    addItemsToFolder(allItems, FOLDER_ALL_VIDEO, true)
                } else {
                    addItemsToFolder(allItems, FOLDER_ALL, true)
                    for ((folderId, items) in folderItems.entries) {
                        addItemsToFolder(items, folderId, sort = true)
                    }
                }
            }
        }
    }

    private val mediaObserver: MediaObserver

    /**
     * Property initializers and init blocks run in declaration order. pendingItems and
     * mediaListener are declared above this block, so both are set before the observer is wired.
     * Moving this block above them would hand setListener a null listener.
     */
    init {
        Logger.log(
            LOG_TAG,
            "loadVideoUse:", if (enableCategory) "V2" else "V1",
            " useAsyncLoadThumb:", useAsyncThumb
        )
        // 异步缩略图且未启用动态分页时不分页
        if (useAsyncThumb && !dynamicPageSize) {
            // With Int.MAX_VALUE, shouldFlush never fires. Each loader then posts its items as one
            // final batch.
            pageSize = Int.MAX_VALUE
        }

        mediaObserver = MediaObserver(null, context, this)
        mediaObserver.setListener(mediaListener)
        // Lets the observer read and update the same image and video counters.
        mediaObserver.setCountHolders(imageCount, videoCount)
        mediaObserver.register()
    }
    
    /**
     * 图片项状态变化回调
     */
    override fun onItemStateChanged(item: ImageItemV2?, selected: Boolean) {
        // Only recording mode tracks selection. A selected item is recorded only if its path is
        // indexed and not already recorded, so the first recorded instance is kept. Deselecting
        // removes the path.
        if (TextUtils.isEmpty(item?.contentPath)) return
        if (AppConfig.getInstance().isRecordSelection() && item != null) {
            val contentPath = item.contentPath
            if (contentPath != null) {
                if (selected) {
                    if (itemsById.containsKey(contentPath) &&
                        !selectedItems.containsKey(contentPath)) {
                        selectedItems[contentPath] = item
                    }
                } else {
                    selectedItems.remove(contentPath)
                }
            }
        }
    }
    
    // ========== 比较器 ==========
    
    /**
     * 按日期比较器
     * 用于降序排列（新的在前）
     */
    class DateComparator : Comparator<ImageItemV2?> {
        /**
         * A null item sorts as date -1, so it goes last in this descending order. Example: dates
         * 200 and 100 return -1, which puts 200 first.
         */
        override fun compare(v: ImageItemV2?, v1: ImageItemV2?): Int {
            val v1l = v?.date ?: -1L
            val v2l = v1?.date ?: -1L
            if (v2l < v1l) {
                return -1
            } else if (v2l == v1l) {
                return 0
            }
            return 1
        }

        companion object {
            // 单例对象
            val BY_DATE_DESC = DateComparator()
        }
    }
    
    /**
     * 按选中时间比较器
     * 用于按选择顺序排列
     */
    class SelectedTimeComparator : Comparator<ImageItemV2> {
        /**
         * Ascending selectedTime puts the earliest selection first.
         */
        override fun compare(o1: ImageItemV2, o2: ImageItemV2): Int {
            return compareValues(o1.selectedTime, o2.selectedTime)
        }
    }
}
