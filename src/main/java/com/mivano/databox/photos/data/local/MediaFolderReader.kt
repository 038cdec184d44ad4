/*
 * Builds a list of media folders from MediaStore on the IO dispatcher. getMediaFolders first asks
 * loadAllMediaFolder for an image summary and, when videos are shown, a video summary. It then
 * runs loadMediaFolders once for images and once for videos. Each grouped bucket row goes through
 * addMediaFolder, which merges rows into the shared list by bucket id. The image pass runs first,
 * so folders it creates take their cover from an image path.
 */
package com.mivano.databox.photos.data.local

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import com.mivano.common.log.TraceUtil

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

import kotlin.io.use

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 文件夹枚举器：用于加载所有系统中的图片文件夹
 */
internal class MediaFolderReader(
    private val context: Context,
    private val isShowVideo: Boolean = true
) {
    companion object {
        const val TRACE_PREFIX = "[MediaFolderReader]"
    }

    /**
     * Totals from the last getMediaFolders call; videoCount is set only when the video summary has
     * at least one video, otherwise it keeps its earlier value.
     */
    val videoCount = AtomicInteger(0)
    val imageCount = AtomicInteger(0)

    /**
     * 加载所有有图片的文件夹的文件夹数据
     */
    suspend fun getMediaFolders(): List<MediaFolder> = withContext(Dispatchers.IO) {
        val folders = mutableListOf<MediaFolder>()
        val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Image summary: its row count becomes imageCount, and it ends up first in the list in
        // both branches.
        loadAllMediaFolder(imageUri).also {
            imageCount.set(it.count)
            if (isShowVideo) {
                val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                val videoFolder = loadAllMediaFolder(videoUri).also { folder ->
                    TraceUtil.trace("$TRACE_PREFIX initFolders: showVideo: $isShowVideo, videoCount: ${folder.videoCount}")
                    // The video summary is listed only when it has videos; it is added before the
                    // image summary, which later goes to index 0, so the order is ALL then
                    // ALL_VIDEO.
                    if (folder.videoCount > 0) {
                        folders.add(folder)
                        videoCount.set(folder.videoCount)
                    }
                    // updateAt holds the newest DATE_MODIFIED, so when the newest video is newer
                    // than the newest image, the combined summary shows the video's cover.
                    if (folder.updateAt > it.updateAt) {
                        if (!folder.coverPath.isNullOrEmpty()) {
                            it.coverPath = folder.coverPath
                        }
                    }
                }
                TraceUtil.trace("$TRACE_PREFIX initFolders: showVideo: $isShowVideo, showAllVideoOnly: false, imageCount: ${it.count}")
                // The image summary also carries the video total, even when no ALL_VIDEO entry was
                // added.
                it.videoCount = videoFolder.videoCount
                folders.add(0, it)
            } else {
                TraceUtil.trace("$TRACE_PREFIX, initFolders: showVideo: $isShowVideo, showAllVideoOnly: false, imageCount: ${it.count}")
                folders.add(it)
            }
        }

        loadMediaFolders(folders, imageUri)
        loadMediaFolders(folders, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        TraceUtil.trace("$TRACE_PREFIX, initFolders complete: ${folders.size} folders found!")
        folders
    }

    /**
     * 获取包含全部媒体的汇总文件夹
     * @param mediaUri 多媒体对应的Uri
     */
    fun loadAllMediaFolder(mediaUri: Uri): MediaFolder {
        // Only the external video URI counts as video; any other URI fills count as if it were an
        // image query.
        val isVideoUri =
            mediaUri != MediaStore.Images.Media.EXTERNAL_CONTENT_URI &&
                mediaUri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val folder = MediaFolder(if (isVideoUri) "ALL_VIDEO" else "ALL")
        val cursor = context.contentResolver.query(
            mediaUri,
            arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DATA),
            null,
            null,
            "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
        )
        cursor?.use {
            if (isVideoUri) {
                folder.videoCount = it.count
            } else {
                folder.count = it.count
            }
            // Rows are sorted newest first, so the first row gives the latest modification time
            // and the cover; an empty result leaves both unset.
            if (it.moveToFirst()) {
                folder.updateAt = it.getLong(it.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))
                folder.coverPath = it.getString(it.getColumnIndex(MediaStore.MediaColumns.DATA))
            }
        }
        return folder
    }

    /**
     * 按 bucket_id 分组查询各文件夹。API 26 及以上通过 [android.os.Bundle] 传递
     * [ContentResolver.QUERY_ARG_SQL_GROUP_BY] 指定 GROUP BY 子句，更低版本则将 GROUP BY 拼接进 selection。
     */
    fun loadMediaFolders(folders: MutableList<MediaFolder>, uri: Uri) {
        val contentResolver: ContentResolver = context.contentResolver
        val columns = arrayOf(
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            "COUNT(*)"
        )
        val cursor: Cursor? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val bundle = Bundle()
            bundle.putString(ContentResolver.QUERY_ARG_SQL_GROUP_BY, MediaStore.MediaColumns.BUCKET_ID);
            contentResolver.query(uri, columns, bundle, null)
        } else {
            // 在 selection 中闭合括号并拼接 GROUP BY，末尾用注释屏蔽多余的括号
            contentResolver.query(uri, columns, " 0=0) GROUP BY bucket_id --(", null, "")
        }
        cursor?.use {
            while (it.moveToNext()) {
                // Null bucket values become empty strings so addMediaFolder always receives
                // non-null text.
                val id = it.getString(it.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)) ?: ""
                val name = it.getString(it.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)) ?: ""
                val path = it.getString(it.getColumnIndex(MediaStore.MediaColumns.DATA)) ?: ""
                // Index 3 is the COUNT(*) column, fourth in the projection, holding the number of
                // rows in this bucket.
                val count = it.getInt(3)
                addMediaFolder(folders, uri, id, name, path, count)
            }
        }
    }

    /**
     * Merges one grouped bucket row into folders, creating an entry only for an unseen bucket id;
     * the cover is set only on creation, by the first pass that sees the bucket.
     */
    fun addMediaFolder(
        folders: MutableList<MediaFolder>,
        uri: Uri,
        bucketId: String,
        bucketName: String,
        path: String,
        count: Int
    ) {
        val isVideoUri = uri != MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                && uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // Linear scan by bucket id; a bucket seen in both passes keeps one entry, with count from
        // the image pass and videoCount from the video pass, each overwritten rather than summed.
        for (f in folders) {
            if (bucketId == f.folderId) {
                if (isVideoUri) {
                    f.videoCount = count
                } else {
                    f.count = count
                }
                return
            }
        }
        val newFolder = MediaFolder(bucketId, getValidBucketName(path, bucketName)).also {
            if (isVideoUri) {
                it.videoCount = count
            } else {
                it.count = count
            }

            // 路径存在时设为封面
            ensurePathValid(path)?.let { cover -> it.coverPath = cover }
        }
        folders.add(newFolder)
    }

    /**
     * 确保路径有效性
     *
     * @param path 路径
     */
    fun ensurePathValid(path: String): String? {
        // Any exception from the file check, such as a SecurityException, yields null just like a
        // missing file.
        return try {
            if (File(path).exists()) path else null
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * 获取bucketName，为空时根据路径取父目录的name
     */
    fun getValidBucketName(path: String, bucketName: String?): String {
        var name = bucketName
        if (name == null || name.isBlank()) {
            // Falls back to the file's parent directory: /storage/DCIM/Camera/a.jpg splits into
            // "", storage, DCIM, Camera, a.jpg and gives Camera; a path with no separator yields
            // an empty name.
            val items = path.split(File.separator)
            name = if (items.size < 2) "" else items[items.size - 2]
        }
        return name
    }
}
