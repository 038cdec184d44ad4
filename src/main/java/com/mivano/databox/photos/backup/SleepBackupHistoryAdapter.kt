/*
 * Keeps a list of sleep-backup records and turns each one into a row showing date, count, size and
 * duration. setData replaces the list and redraws it. onCreateViewHolder inflates the row layout
 * into SleepBackupItemViewHolder, and onBindViewHolder gives that holder's bind the record at its
 * position. Every method, the holder's included, first offers its call to the hook in $surgeonFlag
 * and skips its own body when the hook takes it.
 */
package com.mivano.databox.photos.backup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.util.DateUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.R
import com.mivano.databox.photos.idl.model.backup.SleepBackupHistory
import kotlin.jvm.Transient

class SleepBackupHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        // Patch hook checked before each method body
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    /**
     * Owned by the adapter and changed only through setData; getItemCount and onBindViewHolder
     * only read it.
     */
    private val data = mutableListOf<SleepBackupHistory>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "314876816")) {
            return surgeon!!.`surgeon$dispatch`("314876816", arrayOf(this, parent, viewType)) as RecyclerView.ViewHolder
        }
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.sleep_backup_history_item, parent, false)
        return SleepBackupItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1892711949")) {
            return surgeon!!.`surgeon$dispatch`("-1892711949", arrayOf(this)) as Int
        }
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-294482138")) {
            surgeon!!.`surgeon$dispatch`("-294482138", arrayOf(this, holder, position))
            return
        }
        // Checks the position against itemCount, so a stale position past the end binds nothing. A
        // holder of any other type is skipped by the safe cast.
        if (position >= 0 && position < itemCount) {
            (holder as? SleepBackupItemViewHolder)?.let {
                it.bind(data[position])
            }
        }
    }

    fun setData(items: List<SleepBackupHistory>) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-366177335")) {
            surgeon!!.`surgeon$dispatch`("-366177335", arrayOf(this, items))
            return
        }
        // An empty list returns early and leaves the rows already shown as they were.
        if (items.isEmpty()) {
            return
        }
        data.clear()
        data.addAll(items)
        // Redraws the whole list, since changes to single items are not tracked.
        notifyDataSetChanged()
    }

    inner class SleepBackupItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Patch hook checked before each method body
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

        /**
         * Each view is looked up once per holder, so bind only has to set text.
         */
        private val date: TextView = itemView.findViewById(R.id.date)
        private val count: TextView = itemView.findViewById(R.id.count)
        private val capacity: TextView = itemView.findViewById(R.id.capacity)
        private val time: TextView = itemView.findViewById(R.id.time)

        fun bind(sleepBackupHistory: SleepBackupHistory) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-498047741")) {
                surgeon!!.`surgeon$dispatch`("-498047741", arrayOf(this, sleepBackupHistory))
                return
            }
            date.text = DateUtil.formatSleepBackupTime(sleepBackupHistory.date)
            // The count fills the placeholder in sleep_backup_count; the strings come from the
            // application context, not from the row's view.
            count.text = AppContext.get().getString(R.string.sleep_backup_count, sleepBackupHistory.count)
            // The size is widened to Double for SizeUtil.getFormatSize, and the formatted result
            // fills the placeholder in the capacity string.
            capacity.text = AppContext.get().getString(R.string.sleep_backup_capacity_detail, SizeUtil.getFormatSize(sleepBackupHistory.size.toDouble()))
            time.text = DateUtil.convertMillisToFormatTime(sleepBackupHistory.duration)
        }
    }
}
