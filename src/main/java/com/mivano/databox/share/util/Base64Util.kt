/*
 * Converts data-URI image strings (PNG or JPEG) into bitmaps and saves them as files in the
 * download directory. saveImage decodes the string through stringToTypeBitmap, writes the bitmap
 * to a file named by timestamp, then asks the media scanner to index it.
 * makeSurePermissionSaveImage first suspends on a storage-permission request and saves only when
 * it is granted.
 */
package com.mivano.databox.share.util

import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.mivano.common.permission.IPermissionRequestCallback
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.FileMimeTypeUtil
import com.mivano.common.util.FileUtil
import com.mivano.databox.downloadcache.DownloadPathUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Base64Util {
    @JvmField
    val DATE_IMAGE_PNG = "png" to "data:image/png;base64"
    @JvmField
    val DATE_IMAGE_JPEG = "jpeg" to "data:image/jpeg;base64"

    @JvmField
    val SUPPORT_DATE_IMAGE = listOf(DATE_IMAGE_PNG, DATE_IMAGE_JPEG)

    suspend fun stringToTypeBitmap(string: String): Pair<String, Bitmap?>? {
        return withContext(Dispatchers.IO) {
            val current =
                SUPPORT_DATE_IMAGE.find { string.startsWith(it.second) } ?: return@withContext null

            var bitmap: Bitmap? = null
            try {
                // The payload is the segment after the first comma, e.g.
                // "data:image/png;base64,iVBO..." gives "iVBO..."; with no comma, index 1 throws
                // and the bitmap stays null.
                val base64String = string.split(",")[1]
                val decode = Base64.decode(base64String, Base64.DEFAULT)
                bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return@withContext current.first to bitmap
        }
    }

    suspend fun requestStoragePermissions(context: FragmentActivity): Boolean {
        return suspendCoroutine { continuation ->
            PermissionRequestHelper.requestStoragePermission(
                context,
                object : IPermissionRequestCallback {
                    override fun onRequestPermissionsResult(
                        requestCode: Int,
                        permissions: Array<String>?,
                        grantResult: Int
                    ) {
                        // Any result other than PERMISSION_GRANTED resumes with false.
                        if (grantResult == PERMISSION_GRANTED) {
                            continuation.resume(true)
                        } else {
                            continuation.resume(false)
                        }
                    }
                }
            )
        }
    }

    suspend fun makeSurePermissionSaveImage(context: FragmentActivity, imageString: String): String? {
        if (!requestStoragePermissions(context)) {
            return null
        }

        return saveImage(context, imageString)
    }

    suspend fun saveImage(context: Context, imageString: String): String? {
        return withContext(Dispatchers.IO) {
            // An unsupported prefix and a failed decode both return null here, so callers cannot
            // tell them apart.
            val (extension, bitmap) = stringToTypeBitmap(imageString) ?: return@withContext null
            if (bitmap == null) return@withContext null

            // Two saves with the same extension in the same millisecond get the same name.
            val fileName = "${System.currentTimeMillis()}.$extension"
            // These are single-element arrays because scanFile takes arrays of paths and MIME
            // types.
            val imagePath = arrayOf(DownloadPathUtil.genDownloadPath(fileName))
            val imageMimeType = arrayOf(FileMimeTypeUtil.getMimeType(fileName))

            FileUtil.writeBitmap(imagePath[0], bitmap)

            // Make the saved image visible to the media store
            MediaScannerConnection.scanFile(context, imagePath, imageMimeType) { _, _ -> }
            // The scan runs asynchronously, so the path may be returned before the media store has
            // indexed it.
            return@withContext imagePath[0]
        }
    }
}
