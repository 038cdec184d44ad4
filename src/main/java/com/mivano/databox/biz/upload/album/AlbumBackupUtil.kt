/*
 * Adds an image file to the system media store and then queues it for upload: the scan callback
 * queries the new row by its content URI, builds an image item from the projected columns, wraps
 * it in a one-element album list and passes the converted list to the transfer task manager. A
 * missing file or a failed scan ends the work without any upload.
 */
package com.mivano.databox.biz.upload.album

import android.content.Context
import android.media.MediaScannerConnection
import android.provider.MediaStore
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.photos.data.local.ImageItemV2
import com.mivano.databox.photos.`object`.AlbumItemConvertHelper
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.`object`.ImageItemV2AlbumItem
import com.mivano.pantransfer.TaskManager
import java.io.File
import java.util.ArrayList

object AlbumBackupUtil {
    /**
     * Exposed to Java as a static field; the scan callback reads columns by position, so
     * reordering these entries changes which value lands in each field of the image item.
     */
    @JvmField
    val IMAGE_PROJECTION = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATE_ADDED, "datetaken")

    /**
     * 扫描图片，使其加入系统图库，然后将这个图片上传到网盘
     */
    @JvmStatic
    @JvmOverloads
    fun backupFileToAlbum(imageFile: File, context: Context = ContextUtils.getContext()) {
        //优雅降级
        if (!imageFile.exists()) return

        //MediaScannerConnection扫描文件，扫描完成后查询图库记录并上传
        MediaScannerConnection.scanFile(context,
                arrayOf(imageFile.path),
                null) { path, uri -> //path是文件的绝对路径，uri是返回的内容路径
                //扫描失败时uri为空
                if (uri == null) return@scanFile
                val resolver = context.contentResolver
                //列下标与IMAGE_PROJECTION的顺序一致
                val cursor = resolver?.query(uri, IMAGE_PROJECTION, null, null, null)
                if (cursor != null) {
                    // An empty result skips the upload but still reaches the close call below.
                    if (cursor.moveToFirst()) {
                        val filePath = cursor.getString(0)
                        val mediaId = cursor.getLong(1)
                        // For path /sdcard/a.jpg and id 12 this gives thumb:/sdcard/a.jpg:12.
                        val thumbPath = "thumb:$filePath:$mediaId"
                        val dateModified = cursor.getLong(2)
                        val dateAdded = cursor.getLong(3)
                        //拍摄时间
                        val dateTaken = cursor.getLong(4)
                        //封装
                        val imageItem = ImageItemV2(mediaId, 0, filePath, thumbPath, 0, dateModified, dateAdded, 0, dateTaken)
                        //需将传入的图片列表返回程序能识别的格式
                        val imageUploadList: MutableList<AlbumItemInterface> = ArrayList()
                        imageUploadList.add(ImageItemV2AlbumItem(imageItem))
                        TaskManager.batchUpload(AlbumItemConvertHelper.convertAlbumInterface2UploadObject(imageUploadList), null)
                    }
                    //关闭游标
                    cursor.close()
                }
            }
    }
}
