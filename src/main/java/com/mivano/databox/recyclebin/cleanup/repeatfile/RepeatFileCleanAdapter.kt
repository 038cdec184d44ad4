/*
 * Drives a RecyclerView list of duplicate files in which the user ticks files to clean up, with an
 * optional footer row after the last file. changeData fills list; then either autoFilter picks a
 * default selection or calculateAutoFilter recounts the existing one, and both report a count, a
 * byte total and a flag through ListListener.changeSelectedItems. Row taps flip an item's selected
 * flag and recount, taps on the detail text go to onClickItem, and binding a row near the end asks
 * for more data. Every method first calls InstrumentAPI.support with surgeonFlag and its own key.
 * When that returns true, the call goes to surgeon$dispatch with the receiver and arguments, and
 * that result is returned instead of running the body.
 */
package com.mivano.databox.recyclebin.cleanup.repeatfile

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.recyclebin.R
import com.mivano.databox.uikit.widgets.CommonIndicator
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * listListener may be null. Every callback is then skipped through safe calls, so the selection
 * still changes but nothing is reported.
 */
class RepeatFileCleanAdapter(val listListener: ListListener?) :
    RecyclerView.Adapter<RepeatFileCleanAdapter.RepeatHolderView>() {
    /**
     * Group total shown in the footer text. It is only stored here and read through
     * getTotalGroupCount when the footer binds, so it should be set before a notify call that
     * rebinds the footer.
     */
    private var totalGroupCount: Long = 0L
    fun getTotalGroupCount(): Long {
        val surgeon = RepeatFileCleanAdapter.surgeonFlag
        if (InstrumentAPI.support(surgeon, "1772609395")) {
            return surgeon!!.`surgeon$dispatch`("1772609395", arrayOf(this)) as Long
        } else {
            return totalGroupCount
        }
    }

    fun setTotalGroupCount(totalGroupCount: Long) {
        val surgeon = RepeatFileCleanAdapter.surgeonFlag
        if (InstrumentAPI.support(surgeon, "429475481")) {
            surgeon!!.`surgeon$dispatch`("429475481", arrayOf(this, totalGroupCount))
        } else {
            this.totalGroupCount = totalGroupCount
        }
    }

    /**
     * Backing data: positions 0 until list.size map to files, and when the footer is on, position
     * list.size is the footer. changeData replaces the contents in place rather than swapping the
     * object.
     */
    var list: MutableList<RepeatFileItem> = mutableListOf()
    /**
     * Read once, when the adapter is created. A later change of member status does not add or
     * remove the footer unless this is set again and the adapter is notified. Members get the
     * footer, and bind hides their select indicator.
     */
    var isShowFooter: Boolean = AccountModuleApi.getInstance().isUserIdentityMember()
    val clickSelectIconList: View.OnClickListener =
        View.OnClickListener { v: View ->
            val surgeon = RepeatFileCleanAdapter.surgeonFlag
            if (InstrumentAPI.support(surgeon, "205543969")) {
                surgeon!!.`surgeon$dispatch`("205543969", arrayOf(this, v))
            } else {
                // Expects the tapped view to carry the RepeatFileItem and its bound position as
                // tags, both set in RepeatFileHolderView.bind. A view without the item tag is
                // ignored.
                val fileItem = v.tag as? RepeatFileItem ?: return@OnClickListener
                fileItem.selected = !fileItem.selected
                // The recount runs before the redraw, so the listener gets the new totals even
                // when the position tag is missing. Only the tapped row is redrawn.
                this.calculateAutoFilter()
                val position = v.getTag(R.id.item_position) as? Int
                if (position != null) {
                    this.notifyItemChanged(position)
                }

            }
        }
    val clickItemList: View.OnClickListener =
        View.OnClickListener { v: View ->
            val surgeon = RepeatFileCleanAdapter.surgeonFlag
            if (InstrumentAPI.support(surgeon, "127586622")) {
                surgeon!!.`surgeon$dispatch`("127586622", arrayOf(this, v))
            } else {
                // The detail text's tag is set in bind, so a tap before any bind does nothing.
                val fileItem = v.tag as? RepeatFileItem ?: return@OnClickListener
                this.listListener?.onClickItem(fileItem)
            }
        }

    override fun getItemViewType(position: Int): Int {
        val surgeon = RepeatFileCleanAdapter.surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1951012591")) {
            return surgeon!!.`surgeon$dispatch`("-1951012591", arrayOf(this, position)) as Int
        } else {
            // Type 1 only for the slot one past the last file. For example, with 3 files and the
            // footer on, position 3 gives 1 and positions 0 to 2 give 0.
            return if (this.isShowFooter && position == this.list.size) 1 else 0
        }
    }

    /**
     * Reads list directly, so the caller must pass a file position. The footer position is past
     * the end of list.
     */
    fun getItem(position: Int): AbsRepeatFile {
        val surgeon = RepeatFileCleanAdapter.surgeonFlag
        return if (InstrumentAPI.support(surgeon, "1926134151")) surgeon!!.`surgeon$dispatch`(
            "1926134151",
            arrayOf(this, position)
        ) as AbsRepeatFile else this.list[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepeatHolderView {
        val surgeon = RepeatFileCleanAdapter.surgeonFlag
        return if (InstrumentAPI.support(surgeon, "1148632009")) surgeon!!.`surgeon$dispatch`(
            "1148632009",
            arrayOf(this, parent, viewType)
        ) as RepeatHolderView else {
            // Any view type other than 1 builds a file row, so header rows are not created here.
            val inflater = LayoutInflater.from(parent.context)
            when (viewType) {
                1 -> RepeatFooterHolderView(inflater, parent)
                else -> RepeatFileHolderView(inflater, parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RepeatHolderView, position: Int) {
        val surgeon = RepeatFileCleanAdapter.surgeonFlag
        if (InstrumentAPI.support(surgeon, "1434656717")) {
            surgeon!!.`surgeon$dispatch`("1434656717", arrayOf(this, holder, position))
        } else {
            // Footer rows are filled here rather than in their own bind. The label takes
            // getTotalGroupCount as its format argument, and the click handler is set again on
            // every bind.
            if (holder is RepeatFooterHolderView) {
                val tvFooterInfo = holder.itemView.findViewById<TextView>(R.id.tvFooterInfo)
                val tvFooterJumpSvip = holder.itemView.findViewById<TextView>(R.id.tvFooterJumpSvip)
                tvFooterInfo.text = holder.itemView.context?.getString(
                    R.string.clean_file_big_jump_svip_info_footer,
                    getTotalGroupCount()
                ) ?: ""
                tvFooterJumpSvip.setOnClickWithTracking { v: View ->
                    val clickSurgeon = RepeatFileCleanAdapter.surgeonFlag
                    if (InstrumentAPI.support(clickSurgeon, "478734848")) {
                        clickSurgeon!!.`surgeon$dispatch`("478734848", arrayOf(holder, v))
                    } else {
                        // Logs the click, then asks the web module to open a business page. If
                        // getInstance returns null, no page opens.
                        SpmUtil.click("duplicate_file_list_view")
                        WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(
                            holder.itemView.context,
                            "dupfile_viewall",
                            "dupfile_viewall"
                        )
                    }
                }
            } else {
                holder.bind(this.getItem(position))
            }

        }
    }

    fun changeData(newData: Collection<RepeatFileItem>, autoFilter: Boolean) {
        val surgeon = RepeatFileCleanAdapter.surgeonFlag
        if (InstrumentAPI.support(surgeon, "-702903456")) {
            surgeon!!.`surgeon$dispatch`("-702903456", arrayOf(this, newData, autoFilter))
        } else {
            // newData is copied into the existing list, so later changes to the caller's
            // collection do not reach the adapter.
            this.list.clear()
            this.list.addAll(newData)
            // autoFilter redraws and reports by itself. The else branch reports the incoming
            // selection as it is, then redraws everything.
            if (autoFilter) {
                this.autoFilter()
            } else {
                this.calculateAutoFilter()
                this.notifyDataSetChanged()
            }
        }
    }

    /**
     * Items with gravity TOP are deselected, and every other item is selected. The listener then
     * gets the count, the summed size and true. On an empty list it gets 0, 0L and true.
     */
    fun autoFilter() {
        val surgeon = RepeatFileCleanAdapter.surgeonFlag
        if (InstrumentAPI.support(surgeon, "-2106732842")) {
            surgeon!!.`surgeon$dispatch`("-2106732842", arrayOf(this))
        } else {
            var size: Long = 0L
            var selectedCount: Int = 0
            for (i in this.list) {
                if (i.gravity != Gravity.TOP) {
                    ++selectedCount
                    // Sizes are summed as Long, so a total beyond the Int range is kept.
                    size += i.fileObject.size
                    i.selected = true
                } else {
                    i.selected = false
                }
            }
            notifyDataSetChanged()
            this.listListener?.changeSelectedItems(selectedCount, size, true)

        }
    }

    /**
     * Reports 0, 0L and false even when nothing was selected, so the listener always leaves the
     * auto-filter state.
     */
    fun unSelectedAll() {
        val surgeon = RepeatFileCleanAdapter.surgeonFlag
        if (InstrumentAPI.support(surgeon, "1747737568")) {
            surgeon!!.`surgeon$dispatch`("1747737568", arrayOf(this))
        } else {
            for (i in this.list) {
                if (i.selected) {
                    i.selected = false
                }
            }
            this.notifyDataSetChanged()
            this.listListener?.changeSelectedItems(0, 0L, false)
        }
    }

    /**
     * Recounts the current selection without changing it or redrawing. For example, take A
     * (gravity TOP, selected, 10 bytes) and B (gravity BOTTOM, selected, 20 bytes). This reports 2, 30
     * and false, because A differs from what autoFilter would pick.
     */
    fun calculateAutoFilter() {
        val surgeon = RepeatFileCleanAdapter.surgeonFlag
        if (InstrumentAPI.support(surgeon, "614243456")) {
            surgeon!!.`surgeon$dispatch`("614243456", arrayOf(this))
        } else {
            var size: Long = 0L
            var selectedCount: Int = 0
            // Stays true only while the selection equals what autoFilter() would pick
            var allSelected: Boolean = true
            for (i in this.list) {
                if (i.gravity == Gravity.TOP) {
                    if (i.selected) {
                        ++selectedCount
                        size += i.fileObject.size
                        allSelected = false
                    }
                } else if (i.selected) {
                    ++selectedCount
                    size += i.fileObject.size
                } else {
                    allSelected = false
                }
            }
            // Does not call notify. Callers redraw as needed, as the row click does for a single
            // item.
            this.listListener?.changeSelectedItems(selectedCount, size, allSelected)
        }
    }

    /**
     * Builds a new list in list order that holds the FileObject of each selected item. It is empty
     * when nothing is selected.
     */
    fun getSelectedItems(): List<FileObject> {
        val surgeon = RepeatFileCleanAdapter.surgeonFlag
        if (InstrumentAPI.support(surgeon, "-586494759")) {
            return surgeon!!.`surgeon$dispatch`("-586494759", arrayOf(this)) as List<FileObject>
        } else {
            val result = mutableListOf<FileObject>()
            for (i in this.list) {
                val it: FileObject? = if (i.selected) i.fileObject else null
                if (it != null) {
                    result.add(it)
                }
            }
            return result
        }
    }

    /**
     * The footer adds one slot. For example, 5 files with the footer on gives 6.
     */
    override fun getItemCount(): Int {
        val surgeon = RepeatFileCleanAdapter.surgeonFlag
        return if (InstrumentAPI.support(surgeon, "861188970")) surgeon!!.`surgeon$dispatch`(
            "861188970",
            arrayOf(this)
        ) as Int else (if (this.isShowFooter) this.list.size + 1 else this.list.size)
    }

    /**
     * Base class for every row. It inflates layoutId without attaching it to parent and leaves
     * attaching to the RecyclerView.
     */
    abstract inner class RepeatHolderView(
        layoutId: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(inflater.inflate(layoutId, parent, false)) {
        abstract fun bind(item: AbsRepeatFile)
    }

    /**
     * Shows the group count and the formatted total size from a RepeatFileHeader. Any other item
     * leaves the text unchanged.
     */
    inner class RepeatHeaderHolderView(inflater: LayoutInflater, parent: ViewGroup) :
        RepeatHolderView(R.layout.item_file_clean_repeat_header, inflater, parent) {
        val tvInfo: TextView = this.itemView.findViewById(R.id.tvInfo)

        override fun bind(item: AbsRepeatFile) {
            val surgeon = RepeatFileCleanAdapter.surgeonFlag
            if (InstrumentAPI.support(surgeon, "1783575393")) {
                surgeon!!.`surgeon$dispatch`("1783575393", arrayOf(this, item))
            } else {
                val data = item as? RepeatFileHeader ?: return
                this.tvInfo.text = this.itemView.context?.getString(
                    R.string.clean_file_repeat_filter_info,
                    data.totalGroupCount,
                    SizeUtil.getFormatSize(data.totalSize)
                ) ?: ""
            }
        }
    }

    /**
     * Its bind does nothing beyond the dispatch check. The footer's text and click handler are set
     * in onBindViewHolder.
     */
    inner class RepeatFooterHolderView(inflater: LayoutInflater, parent: ViewGroup) :
        RepeatHolderView(R.layout.item_file_clean_repeat_footer, inflater, parent) {
        override fun bind(item: AbsRepeatFile) {
            val surgeon = RepeatFileCleanAdapter.surgeonFlag
            if (InstrumentAPI.support(surgeon, "-243210989")) {
                surgeon!!.`surgeon$dispatch`("-243210989", arrayOf(this, item))
            }
        }
    }

    inner class RepeatFileHolderView(inflater: LayoutInflater, parent: ViewGroup) :
        RepeatHolderView(R.layout.item_file_clean_repeat, inflater, parent) {
        val background: LinearLayout = this.itemView.findViewById(R.id.background)
        val imgIcon: ImageView = this.itemView.findViewById(R.id.imgIcon)
        val tvFileName: TextView = this.itemView.findViewById(R.id.tvFileName)
        val iconSelect: CommonIndicator = this.itemView.findViewById(R.id.iconSelect)
        val tvFileSize: TextView = this.itemView.findViewById(R.id.tvFileSize)
        val tvFileDetail: TextView = this.itemView.findViewById(R.id.tvFileDetail)
        val line: View = this.itemView.findViewById(R.id.line)
        /**
         * The select click handler and both tags go on this view, and clickSelectIconList reads
         * its tags from whichever view was tapped.
         */
        val layoutRoot: View = this.itemView.rootView

        /**
         * Listeners are set once per holder. The data they act on comes from tags that each bind
         * refreshes, so a reused holder acts on its current item.
         */
        init {
            this.layoutRoot.setOnClickWithTracking(
                this@RepeatFileCleanAdapter.clickSelectIconList
            )
            this.tvFileDetail.setOnClickWithTracking(this@RepeatFileCleanAdapter.clickItemList)
        }

        @SuppressLint("SetTextI18n")
        override fun bind(item: AbsRepeatFile) {
            val surgeon = RepeatFileCleanAdapter.surgeonFlag
            if (InstrumentAPI.support(surgeon, "-2114748974")) {
                surgeon!!.`surgeon$dispatch`("-2114748974", arrayOf(this, item))
            } else {
                val data = item as? RepeatFileItem ?: return
                val context = this.itemView.context ?: return
                // Read at bind time and stored as a tag, so a later tap can redraw this row
                // through notifyItemChanged.
                val position = this.bindingAdapterPosition
                this.setGravity(data.gravity)
                val fileObject = data.fileObject
                // With a thumbnail, Glide loads it center-cropped with 5dp rounded corners and
                // falls back to the type icon on error. Without one, the icon is set directly.
                if (!fileObject.thumbnail.isNullOrEmpty()) {
                    GlideExt.buildGlideRequest(context)?.load(fileObject.thumbnail)
                        ?.transform(CenterCrop(), RoundedCorners(context.dp2px(5f)))
                        ?.error(fileObject.iconResId)?.into(this.imgIcon)
                } else {
                    this.imgIcon.setImageResource(fileObject.iconResId)
                }

                this.tvFileName.text = fileObject.name
                val location = this.getFileLocationText(context, data.fileObject)
                this.tvFileSize.text = SizeUtil.getFormatSize(fileObject.size)
                // The trailing space separates the text from the 12dp info icon drawn at its end.
                // setCompoundDrawables uses the drawable's own bounds, which is why setBounds is
                // called first.
                this.tvFileDetail.text = "${location} "
                val iconSize = context.dp2px(12f)
                val infoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_info)?.apply {
                    setBounds(0, 0, iconSize, iconSize)
                }
                tvFileDetail.setCompoundDrawables(null, null, infoDrawable, null)
                this.tvFileDetail.tag = data
                this.layoutRoot.tag = data
                this.layoutRoot.setTag(R.id.item_position, position)
                // 8 and 0 are View.GONE and View.VISIBLE, so members do not see the select
                // indicator.
                this.iconSelect.visibility =
                    if (AccountModuleApi.getInstance().isUserIdentityMember()) 8 else 0
                if (data.selected) {
                    this.iconSelect.updateViewType("tick")
                } else {
                    this.iconSelect.updateViewType("empty")
                }

                // Asks for more data once the row is among the last. For example, with 10 files
                // and no footer, itemCount is 10 and the limit is 8, so only position 9 triggers
                // it. coerceAtLeast keeps the limit at 0 for lists with fewer than two slots.
                if (position > (this@RepeatFileCleanAdapter.itemCount - 2).coerceAtLeast(0)) {
                    listListener?.onLoadMoreData()
                }
            }

        }

        fun getFileLocationText(context: Context, fileObject: FileObject): String {
            val surgeon = RepeatFileCleanAdapter.surgeonFlag
            return if (InstrumentAPI.support(surgeon, "-1714882152")) surgeon!!.`surgeon$dispatch`(
                "-1714882152",
                arrayOf(this, context, fileObject)
            ) as String else {
                // A file whose parent id is "root" shows its drive's display name. Any other file
                // shows its stored location, with null treated as empty, and an empty result falls
                // back to a default string.
                val location = if (fileObject.parentFileId == "root") {
                    fileObject.driveId.getDriveDisplayName()
                } else {
                    fileObject.location ?: ""
                }
                location.ifEmpty { context.getString(R.string.clean_up_file_detail_default) }
            }
        }

        /**
         * Maps an item's gravity to row spacing. CENTER_VERTICAL gets no margins, TOP gets an 8dp
         * top margin and hides the divider, and any other value is treated as BOTTOM with a 12dp
         * bottom margin.
         */
        fun setGravity(gravity: Int) {
            val surgeon = RepeatFileCleanAdapter.surgeonFlag
            if (InstrumentAPI.support(surgeon, "869201296")) {
                surgeon!!.`surgeon$dispatch`("869201296", arrayOf(this, gravity))
            } else {
                // Both margins and the divider are set in every branch so that a reused view does
                // not keep another gravity's spacing. The layout params are changed in place.
                when (gravity) {
                    Gravity.CENTER_VERTICAL -> {
                        this.background.gravity = Gravity.CENTER_VERTICAL
                        val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams
                        params?.topMargin = 0
                        val bottomParams = itemView.layoutParams as? ViewGroup.MarginLayoutParams
                        bottomParams?.bottomMargin = 0
                        this.line.visibility = View.VISIBLE
                    }

                    Gravity.TOP -> {
                        this.background.gravity = Gravity.TOP
                        val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams
                        params?.topMargin = this.itemView.context.dp2px(8f)
                        val bottomParams = itemView.layoutParams as? ViewGroup.MarginLayoutParams
                        bottomParams?.bottomMargin = 0
                        this.line.visibility = View.GONE
                    }

                    else -> {
                        this.background.gravity = Gravity.BOTTOM
                        val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams
                        params?.topMargin = 0
                        val bottomParams = itemView.layoutParams as? ViewGroup.MarginLayoutParams
                        bottomParams?.bottomMargin = this.itemView.context.dp2px(12f)
                        this.line.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Receives selection totals, detail taps and load-more requests. The third argument of
     * changeSelectedItems is true from autoFilter, false from unSelectedAll, and from
     * calculateAutoFilter true only when the selection matches the autoFilter rule.
     */
    interface ListListener {
        fun changeSelectedItems(selectedCount: Int, selectedSize: Long, autoFilter: Boolean)
        fun onClickItem(fileItem: RepeatFileItem)
        fun onLoadMoreData()
    }

    companion object {
        /**
         * Held in the companion object, so it is one value shared by every adapter instance and
         * every inner holder class.
         */
        private var surgeonFlag: ISurgeon? = null
        /**
         * These match the literal 0 and 1 that getItemViewType returns and onCreateViewHolder
         * checks.
         */
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_FOOTER = 1
    }
}
