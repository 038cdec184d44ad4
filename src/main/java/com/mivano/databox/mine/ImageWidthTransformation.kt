/*
 * Glide bitmap transformation that scales an image to the device's screen width, keeps its aspect
 * ratio and draws it into a pooled ARGB_8888 bitmap. The output height comes from that scale, so
 * outWidth and outHeight are not used. Every instance compares equal and shares one hash code and
 * one disk cache key, so Glide treats them all as the same transformation.
 */
package com.mivano.databox.mine

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class ImageWidthTransformation : BitmapTransformation() {

    companion object {
        const val ID = "com.mivano.databox.mine.ImageWidthTransformation"
        @JvmField
        val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

    /**
     * Read once at construction from the system display metrics, not from the target view.
     */
    @JvmField
    val width: Int = Resources.getSystem().displayMetrics.widthPixels

    // Scales the image to the screen width and centres it vertically
    override fun transform(
        pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {
        val toTransformWidth = toTransform.width
        val toTransformHeight = toTransform.height
        val bitmapWidth = width
        // Example: with a width of 1080 and a 540x300 source, the scale is 2 and the height is
        // (1080 / 540 * 300) = 600.
        val bitmapHeight =
            (bitmapWidth * 1f / toTransformWidth.toFloat() * toTransformHeight.toFloat()).toInt()
        val bitmap = pool.get(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val scale: Float = width * 1f / toTransformWidth.toFloat()
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        // The offset is -(600 - 300 * 2) / 2 = 0 in the example. It stays under one pixel because
        // truncating bitmapHeight is the only difference.
        matrix.postTranslate(
            0f,
            -(bitmapHeight - toTransformHeight * scale) / 2f
        )
        canvas.drawBitmap(toTransform, matrix, paint)
        return bitmap
    }

    /**
     * equals, hashCode and updateDiskCacheKey must agree, so that Glide reuses cached results for
     * any instance.
     */
    override fun equals(other: Any?): Boolean {
        return other is ImageWidthTransformation
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun hashCode(): Int {
        return 452556248
    }
}
