package com.alibaba.core

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ThumbnailUtils
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Rotate the bitmap according to the exif orientation tag
 * @param orientation
 */
fun Bitmap.rotatePictureFaceUp(orientation: Int): Bitmap {
    var result: Bitmap = this
    // Only the five handled EXIF values change the bitmap; any other value, including normal or
    // undefined, returns this same instance.
    when (orientation) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
            Log.d("IMMSDK", "flipped horizontal")
            result = result.flip(true, false)
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            Log.d("IMMSDK", "rotated 90 degrees")
            result = result.rotate(90F)
        }
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            Log.d("IMMSDK", "rotated 180 degrees")
            result = result.rotate(180F)
        }
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            Log.d("IMMSDK", "flipped vertical")
            result = result.flip(false, true)
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            Log.d("IMMSDK", "rotated 270 degrees")
            result = result.rotate(270F)
        }
    }
    return result
}

/**
 * Helper function to rotate the bitmap of the specified angle
 * @param degrees
 */
fun Bitmap.rotate(degrees: Float): Bitmap {
    val w = this.width.toFloat()
    val h = this.height.toFloat()
    val matrix = Matrix()
    matrix.postRotate(degrees)
    // A 90 or 270 degree rotation swaps width and height in the returned bitmap.
    return Bitmap.createBitmap(this, 0, 0, w.toInt(), h.toInt(), matrix, true)
}

/**
 * Helper function to flip the bitmap horizontally or vertically
 * @param horizontal
 * @param vertical
 */
fun Bitmap.flip(horizontal: Boolean, vertical: Boolean): Bitmap {
    val w = this.width.toFloat()
    val h = this.height.toFloat()
    val matrix = Matrix()
    // A scale of -1 mirrors the image along that axis, so each flag controls one axis
    // independently.
    matrix.preScale(if (horizontal) -1F else 1F, if (vertical) -1F else 1F)
    return Bitmap.createBitmap(this, 0, 0, w.toInt(), h.toInt(), matrix, true)
}

/**
 * Resize the bitmap to the specified max dimension
 * @param maxEdge
 */
fun Bitmap.resize(maxEdge: Int) : Bitmap {
    val originalWidth = this.width
    val originalHeight = this.height
    if (originalWidth <= maxEdge && originalHeight <= maxEdge) {
        // Original bitmap is small enough not to resize
        return this
    }
    var newWidth: Int
    var newHeight: Int
    if (originalHeight > originalWidth) {
        newHeight = maxEdge
        // The longer edge becomes maxEdge and the other keeps the ratio, e.g. 3000x4000 with
        // maxEdge 1000 gives 750x1000.
        newWidth = ((originalWidth * maxEdge).toFloat() / originalHeight).toInt()
    } else {
        newHeight = ((originalHeight * maxEdge).toFloat() / originalWidth).toInt()
        newWidth = maxEdge
    }
    // The target keeps the source aspect ratio, so the centre crop here trims at most a rounding
    // pixel.
    val result = ThumbnailUtils.extractThumbnail(this, newWidth, newHeight)
    Log.d("IMMSDK_PROFILE", "Image resized $originalWidth x $originalHeight -> $newWidth x $newHeight")
    return result
}

/**
 * Convert a bitmap to a byte array
 */
fun Bitmap.convertBitmapToByteArray() : ByteArray? {
    var mPixels = IntArray(this.height * this.width)
    var mData = ByteArray(mPixels.size * 3)
    if (mPixels.size != width * height) {
        return null
    }
    getPixels(mPixels, 0, width, 0, 0, width, height)

    for (i in mPixels.indices) {
        val mIndex = i * 3
        // Each ARGB pixel becomes three bytes in R, G, B order with alpha dropped, e.g. 0xFF112233
        // gives 0x11, 0x22, 0x33.
        mData[mIndex + 2] = (mPixels[i] and 0xFF).toByte()
        mData[mIndex + 1] = (mPixels[i] shr 8 and 0xFF).toByte()
        mData[mIndex + 0] = (mPixels[i] shr 16 and 0xFF).toByte()
    }

    return mData
}

/**
 * Saves the bitmap as a PNG file, replacing any existing file
 * @param path
 */
@Throws(IOException::class)
fun Bitmap.saveToFilePath(path: String) {
    val file = File(path)
    if (file.exists()) {
        file.delete()
    }
    file.createNewFile()
    val fos = FileOutputStream(file)
    try {
        // PNG is lossless, so the quality argument of 100 has no effect.
        this.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
    } finally {
        fos.close()
    }
}
