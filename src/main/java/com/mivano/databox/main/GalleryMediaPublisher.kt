/*
 * Hands downloaded files to the Android media scanner so they show up in the gallery, always
 * posting each scan to the main-thread handler. After a single-file scan it reads the MediaStore
 * date taken and logs whether it already matches the given shoot time within two seconds; nothing
 * is written back. On startup it asks DownloadPathUtil to remove a .nomedia file, then scans the
 * whole download root.
 */
package com.mivano.databox.main

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.mivano.common.log.TraceUtil
import com.mivano.databox.downloadcache.DownloadPathUtil
import java.io.File
import kotlin.math.abs

object GalleryMediaPublisher {

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    // Allowed gap between the cloud shoot time and the MediaStore date taken.
    const val DATE_TAKEN_TOLERANCE_MILLIS = 2_000L

    @JvmStatic
    fun publishDownloadedMedia(
        context: Context,
        filePath: String,
        mimeType: String?,
        isVideo: Boolean,
        takenMillis: Long
    ) {
        val file = File(filePath)
        // A missing path or a directory returns before any scan is posted.
        if (!file.exists() || !file.isFile) {
            TraceUtil.trace("GalleryMediaPublisher publish file missing: $filePath")
            return
        }
        // The posted scan and its callback hold the application context rather than the caller's
        // context.
        val appContext = context.applicationContext
        mainHandler.post {
            MediaScannerConnection.scanFile(
                appContext,
                arrayOf(filePath),
                arrayOf(mimeType ?: "")
            ) { path, uri ->
                if (uri == null) {
                    TraceUtil.trace("GalleryMediaPublisher scan uri null, path = $path")
                    return@scanFile
                }
                // A zero or negative shoot time means there is nothing to compare, so the
                // MediaStore query is skipped.
                if (takenMillis <= 0L) {
                    TraceUtil.trace("GalleryMediaPublisher publish without shoot time, path = $path")
                    return@scanFile
                }
                val mediaTakenMillis = queryDateTaken(appContext, uri)
                // For example, a cloud time of 10_000 and a store time of 11_500 differ by 1_500,
                // which is within tolerance, so this is true; a store time of 12_500 gives false.
                val alreadyCorrect = isTakenTimeAlreadyCorrect(mediaTakenMillis, takenMillis)
                TraceUtil.trace(
                    "GalleryMediaPublisher shoot time derived = $alreadyCorrect, " +
                        "cloud = $takenMillis, mediaStore = $mediaTakenMillis, path = $path"
                )
            }
        }
    }

    @JvmStatic
    fun maintainGalleryStorageOnStartup(context: Context) {
        if (DownloadPathUtil.removeCacheNoMedia()) {
            TraceUtil.trace("GalleryMediaPublisher removed legacy .nomedia")
        }
        val root = DownloadPathUtil.getDownloadDir()
        // With no usable root directory, nothing is scanned.
        if (root.isNullOrEmpty() || !File(root).isDirectory) {
            return
        }
        scanPathsNoWait(context, arrayOf(root), null)
    }

    fun isTakenTimeAlreadyCorrect(existingMillis: Long, targetMillis: Long): Boolean {
        // queryDateTaken returns 0 on any failure, so 0 counts as not correct even when the target
        // is also 0.
        if (existingMillis <= 0L) {
            return false
        }
        return abs(existingMillis - targetMillis) <= DATE_TAKEN_TOLERANCE_MILLIS
    }

    fun queryDateTaken(context: Context, uri: Uri): Long {
        return try {
            val projection = arrayOf(MediaStore.MediaColumns.DATE_TAKEN)
            // A null cursor, an empty cursor or an exception all give 0; returning inside use
            // still closes the cursor.
            context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) {
                    return 0L
                }
                cursor.getLong(0)
            } ?: 0L
        } catch (_: Exception) {
            0L
        }
    }

    fun scanPathsNoWait(context: Context, paths: Array<String>, mimeTypes: Array<String>?) {
        val appContext = context.applicationContext
        mainHandler.post {
            // With a null callback, the caller is never told when the scan finishes.
            MediaScannerConnection.scanFile(appContext, paths, mimeTypes, null)
        }
    }
}
