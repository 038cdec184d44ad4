/*
 * Watches the external image and video tables of MediaStore and reports, per change, either newly
 * added items or how many were removed. onChange decides from the notified uri which table to
 * check and runs queryImage or queryVideo on a thread made by DoraemonHelper. Each query reads the
 * whole table newest-first, swaps the new row count into a caller-shared AtomicInteger and
 * compares it with the old one. A drop goes to onMediaDeleted; otherwise fillCursorResult turns
 * the newest rows into ImageItemV2 objects grouped by bucket id for onMediaUpdated. Callers must
 * bind and initialise the counts (not -1) and call registerMediaObserver before any change is
 * handled.
 */
package com.mivano.databox.photos.data.local

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Pair
import com.mivano.common.util.DoraemonHelper
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * 媒体库监听器
 */
class ContentMediaObserver constructor(
    handler: Handler?,
    context: Context?,
    onItemStateChangedListener: ImageItemV2.OnItemStateChangedListener,
    maxQueryCount: Int? = null
) : ContentObserver(handler) {

    /**
     * 媒体库改变监听器
     */
    interface OnMediaUpdateListener {

        /**
         * 媒体库更新
         * @param addedImageItemList 新增的图片
         */
        fun onMediaUpdated(
            video: Boolean,
            addedImageItemList: List<ImageItemV2>?,
            addedFolderImageItemListMap: Map<String, List<ImageItemV2>>?
        )

        /**
         * 媒体库删除
         * @param diffCount 数量差值（删除时为负数）
         */
        fun onMediaDeleted(video: Boolean, diffCount: Int)
    }

    /**
     * Read by the query threads and by fillCursorResult, which collects no rows at all while it is
     * null.
     */
    private var mOnMediaUpdateListener: OnMediaUpdateListener? = null

    /**
     * 图片更新数量监听
     * @param onMediaUpdateListener
     */
    fun setOnMediaUpdateListener(onMediaUpdateListener: OnMediaUpdateListener?) {
        // Passing null stops all notifications and also makes every later fill return empty lists,
        // because rows are only collected while a listener is set.
        mOnMediaUpdateListener = onMediaUpdateListener
    }

    // 关联的图片总数
    private var mImageCount: AtomicInteger? = null

    // 视频总数
    private var mVideoCount: AtomicInteger? = null

    /**
     * 绑定关联多媒体数量
     * @param imageCount
     * @param videoCount
     */
    fun setMediaCountQuote(imageCount: AtomicInteger?, videoCount: AtomicInteger?) {
        // The counters are held by reference, so each query's getAndSet updates the caller's copy
        // too; a value of -1 makes queryImage or queryVideo return before querying anything.
        mImageCount = imageCount
        mVideoCount = videoCount
    }

    // 图片状态监听器
    val onItemStateChangedListener: ImageItemV2.OnItemStateChangedListener = onItemStateChangedListener

    // 最大增量查询数
    val maxQueryCount: Int? = maxQueryCount

    // 内容解析器
    private val mContentResolver: ContentResolver? = context?.contentResolver

    /**
     * 当数据库中内容发生变化 的时候，相应的自己接口的这个方法会被调用
     * @param selfChange 是否“自身”引起的变化
     * @param uri        变化数据项
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        // 内容解析器为空，无需走下去
        if (mContentResolver == null) {
            return
        }
        // uri 为空时不做处理
        when (uri?.toString()) {
            // 通用媒体库 Uri
            COMMON_CONTENT_URI -> {
                // 数据更新
                DoraemonHelper.createThread(THREAD_GROUP).start {
                    // The general external uri can stand for either table, so both are checked.
                    // Passing true means that when a count is unchanged, the newest row is read by
                    // querying this uri rather than the table.
                    queryImage(uri, true)
                    queryVideo(uri, true)
                }
            }
            // 其他 Uri 类型
            else -> {
                // An exact match means the whole image table was notified; a longer uri under it,
                // such as the table uri followed by a row id, is a single-item change, so
                // notifyForDescendants is true only in that case.
                val isImageMatches = IMAGE_EXTERNAL_CONTENT_URI_MATCHER == uri

                String.format("isImageMatches: %b", isImageMatches)

                if (isImageMatches || uri?.toString()?.startsWith(IMAGE_EXTERNAL_CONTENT_URI_MATCHER.toString()) == true) {
                    // 数据更新
                    DoraemonHelper.createThread(THREAD_GROUP).start {
                        queryImage(uri, !isImageMatches)
                    }
                } else {
                    // Videos are only tried when the uri did not match images, so one notification
                    // starts at most one query thread in this branch.
                    val isVideoMatches = VIDEO_EXTERNAL_CONTENT_URI_MATCHER == uri
                    if (isVideoMatches || uri?.toString()?.startsWith(VIDEO_EXTERNAL_CONTENT_URI_MATCHER.toString()) == true) {
                        // 数据更新
                        DoraemonHelper.createThread(THREAD_GROUP).start {
                            queryVideo(uri, !isVideoMatches)
                        }
                    }
                }
            }
        }
    }

    /**
     * 查询全部图片
     * @param uri Uri 不为[IMAGE_EXTERNAL_CONTENT_URI_MATCHER]时为文件级变化，均为新增
     * @param notifyForDescendants
     */
    fun queryImage(uri: Uri?, notifyForDescendants: Boolean) {
        // Both a resolver and an initialised image count are required; with either missing nothing
        // is queried and the stored count is left untouched.
        val contentResolver = mContentResolver ?: return
        val imageCount = mImageCount ?: return
        if (imageCount.get() == -1) {
            // 数量未初始化
            return
        }
        // 查询条件（数据库字段）
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                IMAGE_EXTERNAL_CONTENT_URI_MATCHER, IMAGE_PROJECTION,
                null, null, SORT_ORDER
            )
            if (cursor == null) return
            val countNew = cursor.count
            // The new count is stored before any item is read. Example: stored 100, table now 103,
            // so countToFill is 3 and 103 is stored; with maxQueryCount 2 it becomes 2. For a
            // stored 100 and a table of 97 it is -3, which coerceAtMost leaves as it is.
            var countToFill = countNew - imageCount.getAndSet(countNew)
            maxQueryCount?.let {
                countToFill = countToFill.coerceAtMost(it)
            }
            if (countToFill >= 0) {
                // An equal count still reports one item, so an edit or a replaced file is noticed.
                // For a single-item uri the row is read from that uri; otherwise it is the newest
                // row of the table cursor.
                if (countToFill == 0) {
                    // 数量无变化时只查询一个文件
                    countToFill = 1
                    if (notifyForDescendants) {
                        var insideCursor: Cursor? = null
                        try {
                            insideCursor = contentResolver.query(uri, IMAGE_PROJECTION,
                                null, null, SORT_ORDER
                            )
                            fillCursorResult(insideCursor, countToFill, false)?.let {
                                mOnMediaUpdateListener?.onMediaUpdated(false, it.first, it.second)
                            }
                        } catch (ignore: Throwable) {
                            ignore.printStackTrace()
                        } finally {
                            insideCursor?.close()
                        }
                        // Returning here skips the table-cursor fill; the outer finally still
                        // closes the table cursor.
                        return
                    }
                }
                // Because SORT_ORDER is newest-added first, the first countToFill rows are taken
                // as the added items.
                fillCursorResult(cursor, countToFill, false)?.let {
                    mOnMediaUpdateListener?.onMediaUpdated(false, it.first, it.second)
                }
            } else {
                // countToFill is negative here, matching the documented sign of diffCount for
                // deletions.
                mOnMediaUpdateListener?.onMediaDeleted(false, countToFill)
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * 查询全部视频（同查询全部图片）
     * @param uri
     * @param notifyForDescendants
     */
    fun queryVideo(uri: Uri?, notifyForDescendants: Boolean) {
        // Same steps as queryImage, with the video counter, VIDEO_PROJECTION and video set to
        // true.
        val contentResolver = mContentResolver ?: return
        val videoCount = mVideoCount ?: return
        if (videoCount.get() == -1) {
            // 数量未初始化
            return
        }
        // 查询条件（数据库字段）
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                VIDEO_EXTERNAL_CONTENT_URI_MATCHER, VIDEO_PROJECTION,
                null, null, SORT_ORDER
            )
            if (cursor == null) return
            val countNew = cursor.count
            var countToFill = countNew - videoCount.getAndSet(countNew)
            maxQueryCount?.let {
                countToFill = countToFill.coerceAtMost(it)
            }
            if (countToFill >= 0) {
                if (countToFill == 0) {
                    // 数量无变化时只查询一个文件
                    countToFill = 1
                    if (notifyForDescendants) {
                        var insideCursor: Cursor? = null
                        try {
                            insideCursor = contentResolver.query(uri, VIDEO_PROJECTION,
                                null, null, SORT_ORDER
                            )
                            fillCursorResult(insideCursor, countToFill, true)?.let {
                                mOnMediaUpdateListener?.onMediaUpdated(true, it.first, it.second)
                            }
                        } catch (ignore: Throwable) {
                            ignore.printStackTrace()
                        } finally {
                            insideCursor?.close()
                        }
                        return
                    }
                }
                fillCursorResult(cursor, countToFill, true)?.let {
                    mOnMediaUpdateListener?.onMediaUpdated(true, it.first, it.second)
                }
            } else {
                mOnMediaUpdateListener?.onMediaDeleted(true, countToFill)
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Reads at most queryCount rows from the cursor's current position; count grows before the
     * check, so with queryCount 1 the second moveToNext breaks. Rows whose file is missing still
     * use up the limit. The result holds a flat list and a map keyed by bucket id; null is
     * returned only for a null cursor.
     */
    fun fillCursorResult(
        cursor: Cursor?,
        queryCount: Int,
        video: Boolean
    ): Pair<List<ImageItemV2>, Map<String, List<ImageItemV2>>>? {
        if (cursor == null) return null
        var count = 0
        val data: MutableMap<String, MutableList<ImageItemV2>> = HashMap()
        val allData = ArrayList<ImageItemV2>()
        while (cursor.moveToNext()) {
            // 进行数据的读取操作
            if (count++ >= queryCount) {
                break
            }
            // 填充数据
            val pair = if (video) {
                fillCursorIntoVideoItem(cursor)
            } else {
                fillCursorIntoImageItem(cursor)
            }
            // 按图片所在文件夹进行索引
            var imageItemList: MutableList<ImageItemV2>?
            if (pair != null && mOnMediaUpdateListener != null) {
                val folderPath = pair.first
                val imageItem = pair.second
                // Items are appended in cursor order, so each bucket list and the flat list stay
                // newest-first.
                imageItemList = data[folderPath]
                if (imageItemList == null) {
                    // 该文件夹未查到过，初始化对应的存储列表
                    imageItemList = ArrayList()
                    data[folderPath] = imageItemList
                }
                allData.add(imageItem)
                imageItemList.add(imageItem)
            }
        }
        return Pair(allData, data)
    }

    /**
     * 从游标读取一条图片信息，文件不存在时返回 null
     * @param cursor 需要传入[IMAGE_PROJECTION]结构的游标
     * @return [Pair]的第一个值为文件所属文件夹的 bucket id，第二个值为填充好的[ImageItemV2]
     */
    fun fillCursorIntoImageItem(cursor: Cursor?): Pair<String, ImageItemV2>? {
        // Column 0 is the file path; an empty path or a file absent from disk yields null, which
        // the caller skips.
        val fileRelativePath = cursor?.getString(0) ?: return null
        if (TextUtils.isEmpty(fileRelativePath) || !File(fileRelativePath).exists()) return null
        // Indices follow IMAGE_PROJECTION: 1 id, 2 modified, 3 added, 4 taken, 5 bucket id.
        val id = cursor.getLong(1)
        val bucketId = cursor.getString(5)
        val fileModifyTime = cursor.getLong(2)
        val fileAddTime = cursor.getLong(3)
        val imageShotTime = cursor.getLong(4)
        // The key string is "thumb:" + path + ":" + id, for example "thumb:/sdcard/a.jpg:42".
        return Pair(
            bucketId, ImageItemV2(
                id,
                // 0 表示图片
                0,
                fileRelativePath,
                String.format(
                    "%s%s:%s",
                    "thumb:",
                    fileRelativePath, id
                ),
                0L,
                fileModifyTime,
                fileAddTime,
                0L,
                imageShotTime
            ).apply {
                setOnItemStateChangedListener(onItemStateChangedListener)
            }
        )
    }

    /**
     * 从游标读取一条视频信息，文件不存在时返回 null
     * @param cursor 需要传入[VIDEO_PROJECTION]结构的游标
     */
    fun fillCursorIntoVideoItem(cursor: Cursor?): Pair<String, ImageItemV2>? {
        val fileRelativePath = cursor?.getString(0) ?: return null
        if (TextUtils.isEmpty(fileRelativePath) || !File(fileRelativePath).exists()) return null
        val id = cursor.getLong(1)
        // The indices differ from the image version because duration sits at 3, moving date added
        // to 4, date taken to 5 and bucket id to 6, as in VIDEO_PROJECTION.
        val bucketId = cursor.getString(6)
        val fileModifyTime = cursor.getLong(2)
        val fileAddTime = cursor.getLong(4)
        val imageShotTime = cursor.getLong(5)
        val videoDuration = cursor.getLong(3)
        return Pair(
            bucketId, ImageItemV2(
                id,
                // 1 表示视频
                1,
                fileRelativePath,
                null,
                0L,
                fileModifyTime,
                fileAddTime,
                videoDuration,
                imageShotTime
            ).apply {
                // Videos get their key "video:" + path + ":" + id through asyncThumbnailPath after
                // construction, for example "video:/sdcard/v.mp4:7".
                asyncThumbnailPath =
                    String.format(
                        "video:%s:%s",
                        fileRelativePath,
                        id
                    )
                setOnItemStateChangedListener(onItemStateChangedListener)
            }
        )
    }

    /**
     * 注册媒体库监听器
     */
    fun registerMediaObserver() {
        // With notifyForDescendants true, a change to a single item also calls onChange with that
        // item's uri, which onChange treats as a single-item change. Both tables share this one
        // observer.
        val contentResolver = mContentResolver ?: return
        // 注册媒体库媒体改变监听
        contentResolver.registerContentObserver(VIDEO_EXTERNAL_CONTENT_URI_MATCHER, true, this)
        contentResolver.registerContentObserver(IMAGE_EXTERNAL_CONTENT_URI_MATCHER, true, this)
    }

    /**
     * 注销媒体库监听器
     */
    fun unregisterMediaObserver() {
        // One unregister call removes both table registrations made by registerMediaObserver.
        val contentResolver = mContentResolver ?: return
        // 注销媒体库媒体改变监听
        contentResolver.unregisterContentObserver(this)
    }

    /**
     * IMAGE_PROJECTION order must match the indices read in fillCursorIntoImageItem; the position
     * list below describes VIDEO_PROJECTION.
     */
    companion object {

        // 视频查询位置序号
        // （存储路径，下方 ImageItem 持有字段） [0]
        // （图片 id，下方 ImageItem 持有字段） [1]
        // （文件最近修改时间） [2]
        // （视频时长） [3]
        // （文件添加时间） [4]
        // （文件拍摄时间） [5]
        // （文件夹 bucket id） [6]

        @JvmField
        val IMAGE_PROJECTION = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.BUCKET_ID
        )

        /**
         * Column order must stay in step with the fixed indices in fillCursorIntoVideoItem.
         */
        @JvmField
        val VIDEO_PROJECTION = arrayOf(
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DATE_MODIFIED,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.BUCKET_ID
        )

        // 查询媒体库时按照添加日期降序
        const val SORT_ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC"

        // 处理媒体库变化的线程名
        const val THREAD_GROUP = "ContentMediaObserver"

        // 常见的媒体库变化 uri
        const val COMMON_CONTENT_URI = "content://media/external"

        /**
         * 整个外部的视频存储。视频匹配器
         */
        @JvmField
        val VIDEO_EXTERNAL_CONTENT_URI_MATCHER = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        /**
         * 整个外部的照片存储。照片匹配器
         */
        @JvmField
        val IMAGE_EXTERNAL_CONTENT_URI_MATCHER = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
}
