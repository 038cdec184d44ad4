/*
 * Decodes local TIFF files for a subsampling image view by opening the file through the content
 * resolver. It tries the platform decoder first, then TiffBitmapFactory. Resource, asset and other
 * non-file URIs are rejected up front, and any path that leaves no bitmap ends in a
 * RuntimeException.
 */
package com.mivano.databox.preview.decode

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder

import java.io.FileNotFoundException

import org.beyka.tiffbitmapfactory.TiffBitmapFactory

/**
 * Decodes TIFF images from local files, falling back to TiffBitmapFactory.
 */
class TiffImageDecoder : ImageDecoder {
    @Throws(FileNotFoundException::class)
    override fun decode(context: Context?, uri: Uri): Bitmap {
        val url = uri.toString()
        val file = url.startsWith(FILE_PREFIX)

        var bitmap :Bitmap? = null
        if (url.startsWith(RESOURCE_PREFIX)) {
            throw RuntimeException("tiff decode not support $RESOURCE_PREFIX")
        } else if (url.startsWith(ASSET_PREFIX)) {
            throw RuntimeException("tiff decode not support $ASSET_PREFIX")
        } else if (file) {

            // With a null context the descriptor is null, so nothing is decoded and the final
            // check throws.
            val fd = context?.contentResolver?.openFileDescriptor(uri, "r")
            // use closes the descriptor once both decode attempts are done.
            fd?.use {
                bitmap = BitmapFactory.decodeFileDescriptor(it.fileDescriptor)
                if (bitmap == null) {
                    // Runs only when BitmapFactory returns null, reusing the same open descriptor
                    // with default options.
                    bitmap = TiffBitmapFactory.decodeFileDescriptor(it.fd, TiffBitmapFactory.Options())
                }
            }

        } else {
            throw RuntimeException("tiff decode not support $url")
        }
        return bitmap
            ?: throw RuntimeException("TiffImageDecoder decoder returned null bitmap - image format may not be supported")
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
