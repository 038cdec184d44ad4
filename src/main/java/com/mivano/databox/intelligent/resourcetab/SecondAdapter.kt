/*
 * Generic adapter over a fixed list and key. Each bound holder receives its item, its position,
 * the whole list and the key through bindData, so subclasses only create holders.
 */
package com.mivano.databox.intelligent.resourcetab

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SecondAdapter<T>(
    private val data: MutableList<T>,
    private val key: String? = null
): RecyclerView.Adapter<SecondAdapter.SecondHolder<T>>() {

    open class SecondHolder<T>(itemView: View): RecyclerView.ViewHolder(itemView) {

        // Binds nothing by default; subclasses override to show the item.
        open fun bindData(item: T?, position: Int, dataList: List<T>, key: String?) {

        }

    }

    override fun onBindViewHolder(holder: SecondHolder<T>, position: Int) {
        holder.bindData(getDataByPosition(position), position, data, key)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getDataByPosition(position: Int): T? {
        // NO_POSITION (-1) and any index at or past the end give null instead of throwing; with
        // three items, position 3 returns null.
        if (position == RecyclerView.NO_POSITION || position >= data.size) {
            return null
        }
        return data[position]
    }

}
