/*
 * Feeds a RecyclerView with a mixed list of task cards and section headers, all held in one
 * mutable list. getItemViewType picks the row kind by checking whether the model at a position is
 * a VipTask. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * holder and hands it the model plus the adapter's current listener. Task cards colour themselves
 * by dark mode and report taps through OnVipTaskListener. Headers either collapse to zero size or
 * span every column of a staggered grid.
 */
package com.mivano.databox.welfare

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.RxUtil
import com.mivano.common.util.dark.DarkThemeManager
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.welfare.service.idl.model.VipTask

/**
 * <b>Description</b>
 * 权益任务的Adapter
 */
class VipTaskAdapter(
    private val data: MutableList<VipTaskModel>,
    var onVipTaskListener: OnVipTaskListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives taps from task cards: a tap on the whole card goes to onClickTaskItem, and a tap on
     * the status label goes to onClickTaskButton.
     */
    interface OnVipTaskListener {

        fun onClickTaskItem(vipTask: VipTask);

        fun onClickTaskButton(vipTask: VipTask);
    }

    /**
     * Replaces the contents of the list given to the constructor in place and redraws every row,
     * so a reference the caller kept to that list sees the new items too.
     */
    fun setData(taskList: List<VipTaskModel>) {
        data.clear()
        data.addAll(taskList)
        notifyDataSetChanged()
    }

    /**
     * Returns null for RecyclerView.NO_POSITION or any index at or past the end, so callers
     * holding a stale position get null instead of an exception.
     */
    fun getVipTaskModel(position: Int): VipTaskModel? {
        return if (position != RecyclerView.NO_POSITION && position < itemCount) {
            data[position]
        } else {
            null;
        }
    }


    /**
     * Any entry that is not a VipTask, including a position that finds no model, is reported as a
     * header row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getVipTaskModel(position) is VipTask) {
            VIEW_TYPE_VIP_TASK;
        } else {
            VIEW_TYPE_VIP_HEADER;
        };
    }

    override fun getItemCount(): Int = data.size

    /**
     * Type 1 inflates a task card; every other type, not just 2, gets a header holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_VIP_TASK -> {
                val layout = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_vip_center_task,
                    parent,
                    false
                )
                return VipTaskViewHolder(layout);
            }
            else -> {

                val layout = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_vip_center_task_header,
                    parent,
                    false
                )

                return VipTaskHeaderViewHolder(layout);
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A position with no model leaves the holder unbound.
        val vipTaskModel = getVipTaskModel(position) ?: return;

        // The casts rely on getItemViewType having sent VipTask rows to VipTaskViewHolder; a model
        // that is neither VipTask nor TaskHeader lands in a header holder and is left unbound.
        if (vipTaskModel is VipTask) {
            (holder as VipTaskViewHolder).bind(vipTaskModel, onVipTaskListener)
        } else if (vipTaskModel is TaskHeader) {
            (holder as VipTaskHeaderViewHolder).bind(vipTaskModel, onVipTaskListener)
        }
    }

    companion object {
        /**
         * Exposes the constant as a static field to Java callers.
         */
        @JvmField
        val VIEW_TYPE_VIP_TASK = 1;
        @JvmField
        val VIEW_TYPE_VIP_HEADER = 2;

        /**
         * Looks up the card's views once per holder, so bind only writes data into them.
         */
        class VipTaskViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val layoutRoot: ViewGroup;
            val tvTaskTitle: TextView;
            val tvDescription: TextView;
            val tvStatus: TextView;
            private val ivBg: ImageView;
            val tvStatusHint: TextView;
            val tvRight: TextView;
            init {
                this.layoutRoot = view.findViewById(R.id.layoutRoot);
                this.tvTaskTitle = view.findViewById(R.id.tvTaskTitle);
                this.tvDescription = view.findViewById(R.id.tvDescription);
                this.tvStatus = view.findViewById(R.id.tvStatus);
                this.tvStatusHint = view.findViewById(R.id.tvStatusHint);
                this.tvRight = view.findViewById(R.id.tvRight)
                ivBg = view.findViewById(R.id.ivBg)
            }


            /**
             * Every branch sets both the shown and the hidden state because holders are recycled
             * between rows; leaving one out would carry a previous task's text, visibility or
             * alpha into the next row.
             */
            fun bind(vipTask: VipTask, onVipTaskListener: OnVipTaskListener?) {
                tvTaskTitle.text = vipTask.name
                if (!vipTask.description.isNullOrEmpty()) {
                    tvDescription.text = vipTask.description
                } else {
                    tvDescription.text=""
                }
                // Only FINISHED and UNFINISHED show the status button at full opacity; any other
                // status hides it and dims the whole card to 60%.
                if (vipTask.status == VipTask.Status.FINISHED.value || vipTask.status == VipTask.Status.UNFINISHED.value) {
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.text = VipTask.getCardStatusText(vipTask.status)
                    layoutRoot.alpha = 1.0f
                } else {
                    tvStatus.visibility = View.GONE
                    layoutRoot.alpha = 0.6f;
                }
                if (!vipTask.topRightCorner.isNullOrEmpty()) {
                    tvRight.visibility = View.VISIBLE
                    tvRight.text = vipTask.topRightCorner
                } else {
                    tvRight.visibility = View.GONE
                }

                val drawable = GradientDrawable();
                // Dark mode swaps the card fill and the text colours of the description and corner
                // label for the task's dark variants.
                if (DarkThemeManager.isDarkMode()) {
                    drawable.setColor(vipTask.getDarkBackgroundColorInt())
                    tvDescription.setTextColor(vipTask.getDarkTextColorInt())
                    tvRight.setTextColor(vipTask.getDarkTextColorInt())
                } else {
                    drawable.setColor(vipTask.getBackgroundColorInt())
                    tvDescription.setTextColor(vipTask.getTextColorInt())
                    tvRight.setTextColor(vipTask.getTextColorInt())
                }


                // Glide clips whichever source it loads to 10dp corners, converted to pixels for
                // the device.
                val context = view.context;

                // falls back to the plain colour drawable when there is no background image
                GlideExt.buildGlideRequest(context)?.load(vipTask.backgroundImage ?: drawable)
                    ?.transform(RoundedCorners(context.dp2px(10f)))?.into(ivBg)


                // The listener passed to bind is captured here, so assigning a new
                // onVipTaskListener on the adapter reaches this card only after it is bound again.
                RxUtil.setOnShakeProofClickListener(layoutRoot) {
                    onVipTaskListener?.onClickTaskItem(vipTask);
                }

                RxUtil.setOnShakeProofClickListener(tvStatus) {
                    onVipTaskListener?.onClickTaskButton(vipTask)
                }

                //展示hint
                if (vipTask.notice.isNullOrBlank()) {
                    // A notice that is empty or only whitespace hides the hint.
                    tvStatusHint.visibility = View.GONE
                } else {
                    tvStatusHint.text = vipTask.notice
                    tvStatusHint.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Header row showing a section title and its count.
         */
        class VipTaskHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val layoutRoot: LinearLayout;
            val tvName: TextView;
            val tvCount: TextView;

            init {
                layoutRoot = view.findViewById(R.id.layoutRoot);
                tvName = view.findViewById(R.id.tvName)
                tvCount = view.findViewById(R.id.tvCount)
            }

            fun bind(taskHeader: TaskHeader, onVipTaskListener: OnVipTaskListener?) {
                // The cast assumes the item view already carries RecyclerView layout params, which
                // inflating against the parent supplies.
                val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                if (taskHeader.isHide) {
                    layoutRoot.visibility = View.GONE
                    itemView.visibility = View.GONE
                    // Zero width and height collapse the slot, so a hidden header takes no space
                    // in the list.
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    itemView.visibility = View.VISIBLE
                    layoutRoot.visibility = View.VISIBLE
                }
                // headers span all columns of a staggered grid
                if(layoutParams is  StaggeredGridLayoutManager.LayoutParams){
                    layoutParams.isFullSpan = true
                }
                // Reassigning the params applies the changed size and span to the view.
                itemView.layoutParams = layoutParams;
                tvName.text = taskHeader.title
                tvCount.text = taskHeader.count.toString()
            }
        }
    }
}
