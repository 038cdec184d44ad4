/*
 * Shows groups of duplicate photos in a RecyclerView, one row per group, and tracks which groups
 * the user has checked. The adapter keeps the rows in `data` and the checked rows in `selectData`.
 * Loading rows with `setData` or `setMoreData` checks every new row. Each change to the selection,
 * from the adapter or from a row's checkbox, reports (all rows checked, any row checked) to
 * `listener`. `getSelectedInfo` and `deleteSelectedDataSuccess` then work on the checked rows.
 */
package com.mivano.databox.photos.clutter.duplicatedphoto

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.SizeUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.photos.R
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedFileModel

class DuplicatedPhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var listener: ItemSelectChangeListener? = null

    /**
     * Row order as shown; position i binds data[i].
     */
    @JvmField
    val data: MutableList<DuplicatedFileModel> = ArrayList()
    /**
     * Insertion-ordered set of checked rows, matched to `data` by model equality.
     */
    @JvmField
    val selectData: MutableSet<DuplicatedFileModel> = LinkedHashSet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_duplicated_photo_view_holder, parent, false)
        return DuplicatedPhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is outside the current list instead of indexing past it.
        if (position != RecyclerView.NO_POSITION && position < data.size) {
            val item = data[position]
            if (holder is DuplicatedPhotoViewHolder) {
                holder.bind(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setData(items: List<DuplicatedFileModel>?) {
        if (items == null) return
        // Replaces the whole list and checks every row, so a fresh load starts fully selected.
        data.clear()
        data.addAll(items)
        selectData.clear()
        selectData.addAll(items)
        listener?.onItemSelectChanged(isAllItemSelected(), hasItemSelected())
        notifyDataSetChanged()
    }

    fun setListener(listener: ItemSelectChangeListener) {
        this.listener = listener
    }

    fun setMoreData(newItems: List<DuplicatedFileModel>?) {
        if (newItems == null) return
        // Appended rows start at the old size, e.g. 10 existing plus 5 new inserts positions 10 to
        // 14, all checked.
        val startPos = data.size
        data.addAll(newItems)
        selectData.addAll(newItems)
        listener?.onItemSelectChanged(isAllItemSelected(), hasItemSelected())
        notifyItemRangeInserted(startPos, newItems.size)
    }

    fun hasItemSelected(): Boolean {
        return selectData.isNotEmpty()
    }

    fun isAllItemSelected(): Boolean {
        // Compares counts only, so an empty list with nothing checked counts as all selected.
        return selectData.size == data.size
    }

    /**
     * Returns the count of checked groups and the formatted space their extra copies take.
     */
    fun getSelectedInfo(): Pair<Int, String> {
        val selectSize = selectData.size
        var selectedSize = 0L
        // Each extra copy beyond the first counts with the first file's size
        selectData.forEach {
            // Example: a group of 3 files whose first file is 2 MB adds 2 MB × 2 = 4 MB; a single
            // file or null files adds 0.
            selectedSize += (it.files?.get(0)?.size ?: 0L) * ((it.files?.size ?: 0) - 1).coerceAtLeast(0)
        }
        return Pair(selectSize, SizeUtil.getFormatSize(selectedSize.toDouble()))
    }

    fun selectAllItem(isSelected: Boolean) {
        if (isSelected) {
            selectData.clear()
            selectData.addAll(data)
        } else {
            selectData.clear()
        }
        listener?.onItemSelectChanged(isAllItemSelected(), hasItemSelected())
        notifyDataSetChanged()
    }

    fun getSelectedData(): Set<DuplicatedFileModel> {
        // Returns the live set itself, so later selection changes show through to the caller.
        return selectData
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deleteSelectedDataSuccess(refreshData: (() -> (Unit))?) {
        // Removes every checked row by equality, then clears the selection.
        data.removeAll(selectData)
        selectData.clear()
        // `refreshData` runs only when no rows remain, before the listener hears of the change.
        if (data.isEmpty()) {
            refreshData?.invoke()
        }
        listener?.onItemSelectChanged(isAllItemSelected(), hasItemSelected())
        notifyDataSetChanged()
    }

    /**
     * Updates selection state without notifying the RecyclerView; the row has already changed its
     * own checkbox and mask.
     */
    fun addToSelectedData(item: DuplicatedFileModel) {
        selectData.add(item)
        listener?.onItemSelectChanged(isAllItemSelected(), hasItemSelected())
    }

    fun removeFromSelectedData(item: DuplicatedFileModel) {
        selectData.remove(item)
        listener?.onItemSelectChanged(isAllItemSelected(), hasItemSelected())
    }

    inner class DuplicatedPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image1: ImageView = itemView.findViewById(R.id.photo)
        val image2: ImageView = itemView.findViewById(R.id.duplicated_photo)
        val text2: TextView = itemView.findViewById(R.id.duplicated_photo_count)
        val select: CheckBox = itemView.findViewById(R.id.select)
        val mask: View = itemView.findViewById(R.id.maskView)

        fun bind(item: DuplicatedFileModel) {
            // Kept so the click lambdas below reach the adapter's selection methods.
            val duplicatedPhotoAdapter = this@DuplicatedPhotoAdapter
            // The thumbnail and the per-copy size both come from the group's first file.
            val file = FileObject.fromModel(item.files?.get(0))

            // Both image views load the same middle-size thumbnail of that first file.
            GlideExt.buildGlideRequest(itemView)
                ?.load(file?.getThumbnailUrlByType(ThumbnailSizeTypeEnum.MIDDLE))
                ?.placeholder(R.color.ui_context_tertiary)
                ?.into(image1)
            GlideExt.buildGlideRequest(itemView)
                ?.load(file?.getThumbnailUrlByType(ThumbnailSizeTypeEnum.MIDDLE))
                ?.placeholder(R.color.ui_context_tertiary)
                ?.into(image2)

            // The checkbox and the mask both mirror membership in `selectData`, so a recycled view
            // shows this row's state.
            select.isChecked = selectData.contains(item)
            mask.visibility = if (selectData.contains(item)) View.VISIBLE else View.GONE
            select.setOnCheckedChangeListener(null)

            // Extra copies beyond the original, never below 0: 4 files give 3.
            val existNum = ((item.files?.size ?: 0) - 1).coerceAtLeast(0)
            val size = SizeUtil.getFormatSize(((file?.size ?: 0L) * existNum).toDouble())
            text2.text = itemView.context.getString(R.string.duplicated_photo_count, existNum, size)

            // Runs on click, after the checkbox has toggled, so `isChecked` already holds the new
            // state. Setting `isChecked` while binding triggers no click, so it never changes the
            // selection.
            select.setOnClickWithTracking {
                if (select.isChecked) {
                    mask.visibility = View.VISIBLE
                    duplicatedPhotoAdapter.addToSelectedData(item)
                } else {
                    mask.visibility = View.GONE
                    duplicatedPhotoAdapter.removeFromSelectedData(item)
                }
            }

            image1.setOnClickWithTracking {
                listener?.onImageClick(item)
            }

            image2.setOnClickWithTracking {
                listener?.onImageClick(item)
            }
        }
    }

    interface ItemSelectChangeListener {
        /**
         * Called with two flags: every row checked, and at least one row checked.
         */
        fun onItemSelectChanged(isAllSelected: Boolean, hasItemSelected: Boolean)
        fun onImageClick(model: DuplicatedFileModel)
    }
}
