package com.mivano.common.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

object ContentResolverUtil {

    /**
     * The file path behind a uri: a file uri's own path, else the provider's data column; a uri
     * without one is copied into the cache and that copy's path returned. Null when it can't be read.
     */
    @JvmStatic
    fun getRealPath(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path
        }
        val resolver = context.contentResolver
        try {
            resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0)
                }
            }
        } catch (e: Exception) {
            // the provider has no data column
        }
        return try {
            var name = uri.lastPathSegment ?: uri.hashCode().toString()
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    name = cursor.getString(0)
                }
            }
            val dir = File(context.cacheDir, "content_resolver")
            dir.mkdirs()
            val file = File(dir, File(name).name)
            val input = resolver.openInputStream(uri) ?: return null
            input.use { ins -> file.outputStream().use { ins.copyTo(it) } }
            file.path
        } catch (e: Exception) {
            null
        }
    }
}
