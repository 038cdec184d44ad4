/*
 * Glide transformation that rounds the bitmap's corners with roundingRadius and strokes a border
 * of the given width and color along the rounded edge. Unlike CircleBorderCrop, it ignores
 * outWidth and outHeight, so the result keeps the source bitmap's size. Radius, border size and
 * color all feed equals, hashCode and the disk cache key, so instances with equal settings share
 * cache entries.
 */
package com.mivano.common.image.glide.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

class RoundedBorderCorners(
    private val roundingRadius: Int,
    private val borderSize: Float,
    private val borderColor: Int = Color.WHITE
) :
    BitmapTransformation() {

    init {
        // Both values must be positive, or the constructor throws IllegalArgumentException.
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.")
        Preconditions.checkArgument(borderSize > 0, "borderSize must be greater than 0.")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as RoundedBorderCorners

        if (roundingRadius != other.roundingRadius) return false
        if (borderSize != other.borderSize) return false
        if (borderColor != other.borderColor) return false

        return true
    }

    override fun hashCode(): Int {
        return Util.hashCode(
            -1095080614, Util.hashCode(roundingRadius) + Util.hashCode(
                borderSize
            ) + Util.hashCode(borderColor)
        )
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Fields are fed in a fixed order after the ID; changing that order or a type changes
        // every stored disk key.
        messageDigest.update(ID_BYTES)
        // Float.SIZE_BYTES is 4, the same as an Int, so the buffer fits the integer radius and,
        // below, the color.
        messageDigest.update(ByteBuffer.allocate(Float.SIZE_BYTES).putInt(roundingRadius).array())
        messageDigest.update(ByteBuffer.allocate(Float.SIZE_BYTES).putFloat(borderSize).array())
        messageDigest.update(ByteBuffer.allocate(Float.SIZE_BYTES).putInt(borderColor).array())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        val circleCrop =
            TransformationUtils.roundedCorners(pool, toTransform, roundingRadius)

        val canvas = Canvas(circleCrop)

        val radius = roundingRadius.toFloat()
        val paint = Paint()
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderSize
        paint.isAntiAlias = true
        // The rect spans the whole bitmap, so the stroke is centred on its edge and only the inner
        // half shows; e.g. borderSize 6 leaves about 3 visible pixels. The corner radius matches
        // the crop's, so the border follows the rounded outline.
        canvas.drawRoundRect(
            RectF(0f, 0f, circleCrop.width.toFloat(), circleCrop.height.toFloat()),
            radius,
            radius,
            paint
        )
        return circleCrop
    }


    companion object {
        const val ID = "com.mivano.common.image.glide.RoundedBorderCorners"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }


}
