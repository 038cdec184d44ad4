/*
 * A header row showing a title with a tinted icon above one description line. That line is
 * rewritten by whichever of updateBackItemsCount or updateSavedStorage ran last. The
 * string-resource overload of updateMenuContent resolves the text and hands off to the String
 * overload, so both share the same defaults for icon and tint.
 */
package com.mivano.databox.photos.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.mivano.common.util.SizeUtil
import com.mivano.databox.photos.R

class HeaderMenuView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {


    private val mView =
            LayoutInflater.from(context)
                    .inflate(R.layout.item_auto_backup_menu, this, true)

    private val mTitleTv: TextView = mView.findViewById(R.id.backup_title)
    private val mTitleIcon: ImageView = mView.findViewById(R.id.backup_icon)
    private val mBackupItemsDescTv: TextView = mView.findViewById(R.id.backup_items_desc_tv)


    fun updateMenuContent(@StringRes titleText: Int,
                          @DrawableRes icon: Int? = null,
                          @ColorRes colorTint: Int = R.color.selector_context_primary_context_tertiary) {
        val title = context.getString(titleText)
        updateMenuContent(title, icon, colorTint)
    }

    fun updateMenuContent(titleText: String,
                          @DrawableRes icon: Int? = null,
                          @ColorRes colorTint: Int = R.color.selector_context_primary_context_tertiary) {

        mTitleTv.text = titleText
        // A null icon becomes resource id 0, which leaves the icon view with no image.
        mTitleIcon.setImageResource(icon ?: 0)

        // One color state list tints both the title and the icon, so they change color together as
        // their state, such as enabled, changes.
        mTitleTv.setTextColor(ContextCompat.getColorStateList(context, colorTint))
        mTitleIcon.imageTintList = ContextCompat.getColorStateList(context, colorTint)
    }

    fun updateBackItemsCount(imagesCount: Int, videosCount: Int) {
        val descBuilder = StringBuilder()
        // Both counts above zero use the combined string, and only images above zero uses the
        // image string. Every other case uses the video string, so (0, 0) shows zero videos.
        if (imagesCount > 0 && videosCount > 0) {
            descBuilder.append(context.getString(
                    R.string.num_of_images_and_videos,
                    imagesCount,
                    videosCount))
        } else if (imagesCount > 0) {
            descBuilder.append(context.getString(R.string.num_of_images, imagesCount))
        } else {
            descBuilder.append(context.getString(R.string.num_of_videos, videosCount))
        }
        mBackupItemsDescTv.text = descBuilder
    }


    /**
     * totalSize is converted to Double for SizeUtil to format, and the result replaces any count
     * text in the same view.
     */
    fun updateSavedStorage(totalSize: Long) {
        mBackupItemsDescTv.text = context.getString(R.string.local_album_save_storage,
                SizeUtil.getFormatSize(totalSize.toDouble()))
    }


    /**
     * The children are set directly because their own enabled state drives the selector color used
     * for the tint.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mTitleTv.isEnabled = enabled
        mTitleIcon.isEnabled = enabled
        mBackupItemsDescTv.isEnabled = enabled
    }
}
