package com.alibaba.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.alibaba.immsdk.Callbacks
import com.alibaba.immsdk.Face
import com.alibaba.immsdk.Image
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URL

@SuppressWarnings("WeakerAccess")
class AiApiCallback(private val context: Context) : Callbacks() {

    companion object {
        private const val FILE_PREFIX = "file://"
    }

    var lastBmp : Bitmap? = null
    var lastUrl : String = ""
    /**
     * Holds the last face list, keyed by the URL exactly as passed to DetectFaces; a repeat call
     * returns this same list instance.
     */
    var lastUrlFace : String = ""
    var lastFaces : ArrayList<Face>? = null

    /**
     * Packs pixels row by row, three bytes each in blue, green, red order, so 640x480 gives 921600
     * bytes. A null URL, a failed decode or any throwable yields a 0x0 image with no bytes.
     */
    override fun LoadImage(imgUrl: String?): Image {
        return try {
            val bmp = imgUrl?.let { LoadBitmap(it) }
            if (bmp != null) {
                val pixels = IntArray(bmp.height * bmp.width)
                val bytes = ByteArray(pixels.size * 3)
                convertBitmapToByteArray(bmp, pixels, bytes, bmp.width, bmp.height)
                Image(bmp.width, bmp.height, 3, bytes)
            } else {
                Image(0, 0, 3, ByteArray(0))
            }
        } catch (ex: Throwable) {
            Log.e("IMMSDK", "Unable to open image $imgUrl ${ex.message}")
            Image(0, 0, 3, ByteArray(0))
        }
    }

    override fun GetOutputDirectory(): String {
        return context.cacheDir.absolutePath
    }

    /**
     * Reads EXIF orientation from the file at the URI's path and returns a new rotated or mirrored
     * bitmap. Other orientation values, or an IOException, return the input unchanged.
     */
    fun RotatePictureFaceUp(bmp: Bitmap, imgUrl: String?): Bitmap {
        try {
            val uri = Uri.parse(imgUrl)
            val f = File(uri.path)
            val ei: ExifInterface
            ei = ExifInterface(f.absolutePath)
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    Log.d("IMMSDK", "$imgUrl: rotated 90 degrees")
                    Rotate(bmp, 90f)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    Log.d("IMMSDK", "$imgUrl: rotated 180 degrees")
                    Rotate(bmp, 180f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    Log.d("IMMSDK", "$imgUrl: rotated 270 degrees")
                    Rotate(bmp, 270f)
                }
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    Log.d("IMMSDK", "$imgUrl: flipped horizontal")
                    Flip(bmp, true, false)
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    Log.d("IMMSDK", "$imgUrl: flipped vertical")
                    Flip(bmp, false, true)
                }
                else -> bmp
            }
        } catch (e: IOException) {
            Log.d("IMMSDK", "Can't find orientation of url $imgUrl; using image as is")
        }
        return bmp
    }

    /**
     * Positive degrees turn clockwise; a 90 or 270 turn swaps the sides, so 640x480 becomes
     * 480x640.
     */
    fun Rotate(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun Flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
        val matrix = Matrix()
        matrix.preScale((if (horizontal) -1 else 1).toFloat(), (if (vertical) -1 else 1).toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Runs on the downscaled, upright bitmap from LoadBitmap. A null bitmap or an exception
     * returns a new empty list and leaves the cache unchanged.
     */
    override fun DetectFaces(imgUrl: String?): ArrayList<Face> {

        try {
            if (lastUrlFace == imgUrl && lastFaces != null)
                return lastFaces!!

            val bmp = this.LoadBitmap(imgUrl)
            if (bmp != null) {
                val faces = NativeFaceDetector.detectFaces(bmp)
                lastFaces = faces
                lastUrlFace = imgUrl!!
                return faces
            }
        } catch (ex: Exception) {
            Log.e("IMMSDK", "Unable to detect faces $imgUrl ${ex.message}")
        }
        return ArrayList()
    }


    /**
     * Every branch returns inside the let block, so the final null is reached only for a null path
     * or after a logged exception, such as a missing file. The finally block logs the elapsed time
     * in every case.
     */
    fun LoadBitmap(imagePath : String?) : Bitmap? {
        val imagePathUpdated = cutFilePrefixIfExists(imagePath)
        val start = System.currentTimeMillis()
        try
        {
            imagePathUpdated?.let {

                if (imagePathUpdated == lastUrl)
                    return lastBmp

                var bitmap: Bitmap? = null
                // try to open it as a URL, as a MediaStore content resource or as a plain file
                if (imagePathUpdated.startsWith("http")) {
                    try {
                        val stream = URL(imagePathUpdated)
                        var map = stream.openConnection().getInputStream()
                        bitmap = map.use { BitmapFactory.decodeStream(it) }
                    } catch (e: IOException) {
                        System.out.println(e)
                    }
                } else {
                    try {
                        bitmap =  MediaStore.Images.Media.getBitmap(context.contentResolver, Uri.parse(imagePathUpdated))
                    } catch (e: Exception) {

                    }
                }

                // Reached when the http or content resolver attempt failed or decoded nothing.
                if (bitmap == null) {
                    val f = File(imagePathUpdated)
                    val fis = FileInputStream(f)
                    bitmap = fis.use { BitmapFactory.decodeStream(it) }
                }
                // downscale large images to at most 640px to speed up face detection
                var width : Int? = bitmap?.width
                var height : Int? = bitmap?.height
                // A 1280x960 image takes the first branch and becomes 640x480. A 960x1280 image
                // becomes 480x640, and a square 800x800 image becomes 640x640, through the else
                // branch.
                if (width!= null && height!=null && (width > 640 || height > 640) ) {

                    var new_height = 640
                    var new_width = 640
                    if (width > height) {
                        new_height = ((height.toFloat() * 640f) / width.toFloat()).toInt()

                    }
                    else {
                        new_width = ((width * 640) .toFloat() / height.toFloat()).toInt()
                    }
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, new_width, new_height)
                    Log.d("IMMSDK_PROFILE", "Image resized $width x $height -> $new_width x $new_height")
                }
                var bmp = if (bitmap != null) RotatePictureFaceUp(bitmap, imagePathUpdated) else null
                if (bmp == null)
                    bmp = bitmap
                if (bmp != null) {
                    lastUrl = imagePathUpdated
                    lastBmp = bmp
                }
                return bmp

            }
        }
        catch (ex: Exception) {
            Log.d("IMMSDK_PROFILE", ex.localizedMessage)
        }
        finally {
            val finish = System.currentTimeMillis()
            val timeElapsed = finish - start
            Log.d("IMMSDK_PROFILE", "Image load time: $timeElapsed")
        }

        return null
    }

    private fun cutFilePrefixIfExists(imagePath: String?): String? {
        val subString = imagePath?.take(7)
        if (subString == FILE_PREFIX) {
            return imagePath!!.substring(7)
        }
        return imagePath
    }
}
