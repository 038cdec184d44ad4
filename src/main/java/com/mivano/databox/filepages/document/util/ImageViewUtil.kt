/*
 * Sets a file's icon on an ImageView. With no thumbnail it uses a static resource. Otherwise Glide
 * loads the thumbnail, shows the resource as placeholder and on error, and applies any given
 * bitmap transformations.
 */
package com.mivano.databox.filepages.document.util

import android.graphics.Bitmap
import android.widget.ImageView

import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.uikit.utils.ViewUtil
import com.bumptech.glide.load.Transformation

fun ImageView.setFileIcon(fileObject: FileObject, vararg transform: Transformation<Bitmap>) {
    var defIconId = fileObject.iconResId
    // Forbidden files keep the default icon resource and skip the ebook override.
    if (fileObject.isForbiddenUseFile) {
        this.setFileIcon(fileObject.thumbnail, defIconId, *transform)
        return
    }
    //电子书按扩展名使用对应图标
    if (fileObject.getFileTypeValue() == FileTypeEnum.EBOOK.value) {
        // A null result leaves the file type's default icon in place.
        val ebookIconInFileList = ViewUtil.getEbookIconInFileList(fileObject.fileExtension)
        if (ebookIconInFileList != null) {
            defIconId = ebookIconInFileList
        }
    }
    this.setFileIcon(fileObject.thumbnail, defIconId, *transform)
}

fun ImageView.setFileIcon(thumbnail: String?, iconResId: Int, vararg transform: Transformation<Bitmap>) {
    if (thumbnail.isNullOrEmpty()) {
        this.setImageResource(iconResId)
    } else {
        val glideRequest = GlideExt.buildGlideRequest(this)
        // If no request can be built, nothing is set and the view keeps its previous image.
        if (glideRequest != null) {
            glideRequest.load(thumbnail)
                ?.placeholder(iconResId)
                ?.transform(*transform)
                ?.error(iconResId)
                ?.into(this)
        }
    }
}
