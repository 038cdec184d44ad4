/*
 * Chooses what a grid folder cell shows in its base icon view and in the cover view laid over it.
 * Device and special folders get their own icon resource with the cover view hidden. A folder with
 * a cover item loads that cover thumbnail through Glide. When it arrives, the cover is shown and
 * the base icon becomes the cover frame; if it fails, the empty-folder icon is used. Anything else
 * gets the empty-folder icon. Any pending load on the cover view is cleared before a branch is
 * chosen.
 */
package com.mivano.databox.filepages.document.adapter.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filepages.R
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

object GridFolderCoverHelper {

    fun refreshGridFolderCover(
        helper: BaseViewHolder,
        item: DocumentItem
    ) {
        val imgFolderContent = helper.getView<ImageView>(R.id.img_folder_content)
        val img = helper.getView<ImageView>(R.id.img)
        // A cover still loading for the item this holder showed before must not land on this one.
        GlideExt.buildGlideRequest(helper)?.clear(imgFolderContent)
        val fileObject = item.fileObject

        // Default icon, used when no Glide request can be built and in the fallback branches; the
        // callbacks below reassign this captured var.
        var resId = R.drawable.file_icon_folder_empty

        // Device folders return early, so none of the cover logic below runs for them.
        if (fileObject is FolderFileObject && fileObject.isDeviceFolder) {
            // 设备文件夹
            resId = fileObject.iconResId
            imgFolderContent.visibility = View.GONE
            img.setImageResource(resId)
            return
        }

        if (fileObject is FolderFileObject && fileObject.isSpecialFolder) {
            // 特殊文件夹
            resId = fileObject.iconResId
            imgFolderContent.visibility = View.GONE
            img.setImageResource(resId)
        } else if (item.isFolder && item.fileObject.folderCoverItem != null) {
            // 文件夹类型
            val folderCoverItem = item.fileObject.folderCoverItem!!
            val glideRequests = GlideExt.buildGlideRequest(helper)
            // With no request builder, the cell falls back to the empty-folder icon and the cover
            // view is hidden.
            if (glideRequests == null) {
                imgFolderContent.visibility = View.GONE
                img.setImageResource(resId)
                return
            }

            // Target.SIZE_ORIGINAL asks Glide for the thumbnail at its source size rather than the
            // view's measured size.
            glideRequests
                .load(folderCoverItem.coverFileThumbnail)
                .override(Target.SIZE_ORIGINAL)
                .into(object : CustomViewTarget<ImageView, Drawable>(imgFolderContent) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        imgFolderContent.visibility = View.VISIBLE
                        imgFolderContent.setImageDrawable(resource)
                        resId = R.drawable.file_icon_folder_cover
                        img.setImageResource(resId)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        imgFolderContent.visibility = View.GONE
                        resId = R.drawable.file_icon_folder_empty
                        img.setImageResource(resId)
                    }

                    // Left empty, so clearing this request does not reset the cover view. Every
                    // branch above sets the visibility itself.
                    override fun onResourceCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            // Reached by non-folder items and by folders without a cover item.
            imgFolderContent.visibility = View.GONE
            resId = R.drawable.file_icon_folder_empty
            img.setImageResource(resId)
        }
    }
}
