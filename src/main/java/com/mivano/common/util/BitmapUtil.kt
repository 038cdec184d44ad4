package com.mivano.common.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.mivano.databox.library.AppContext
import java.io.ByteArrayOutputStream
import kotlin.math.sqrt

object BitmapUtil {

    @JvmStatic
    fun decodeResource(resId: Int): Bitmap? = BitmapFactory.decodeResource(AppContext.get().resources, resId)

    /**
     * Reads only the size of the image at [path]: outWidth and outHeight of the returned options.
     */
    @JvmStatic
    fun decodeBounds(path: String?): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return options
    }

    /**
     * Scales [bitmap] down until it encodes in at most [maxSizeKb] kilobytes.
     */
    @JvmStatic
    fun ImageCompress(bitmap: Bitmap, maxSizeKb: Double): Bitmap? {
        val out = ByteArrayOutputStream()
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
            return null
        }
        val sizeKb = out.size() / 1024.0
        if (sizeKb <= maxSizeKb) {
            return bitmap
        }
        val scale = sqrt(sizeKb / maxSizeKb)
        val width = (bitmap.width / scale).toInt().coerceAtLeast(1)
        val height = (bitmap.height / scale).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
