package com.mivano.databox.tinyapp.extension

import android.graphics.Bitmap
import com.mivano.common.util.FileUtil
import java.io.File

/**
 * Writes the loaded bitmap into the cache file.
 */
suspend fun writeBitmapToCache(tinyCache: File, resource: Bitmap?) {
    // resource may be null; it is passed to writeBitmap as given.
    FileUtil.writeBitmap(tinyCache, resource)
}
