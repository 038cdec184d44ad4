/*
 * A Glide transformation that shrinks the bitmap by scaleRatio and blurs it with RenderScript's
 * intrinsic blur. It returns the smaller, blurred bitmap. The cache key, equals and hashCode all
 * depend on the radius and the ratio, so different settings never share cached results.
 */
package com.mivano.databox.glide

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * 高斯模糊
 */
class GaussBlur @JvmOverloads constructor(private val context: Context, private val blurRadius: Float = DEFAULT_BLUR_RADIUS, private val scaleRatio: Float = DEFAULT_BLUR_SCALE_RATIO) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {

        // With the default ratio of 0.2, a 1000x800 source becomes 200x160. The output stays at
        // that reduced size, and outWidth and outHeight are not used.
        val inBitmap = Bitmap.createScaledBitmap(toTransform, (toTransform.width * scaleRatio).toInt(), (toTransform.height * scaleRatio).toInt(), false)
        val outputBitmap = Bitmap.createBitmap(inBitmap)

        // A new RenderScript context is made for each call, and it is destroyed below together
        // with the script and both allocations.
        val rs = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn = Allocation.createFromBitmap(rs, inBitmap)
        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)

        theIntrinsic.setInput(tmpIn)
        // The intrinsic accepts radii above 0 and up to 25, so the default of 25 is the largest
        // allowed value.
        theIntrinsic.setRadius(blurRadius)
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)

        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()

        return outputBitmap
    }

    companion object {
        private const val DEFAULT_BLUR_RADIUS = 25.0f
        private const val DEFAULT_BLUR_SCALE_RATIO = 0.2f

        private const val className = "com.mivano.databox.glide.transformations.GaussBlur"
        private val idBytes: ByteArray = className.toByteArray(Charsets.UTF_8)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The digest takes the class name bytes, then each float as 4 bytes in ByteBuffer's
        // default big-endian order.
        messageDigest.update(idBytes)
        messageDigest.update(ByteBuffer.allocate(4).putFloat(blurRadius).array())
        messageDigest.update(ByteBuffer.allocate(4).putFloat(scaleRatio).array())
    }

    /**
     * Matches hashCode, which uses the same two fields.
     */
    override fun equals(other: Any?): Boolean =
            other is GaussBlur && (blurRadius == other.blurRadius) && (scaleRatio == other.scaleRatio)

    override fun hashCode(): Int = "$className-$blurRadius-$scaleRatio".hashCode()

}
