/*
 * Turns a local AVIF file into a Bitmap for a subsampling image view. The URI is checked against
 * the companion prefixes, and the whole file is read into a buffer. The header then gives the size
 * and bit depth, and the pixels are decoded straight into a bitmap sized from it. Resource, asset
 * and non-file URIs, and any input the decoder rejects, end in a RuntimeException rather than a
 * null result.
 */
package com.mivano.databox.preview.decode

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build

import com.bumptech.glide.util.ByteBufferUtil
import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder

import java.io.File
import java.io.IOException

import org.aomedia.avif.android.AvifDecoder

/**
 * Decodes AVIF images from local files using AvifDecoder.
 */
class AvifImageDecoder : ImageDecoder {
    @Throws(IOException::class)
    override fun decode(context: Context?, uri: Uri): Bitmap {
        val url = uri.toString()

        var bitmap: Bitmap? = null
        // Asset URIs also begin with FILE_PREFIX, so the asset check must run before the file
        // check or they would be read as plain paths.
        if (url.startsWith(RESOURCE_PREFIX)) {
            throw RuntimeException("tiff decode not support $RESOURCE_PREFIX")
        } else if (url.startsWith(ASSET_PREFIX)) {
            throw RuntimeException("tiff decode not support $ASSET_PREFIX")
        } else if (!url.startsWith(FILE_PREFIX)) {
            throw RuntimeException("tiff decode not support $url")
        }

        // Falls back to stripping FILE_PREFIX from the string when the Uri has no path.
        val buffer = ByteBufferUtil.fromFile(File(uri.path ?: url.substring(FILE_PREFIX.length)))
        val info = AvifDecoder.Info()
        if (AvifDecoder.getInfo(buffer, buffer.remaining(), info)) {
            // 8-bit images use ARGB_8888; deeper ones, say 10-bit, use RGBA_F16 on API 26 and up
            // and ARGB_8888 below it.
            bitmap = Bitmap.createBitmap(
                info.width,
                info.height,
                if (info.depth == 8) Bitmap.Config.ARGB_8888 else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        Bitmap.Config.ARGB_8888
                    }
                })
            // A failed decode frees the pre-allocated bitmap before dropping it.
            if (!AvifDecoder.decode(buffer, buffer.remaining(), bitmap)) {
                bitmap.recycle()
                bitmap = null
            }
        }
        // The bitmap stays null when getInfo rejects the buffer or decoding fails, so unreadable input ends here as
        // an exception.
        if (bitmap == null) {
            throw RuntimeException("TiffImageDecoder decoder returned null bitmap - image format may not be supported")
        }
        return bitmap
    }

    companion object {
        /**
         * An [android.net.Uri] prefix for assets.
         */
        const val ASSET_PREFIX = ContentResolver.SCHEME_FILE + ":///android_asset/"

        /**
         * An [android.net.Uri] prefix for files.
         */
        const val FILE_PREFIX = ContentResolver.SCHEME_FILE + "://"

        /**
         * An [android.net.Uri] prefix for resources.
         */
        const val RESOURCE_PREFIX = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
    }
}
