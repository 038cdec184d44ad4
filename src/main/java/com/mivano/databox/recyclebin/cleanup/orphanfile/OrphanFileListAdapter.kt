/*
 * Shows a selectable list of files in a RecyclerView and reports list and selection changes to a
 * ListListener. The adapter keeps the current items and a map of selected files, keyed by
 * getFileIdentifies. Data and selection methods change these two collections, refresh the rows,
 * and then send the selected count and the all-selected flag to the listener. A long press on a
 * row starts select mode with that row selected, and in select mode a tap toggles the row. Binding
 * the last row asks the listener for more data.
 */
package com.mivano.databox.recyclebin.cleanup.orphanfile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.DateUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.util.setFileIcon
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.recyclebin.R
import com.mivano.databox.uikit.widgets.CommonIndicator
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import kotlin.math.max

class OrphanFileListAdapter(private val listListener: ListListener?) :
    RecyclerView.Adapter<OrphanFileListAdapter.FileCleanHolderView>() {

    private var isSelectMode = false
    private val currentItemList: MutableList<FileObject> = mutableListOf()
    /**
     * Keys come from getFileIdentifies, so the same fileId on two drives gives two separate
     * entries.
     */
    private val selectedItem = mutableMapOf<String, FileObject>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FileCleanHolderView(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: FileCleanHolderView, position: Int) {
        holder.bind(position)
    }

    /**
     * The selection is kept across reloads, except for files that are no longer in the list.
     */
    fun changeData(newData: Collection<FileObject>) {
        currentItemList.clear()
        currentItemList.addAll(newData)
        // Drops selections whose fileId and driveId pair is missing from the new data, so the
        // count sent to the listener never includes vanished files.
        val currentIds = currentItemList.map { getFileIdentifies(it) }.toSet()
        selectedItem.keys.retainAll(currentIds)
        calculateSelectedCount()
        notifyDataSetChanged()
    }

    /**
     * Matches on fileId alone, so matching items on every drive are removed, along with their
     * selections.
     */
    fun removeData(fileIds: Collection<String>) {
        var i = 0
        while (i < currentItemList.size) {
            if (fileIds.contains(currentItemList[i].fileId)) {
                selectedItem.remove(getFileIdentifies(currentItemList[i]))
                currentItemList.removeAt(i)
            } else {
                // The index moves forward only when nothing was removed, because removeAt shifts
                // the next item into slot i.
                i++
            }
        }
        calculateSelectedCount()
        notifyDataSetChanged()
    }

    /**
     * Does nothing and returns false when the mode is already the requested one. Otherwise it
     * clears the selection, adds selectedFile to it when given, and notifies the listener of the
     * new mode.
     */
    @Suppress("SameParameterValue")
    fun changeSelectMode(isSelectMode: Boolean, selectedFile: FileObject? = null): Boolean =
        if (this.isSelectMode != isSelectMode) {
            this.isSelectMode = isSelectMode
            selectedItem.clear()
            if (selectedFile != null) {
                selectedItem[getFileIdentifies(selectedFile)] = selectedFile
            }
            calculateSelectedCount()
            notifyDataSetChanged()
            listListener?.changeSelectMode(isSelectMode)
            true
        } else {
            false
        }

    /**
     * For example, fileId "a" and driveId "d1" give the key "a_d1".
     */
    fun getFileIdentifies(fileObject: FileObject): String =
        "${fileObject.fileId}_${fileObject.driveId}"

    fun selectedAllOrCancel() {
        // Acts as a toggle: it clears a full selection, and otherwise selects every current item.
        if (isSelectedAll()) {
            unSelectedAll()
        } else {
            selectedItem.clear()
            currentItemList.forEach {
                selectedItem[getFileIdentifies(it)] = it
            }
            notifyDataSetChanged()
            calculateSelectedCount()
        }
    }

    fun unSelectedAll() {
        selectedItem.clear()
        notifyDataSetChanged()
        calculateSelectedCount()
    }

    /**
     * The selection only holds files in the current list. An empty list never
     * counts as all selected.
     */
    private fun isSelectedAll(): Boolean =
        selectedItem.size >= itemCount && itemCount > 0

    fun getSelectedItems(): List<FileObject> =
        selectedItem.map { it.value }

    fun getAllData(): List<FileObject> =
        currentItemList

    /**
     * Called after every change to the selection or the list, so the listener's count and
     * all-selected state follow the map.
     */
    private fun calculateSelectedCount() {
        listListener?.changeSelectedItems(
            selectedItem.size, isSelectedAll()
        )
    }

    override fun getItemCount(): Int =
        currentItemList.size

    inner class FileCleanHolderView(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.item_orphan_file_list,
                parent,
                false
            )
        ) {

        val layoutRoot: View = itemView.findViewById(R.id.layoutRoot)
        val imgIcon: ImageView = itemView.findViewById(R.id.imgIcon)
        val tvFileName: TextView = itemView.findViewById(R.id.tvFileName)
        val tvFileSize: TextView = itemView.findViewById(R.id.tvFileSize)
        val iconSelect: CommonIndicator = itemView.findViewById(R.id.iconSelect)

        /**
         * The listeners are set once per holder and read the item and position from the view tags
         * written in bind, because the holder is reused for other rows.
         */
        init {
            itemView.setOnClickWithTracking {
                // Taps are ignored outside select mode.
                if (isSelectMode) {
                    (it.tag as? FileObject)?.let { fileObject ->
                        val fileIdentifies = getFileIdentifies(fileObject)
                        if (selectedItem[fileIdentifies] != null) {
                            selectedItem.remove(fileIdentifies)
                        } else {
                            selectedItem[fileIdentifies] = fileObject
                        }
                        // Only the tapped row is redrawn, using the position that was stored when
                        // it was last bound.
                        calculateSelectedCount()
                        (it.getTag(R.id.item_position) as? Int)?.let { pos ->
                            notifyItemChanged(pos)
                        }
                    }
                }
            }
            // In select mode the long press returns false and is not consumed. Outside it, the
            // long press enters select mode with the pressed file preselected.
            itemView.setOnLongClickListener {
                if (isSelectMode) {
                    false
                } else {
                    changeSelectMode(
                            true,
                            it.tag as? FileObject
                    )
                    true
                }
            }
        }

        fun bind(position: Int) {
            val item = currentItemList[position]
            imgIcon.setFileIcon(item, CenterCrop(), RoundedCorners(itemView.context.dp2px(5f)))
            tvFileName.text = item.name
            tvFileSize.text = DateUtil.formatWithTime(ContextUtils.getContext(), item.createdAt) + " · " + SizeUtil.getFormatSize(
                    item.size
            )
            val itemIdentifies = getFileIdentifies(item)
            // The indicator is made INVISIBLE rather than GONE outside select mode, so it still
            // takes its space in the row.
            if (isSelectMode) {
                iconSelect.setVisibility(View.VISIBLE)
                if (selectedItem[itemIdentifies] != null) {
                    iconSelect.updateViewType("tick")
                    layoutRoot.isSelected = true
                } else {
                    iconSelect.updateViewType("empty")
                    layoutRoot.isSelected = false
                }
            } else {
                iconSelect.setVisibility(View.INVISIBLE)
                layoutRoot.isSelected = false
            }
            // The click listeners in init read these tags.
            itemView.setTag(item)
            itemView.setTag(
                    R.id.item_position,
                    position
            )
            // Only the last index passes this check. With itemCount 10, max(8, 0) is 8, so only
            // position 9 fires. With itemCount 1, the bound is 0, so position 0 never fires.
            if (position > max(
                    itemCount - 2, 0
                )
            ) {
                listListener?.onLoadMoreData()
            }
        }
    }

    /**
     * Callbacks the hosting screen implements to load more data and to follow selection state.
     */
    interface ListListener {
        fun onLoadMoreData()

        /**
         * isSelectedAll is false for an empty list, even when nothing is selected.
         */
        fun changeSelectedItems(selectedCount: Int, isSelectedAll: Boolean)

        fun changeSelectMode(isSelectMode: Boolean)
    }
}
