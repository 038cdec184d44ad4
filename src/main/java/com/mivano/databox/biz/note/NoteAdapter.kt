/*
 * Shows notes as RecyclerView rows with a title, a pin icon and a formatted update time. A tap
 * either opens the note or, in multi-select mode, toggles its selection. A MultiSelectHelper holds
 * the selection and calls back into the adapter to refresh rows and to fill a bottom toolbar. Each
 * toolbar action gathers the docIds of the selected notes, calls NoteManager.batchUpdateNote with
 * an operation code, then leaves select mode. The host BaseActivity is captured when the adapter
 * is attached to a RecyclerView, and the toolbar, dialogs and the unnamed title depend on it.
 */
package com.mivano.databox.biz.note

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.databox.documentsupport.toolbar.ItemPopupWrap
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindowHelper
import com.mivano.databox.documentsupport.toolbar.makeItem
import com.mivano.databox.documentsupport.util.MultiSelectHelper
import com.mivano.databox.filecore.idl.`object`.NoteObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.widgets.CommonIndicator
import io.alicloud.databox.note.R

/**
 * Subclasses supply the row layout and extra per-row binding; that layout must contain the view
 * ids NoteItemHolder looks up.
 */
abstract class NoteAdapter(
    val data: MutableList<NoteObject> = mutableListOf(),
    var onClickItemListener: Consumer<NoteObject>? = null,
    var loadPositionListener: LoadPositionListener? = null
) :
    RecyclerView.Adapter<NoteAdapter.NoteItemHolder>() {

    /**
     * These three values are passed unchanged to every SpmUtil.click call made from this adapter.
     */
    var pageSpmCnt: String? = null
    var pageName: String? = null
    var pageArgs: Map<String, String>? = null

    /**
     * Set only when the RecyclerView's context is a BaseActivity; while null, showToolbarWindow
     * does nothing and untitled notes show an empty title.
     */
    var activity: BaseActivity? = null
    /**
     * When true, the pin icon is hidden and the toolbar offers restore and permanent delete
     * instead of pin and move to the recycle bin.
     */
    var isRecycleBinNote = false

    /**
     * Entering or leaving select mode, and select-all, redraw every row because every row shows or
     * hides its selection indicator; a single toggle redraws only its own row.
     */
    val multiSelectHelper = MultiSelectHelper(object : MultiSelectHelper.Listener<NoteObject> {
        override fun getCurrentActivity(): Activity? {
            return this@NoteAdapter.activity
        }

        override fun showBottomToolBar(toolbarPopupWindow: ToolbarPopupWindow, selectedItems: Set<NoteObject>) {
            showToolbarWindow(toolbarPopupWindow)
        }

        override fun onSelectModeChanged(isSelectMode: Boolean, selectedItems: Set<NoteObject>) {
            notifyDataSetChanged()
        }

        override fun onSelectAllChanged(selectedAll: Boolean) {
            notifyDataSetChanged()
        }

        override fun onItemUpdateSelected(item: NoteObject, isSelected: Boolean, position: Int?) {
            // No row is refreshed when the helper gives no position.
            position?.let {
                notifyItemChanged(it)
            }
        }
    })

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val context = recyclerView.context
        if (context is BaseActivity) {
            activity = context
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Dropping the reference keeps the adapter from holding the activity after it leaves the
        // list.
        activity = null
    }

    /**
     * The existing list object is emptied and refilled rather than replaced; a null argument
     * leaves it empty.
     */
    fun setData(updateData: List<NoteObject>?) {
        data.clear()
        updateData?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteItemHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(getItemResourceId(), parent, false)
        return NoteItemHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: NoteItemHolder, position: Int) {
        // Positions outside the data list bind nothing.
        if (position == -1 || position >= data.size) {
            return
        }

        val noteObject = data[position]

        // A null or empty title falls back to the unnamed string, or to "" when no activity is
        // attached.
        if (noteObject.title.isNullOrEmpty()) {
            holder.tvTitle.text = activity?.getString(R.string.unnamed) ?: ""
        } else {
            holder.tvTitle.text = noteObject.title
        }
        if (noteObject.top == 1 && !isRecycleBinNote) {
            holder.ivTop.visibility = View.VISIBLE
        } else {
            holder.ivTop.visibility = View.GONE
        }
        renderVideoDuration(noteObject, holder)
        // The position captured here is passed to clickItem, which uses it to refresh just this
        // row.
        holder.item.setOnClickWithTracking {
            if (multiSelectHelper.isSelectMode) {
                SpmUtil.click(pageSpmCnt, pageName, "Button-longpress_note_multiple", pageArgs)
                multiSelectHelper.clickItem(noteObject, position)
            } else {
                onClickItemListener?.accept(noteObject)
            }
        }
        // In select mode the long press is not consumed; otherwise it starts select mode with this
        // note and the whole data list.
        holder.item.setOnLongClickListener {
            if (multiSelectHelper.isSelectMode) {
                false
            } else {
                multiSelectHelper.enterSelectMode(noteObject, data)
                true
            }
        }
        // Selection is found by looking the note up in the helper's set, so NoteObject equality
        // decides which rows show a tick.
        renderSelectedStatus(
            multiSelectHelper.getSelectedItems().contains(noteObject),
            holder,
            noteObject
        )
        holder.layoutSelect?.setOnClickWithTracking {
            multiSelectHelper.clickItem(noteObject, position)
        }

        onLoadingMore(position);

        onBindViewHolderLater(holder, position, noteObject)
    }

    open fun onLoadingMore(position: Int) {
        // Fires only for the row exactly LOAD_MORE_NUM from the end. With 20 items, binding
        // position 14 triggers it. With 6 items, position 0 triggers it. With fewer than 6 items,
        // nothing triggers it.
        if (position + LOAD_MORE_NUM == getItemCount()) {
            loadPositionListener?.triggerLoadMore(position);
        }
    }

    /**
     * layoutSelect and iconSelect are optional, so layouts without them skip this rendering.
     */
    open fun renderSelectedStatus(isSelectedItem: Boolean, holder: NoteItemHolder, noteObject: NoteObject) {
        if (multiSelectHelper.isSelectMode) {
            holder.layoutSelect?.visibility = View.VISIBLE
            holder.iconSelect?.visibility = View.VISIBLE
            if (isSelectedItem) {
                holder.iconSelect?.updateViewType("tick")
            } else {
                holder.iconSelect?.updateViewType("bright_empty")
            }
        } else {
            holder.layoutSelect?.visibility = View.GONE
            holder.iconSelect?.visibility = View.GONE
        }
    }

    @LayoutRes
    abstract fun getItemResourceId(): Int

    /**
     * Looks the id up under the row's root view and returns null when the layout has no such view.
     */
    open fun <T : View> getView(holder: NoteItemHolder, @IdRes id: Int): T? {
        return holder.item.findViewById(id)
    }

    open fun renderVideoDuration(noteObject: NoteObject, holder: NoteItemHolder) {
        // A missing or zero update time leaves the text blank; any other value is formatted with
        // DateUtil.
        if (noteObject.updatedAt == null || noteObject.updatedAt == 0L) {
            holder.tvDuration.text = ""
        } else {
            holder.tvDuration.text = DateUtil.formatDateTime(noteObject.updatedAt!!)
        }
    }

    abstract fun onBindViewHolderLater(holder: NoteItemHolder, position: Int, noteObject: NoteObject)

    /**
     * selectedItems is a snapshot taken when the toolbar is shown, and every action below works on
     * that list.
     */
    fun showToolbarWindow(toolbarPopupWindow: ToolbarPopupWindow) {
        activity?.let { activity ->
            val selectedItems = multiSelectHelper.getSelectedItems().toList()
            if (isRecycleBinNote) {
                toolbarPopupWindow.show(
                    activity,
                    ItemPopupWrap(
                        true,
                        ToolbarPopupWindowHelper.restoreItemWrap,
                        View.OnClickListener {
                            SpmUtil.click(pageSpmCnt, pageName, "Button-click_multiple_recover_note", pageArgs)
                            // Every action builds the same docId list from the snapshot; only the
                            // operation code differs.
                            val noteIdList = ArrayList<String>(selectedItems.size)
                            for (noteObject in selectedItems) {
                                noteIdList.add(noteObject.docId)
                            }
                            // 3: restore from the recycle bin
                            NoteManager.batchUpdateNote(noteIdList, 3)

                            multiSelectHelper.quitSelectMode()
                        }
                    ).makeItem(activity),
                    ItemPopupWrap(
                        true,
                        ToolbarPopupWindowHelper.deleteItemWrap,
                        View.OnClickListener {
                            // With an empty selection, a toast is shown and no dialog opens.
                            if (selectedItems.isEmpty()) {
                                CustomToast.showToast(R.string.please_select_a_note)
                                return@OnClickListener
                            }
                            // Permanent deletion needs confirmation. Only the positive button
                            // sends code 4; cancel closes the dialog and keeps select mode.
                            val builder = MaterialDialog(activity)
                            builder.title(R.string.delete_notes_completely)
                            builder.message(R.string.delete_notes_hint) {
                                lineSpacing(1.2f)
                            }
                            builder.positiveButton(R.string.note_delete_all) {
                                SpmUtil.click(
                                    pageSpmCnt,
                                    pageName,
                                    "Button-click_multiple_delete_note",
                                    pageArgs
                                )
                                val noteIdList = ArrayList<String>(selectedItems.size)
                                for (noteObject in selectedItems) {
                                    noteIdList.add(noteObject.docId)
                                }
                                // 4: delete permanently
                                NoteManager.batchUpdateNote(noteIdList, 4)
                                multiSelectHelper.quitSelectMode()
                            }

                            builder.negativeButton(R.string.btn_cancel) {
                            }
                            builder.show()
                        }
                    ).makeItem(activity)
                )
            } else {
                // the pin action is offered while any selected note is not pinned yet
                val unpinnedNote = selectedItems.find { noteObject -> noteObject.top != 1 }
                // wrap item
                val putTopItemWrap = ToolbarPopupWindowHelper.putTopItemWrap
                // Every selected docId is sent, including notes that are already pinned.
                val putTopListener = View.OnClickListener {
                    SpmUtil.click(pageSpmCnt, pageName, "Button-click_multiple_pin_note", pageArgs)
                    val noteIdList = ArrayList<String>(selectedItems.size)
                    for (noteObject in selectedItems) {
                        noteIdList.add(noteObject.docId)
                    }
                    // 1: pin
                    NoteManager.batchUpdateNote(noteIdList, 1)

                    multiSelectHelper.quitSelectMode()
                }

                val cancelTopItemWrap = ToolbarPopupWindowHelper.cancelTopItemWrap
                // Every selected docId is sent, including notes that are not pinned.
                val cancelTopListener = View.OnClickListener {
                    SpmUtil.click(pageSpmCnt, pageName, "Button-click_multiple_unpin_note", pageArgs)

                    val noteIdList = ArrayList<String>(selectedItems.size)
                    for (noteObject in selectedItems) {
                        noteIdList.add(noteObject.docId)
                    }
                    // 0: unpin
                    NoteManager.batchUpdateNote(noteIdList, 0)

                    multiSelectHelper.quitSelectMode()
                }

                val topItem = ItemPopupWrap(
                    unpinnedNote != null,
                    putTopItemWrap,
                    putTopListener,
                    cancelTopItemWrap,
                    cancelTopListener
                )


                // delete item
                val deleteListener = View.OnClickListener {
                    // The empty check comes before tracking, so an empty selection logs no click.
                    if (selectedItems.isEmpty()) {
                        CustomToast.showToast(R.string.please_select_a_note)
                        return@OnClickListener
                    }

                    SpmUtil.click(pageSpmCnt, pageName, "Button-click_multiple_remove_note", pageArgs)
                    val noteIdList = ArrayList<String>(selectedItems.size)
                    for (noteObject in selectedItems) {
                        noteIdList.add(noteObject.docId)
                    }
                    // 2: move to the recycle bin
                    NoteManager.batchUpdateNote(noteIdList, 2)
                    multiSelectHelper.quitSelectMode()
                }

                toolbarPopupWindow.show(
                    activity,
                    topItem.makeItem(activity),
                    ItemPopupWrap(
                        true,
                        ToolbarPopupWindowHelper.deleteItemWrap,
                        deleteListener
                    ).makeItem(activity)
                )
            }
        }
    }

    /**
     * The five non-null views must exist in the row layout for the holder to be built; iconSelect
     * and layoutSelect may be absent.
     */
    open class NoteItemHolder(val item: View) : RecyclerView.ViewHolder(item) {
        val ivThumbnail: ImageView = item.findViewById(R.id.ivThumbnail)
        val ivTop: ImageView = item.findViewById(R.id.ivTop)
        val tvTitle: TextView = item.findViewById(R.id.tvTitle)
        val tvDuration: TextView = item.findViewById(R.id.tvDuration)
        val iconSelect: CommonIndicator? = item.findViewById(R.id.iconSelect)
        val layoutSelect: ViewGroup? = item.findViewById(R.id.layoutSelect)
        val layoutRoot: ViewGroup = item.findViewById(R.id.layoutRoot)
    }

    companion object {
        const val MIN_DURATION = 30 * 1000L
        /**
         * How many rows before the end the load-more trigger sits.
         */
        const val LOAD_MORE_NUM = 6
    }

    /**
     * Receives the bound position that reached the load-more threshold.
     */
    interface LoadPositionListener {
        fun triggerLoadMore(currentPosition: Int);
    }
}
