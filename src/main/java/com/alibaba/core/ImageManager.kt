package com.alibaba.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import com.alibaba.core.models.GenerateThumbnailResult
import com.alibaba.core.models.PreProcessResult
import com.alibaba.core.models.ThumbnailParam
import com.alibaba.immsdk.Image
import com.alibaba.immsdk.ReturnMessage

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URL

internal class ImageManager(private val context: Context) {
    companion object {
        private const val FILE_PREFIX = "file://"
    }

    /**
     * Width and height are read after rotation, so the Image dimensions match the face-up bitmap.
     * A null URL fails early with BadFilePathException. A failed byte conversion raises
     * CorruptedImageException.
     */
    fun loadImage(imgUrl: String?, orientation: Int): Image {
        if (imgUrl == null) {
            throw BadFilePathException()
        }

        val nonNullImgUrl = imgUrl
        val bmp = loadBitmapFromSource(nonNullImgUrl).rotatePictureFaceUp(orientation)
        val convertedBmp = bmp.convertBitmapToByteArray()
        if (convertedBmp != null) {
            return Image(bmp.width, bmp.height, 3, convertedBmp)
        } else {
            throw CorruptedImageException()
        }
    }

    fun preProcessResult(imgUrl: String, thumbnailParams: ArrayList<ThumbnailParam>): PreProcessResult {
        try {
            // Thumbnails are written to disk here, before EXIF is read, so a failure in EXIF
            // reading still leaves the thumbnail files in place.
            val generateThumbnailResult = generateThumbnails(imgUrl, thumbnailParams)

            Log.d("IMMSDK_PROFILE", "Loading $imgUrl")
            var exifData = getExifData(generateThumbnailResult.fixedImagePath)

            /**
             * Orientations 6 and 8 are rotated by 90 degrees,
             * so the width and height are swapped.
             */
            val isOrientationChanged = (exifData.orientation == 6 || exifData.orientation == 8)
            val width = if (isOrientationChanged) generateThumbnailResult.bmp.height else generateThumbnailResult.bmp.width
            val height = if (isOrientationChanged) generateThumbnailResult.bmp.width else generateThumbnailResult.bmp.height

            return PreProcessResult(ReturnMessage.SUCCESS, exifData, generateThumbnailResult.thumbnails, width, height)
        } catch (e: BadFilePathException) {
            // This is rethrown unchanged so callers can tell a missing file from bad content.
            // Every other exception, including a CorruptedImageException from generateThumbnails,
            // is replaced by a new CorruptedImageException.
            throw e
        } catch (e: Exception) {
            throw CorruptedImageException()
        }
    }

    fun generateThumbnails(imageUrl: String, thumbnailParams: ArrayList<ThumbnailParam>): GenerateThumbnailResult {
        val fixedImagePath = imageUrl.cutFilePrefixIfExists()

        try {
            val bmp = loadBitmapFromSource(fixedImagePath)
            resizeAndStoreTheBitmap(bmp, thumbnailParams)

            val thumbnails = hashMapOf<String, String>()
            // This runs after resizeAndStoreTheBitmap has sorted the same list in place by
            // descending maxEdge, and that sort is stable. Duplicate edges keep the path that
            // comes last: params with maxEdge 256 for a.jpg and then b.jpg map "256" to b.jpg.
            thumbnailParams.forEach {
                thumbnails[it.maxEdge.toString()] = it.path
            }

            return GenerateThumbnailResult(bmp, thumbnails, fixedImagePath)
        } catch (e: BadFilePathException) {
            throw e
        } catch (e: Exception) {
            throw CorruptedImageException()
        }
    }

    private fun loadBitmapFromSource(imagePath: String): Bitmap {
        val fixedImagePath = imagePath.cutFilePrefixIfExists()

        /**
         * In case we send the image path as http url wrapped by URL.
         */
        if (fixedImagePath.startsWith("http")) {
            try {
                // An IOException here is swallowed, and control falls through to the
                // content-resolver and file attempts.
                URL(fixedImagePath).openConnection().getInputStream().use { stream ->
                    return BitmapFactory.decodeStream(stream)
                }
            } catch (e: IOException) {
            }
        }

        /**
         * Try to load the image through the content resolver,
         * otherwise read the image path directly.
         */
        try {
            return MediaStore.Images.Media.getBitmap(context.contentResolver, Uri.parse(fixedImagePath))
        } catch (e: Exception) {
        }

        /**
         * In case we send the image path directly
         */
        try {
            FileInputStream(File(fixedImagePath)).use { stream ->
                return BitmapFactory.decodeStream(stream)
            }
        } catch (e2: Exception) {
        }

        // This is reached only when all attempts failed. An existing file means its content could
        // not be decoded. A missing file, which includes a failed http URL, means the path itself
        // is bad.
        if (File(fixedImagePath).let { it.exists() }) {
            throw CorruptedImageException()
        } else {
            throw BadFilePathException()
        }
    }

    private fun resizeAndStoreTheBitmap(bmp: Bitmap, params: ArrayList<ThumbnailParam>) {
        // Sort.
        if (params.size > 1) {
            // This sorts the caller's list in place, and generateThumbnails relies on that order
            // afterwards.
            params.sortByDescending { it.maxEdge }
        }

        // LinkedHashMap keeps the descending order, and grouping resizes once per distinct edge.
        val paramsMap = LinkedHashMap<Int, ArrayList<ThumbnailParam>>()

        params.forEach { param ->
            paramsMap.getOrPut(param.maxEdge) { ArrayList() }.add(param)
        }

        var lastResizedBmp: Bitmap? = bmp

        // Save.
        paramsMap.keys.forEach { maxEdge ->
            lastResizedBmp = lastResizedBmp?.resize(maxEdge)

            paramsMap[maxEdge]?.forEach { param ->
                lastResizedBmp?.saveToFilePath(param.path)
            }
        }
    }

    private fun String.cutFilePrefixIfExists(): String {
        return if (this.startsWith(FILE_PREFIX)) {
            this.substring(FILE_PREFIX.length)
        } else {
            this
        }
    }
}
