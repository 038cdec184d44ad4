/*
 * Shows a list of directory entries in a RecyclerView, one row per FileNavBeanImpl, and styles the
 * final entry differently from the others. onCreateViewHolder records the hosting RecyclerView,
 * which getItemView needs later to find a row by adapter position, so getItemView must not run
 * before any holder has been created.
 */
package com.mivano.databox.uikit.filepicker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.uikit.R
import com.mivano.databox.uikit.filepicker.FilePickerActivity
import com.mivano.databox.uikit.filepicker.bean.FileNavBeanImpl

class FileNavAdapter(val activity: FilePickerActivity, data: List<FileNavBeanImpl>) :
    BaseAdapter() {

    /**
     * Rows compare their position against data.size only when bound, so after data is replaced,
     * rows keep their old styling until they are bound again.
     */
    var data = data

    lateinit var recyclerView: RecyclerView

    inner class NavListHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_nav_file_picker, parent, false)) {
        var mIcon: DtIconFontTextView? = null
        var mBtnDir: TextView? = null
        var pos: Int? = null
        val parent: ViewGroup

        init {
            this.parent = parent
        }

        fun bind(item: FileNavBeanImpl?, position: Int) {
            pos = position

            mBtnDir = itemView.findViewById(R.id.tv_btn_nav_file_picker)
            mBtnDir?.text = item!!.dirName

            mIcon = itemView.findViewById(R.id.icon_nav)

            // With three entries, only position 2 counts as last: its icon is hidden and it uses
            // the secondary colour, while positions 0 and 1 show the icon in the tertiary colour.
            val isLast = pos == data.size - 1

            mIcon?.visibility = if (isLast) View.GONE else View.VISIBLE
            mBtnDir?.setTextColor(
                ContextUtils.getColor(if (isLast) R.color.ui_context_secondary else R.color.ui_context_tertiary)
            )
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (parent is RecyclerView) {
            recyclerView = parent
        }
        return NavListHolder(activity.layoutInflater, parent)
    }

    override fun getItem(position: Int): FileNavBeanImpl? {
        // Out-of-range positions, including any position when data is empty, give null instead of
        // throwing.
        return if (position in 0 until data.size) data[position] else null
    }

    override fun getItemView(position: Int): View? {
        // Gives null when no holder is currently laid out for that position.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        return viewHolder?.itemView
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, postion: Int) {
        (holder as FileNavAdapter.NavListHolder).bind(data[postion], postion)
    }
}
