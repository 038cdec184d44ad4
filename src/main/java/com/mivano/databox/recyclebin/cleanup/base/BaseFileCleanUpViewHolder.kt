/*
 * Renders one row of a file clean-up list by overriding three drawing hooks of the compact list
 * holder. Thumbnails are center-cropped with rounded corners, and the second line shows the
 * formatted size in the tertiary color. The view with id tv_file_size shows where the file lives,
 * not its size, and ends with a chevron. getFileLocationText builds that text: files directly
 * under "root" use the drive's display name, and other files use their stored location. Items on
 * the album drive hide this line and its separator dot.
 */
package com.mivano.databox.recyclebin.cleanup.base

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivano.common.image.glide.GlideRequests
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.SizeUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListImageViewHolder
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.recyclebin.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class BaseFileCleanUpViewHolder : SimpleCompactListImageViewHolder {
    /**
     * The no-argument form passes a null view model to the parent holder.
     */
    constructor() : super(null)
    constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel)

    override fun glideLoadImage(
        glideRequests: GlideRequests,
        thumbnail: String,
        iconResId: Int,
        context: Context,
        imageView: ImageView
    ) {
        // The icon resource serves as the placeholder while loading and as the fallback if loading
        // fails; CenterCrop runs before RoundedCorners, so the corners are cut on the cropped
        // bitmap.
        glideRequests.load(thumbnail)
            .placeholder(iconResId)
            .error(iconResId)
            .transform(
                CenterCrop(),
                RoundedCorners(dp2px(context, 6f))
            )
            .into(imageView)
    }

    override fun refreshFileNormalSecondInfo(tvSecond: TextView, documentItem: DocumentItem) {
        // The item's raw size goes through SizeUtil for display, and the tertiary color is applied
        // together with the text.
        val sizeFormat = SizeUtil.getFormatSize(documentItem.size)
        bindSecondContextAndColor(tvSecond, sizeFormat, R.color.ui_context_tertiary)
    }

    override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
        // Album files show no location line
        if (item.driveId == MainModuleApi.instance?.albumDriveId()) {
            helper.setVisible(R.id.v_file_size_split_dot, false)
            helper.setVisible(R.id.tv_file_size, false)
        } else {
            // Both views are shown again explicitly because rows are recycled, and a previous
            // album item may have hidden them.
            helper.setVisible(R.id.v_file_size_split_dot, true)
            helper.setVisible(R.id.tv_file_size, true)
            val context = helper.itemView.context
            val tevLocation = helper.getView<TextView>(R.id.tv_file_size)

            tevLocation?.text = getFileLocationText(context, item.fileObject)

            // setCompoundDrawables draws using the drawable's own bounds, so the chevron needs
            // explicit 12dp bounds or it would not appear.
            val imgSize = dp2px(context, 12f)
            val nextIcon =
                ContextCompat.getDrawable(context, R.drawable.ic_chevron_right)?.apply {
                    setBounds(0, 0, imgSize, imgSize)
                }
            tevLocation?.setCompoundDrawables(null, null, nextIcon, null)
        }
    }

    fun getFileLocationText(context: Context, fileObject: FileObject): String {

        // For example, a file with parentFileId "root" takes its label from its driveId, while a
        // file deeper in the tree uses fileObject.location, or "" if that is null.
        val locationValue = if (fileObject.parentFileId == "root") {
            val driveId = fileObject.driveId
            driveId.getDriveDisplayName()
        } else {
            fileObject.location ?: ""
        }
        // An empty label, such as a null location, falls back to the default location string
        // instead of formatting an empty value.
        return if (locationValue.isNotEmpty()) {
            context.getString(R.string.clean_up_file_location, locationValue)
        } else {
            context.getString(R.string.clean_up_file_location_default)
        }

    }
}
