/*
 * Provides file helpers for an Android app: path and name parsing, size formatting, MIME lookup,
 * recursive delete, copy and tail reading. Extension and MIME lookups go through
 * getFileExtensionFromUri, which asks MimeTypeMap first and falls back to the last URI path
 * segment. getFileExtension and getFileMimeType first turn a local file into a file URI string.
 * The nullable isEmpty checks here resolve to the CharSequence? helper in StringUtil.
 */
@file:JvmName("FileUtil")

package com.lanvaza.utils

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.URLUtil

import com.mivano.common.log.TraceUtil

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.text.DecimalFormat

import kotlin.math.max
import kotlin.text.Charsets

/**
 * True when the path already is a directory or mkdirs created it; a path naming an existing
 * regular file gives false.
 */
fun String.createDirIfNotExist(): Boolean {
    val dir = File(this)
    return dir.isDirectory || dir.mkdirs()
}

fun File.createDirIfNotExist(): Boolean {
    return isDirectory || mkdirs()
}

fun String?.isFileExist(): Boolean {
    // Null or empty text gives false without touching the file system.
    return if (this.isEmpty()) false else File(this!!).exists()
}

fun String?.isGif(): Boolean {
    // Compares ignoring case, so "PIC.GIF" counts; a path whose file is missing has a null
    // extension and gives false.
    return "gif".equals(getFileExtension(), true)
}

fun String?.getFileExtension(): String? {
    this ?: return null
    val file = File(this)
    // A missing file gives null even when its name has an extension, so the result depends on what
    // is on disk.
    return if (file.exists())
        Uri.fromFile(file).toString().getFileExtensionFromUri()
    else
        null
}

fun isFileTypeInExtensions(fileType: String?, extensions: Array<String>?): Boolean {
    if (extensions == null) {
        return false
    }
    for (item in extensions) {
        // Both sides are trimmed of spaces and control characters and compared ignoring case, so "
        // jpg" matches "JPG"; a null fileType never matches.
        if (fileType?.trim { it <= ' ' }.equals(item.trim { it <= ' ' }, true)) {
            return true
        }
    }
    return false
}

fun String?.getFileSuffix(): String {
    var suffix = ""
    if (!this.isEmpty()) {
        // Uses the last dot anywhere in the string, so "x.tar.gz" gives "gz" and "a.b/c" gives
        // "b/c"; no dot gives an empty string.
        val index = this!!.lastIndexOf(".")
        if (index > -1) {
            suffix = substring(index + 1)
        }
    }
    return suffix
}

fun String?.getFileName(): String {
    if (this.isEmpty()) {
        return ""
    }
    // Strips only the final extension, so "x.tar.gz" becomes "x.tar", and any directory part
    // stays.
    val index = this!!.lastIndexOf(".")
    if (index > -1) {
        return substring(0, index)
    }
    return this
}

fun Long.formatFileSize(): String {
    val kgSize = 1024
    val mgSize = kgSize * 1024
    val ggSize = mgSize * 1024

    val format = DecimalFormat("#.00")
    // Units step by 1024 with two decimals: 512 gives "512B", 1536 gives 1536/1024 = "1.50K", and
    // everything from 1024^3 up stays in G.
    return when {
        this < kgSize -> "${this}B"
        this < mgSize -> "${format.format(this.toDouble() / kgSize)}K"
        this < ggSize -> "${format.format(this.toDouble() / mgSize)}M"
        else -> "${format.format(this.toDouble() / ggSize)}G"
    }
}

fun File?.getFileMimeType(): String? {
    return if (this != null) Uri.fromFile(this).toString().getFileMimeTypeFromUri() else null
}

fun String?.getFileMimeTypeFromUri(): String? {
    return getFileExtensionFromUri().getFileMimeTypeFromExtension()
}

fun String?.getFileMimeTypeFromExtension(): String? {
    return if (this != null)
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(this)
    else
        null
}

fun String?.getFileExtensionFromUri(): String? {
    var extension = MimeTypeMap.getFileExtensionFromUrl(this)
    // MimeTypeMap can return an empty string for names it cannot parse; then the text after the
    // final dot of the last path segment is used. A segment with no dot leaves the result empty,
    // and a URI with no path segment gives null.
    if (extension.isEmpty()) {
        val uri = Uri.parse(this)
        val path = uri.lastPathSegment
        val dot = path?.lastIndexOf(".") ?: 0
        if (dot >= 0) {
            extension = path?.substring(dot + 1)
        }
    }
    return extension
}

fun String?.getDisplayUrl(): String? {
    return if (this == null
            || startsWith("file://")
            || URLUtil.isHttpsUrl(this)
            || URLUtil.isHttpUrl(this)) {
        this
    } else {
        "file://$this"
    }
}

fun Context.getDownloadBasePath(): String? {
    val cacheDir = getExternalFilesDir(null)
    return cacheDir?.absolutePath
}

fun Context.getCacheBasePath(): String? {
    val cacheDir = externalCacheDir
    return cacheDir?.absolutePath
}

fun Context.getCameraBasePath(): String? {
    // The trailing slash lets newCameraFilePath append a file name directly; the folder is created
    // on every call.
    val path = "${externalCacheDir?.absolutePath}/camera/"
    path.createDirIfNotExist()
    return path
}

fun Context.createNewCameraFile(): File {
    return File(newCameraFilePath())
}

fun Context.newCameraFilePath(): String {
    // The name is the current time in milliseconds plus ".jpeg", so two calls in the same
    // millisecond give the same path.
    return "${getCameraBasePath()}${System.currentTimeMillis()}.jpeg"
}

/**
 * Recurses depth first. Every child is tried before failures are counted, and one failed child
 * makes the call return false with the directory left in place. With preserveFolders, files are
 * removed but directories are kept and count as success.
 */
fun File?.deleteFileOrFolder(preserveFolders: Boolean): Boolean {
    this ?: return false
    if (isDirectory) {
        val list = list()
        // If list() returns null, children are skipped and the directory itself is deleted or
        // kept.
        if (list != null) {
            val results = list.map {
                val childFile = File(this, it)
                childFile.deleteFileOrFolder(preserveFolders)
            }
            val failedChildFiles = results.filter { !it }
            if (failedChildFiles.isNotEmpty())
                return false
        }
        return preserveFolders || delete()
    }
    return delete()
}

/**
 * Overwrites dst with this file's bytes in 1 KB chunks. IOException is printed, not thrown, so a
 * caller cannot tell a partial copy from a full one.
 */
fun File.copy(dst: File) {
    var inStream: FileInputStream? = null
    var outStream: FileOutputStream? = null
    try {
        inStream = FileInputStream(this)
        outStream = FileOutputStream(dst)
        val buffer = ByteArray(1024)
        var len = inStream.read(buffer)
        while (len > 0) {
            outStream.write(buffer, 0, len)
            len = inStream.read(buffer)
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            inStream?.close()
            outStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

fun File?.calcFileOrFolderSize(): Long {
    this ?: return 0
    if (isFile) {
        return length()
    } else {
        // walk() visits the folder itself and every nested entry, so each directory's own length()
        // is added too, unlike calcFileOrFolderContentSize.
        return walk().fold(0L) { init, file -> init + file.length() }
    }
}

// 读取文件的最后tailSizeInBytes内容
fun readLastPart(file: File, tailSizeInBytes: Long): String {
    val output = StringBuilder()
    var reader: RandomAccessFile? = null

    try {
        reader = RandomAccessFile(file, "r")
        // Clamping at 0 makes a tail larger than the file read all of it; reading runs to end of
        // file, so bytes appended meanwhile are included.
        reader.seek(max(0L, file.length() - tailSizeInBytes))

        val bytes = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        var bytesRead: Int
        while (reader.read(buffer).also { bytesRead = it } != -1) {
            bytes.write(buffer, 0, bytesRead)
        }
        val data = bytes.toByteArray()
        var start = 0
        // Skips leading UTF-8 continuation bytes (10xxxxxx) so decoding starts on a character
        // boundary; a tail starting inside a three-byte character drops its one or two remaining
        // bytes.
        while (start < data.size && (data[start].toInt() and 0xC0) == 0x80) start++
        output.append(String(data, start, data.size - start, Charsets.UTF_8))
    } catch (e: IOException) {
        // Text is appended only after reading finishes, so any IOException gives an empty string.
        TraceUtil.error("FileUtil", "readLastPart", e)
    } finally {
        closeQuietly(reader)
    }

    return output.toString()
}

/**
 * Only IOException is swallowed, and a null closeable does nothing.
 */
fun closeQuietly(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (e: IOException) {
        // ignore
    }
}

/**
 * Sums the lengths of files only, recursing into folders; a folder adds nothing of its own, and a
 * folder whose listFiles() is null counts as 0.
 */
fun File?.calcFileOrFolderContentSize(): Long {
    this ?: return 0
    if (isFile) {
        return length()
    } else {
        var size = 0L
        listFiles()?.let {
            for (file in it) {
                size += file.calcFileOrFolderContentSize()
            }
        }
        return size
    }
}
