/*
 * Glide bitmap transformation that circle-crops the image to the smaller output side and strokes a
 * ring of the given width and color just inside its edge. Border size and color feed equals,
 * hashCode and the disk cache key, so instances with the same settings share memory and disk cache
 * entries.
 */
package com.mivano.common.image.glide.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.math.min

class CircleBorderCrop(private val borderSize: Float, private val borderColor: Int = Color.WHITE) :
    BitmapTransformation() {

    init {
        // A zero or negative border size throws IllegalArgumentException at construction.
        Preconditions.checkArgument(borderSize > 0, "borderSize must be greater than 0.")
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circleCrop = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        val canvas = Canvas(circleCrop)
        val paint = Paint()
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderSize
        paint.isAntiAlias = true
        // The crop is a square of the smaller output side, so (radius, radius) is its centre; e.g.
        // a 200x100 output gives radius 50.
        val radius = min(outWidth, outHeight) / 2f
        // The stroke is centred on radius minus half its width, so the whole ring stays inside the
        // bitmap; with borderSize 4 and radius 50 the circle sits at 48 and paints 46 to 50.
        canvas.drawCircle(radius, radius, radius - borderSize / 2, paint)
        return circleCrop
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as CircleBorderCrop
        if (borderSize != other.borderSize) return false
        if (borderColor != other.borderColor) return false

        return true
    }

    override fun hashCode(): Int {
        return Util.hashCode(
            -684595103,
            Util.hashCode(borderSize) + Util.hashCode(borderColor)
        )
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Float.SIZE_BYTES is 4, the same as an Int, so this buffer size also fits the color
        // written on the next line.
        messageDigest.update(ByteBuffer.allocate(Float.SIZE_BYTES).putFloat(borderSize).array())
        messageDigest.update(ByteBuffer.allocate(Float.SIZE_BYTES).putInt(borderColor).array())
    }

    companion object {
        const val ID = "com.mivano.common.image.glide.CircleBorderCrop"

        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

}
