/*
 * Shows media folders in a RecyclerView as a selectable list, optionally followed by a title row
 * and a second section of other folders. Callers fill the two sections through setList and
 * setListOther, and each of these rebuilds the flat listAll that positions index into. Taps and
 * select-all do not change the selection here; they only report the wanted state to the listeners.
 * The owner then pushes the resulting set back through refreshSelection, which redraws the
 * checkboxes.
 */
package com.mivano.databox.photos.backup

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.R
import com.mivano.databox.photos.data.local.MediaFolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import io.reactivex.functions.BiConsumer

class FolderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Flattened rows in display order: all of list, then one title placeholder if listOther is
     * non-empty, then listOther.
     */
    val listAll: MutableList<FolderListItem> = mutableListOf()
    val list: MutableList<FolderListItem> = mutableListOf()
    private val listOther: MutableList<FolderListItem> = mutableListOf()
    /**
     * Folder ids shown as checked; only refreshSelection writes it.
     */
    val selected: MutableSet<String> = mutableSetOf()
    companion object {
        const val TYPE_LIST = 1
        const val TYPE_LIST_TITLE = 2
        const val TYPE_LIST_OTHER = 3
    }
    var selectChangedListener: BiConsumer<String, Boolean>? = null
    var selectAllListener: BiConsumer<Collection<String>, Boolean>? = null

    /**
     * The title row sits exactly at index list.size when the other section exists. For example,
     * with 3 list items and 2 others, positions 0 to 2 are TYPE_LIST, 3 is TYPE_LIST_TITLE, and 4
     * to 5 are TYPE_LIST_OTHER.
     */
    override fun getItemViewType(position: Int): Int {
        return if (listOther.size > 0 && position >= list.size) {
            if (position < list.size + 1) {
                TYPE_LIST_TITLE
            } else {
                TYPE_LIST_OTHER
            }
        } else {
            TYPE_LIST
        }
    }

    /**
     * TYPE_LIST and TYPE_LIST_OTHER share the same folder layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LIST_TITLE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_album_backup_folder_title, parent, false)
            FolderTitleViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_album_backup_folder, parent, false)
            FolderViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= 0 && position < itemCount) {
            val item = listAll[position]
            // The title holder gets no binding, so its placeholder item is never read.
            if (holder is FolderViewHolder) {
                holder.folderName.text = item.name.translateLocalAlbumName(holder.itemView.context)
                GlideExt.buildGlideRequest(holder.itemView)
                    ?.load(item.coverPath)
                    ?.transform(CenterCrop(), RoundedCorners(holder.itemView.context.dp2px(5.0f)))
                    ?.into(holder.folderCover)
                holder.indicator.isChecked = selected.contains(item.id)
                holder.indicator.isEnabled = item.isEnabled
                holder.itemView.isEnabled = item.isEnabled
                // Sends the toggled state without flipping the checkbox; it only changes once the
                // owner calls refreshSelection.
                holder.itemView.setOnClickWithTracking {
                    selectChangedListener?.accept(
                        item.id,
                        !selected.contains(item.id)
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return listAll.size
    }

    /**
     * Folder rows only, excluding the title placeholder row.
     */
    fun getItemAllCount(): Int {
        return if (listOther.size > 0) listAll.size - 1 else listAll.size
    }

    class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val folderName: TextView by lazy { itemView.findViewById<TextView>(R.id.folder_name) }
        val folderCover: ImageView by lazy { itemView.findViewById<ImageView>(R.id.folder_cover) }
        val indicator: CheckBox by lazy { itemView.findViewById<CheckBox>(R.id.folder_selected_indicator) }
    }

    class FolderTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val folderTitleName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_other) }
    }

    /**
     * Must run after either section changes, so that positions and getItemViewType stay
     * consistent.
     */
    fun setListAll() {
        listAll.clear()
        listAll.addAll(list)
        if (listOther.size > 0) {
            // Empty placeholder item that occupies the title row between the two sections
            listAll.add(FolderListItem(MediaFolder("", "", 0, 0, null, 0L)))
        }
        listAll.addAll(listOther)
    }

    fun setList(collection: Collection<FolderListItem>?) {
        list.clear()
        if (collection != null) list.addAll(collection)
        setListAll()
        notifyDataSetChanged()
    }

    fun setListOther(collection: Collection<FolderListItem>?) {
        listOther.clear()
        if (collection != null) listOther.addAll(collection)
        setListAll()
        notifyDataSetChanged()
    }

    fun refreshSelection(data: Set<String>?) {
        selected.clear()
        data?.let { selected.addAll(data) }
        notifyDataSetChanged()
    }

    /**
     * Selecting reports the ids of every row except those with an empty id, and deselecting
     * reports an empty collection.
     */
    fun selectedAll(isSelected: Boolean) {
        val data = listAll.filter { !TextUtils.equals(it.id, "") }
        if (isSelected) {
            selectAllListener?.accept(data.map { it.id }, isSelected)
        } else {
            selectAllListener?.accept(emptyList(), isSelected)
        }
    }
}
