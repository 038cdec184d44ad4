/*
 * Shows a mixed list of IntelligentUiModel entries, picking a view type and holder from each
 * entry's subtype. The whole list is replaced through update. Single rows are refreshed when the
 * view model's updatedItemPositionLiveData emits a position. That observer follows the
 * RecyclerView's attach and detach and its window state rather than a lifecycle owner. Header rows
 * show a title, an optional "more" control that opens either the recent-use file list or the sub
 * page, and a top margin chosen by position.
 */
package com.mivano.databox.intelligent.resourcetab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.filepages.document.recent.recentuse.RecentUseFileListActivity
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.subpage.IntelligentSubActivity
import com.mivano.databox.library.util.dp2px

class IntelligentAllAdapter(
    val viewModel: IntelligentAllViewModel,
    val data: MutableList<IntelligentUiModel> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // observeForever has no lifecycle owner, so the observer stays registered until it is
        // removed in onDetachedFromRecyclerView or when the RecyclerView leaves its window. The
        // property initializers have already run by the time this is called.
        viewModel.updatedItemPositionLiveData.observeForever(updateItemObserver)
        // The listener repeats the register/remove pair whenever the RecyclerView enters or leaves
        // its window, so leaving the window also stops row refreshes.
        recyclerView.addOnAttachStateChangeListener(attachStateListener)
    }

    /**
     * Forwards each emitted position to updateItemByPosition, which ignores null values.
     */
    private val updateItemObserver = Observer { position: Int? ->
        updateItemByPosition(position)
    }

    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            viewModel.updatedItemPositionLiveData.observeForever(updateItemObserver)
        }

        override fun onViewDetachedFromWindow(v: View) {
            viewModel.updatedItemPositionLiveData.removeObserver(updateItemObserver)
        }
    }

    /**
     * The listener is removed first, so a later window detach of this RecyclerView no longer
     * touches the observer once the adapter is detached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(attachStateListener)
        viewModel.updatedItemPositionLiveData.removeObserver(updateItemObserver)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * A null argument leaves the list empty. The full notify rebinds every row. The same data list
     * is handed to the file holders in onBindViewHolder, so they see these changes too.
     */
    fun update(uiModels: List<IntelligentUiModel>?) {
        data.clear()
        if (uiModels != null) {
            data.addAll(uiModels)
        }
        notifyDataSetChanged()
    }

    /**
     * The position must index into data; it is passed to notifyItemChanged without a range check.
     */
    fun updateItemByPosition(uiModelPosition: Int?) {
        if (uiModelPosition != null) {
            notifyItemChanged(uiModelPosition)
        }
    }

    /**
     * Media and book rows inflate the same layout but use different holders. Any unknown viewType
     * falls back to a header row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_TILING -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_intelligent_model_file, parent, false)
                return IntelligentFileHolder(inflate)
            }

            TYPE_MEDIA -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_intelligent_model_second_list, parent, false)
                return IntelligentMediaHolder(inflate)
            }
            TYPE_BOOK -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_intelligent_model_second_list, parent, false)
                return IntelligentBookHolder(inflate)
            }
            else -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_intelligent_model_head, parent, false)
                return IntelligentHeadHolder(inflate)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside data leave the holder as it was.
        val intelligentUiModel = getIntelligentUiModel(position) ?: return
        // The casts depend on getItemViewType. Any model that is not a file, media or book entry
        // gets a header holder, so it must be an IntelligentHeader or the cast throws.
        when (holder) {
            is IntelligentHeadHolder ->
                holder.bind(
                    intelligentUiModel as IntelligentHeader,
                    position,
                    viewModel.driveId
                )
            is IntelligentFileHolder ->
                holder.bind(intelligentUiModel as IntelligentFile, position, data)
            is IntelligentMediaHolder ->
                holder.bind(intelligentUiModel as IntelligentMedia)
            is IntelligentBookHolder ->
                holder.bind(intelligentUiModel as IntelligentBook)
        }
    }

    /**
     * For example, the list [header, file, file, book] maps to the view types 0, 1, 1, 3.
     */
    override fun getItemViewType(position: Int): Int {
        val intelligentUiModel = getIntelligentUiModel(position)
        return when (intelligentUiModel) {
            is IntelligentFile -> TYPE_TILING
            is IntelligentMedia -> TYPE_MEDIA
            is IntelligentBook -> TYPE_BOOK
            else -> TYPE_HEAD
        }
    }

    /**
     * Returns null for NO_POSITION or for an index past the end, for example position 3 when data
     * holds 3 entries.
     */
    private fun getIntelligentUiModel(position: Int): IntelligentUiModel? =
        if (position == RecyclerView.NO_POSITION || position >= data.size) {
            null
        } else {
            data[position]
        }

    override fun getItemCount(): Int {
        return data.size
    }


    class IntelligentHeadHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val layoutRoot = itemView.findViewById<ViewGroup>(R.id.root)
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        private val layoutMore = itemView.findViewById<ViewGroup>(R.id.layoutMore)

        fun bind(
            intelligentHead: IntelligentHeader,
            position: Int,
            driveId: String
        ) {
            val context = itemView.context ?: return
            val intelligentItem = intelligentHead.intelligentItem
            tvTitle.text = intelligentItem.name
            // A null or empty route hides the "more" control, so the row offers no navigation.
            if (intelligentHead.intelligentItem.route.isNullOrEmpty()) {
                layoutMore.visibility = View.GONE
            } else {
                layoutMore.visibility = View.VISIBLE
                RxUtil.setOnShakeProofClickListener(layoutMore) {
                    // The "intelligent/recentSave" route opens the recent-use file list with
                    // "share" and the drive id. Every other route opens the sub page for the item,
                    // and that click event also carries the item key.
                    if ("intelligent/recentSave" == intelligentHead.intelligentItem.route) {
                        SpmUtil.click(
                            "smartdrive.b2976252",
                            "Page_smart_space", "Button-click_recently_saved_more"
                        )
                        RecentUseFileListActivity.nav2SearchFileListActivity(
                            context,
                            "share",
                            driveId
                        )
                    } else {
                        SpmUtil.click(
                            "smartdrive.b2976252",
                            "Page_smart_space", "Button-click_all",
                            mapOf("code" to intelligentItem.key)
                        )
                        IntelligentSubActivity.launch(context, intelligentItem, driveId)
                    }
                }
            }

            // Holders are reused, so the top margin is set again on every bind. Position 0 gets 0,
            // and every other position gets 32dp converted to pixels. If the params are not
            // RecyclerView.LayoutParams, the margins are left unchanged.
            val layoutParams = layoutRoot.layoutParams as? RecyclerView.LayoutParams
            layoutParams?.setMargins(
                layoutParams.leftMargin,
                if (position == 0) 0 else context.dp2px(32f),
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
        }

    }

    /**
     * View type ids returned by getItemViewType. TYPE_HEAD also covers every model that is not a
     * file, media or book entry.
     */
    companion object {
        const val TYPE_HEAD = 0
        const val TYPE_TILING = 1
        const val TYPE_MEDIA = 2
        const val TYPE_BOOK = 3
    }
}
