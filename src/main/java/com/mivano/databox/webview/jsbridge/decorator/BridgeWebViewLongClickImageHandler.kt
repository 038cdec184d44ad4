/*
 * Offers a "save image" action when a web page image is long-pressed, then downloads that image
 * and copies it into a download folder. onHandler screens the hit and opens the dialog. Choosing
 * the item asks for storage permission. saveImageFile then launches in the activity's lifecycle
 * scope, where saveImageUrl downloads and copies on the IO dispatcher. A toast reports the result,
 * and on success the media scanner is run first.
 */
package com.mivano.databox.webview.jsbridge.decorator

import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.mivano.common.constants.CommonConst
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.FileMimeTypeUtil
import com.mivano.common.util.FileUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.webview.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BridgeWebViewLongClickImageHandler(val context: AppCompatActivity) : LongClickHandler {

    override fun onHandler(hitTestResult: WebView.HitTestResult): Boolean {
        val type = hitTestResult.type
        val extra = hitTestResult.extra
        // Only an image hit with a non-empty URL is claimed. Any other hit type, or an image with
        // no URL, returns false.
        if (type == WebView.HitTestResult.IMAGE_TYPE && !extra.isNullOrEmpty()) {
            showImageActionDialog(context, extra)
            return true
        }
        return false
    }

    fun showImageActionDialog(context: AppCompatActivity, extra: String) {
        // web 长按
        MaterialDialog(context).listItems(items = listOf(context.getString(R.string.web_action_save_image))) { _, _, _ ->
            PermissionRequestHelper.requestStoragePermission(context) { _, _, grantResult ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    saveImageFile(context, extra)
                } else {
                    CustomToast.showToast(R.string.web_action_save_image_failed)
                }
            }
        }.show()
    }


    // 保存文件
    fun saveImageFile(context: AppCompatActivity, extra: String) {
        context.lifecycleScope.launch {
            // Any string not starting with "http" is rejected before any download, such as a data:
            // URI. "https" URLs also pass this check.
            if (!extra.startsWith("http")) {
                CustomToast.showToast(R.string.web_action_save_image_failed)
                return@launch
            }

            // The success toast is shown only from the media scanner's callback, after the scan
            // finishes.
            saveImageUrl(context, extra).onSuccess { file ->
                MediaScannerConnection.scanFile(
                    context, arrayOf(file.path),
                    arrayOf(FileMimeTypeUtil.getMimeType(file.name))
                ) { _, _ ->
                    CustomToast.showToast(R.string.web_action_save_image_success)
                }
            }.onFailure {
                CustomToast.showToast(R.string.web_action_save_image_failed)
            }
        }
    }


    /**
     * runCatching turns a null request, a failed fetch or a failed copy into a failed Result
     * rather than an exception.
     */
    private suspend fun saveImageUrl(context: AppCompatActivity, extra: String) = withContext(Dispatchers.IO) {
        runCatching {
            // get() blocks this IO thread until the image is fetched into a local file. A null at
            // any step becomes an IOException.
            val file = GlideExt.buildGlideRequest(context)
                ?.downloadOnly()
                ?.load(extra)
                ?.submit()
                ?.get()
                ?: throw IOException()

            // 生成文件路径
            val targetFile = makeTargetFile()
            if (!FileUtil.copyFile(file, targetFile)) {
                throw IOException()
            }
            targetFile
        }
    }

    /**
     * The file is named with the current milliseconds and always ends in .png, whatever the
     * downloaded format.
     */
    fun makeTargetFile(): File {
        // 生成文件目录
        val folder = File(CommonConst.PAN_EXTERNAL_DOWNLOAD_DIR)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // 生成文件名称
        return File(folder, "AliYunPan-${System.currentTimeMillis()}.png")
    }
}
