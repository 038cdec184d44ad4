/*
 * Base view holder for a row that holds a nested horizontal list. Each bind builds a new
 * SecondAdapter over a copy of the data and the key. Subclasses only supply the inner holders,
 * through secondHolder.
 */
package com.mivano.databox.intelligent.resourcetab

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.intelligent.R
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection

abstract class IntelligentRecycleViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val secondRecyclerView: RecyclerView = itemView.findViewById(R.id.secondRecyclerView)

    fun bindSecondData(data: List<T>?, key: String?) {
        val context = itemView.context ?: return

        // Null data becomes an empty list, so the inner list shows zero items. A new anonymous
        // adapter replaces the old one on every bind.
        secondRecyclerView.adapter = object : SecondAdapter<T>(data?.toMutableList() ?: mutableListOf(), key) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondHolder<T> {
                return secondHolder(parent, viewType)
            }
        }
        secondRecyclerView.enforceSingleScrollDirection()
        secondRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        secondRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Declared as an extension so the subclass builds each inner holder with the new adapter as
     * receiver.
     */
    abstract fun SecondAdapter<T>.secondHolder(parent: ViewGroup, viewType: Int): SecondAdapter.SecondHolder<T>

}
