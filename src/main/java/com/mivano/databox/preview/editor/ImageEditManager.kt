/*
 * Opens the image editor on a cloud file, downloading it first when needed, and chooses where the
 * edited copy is saved. downloadBeforeEdit secures storage permission and starts a TaskManager
 * download. Its default listener hands the local path to startImageEdit, which passes the source
 * path, output path and a local flag to EditImageActivity2. The output path comes from
 * getTargetDownloadSavePath, which stamps the name with getCurrentTimeMills. It places the file
 * beside the source or, for album use, in an album folder under the download directory.
 */
package com.mivano.databox.preview.editor

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.MimeUtil
import com.mivano.databox.downloadcache.DownloadPathUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.imageedit.editimage2.EditImageActivity2
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.preview.R
import com.mivano.databox.uikit.widgets.LoadingView
import com.mivano.pantransfer.TaskManager

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageEditManager(@JvmField val context: Context, @JvmField val isFromAlbums: Boolean = false) {

    /**
     * 下载图片之后，再启动图片编辑页面
     * note: 需要存储权限
     */
    fun downloadBeforeEdit(
        fileObject: FileObject?,
        needSilentDownload: Boolean = false,
        extras: Map<String, String> = emptyMap(),
        downloadTaskListener: TaskManager.DownloadTaskListener? = null
    ) {
        if (fileObject == null) {
            return
        }

        val loadingView = LoadingView()

        // A caller-supplied listener replaces this one entirely, so the loading view, editor
        // launch and failure toast then happen only if that listener does them.
        val listener = downloadTaskListener ?: object : TaskManager.DownloadTaskListener {
            override fun onDownloadCreate(downloadTaskId: String) {
                loadingView.show(context, true, true)
            }

            override fun onDownloading(downloadTaskId: String) {
            }

            override fun onDownloadCompleted(localFile: File) {
                loadingView.dismiss()
                startImageEdit(localFile.absolutePath, false)
            }

            override fun onDownloadFileExists(localFile: File) {
                loadingView.dismiss()
                // The file was already on the device, so the editor is told it is local.
                startImageEdit(localFile.absolutePath, true)
            }

            override fun onFail(code: String?, reason: String?) {
                loadingView.dismiss()
                CustomToast.showToast(R.string.edit_image_failure_msg)
            }

        }

        if (PermissionRequestHelper.hasStoragePermission()) {
            TaskManager.download(fileObject, needSilentDownload, extras, listener)
        } else {
            // If the user denies permission nothing happens: no download, toast or callback.
            PermissionRequestHelper.requestStoragePermission(context) { _, _, grantResult ->
                val granted = grantResult == PackageManager.PERMISSION_GRANTED
                if (granted) {
                    TaskManager.download(fileObject, needSilentDownload, extras, listener)
                }
            }
        }
    }

    /**
     * 内部启动图片编辑页面，尝试指定输出路径为原文件所在目录的 AliYunPan_{生成的时间戳唯一名}.{原文件的后缀名}
     * 来源于相册：{下载目录}/相册/AliYunPan_{生成的时间戳唯一名}.{原文件的后缀名}
     */
    fun startImageEdit(
        originFilePath: String?,
        isFromLocal: Boolean
    ) {
        // Null or empty paths are ignored without opening the editor.
        if (originFilePath.isNullOrEmpty()) {
            return
        }
        val intent = Intent(context, EditImageActivity2::class.java)
        intent.putExtra(FILE_PATH, originFilePath)
        intent.putExtra(EXTRA_OUTPUT, getTargetDownloadSavePath(originFilePath))
        intent.putExtra(IS_FROM_LOCAL, isFromLocal)
        context.startActivity(intent)
    }

    /**
     * 获取图片编辑生成的图片的保存路径
     */
    fun getTargetDownloadSavePath(absolutePath: String): String {
        // Falls back to png when MimeUtil gives no extension.
        val extension = MimeUtil.getFileNameExtension(absolutePath) ?: "png"
        val currentTimeMills = getCurrentTimeMills()
        // Example: source /d/pics/a.jpg with extension jpg gives /d/pics/ + FILE_SIGNATURE + a
        // 17-digit stamp + .jpg. With isFromAlbums it goes under the download directory's
        // FROM_ALBUM folder instead, and a source with no parent also falls back to the download
        // directory.
        return if (isFromAlbums) {
            DownloadPathUtil.getDownloadDir() + File.separator + FROM_ALBUM + File.separator + FILE_SIGNATURE + currentTimeMills + "." + extension
        } else {
            "${File(absolutePath).parentFile?.absolutePath ?: DownloadPathUtil.getDownloadDir()}${File.separator}$FILE_SIGNATURE$currentTimeMills.$extension"
        }
    }

    fun getCurrentTimeMills(): String {
        val dateFormat = SimpleDateFormat(FILE_PATTERN, Locale.getDefault())
        return dateFormat.format(Date())
    }

    companion object {
        const val FILE_PATH = "file_path"
        const val EXTRA_OUTPUT = "extra_output"
        const val IS_FROM_LOCAL = "is_from_local"
        const val FILE_SIGNATURE = "AliYunPan_"
        const val FROM_ALBUM = "相册"
        const val FILE_PATTERN = "yyyyMMddHHmmssSSS" // 含3位毫秒作为唯一标识
    }
}
