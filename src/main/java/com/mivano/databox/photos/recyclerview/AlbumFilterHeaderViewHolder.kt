/*
 * Binds a header row whose image toggles an upload filter flag. update stores the header object
 * and listener, then draws the checked state. A click flips filterUpload on the stored object,
 * redraws, and passes the new value to the listener. Clicks that come before a header object has
 * been bound change nothing.
 */
package com.mivano.databox.photos.recyclerview

import android.view.View
import android.widget.ImageView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.faces.objects.BottomAlbumFilterHeaderObject
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject

class AlbumFilterHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivAlbumFilter = itemView.findViewById<ImageView>(R.id.iv_album_filter)

    private var itemObject: BottomAlbumFilterHeaderObject? = null
    /**
     * Replaced on every update, so a click always reports to the most recently bound listener.
     */
    private var listener: Consumer<Boolean>? = null

    init {
        ivAlbumFilter.setOnClickWithTracking {
            itemObject?.let {
                it.filterUpload = !it.filterUpload
                updateCheckState(it)
                listener?.accept(it.filterUpload)
            }
        }
    }

    fun updateCheckState(item: BottomAlbumFilterHeaderObject) {
        // A negated state attribute marks the image as unchecked
        val state = IntArray(1)
        state[0] = (if (item.filterUpload) 1 else -1) * android.R.attr.state_checked
        ivAlbumFilter.setImageState(state, true)
    }

    /**
     * Items of any other type keep the previously stored header object and its drawn state, but
     * the listener is still replaced.
     */
    fun update(itemObject: AbstractAlbumItemObject, listener: Consumer<Boolean>) {
        if (itemObject is BottomAlbumFilterHeaderObject) {
            this.itemObject = itemObject
            updateCheckState(itemObject)
        }
        this.listener = listener

    }
}
