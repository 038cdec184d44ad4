/*
 * Shows FileObject items in a RecyclerView, creating holders of a caller-supplied class by
 * reflection and leaving each row's drawing to the holder's bind. The adapter owns its backing
 * list: setData replaces the contents and redraws every row, and getItemByPosition guards lookups.
 * The host activity is kept only while the adapter is attached to a RecyclerView whose context is
 * a BaseActivity.
 */
package com.mivano.databox.intelligent.consumecontainer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.BaseActivity
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.intelligent.R

open class ConsumeAllFileAdapter<T : FileObject, VH : ConsumeAllFileListHolder<T>>(
    val data: MutableList<T>  = ArrayList(),
    val viewHolderClass: Class<VH>,
    var onClickListener: Consumer<T>? = null
) : RecyclerView.Adapter<VH>() {

    private var activity: BaseActivity? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.context is BaseActivity) {
            activity = recyclerView.context as BaseActivity
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        activity = null
    }

    fun setData(updateData: List<T>?) {
        data.clear()
        if (updateData != null) {
            data.addAll(updateData)
        }
        notifyDataSetChanged()
    }

    // 通过反射调用 ViewHolder 的 (View) 构造方法创建实例
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // viewHolderClass must have a public constructor taking a single View, or getConstructor
        // throws NoSuchMethodException.
        return viewHolderClass.getConstructor(View::class.java).newInstance(
            LayoutInflater.from(
                parent.context
            ).inflate(itemResourceId, parent, false)
        )
    }

    /**
     * Subclasses can override this to inflate a different row layout.
     */
    open val itemResourceId: Int
        get() = R.layout.item_consume_list_file

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val itemByPosition = getItemByPosition(position) ?: return
        holder.bind(itemByPosition, position, data)
    }

    fun getItemByPosition(position: Int): T? {
        // Returns null for -1 (RecyclerView.NO_POSITION) or any position past the end. For
        // example, with size 3, position 3 gives null.
        return if (position != -1 && position < data.size) {
            data[position]
        } else {
            null
        }
    }

}
