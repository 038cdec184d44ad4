/*
 * Binds a list of VipTask.SubTask items to RecyclerView rows, each showing a name, a status
 * notice, an optional progress bar and an optional reward detail. onCreateViewHolder inflates a
 * row, SubTaskHolder looks up its views once, and onBindViewHolder fills them by position. A click
 * on the status notice passes that row's sub task to consumer. setData replaces the list contents
 * and redraws every row.
 */
package com.mivano.databox.welfare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.welfare.service.idl.model.VipTask

class SubTaskAdapter(
  @JvmField val data: MutableList<VipTask.SubTask>,
  @JvmField val consumer: Consumer<VipTask.SubTask>
) : RecyclerView.Adapter<SubTaskAdapter.SubTaskHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTaskHolder {
    return SubTaskHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.activity_vip_task_detail_sub_task, parent, false)
    )
  }

  override fun onBindViewHolder(holder: SubTaskHolder, position: Int) {
    // A position outside the list returns without binding, so the recycled row keeps whatever it
    // showed before.
    val subTask = data.getOrNull(position) ?: return

    holder.tvStartTask.text = subTask.statusNotice ?: ""
    holder.tvTaskName.text = subTask.name ?: ""
    holder.tvStartTask.setOnClickWithTracking {
      consumer.accept(subTask)
    }
    // Only UNFINISHED gets the theme colour; any other status, null included, is drawn in the
    // quaternary colour.
    if (VipTask.Status.UNFINISHED.value == subTask.status) {
      holder.tvStartTask.setTextColor(
        ContextCompat.getColor(
          holder.itemView.context,
          R.color.ui_theme_primary
        )
      )
    } else {
      holder.tvStartTask.setTextColor(
        ContextCompat.getColor(
          holder.itemView.context,
          R.color.ui_context_quarternary
        )
      )
    }
    val processBean = subTask.process
    if (processBean == null) {
      holder.progressBar.visibility = View.GONE
    } else {
      holder.progressBar.visibility = View.VISIBLE
      // max is set before progress because ProgressBar clamps progress to the current max; with an
      // old max of 5, setting progress 8 first would stick at 5.
      holder.progressBar.max = processBean.max
      holder.progressBar.progress = processBean.current
    }

    // Null and empty notices both hide the view.
    if (subTask.detailRewardNotice.isNullOrEmpty()) {
      holder.tvDetailNotice.visibility = View.GONE
    } else {
      holder.tvDetailNotice.visibility = View.VISIBLE
      holder.tvDetailNotice.text = subTask.detailRewardNotice
    }

  }

  override fun getItemCount(): Int = data.size

  fun setData(data: List<VipTask.SubTask>?) {
    this.data.clear()
    // A null argument leaves the list empty; the list cleared here is the one given to the
    // constructor.
    data?.let { this.data.addAll(it) }
    notifyDataSetChanged()
  }

  class SubTaskHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val layoutTask: ViewGroup = view.findViewById(R.id.layoutTask)
    val tvTaskName: TextView = view.findViewById(R.id.tvTaskName)
    val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    val tvDetailNotice: TextView = view.findViewById(R.id.tvDetailNotice)
    val tvStartTask: TextView = view.findViewById(R.id.tvStartTask)

  }
}
