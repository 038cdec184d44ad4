/*
 * Binds a list header with a multi-select button and a visibility toggle whose state is stored in
 * AlbumSettings rather than in the holder. bind wires both clicks to callbacks, and initIcon sets
 * the icons and their visibility from the stored flag and the selection state.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.view.View
import android.widget.ImageView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R
import com.mivano.databox.photos.util.AlbumSettings

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val multiSelect: ImageView = itemView.findViewById(R.id.select)
    val ivVisible: ImageView = itemView.findViewById(R.id.ivVisible)

    /**
     * Read from AlbumSettings on every access, so it shows the new value right after saving.
     */
    val visible: Boolean
        get() = AlbumSettings.getFilePhotoVisible()

    fun bind(isSelect: Boolean, action: ((select: Boolean) -> Unit), hide: ((select: Boolean) -> Unit)) {
        initIcon(isSelect)
        multiSelect.setOnClickWithTracking {
            // Reports the toggled selection; the icons change only when the caller binds again
            // with the new isSelect.
            action.invoke(!isSelect)
        }
        ivVisible.setOnClickWithTracking {
            // Flips the stored flag first, so the icon refresh and the callback both see the new
            // value.
            AlbumSettings.saveFilePhotoVisible(!visible)
            initIcon(isSelect)
            hide.invoke(visible)
        }
    }

    fun initIcon(isSelect: Boolean) {
        // Both buttons show only outside selection mode; when the flag is off, select is hidden
        // and the privacy icon is always shown.
        if (visible) {
            ivVisible.setImageResource(R.drawable.ic_visible)
            multiSelect.isVisible = !isSelect
            ivVisible.isVisible = isSelect.not()
        } else {
            multiSelect.isGone = true
            ivVisible.isVisible = true
            ivVisible.setImageResource(R.drawable.ic_privacy)
        }
    }
}
