/*
 * Builds the album folder list from MediaStore on the IO dispatcher. Summary folders for all
 * images and all videos come first, then one folder per storage bucket. Each summary folder comes
 * from a full query sorted newest first, whose row count and top row give its count, newest date
 * and cover. Bucket folders come from one grouped query per media type, and image and video rows
 * that share a bucket id are merged into one folder.
 */
package com.mivano.databox.biz.album.data.local

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AlbumFolder
import unnamed.Logger

class MediaFolderReader(
    private val context: Context,
    private val showVideo: Boolean = true,
    private val showAllVideoOnly: Boolean = false
) {
    /**
     * These counters are set only by getMediaFolders outside video-only mode. videoCount is set
     * only when videos exist, so otherwise it keeps its previous value.
     */
    val videoCount = AtomicInteger(0)
    val imageCount = AtomicInteger(0)

    suspend fun getMediaFolders(): List<AlbumFolder> = withContext(Dispatchers.IO) {
        val allFolders = mutableListOf<AlbumFolder>()

        // Video-only mode returns just the all-videos folder: no bucket folders are loaded and
        // neither counter changes.
        if (showAllVideoOnly) {
            val videoAllFolder = queryAllFolder(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            Logger.log("$TAG initFolders: showAllVideoOnly: $showAllVideoOnly, videoCount: ${videoAllFolder.videoCount}")
            allFolders.add(videoAllFolder)
            return@withContext allFolders
        }

        val imageAllFolder = queryAllFolder(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        imageCount.set(imageAllFolder.imageCount)
        if (showVideo) {
            val videoAllFolder = queryAllFolder(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            Logger.log("\$$TAG initFolders: showVideo: $showVideo, showAllVideoOnly: $showAllVideoOnly, videoCount: ${videoAllFolder.videoCount}")
            if (videoAllFolder.videoCount > 0) {
                allFolders.add(videoAllFolder)
                videoCount.set(videoAllFolder.videoCount)
            }
            // The all-images folder also reports the video total, so it takes the newest video as
            // its cover when that video was modified later than the newest image.
            if (videoAllFolder.modifiedDate > imageAllFolder.modifiedDate && !videoAllFolder.coverPath.isNullOrEmpty()) {
                imageAllFolder.coverPath = videoAllFolder.coverPath
            }
            Logger.log("$TAG initFolders: showVideo: true, showAllVideoOnly: false, imageCount: ${imageAllFolder.imageCount}")
            imageAllFolder.videoCount = videoAllFolder.videoCount
            // The image folder is inserted at index 0 after the video folder was appended, so the
            // order is all-images, then all-videos if there are any, then buckets.
            allFolders.add(0, imageAllFolder)
        } else {
            Logger.log("$TAG, initFolders: showVideo: false, showAllVideoOnly: false, imageCount: ${imageAllFolder.imageCount}")
            allFolders.add(imageAllFolder)
        }

        loadBucketFolders(allFolders, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        loadBucketFolders(allFolders, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        return@withContext allFolders
    }

    /**
     * The unfiltered query's row count becomes the folder's count. Because rows are sorted by
     * modification date, newest first, the first row gives the newest date and the cover path. A
     * null cursor or an empty result leaves the folder's defaults.
     */
    private fun queryAllFolder(uri: Uri): AlbumFolder {
        val isVideo = uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val folder = AlbumFolder(if (isVideo) "ALL_VIDEO" else "ALL")
        val cursor = context.contentResolver.query(
            uri,
            arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.DATA
            ),

            null,
            null,

            MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
        )
        cursor?.use {
            if (isVideo) {
                folder.videoCount = it.count
            } else {
                folder.imageCount = it.count
            }
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
                folder.modifiedDate = it.getLong(columnIndex)
                val columnIndexImagePath = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                folder.coverPath = it.getString(columnIndexImagePath)
            }
        }
        return folder
    }

    private fun loadBucketFolders(folders: MutableList<AlbumFolder>, uri: Uri) {
        // The selection text ends the WHERE clause early and appends GROUP BY bucket id, so each
        // row is one bucket with its item count in column 3. The two SDK branches differ only in
        // how they close off the text that follows. No sort order is given, so the DATA path comes
        // from an unspecified row of the group.
        val cursor = context.contentResolver.query(
            uri,
            arrayOf(
                MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATA,
                "count(${MediaStore.MediaColumns._ID})"
            ),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                " 0==0) GROUP BY (${MediaStore.MediaColumns.BUCKET_ID}"
            else " 0==0) GROUP BY ${MediaStore.MediaColumns.BUCKET_ID} --(",  null,
            "",
        )

        cursor?.use {
            while (it.moveToNext()) {
                val bucketID = it.getString(it.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID))
                val bucketName =
                    it.getString(it.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))
                val path = it.getString(it.getColumnIndex(MediaStore.MediaColumns.DATA))
                val size = it.getInt(3) // count(_id) column

                addFolder(folders, uri, bucketID, bucketName, path, size)
            }
        }
    }

    private fun addFolder(
        folders: MutableList<AlbumFolder>,
        uri: Uri,
        bucketId: String,
        bucketName: String,
        path: String,
        count: Int
    ) {
        val isVideo = uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        // Finds a folder by a linear search on bucket id. A bucket already added by the image pass
        // only gets its video count set and keeps its name and cover. For example, a bucket with 3
        // images and 2 videos ends as one folder with counts 3 and 2.
        for (folder in folders) {
            if (bucketId == folder.bucketId) {
                if (isVideo) {
                    folder.videoCount = count
                } else {
                    folder.imageCount = count
                }
                return
            }
        }

        val folder = AlbumFolder(bucketId, bucketName)
        if (isVideo) {
            folder.videoCount = count
        } else {
            folder.imageCount = count
        }

        // A cover is set only if that file exists; otherwise the new folder keeps its default
        // cover.
        getExistingPath(path)?.let { folder.coverPath = it }

        folders.add(folder)
    }

    /**
     * Returns null instead of throwing when the file is missing or the File check fails.
     */
    private fun getExistingPath(path: String): String? {
        return try {
            val file = File(path)
            if (file.exists()) path else null
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        const val TAG = "[MediaFolderReader]"
    }
}
