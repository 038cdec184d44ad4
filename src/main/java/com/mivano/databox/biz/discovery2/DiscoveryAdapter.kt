/*
 * Feeds a discovery-page RecyclerView with a mixed list of section titles, collapsable section
 * titles, a guide header and DinamicX widget cards. The runtime class of each DiscoveryItem picks
 * a view type, and onCreateViewHolder inflates the matching binding. onBindViewHolder fills in
 * titles, renders widget content through the shared engine and reports widget exposure. submitData
 * replaces the backing list and lets DiffUtil compute change notifications against the previously
 * submitted list.
 */
package com.mivano.databox.biz.discovery2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.util.Function
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.biz.discovery2.holder.ApatheticViewHolder
import com.mivano.databox.biz.discovery2.holder.FavoriteViewHolder
import com.mivano.databox.biz.discovery2.holder.HeadViewHolder
import com.mivano.databox.biz.discovery2.holder.RecommendViewHolder
import com.mivano.databox.biz.discovery2.holder.SectionTitleCollapsableViewHolder
import com.mivano.databox.biz.discovery2.holder.SectionTitleViewHolder
import com.mivano.databox.danimicx.DXViewHolder
import com.mivano.databox.databinding.ItemDiscovery2DxWidgetBinding
import com.mivano.databox.databinding.ItemDiscovery2GuideBinding
import com.mivano.databox.databinding.ItemDiscovery2SectionTitleBinding
import com.mivano.databox.databinding.ItemDiscovery2SectionTitleCollapsableBinding
import com.taobao.android.dinamicx.DinamicXEngine
import unnamed.ApatheticItem
import unnamed.CollapsableItem
import unnamed.DiscoveryItem
import unnamed.DxItem
import unnamed.FavoriteItem
import unnamed.GuideItem
import unnamed.RecommendItem
import unnamed.SectionTitleItem
import unnamed.TitledItem
import unnamed.AnalyticsTracker

class DiscoveryAdapter(private val engine: DinamicXEngine) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the backing list for every position; submitData is the method here that also
     * dispatches change notifications.
     */
    val data = mutableListOf<DiscoveryItem<*>>()

    /**
     * A single callback is kept for the adapter's lifetime because it remembers the last submitted
     * list as the old side of the next diff.
     */
    private val diffCallback = DiffCallback()

    private var headClickListener: View.OnClickListener? = null
    private var collapsableClickListener: View.OnClickListener? = null
    private var titleFormatter: Function<Int, String>? = null

    override fun getItemViewType(position: Int): Int {
        // getOrNull turns an out-of-range position into TYPE_UNKNOWN instead of throwing. The
        // CollapsableItem branch precedes SectionTitleItem, so an item matching both gets the
        // collapsable type.
        return when (val item = data.getOrNull(position)) {
            is FavoriteItem -> TYPE_FAVORITE
            is RecommendItem -> TYPE_RECOMMEND
            is ApatheticItem -> TYPE_APATHETIC
            is CollapsableItem -> TYPE_SECTION_TITLE_COLLAPSABLE
            is SectionTitleItem -> TYPE_SECTION_TITLE
            is GuideItem -> TYPE_GUIDE
            else -> TYPE_UNKNOWN
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position outside the current list leaves the holder untouched.
        if (position !in 0 until itemCount) return
        val message = "pos=$position, holder=$holder"
        when (holder) {
            is DXViewHolder -> {
                // A non-DxItem here gives null content and null widget info, and the exposure is
                // still reported with null id and name fields.
                val relatedItem = data.getOrNull(position) as? DxItem
                val relatedWidget = relatedItem?.widgetInfo
                holder.bind(engine, relatedItem?.content)
                /*
                采集数据进行埋点上报
                事件名: Exposure-widget
                事件触发时机: widget组件曝光时采集上报
                埋点说明: 埋点pageName字段请填写 Page_new_discovery
                 */
                AnalyticsTracker.trackExposure(
                    holder.binding.root,
                    "Page_new_discovery",
                    "Exposure-widget",
                    relatedWidget?.widgetId,
                    mapOf(
                        "widget_name" to relatedWidget?.widgetCode,
                        "app_name" to relatedWidget?.appCode
                    )
                )
            }
            is SectionTitleViewHolder -> {
                // The text is cleared first so a recycled holder does not keep the previous row's
                // title when this item is not a TitledItem. A TitledItem's content must be a
                // CharSequence, or the cast throws.
                holder.getBinding().titleTextView.text = ""
                (data.getOrNull(position) as? TitledItem)?.let {
                    holder.getBinding().titleTextView.text = it.content as CharSequence
                }
            }
            is SectionTitleCollapsableViewHolder -> {
                // The lambda reads the listener at click time, so a listener set after binding
                // still applies to rows already on screen.
                holder.getBinding().root.setOnClickListener {
                    collapsableClickListener?.onClick(it)
                }
                holder.getBinding().titleText.text = ""
                (data.getOrNull(position) as? TitledItem)?.let {
                    holder.getBinding().titleText.text = it.content as CharSequence
                }
            }
            is HeadViewHolder -> {
                // The dismiss button calls the current headClickListener at click time and does
                // nothing while it is null.
                holder.getBinding().dismissButton.setOnClickListener {
                    headClickListener?.onClick(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SECTION_TITLE -> {
                SectionTitleViewHolder(
                    ItemDiscovery2SectionTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_SECTION_TITLE_COLLAPSABLE -> {
                SectionTitleCollapsableViewHolder(
                    ItemDiscovery2SectionTitleCollapsableBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_GUIDE -> HeadViewHolder(
                ItemDiscovery2GuideBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            // Recommend, favorite and apathetic cards share the widget binding and differ only in
            // holder class.
            TYPE_RECOMMEND -> {
                RecommendViewHolder(
                    ItemDiscovery2DxWidgetBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_FAVORITE -> {
                FavoriteViewHolder(
                    ItemDiscovery2DxWidgetBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_APATHETIC -> {
                ApatheticViewHolder(
                    ItemDiscovery2DxWidgetBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Any unrecognised view type, including TYPE_UNKNOWN, gets a recommend card.
                RecommendViewHolder(
                    ItemDiscovery2DxWidgetBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

    }


    override fun getItemCount(): Int {
        return data.size
    }

    fun getCollapsableClickListener(): View.OnClickListener? {
        return collapsableClickListener
    }

    fun getHeadClickListener(): View.OnClickListener? {
        return headClickListener
    }

    fun getTitleFormatter(): Function<Int, String>? {
        return titleFormatter
    }

    fun submitData(newData: List<DiscoveryItem<*>>?) {
        // A null or empty list returns early and keeps the current items, so this method cannot
        // clear the list.
        if (newData.isNullOrEmpty()) return
        data.clear()
        data.addAll(newData)

        // For example, submitting [A,B] and then [A,C] diffs [A,B] against [A,C]. On the first
        // call the old side is empty, so every item arrives as an insertion.
        diffCallback.updateData(newData)
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)
    }

    fun setCollapsableClickListener(listener: View.OnClickListener?) {
        collapsableClickListener = listener
    }

    fun setHeadClickListener(listener: View.OnClickListener?) {
        headClickListener = listener
    }

    fun setTitleFormatter(formatter: Function<Int, String>?) {
        titleFormatter = formatter
    }


    private class DiffCallback : DiffUtil.Callback() {
        private var oldList: List<DiscoveryItem<*>>? = null
        private var newList: List<DiscoveryItem<*>>? = null
        fun updateData(value: List<DiscoveryItem<*>>?) {
            // The previous new list becomes the old side; both slots hold references to the
            // submitted lists.
            oldList = newList
            newList = value
        }

        override fun getOldListSize(): Int {
            // Before a second submission the old list is null and counts as zero items.
            return oldList?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newList?.size ?: 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList?.getOrNull(oldItemPosition)
            val newItem = newList?.getOrNull(newItemPosition)
            // Identity needs an equal key and the same runtime class, so two kinds of item that
            // share a key count as a removal plus an insertion.
            return oldItem?.key == newItem?.key && oldItem?.javaClass == newItem?.javaClass
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList?.getOrNull(oldItemPosition)
            val newItem = newList?.getOrNull(newItemPosition)
            // When the contents are unequal, DiffUtil reports a change at that position and the
            // row is rebound.
            return oldItem?.content == newItem?.content
        }


        fun getNewData(): List<DiscoveryItem<*>>? {
            return newList
        }
    }

    companion object {
        /**
         * These ids are returned by getItemViewType and matched in onCreateViewHolder;
         * TYPE_UNKNOWN has no holder of its own.
         */
        const val TYPE_UNKNOWN = -1
        const val TYPE_GUIDE = 0
        const val TYPE_SECTION_TITLE = 1
        const val TYPE_SECTION_TITLE_COLLAPSABLE = 2
        const val TYPE_FAVORITE = 3
        const val TYPE_RECOMMEND = 4
        const val TYPE_APATHETIC = 5
    }
}
