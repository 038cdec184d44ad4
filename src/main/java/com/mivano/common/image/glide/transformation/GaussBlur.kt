/*
 * Glide transformation that shrinks the bitmap by scaleRatio and blurs that small copy with
 * RenderScript's intrinsic blur, returning the reduced result. Glide fits the result to the target
 * afterwards. The context is held weakly and only read when a RenderScript context is built, which
 * happens inside each transform call. Equality and the disk cache key use blurRadius and
 * scaleRatio but not the context.
 */
package com.mivano.common.image.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * The default blurRadius of 25 is the top of the range that ScriptIntrinsicBlur.setRadius accepts,
 * which runs above 0 up to 25.
 */
class GaussBlur @JvmOverloads constructor(
    context: Context,
    private val blurRadius: Float = 25f,
    private val scaleRatio: Float = 0.2f
) :
    BitmapTransformation() {

    private val wkContext: WeakReference<Context?> = WeakReference<Context?>(context)

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        // e.g. a 1000x600 source at the default 0.2 becomes 200x120; toInt truncates, so a side
        // under 5 pixels at that ratio scales to 0, which Bitmap.createScaledBitmap rejects.
        val inputBmp = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width * scaleRatio).toInt(),
            (toTransform.height * scaleRatio).toInt(),
            false
        )

        // The blur writes into this bitmap, which has the same size and config as the scaled
        // input.
        val outputBitmap = Bitmap.createBitmap(inputBmp)

        val rs: RenderScript? = RenderScript.create(wkContext.get())
        rs?.let { renderScript ->
            val theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            val tmpIn = Allocation.createFromBitmap(renderScript, inputBmp)
            val tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap)

            theIntrinsic.setInput(tmpIn)
            theIntrinsic.setRadius(blurRadius)
            theIntrinsic.forEach(tmpOut)

            tmpOut.copyTo(outputBitmap)

            // Allocations, script and RenderScript context are released at the end of every call,
            // so each transform pays the setup cost again.
            tmpIn.destroy()
            tmpOut.destroy()
            theIntrinsic.destroy()
            renderScript.destroy()
        }

        // The result keeps the scaled size and is not resized to outWidth or outHeight.
        return outputBitmap
    }

    override fun equals(other: Any?): Boolean {
        return (other is GaussBlur
                && blurRadius == other.blurRadius
                && scaleRatio == other.scaleRatio)
    }

    override fun hashCode(): Int {
        return "$ID-${blurRadius}-${scaleRatio}".hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(Float.SIZE_BYTES).putFloat(blurRadius).array())
        messageDigest.update(ByteBuffer.allocate(Float.SIZE_BYTES).putFloat(scaleRatio).array())
    }

    companion object {
        private const val ID = "com.mivano.common.image.glide.transformations.GaussBlur"
        private val ID_BYTES = ID.toByteArray()
    }
}
