/*
 * A base view holder for transfer list rows that picks each task's file icon. renderFileIcon takes
 * the extension from the file name or else the path, then checks these cases in order: vault task,
 * image or video, folder, no extension, other type. Images and videos load through Glide, and the
 * loaded URL is stored as a view tag so a recycled view asked for the same URL skips the reload.
 */
package com.mivano.databox.transferpage.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.MimeUtil
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.transferpage.R
import com.mivano.pantransfer.isVaultTask
import com.mivano.pantransfer.task.TaskInfo
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * <p>传输记录item viewHolder基类</p>
 *
 */
abstract class AbsTransferItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmOverloads
    fun renderFileIcon(taskInfo: TaskInfo, fileIcon: ImageView, isUseThumbnail: Boolean, fileObject: FileObject? = null) {
        // file name extension, taken from the file name or else from the file path
        val filePath = taskInfo.filePath.let { path: String? ->
            val name = taskInfo.fileName
            MimeUtil.getFileNameExtension(if (name.isNullOrEmpty()) path else name)

        }
        val tag = fileIcon.getTag(R.id.image_url) as? String
        // The old tag is read first so it can be compared later; clearing it means branches that
        // load no image leave no stale URL.
        fileIcon.setTag(R.id.image_url, null)
        if (taskInfo.isVaultTask()) { //私密保险箱
            fileIcon.setImageResource(R.drawable.file_icon_system_default)
        } else if (MimeUtil.isImageFile(filePath) || MimeUtil.isSupportedVideoFile(filePath)) {
            // The local path is the default source. With isUseThumbnail, the given FileObject, or
            // else a cached one looked up by driveId and fileId, supplies a thumbnail URL instead.
            var imageUrl: String? = taskInfo.filePath
            if (isUseThumbnail) {
                val fileObjectCache = fileObject
                        ?: ModuleApiFactory.get(MainModuleApi::class.java)?.getFileObjectFromCachePool(taskInfo.driveId, taskInfo.fileId)
                if (fileObjectCache != null) {
                    imageUrl = fileObjectCache.getThumbnailUrlByType()
                }
            }
            fileIcon.setTag(R.id.image_url, imageUrl)
            val context: Context = fileIcon.context
            // A URL equal to the previous tag keeps the image already shown; a null URL shows the
            // generic file drawable.
            if (null == imageUrl || imageUrl == tag) {
                if (null == imageUrl) {
                    fileIcon.setImageResource(R.drawable.bottom_dialog_file)
                }
            } else {
                GlideExt.buildGlideRequest(context)?.load(imageUrl)?.placeholder(R.drawable.bottom_dialog_file)
                        ?.transform(CenterCrop(), RoundedCorners(context.dp2px(7.0f)))
                        ?.into(fileIcon)
            }
        } else if (taskInfo.isFolder() || (fileObject?.isFolder() == true)) {  //文件夹
            fileIcon.setImageResource(R.drawable.file_icon_folder_list)
        } else if (TextUtils.isEmpty(filePath)) {
            fileIcon.setImageResource(R.drawable.file_icon_system_default)
        } else {
            // Any other extension is mapped to its own icon by MimeUtil.
            fileIcon.setImageDrawable(ContextUtils.getDrawable(MimeUtil.getResIdByExtension(filePath)))
        }
    }
}
