/*
 * Helpers for preparing images and models. They memory-map a model asset, pack bitmap pixels into
 * buffers or byte arrays, resize bitmaps, copy and list assets, decode asset bitmaps and change a
 * bitmap's config. The three pixel packers read ARGB ints with getPixels, split each one into
 * blue, green and red and drop alpha. The ByteBuffer variants rewind before writing, so the buffer
 * must hold the whole image from position zero.
 */
@file:JvmName("UtilsKt")

package com.alibaba.core

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.SystemClock
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

private const val TAG = "Utils"

@Throws(IOException::class)
fun loadModelFile(
    ctx: Context,
    modelPath: String
): MappedByteBuffer
{
    // openFd works only on assets stored uncompressed. The read-only mapping covers just this
    // asset's slice of the package file and stays usable after both streams close.
    return ctx.assets.openFd(modelPath).use { fileDescriptor ->
        FileInputStream(fileDescriptor.fileDescriptor).use { inputStream ->
            val fileChannel = inputStream.channel
            val startOffset = fileDescriptor.startOffset
            val declaredLength = fileDescriptor.declaredLength
            fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
        }
    }
}

/** Writes Image data into a `ByteBuffer`, with floating point values.  */
fun convertBitmapToFloatByteBuffer(
    bitmap: Bitmap,
    intBuffer: IntArray,
    imgData: ByteBuffer?,
    imageSizeX: Int,
    imageSizeY: Int
)
{
    if (imgData == null)
    {
        return
    }
    val scaledBitmap: Bitmap = bitmap
    // Assumes the bitmap is imageSizeX by imageSizeY. Each pixel becomes three 4-byte floats, so a
    // 224x224 image needs 602112 bytes.
    val pixel = IntArray(imageSizeX * imageSizeY)
    imgData.rewind()
    scaledBitmap.getPixels(pixel, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    // Convert the image to floating point.
    val startTime: Long = SystemClock.uptimeMillis()
    var endTime: Long = 0
    var pixelIndex = 0
    for (i in 0 until imageSizeX)
    {
        for (j in 0 until imageSizeY)
        {
            val `val` = pixel[pixelIndex++]
            addFloatPixelValue(`val`, imgData)
        }
    }
    endTime = SystemClock.uptimeMillis()
    Log.d(TAG, "Timecost to put values into ByteBuffer: " + (endTime - startTime).toString())
}

/**
 * toFloat chooses 12 bytes per pixel or 3 bytes per pixel. A wrong intBuffer length logs and
 * returns before the rewind, leaving imgData untouched.
 */
fun convertBitmapToByteBuffer(
    bitmap: Bitmap,
    intBuffer: IntArray,
    imgData: ByteBuffer?,
    imageSizeX: Int,
    imageSizeY: Int,
    toFloat: Boolean
)
{
    if (imgData == null)
    {
        return
    }
    if (intBuffer.size != imageSizeX * imageSizeY)
    {
        Log.e(TAG, "intBuffer not in the correct size")
        return
    }
    imgData.rewind()
    bitmap.getPixels(intBuffer, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val startTime: Long = SystemClock.uptimeMillis()
    var endTime: Long = 0
    var pixelIndex = 0
    for (i in 0 until imageSizeX)
    {
        for (j in 0 until imageSizeY)
        {
            val pixelValue = intBuffer[pixelIndex++]
            if (toFloat)
            {
                addFloatPixelValue(pixelValue, imgData)
            }
            else
            {
                addIntPixelValue(pixelValue, imgData)
            }
        }
    }
    endTime = SystemClock.uptimeMillis()
    Log.d(TAG, "Timecost to put values into ByteBuffer: " + (endTime - startTime).toString())
}

fun convertBitmapToByteArray(
    bitmap: Bitmap,
    intBuffer: IntArray,
    imgData: ByteArray?,
    imageSizeX: Int,
    imageSizeY: Int
)
{
    // On a length mismatch the whole output is zeroed. Otherwise imgData needs three bytes per
    // pixel.
    if (intBuffer.size != imageSizeX * imageSizeY)
    {
        Log.e(TAG, "intBuffer not in the correct size")
        for (i in imgData!!.indices)
        {
            imgData[i] = 0
        }
        return
    }
    bitmap.getPixels(intBuffer, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    for (j in intBuffer.indices)
    {
        imgData!![j * 3 + 0] = (intBuffer[j] and 0xFF).toByte()
        imgData[j * 3 + 1] = (intBuffer[j] shr 8 and 0xFF).toByte()
        imgData[j * 3 + 2] = (intBuffer[j] shr 16 and 0xFF).toByte()
    }
}

/**
 * Values stay in the range 0 to 255 with no normalisation. Bits 0 to 7 of an Android color int are
 * blue, so the order is blue, green, red.
 */
private fun addFloatPixelValue(
    pixelValue: Int,
    imgData: ByteBuffer
)
{
    imgData.putFloat((pixelValue and 0xFF).toFloat())
    imgData.putFloat((pixelValue shr 8 and 0xFF).toFloat())
    imgData.putFloat((pixelValue shr 16 and 0xFF).toFloat())
}

private fun addIntPixelValue(
    pixelValue: Int,
    imgData: ByteBuffer
)
{
    imgData.put((pixelValue and 0xff).toByte())
    imgData.put((pixelValue shr 8 and 0xff).toByte())
    imgData.put((pixelValue shr 16 and 0xff).toByte())
}

/**
 * Scales by target over source size without filtering; 1000x500 to 250x250 uses 0.25 and 0.5.
 * createBitmap may return the source itself, hence the identity check before recycling it.
 */
fun getResizedBitmap(
    bm: Bitmap,
    newWidth: Int,
    newHeight: Int,
    isNecessaryToKeepOrig: Boolean
): Bitmap
{
    val width = bm.width
    val height = bm.height
    val scaleWidth = newWidth / width.toFloat()
    val scaleHeight = newHeight / height.toFloat()
    // CREATE A MATRIX FOR THE MANIPULATION
    val matrix = Matrix()
    // RESIZE THE BIT MAP
    matrix.postScale(scaleWidth, scaleHeight)

    // "RECREATE" THE NEW BITMAP
    val resizedBitmap = Bitmap.createBitmap(
        bm, 0, 0, width, height, matrix, false
    )
    if (!isNecessaryToKeepOrig && resizedBitmap !== bm)
    {
        bm.recycle()
    }
    return resizedBitmap
}

/** Copies a file from assets to a given directory.  */
@Throws(IOException::class)
fun copyAssetResource2File(
    context: Context,
    assetsFile: String,
    outFile: String
)
{
    // Overwrites outFile in 1 KB chunks until read returns -1. Both streams close even on failure,
    // and the IOException reaches the caller.
    context.assets.open(assetsFile).use { asset ->
        val file = File(outFile)
        FileOutputStream(file).use { fileOutputStream ->
            val buffer = ByteArray(1024)
            var byteRead = 0
            while (asset.read(buffer).also { byteRead = it } != -1)
            {
                fileOutputStream.write(buffer, 0, byteRead)
            }
            fileOutputStream.flush()
        }
        file.setReadable(true)
    }
}

/**
 * Keeps root asset names starting with model, cut at the first dot, once each; model_a.tflite and
 * model_a.txt both give model_a.
 */
fun getAllFilesInAssets(ctx: Context): List<String>
{
    return ctx.assets.list("")!!.filter { it.startsWith("model") }.map { x -> x.split(".")[0] }.distinct()
}

/**
 * Returns null when the asset cannot be opened. BitmapFactory also yields null for data it cannot
 * decode.
 */
fun getBitmapFromAssets(
    ctx: Context,
    fileName: String
): Bitmap?
{
    val assetManager: AssetManager = ctx.assets
    var bitmap = try
    {
        assetManager.open(fileName).use { istr: InputStream ->
            BitmapFactory.decodeStream(istr)
        }
    }
    catch (e: IOException)
    {
        e.printStackTrace()
        null
    }
    return bitmap
}

/**
 * Draws the source at the origin onto a blank bitmap of the same size in the requested config;
 * NativeFaceDetector uses it to get RGB_565.
 */
fun convertBmpTo(bitmap: Bitmap, config: Bitmap.Config): Bitmap?
{
    // new Bitmap in the requested config
    val resultBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, config)
    val canvas = Canvas(resultBitmap)
    val paint = Paint()
    paint.setColor(Color.BLACK)
    canvas.drawBitmap(bitmap, 0f, 0f, paint)
    return resultBitmap
}
