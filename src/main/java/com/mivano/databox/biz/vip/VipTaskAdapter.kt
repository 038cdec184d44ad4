/*
 * Feeds a RecyclerView with a mixed list of VIP center items: VipTask entries render as task
 * cards, and every other item renders as a section header. The list passed to the constructor is
 * held by reference, and replaceTasks rewrites it in place before a full refresh. getItemViewType
 * picks the type from the item's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the item and the listener to the holder's bind. Taps on a card and on its
 * status button go to OnVipTaskListener through debounced click listeners.
 */
package com.mivano.databox.biz.vip

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.mivano.databox.R
import com.mivano.databox.idl.model.VipTask
import com.mivano.databox.util.RxUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.DensityUtil
import unnamed.VipCenterItem
import unnamed.VipTaskHeader

class VipTaskAdapter(
    data: MutableList<VipCenterItem>,
    var onVipTaskListener: OnVipTaskListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the same list object the caller passed, so changes made to it outside replaceTasks
     * are not announced to the RecyclerView.
     */
    private val tasks = data

    companion object {

        private const val TYPE_TASK = 1
        private const val TYPE_HEADER = 2

        class VipTaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val layoutRoot: ViewGroup = itemView.findViewById(R.id.layoutRoot)
            val titleView: TextView = itemView.findViewById(R.id.tvTaskTitle)
            val descriptionView: TextView = itemView.findViewById(R.id.tvDescription)
            val statusView: TextView = itemView.findViewById(R.id.tvStatus)
            val statusHintView: TextView = itemView.findViewById(R.id.tvStatusHint)
            val topRightView: TextView = itemView.findViewById(R.id.tvRight)
            private val backgroundView: ImageView = itemView.findViewById(R.id.ivBg)

            val rootView: View get() = itemView

            /**
             * Holders are recycled, so each branch below sets visibility on both sides, and no
             * state from an earlier task shows through.
             */
            fun bind(vipTask: VipTask, onVipTaskListener: OnVipTaskListener?) {
                titleView.text = vipTask.name
                // A null or empty description is shown as an empty string rather than left over
                // from a recycled item.
                if (vipTask.description.isNullOrEmpty()) {
                    descriptionView.text = ""
                } else {
                    descriptionView.text = vipTask.description
                }
                // Only finished and unfinished tasks show the status button at full opacity. Any
                // other status hides it and dims the whole card to 0.6 alpha.
                if (vipTask.status == VipTask.Status.FINISHED.value || vipTask.status == VipTask.Status.UNFINISHED.value) {
                    statusView.visibility = View.VISIBLE
                    statusView.text = VipTask.getCardStatusText(vipTask.status)
                    layoutRoot.alpha = 1.0f
                } else {
                    statusView.visibility = View.GONE
                    layoutRoot.alpha = 0.6f
                }
                if (vipTask.topRightCorner.isNullOrEmpty()) {
                    topRightView.visibility = View.GONE
                } else {
                    topRightView.visibility = View.VISIBLE
                    topRightView.text = vipTask.topRightCorner
                }
                //设置背景图片
                val backgroundDrawable = GradientDrawable()
                // When ThemeHelper.j() returns true, the task's dark color getters supply the fill
                // and text colors; otherwise the regular getters do.
                if (ThemeHelper.j()) {
                    backgroundDrawable.setColor(vipTask.getDarkBackgroundColorInt())
                    descriptionView.setTextColor(vipTask.getDarkTextColorInt())
                    topRightView.setTextColor(vipTask.getDarkTextColorInt())
                } else {
                    backgroundDrawable.setColor(vipTask.getBackgroundColorInt())
                    descriptionView.setTextColor(vipTask.getTextColorInt())
                    topRightView.setTextColor(vipTask.getTextColorInt())
                }
                // The color drawable is only a fallback: a non-null backgroundImage is loaded
                // instead. Either one gets 10dp rounded corners.
                Glide.with(itemView.context)
                    .load(vipTask.backgroundImage ?: backgroundDrawable)
                    .transform(RoundedCorners(DensityUtil.dp2px(itemView.context, 10f)))
                    .into(backgroundView)
                // Each handler captures the task bound in this call, so a click reports the task
                // currently shown in this holder.
                RxUtil.setDebouncedClickListener(layoutRoot) {
                    onVipTaskListener?.onTaskClick(vipTask)
                }
                RxUtil.setDebouncedClickListener(statusView) {
                    onVipTaskListener?.onTaskStatusClick(vipTask)
                }
                // Unlike the checks above, isNullOrBlank also hides the hint when the notice
                // contains only whitespace.
                if (!vipTask.notice.isNullOrBlank()) {
                    statusHintView.text = vipTask.notice
                    statusHintView.visibility = View.VISIBLE
                } else {
                    statusHintView.visibility = View.GONE
                }
            }
        }

        class VipTaskHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val rootView: View get() = itemView
            val layoutRoot: LinearLayout = itemView.findViewById(R.id.layoutRoot)
            val nameView: TextView = itemView.findViewById(R.id.tvName)
            val countView: TextView = itemView.findViewById(R.id.tvCount)

            fun bind(taskHeader: VipTaskHeader, onVipTaskListener: OnVipTaskListener?) {
                // This cast holds because the view was inflated with the RecyclerView as parent,
                // which gives it RecyclerView.LayoutParams.
                val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                // A hidden header collapses to 0x0 and takes no space in the list. The else branch
                // restores the size, because a recycled holder may have been collapsed earlier.
                if (taskHeader.isHidden) {
                    layoutRoot.visibility = View.GONE
                    itemView.visibility = View.GONE
                    layoutParams.height = 0
                    layoutParams.width = 0
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    itemView.visibility = View.VISIBLE
                    layoutRoot.visibility = View.VISIBLE
                }
                nameView.text = taskHeader.title
                // The count is shown as plain digits; for example, 3 becomes "3".
                countView.text = taskHeader.count.toString()
            }
        }
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    /**
     * Any item that is not a VipTask is treated as a header, including an out-of-range position
     * where getItem returns null.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is VipTask) {
            TYPE_TASK
        } else {
            TYPE_HEADER
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // An item that is neither a VipTask nor a VipTaskHeader is left unbound in its header
        // holder.
        if (item != null) {
            if (item is VipTask) {
                (holder as VipTaskViewHolder).bind(item, onVipTaskListener)
            } else if (item is VipTaskHeader) {
                (holder as VipTaskHeaderViewHolder).bind(item, onVipTaskListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than TYPE_TASK gets a header holder, matching the fallback in
        // getItemViewType.
        return if (viewType != TYPE_TASK) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_vip_center_task_header, parent, false)
            VipTaskHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_vip_center_task, parent, false)
            VipTaskViewHolder(view)
        }
    }

    fun getItem(position: Int): VipCenterItem? {
        // Returns null for NO_POSITION (-1) and for positions past the end, such as position 5 in
        // a 5-item list.
        return if (position != RecyclerView.NO_POSITION && position < itemCount) {
            tasks[position]
        } else {
            null
        }
    }

    /**
     * Precondition: taskList must not be the adapter's own list, because clear() would empty it
     * before addAll copies from it.
     */
    fun replaceTasks(taskList: List<VipCenterItem>) {
        tasks.clear()
        tasks.addAll(taskList)
        notifyDataSetChanged()
    }

    /**
     * Callbacks for the two clickable regions of a task card: the whole card and its status
     * button.
     */
    interface OnVipTaskListener {

        fun onTaskStatusClick(vipTask: VipTask)

        fun onTaskClick(vipTask: VipTask)
    }
}
