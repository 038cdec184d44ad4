/*
 * Shows NavigationItem rows from a mutable list the adapter owns, inflating one of two layouts by
 * isSystemApp. When hasEdit is true, non-system rows show a drag handle and an enable toggle.
 * Drags rewrite the list in place and hand it to onOrderChanged. Toggling removes the row and
 * reports the item through onItemEnabledChanged. setNewData replaces the whole list.
 */
package com.mivano.databox.biz.navigation

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.common.recycleview.adapter.BaseViewHolder
import unnamed.NavigationItem
import java.util.Collections

/**
 * hasEdit decides both whether the drag helper is attached and whether rows show edit controls;
 * with a null changeListener, edits still change the list but nobody is told.
 */
class NavigationAdapter(
    private val hasEdit: Boolean,
    private val changeListener: NavigationChangeListener? = null
) :
    RecyclerView.Adapter<BaseViewHolder>() {
    private val tag = "NavigationAdapter"

    /**
     * 自定义拖拽：关闭长按拖拽，
     * 只在编辑状态下按下拖拽手柄时手动开始拖拽
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // GridLayoutManager is tested first because it is a subclass of LinearLayoutManager;
            // in the reverse order, grids would only get vertical drags. Any other layout manager
            // gets no drag directions.
            val dragFlags = when (recyclerView.layoutManager) {
                is GridLayoutManager -> ItemTouchHelper.UP or
                        ItemTouchHelper.DOWN or
                        ItemTouchHelper.LEFT or
                        ItemTouchHelper.RIGHT
                is LinearLayoutManager -> ItemTouchHelper.UP or
                        ItemTouchHelper.DOWN
                else -> 0
            }
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        // Drags start only from startDrag in the handle's touch listener.
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        /**
         * 拖动排序
         */
        override fun onMove(
            recyclerView: RecyclerView,
            source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = source.adapterPosition
            val toPosition = target.adapterPosition

            val enabledItem = getItem(toPosition)
            // 系统 APP 所在的位置不能作为拖动目标
            if (enabledItem == null || enabledItem.isSystemApp) {
                val message = "这里是拖拽到了不能移动到的地方:$toPosition"
                return false
            }

            // 逐个相邻交换，把拖动的项移到目标位置
            if (fromPosition < toPosition) {
                // Moving one step at a time keeps the rows in between in order: from 1 to 3 swaps
                // (1,2) then (2,3), so the dragged item ends at 3 and the old items at 2 and 3
                // shift to 1 and 2.
                for (i in fromPosition until toPosition) {
                    Collections.swap(items, i, i + 1)
                }
            } else {
                // From 3 to 1 swaps (3,2) then (2,1); when both positions are equal no swap runs.
                if (fromPosition >= toPosition + 1) {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(items, i, i - 1)
                    }
                }
            }
            notifyItemMoved(fromPosition, toPosition)
            // The listener gets the adapter's own list, not a copy, after every single step of a
            // drag.
            changeListener?.onOrderChanged(this@NavigationAdapter, items)
            return true
        }
    })

    private val systemViewType = 1
    private val thirdViewType = 2

    /**
     * getData returns this same list object, so callers see later moves and removals.
     */
    private var items = mutableListOf<NavigationItem>()

    fun getData(): List<NavigationItem> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A position outside the list yields null and falls back to the third-party layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.isSystemApp == true) {
            true -> systemViewType
            else -> thirdViewType
        }
    }

    /**
     * The drag handle is hidden when hasEdit is false, so startDrag is only reached once the
     * helper is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (hasEdit) {
            itemTouchHelper.attachToRecyclerView(recyclerView)
        }
    }

    fun setNewData(data: List<NavigationItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun addItem(item: NavigationItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun getItem(position: Int): NavigationItem? {
        return items.getOrNull(position)
    }

    private var clickListener: ((NavigationItem) -> Unit)? = null

    fun setClickListener(listener: ((NavigationItem) -> Unit)?) {
        clickListener = listener
    }

    private fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.setText(R.id.name, item.name)
            // The click handler captures the bound item, so rebinding a recycled holder replaces
            // it with the new row's item.
            holder.itemView.setOnClickListener {
                clickListener?.invoke(item)
            }

            val icon = holder.getView(R.id.icon) as ImageView
            // A drawable on the item takes priority over iconRes.
            item.iconDrawable?.let { drawable ->
                icon.setImageDrawable(drawable)
            } ?: kotlin.run {
                icon.setImageResource(item.iconRes)
            }
            if (item.gradientStartColor != 0 && item.gradientEndColor != 0) {
                // The first time a gradient is applied, the icon's original background state is
                // saved under the R.id.icon tag key, because mutate lets this recycled view's
                // background be recoloured.
                if (icon.getTag(R.id.icon) == null) {
                    icon.setTag(R.id.icon, icon.background?.constantState)
                }
                // A gradient is used only when both colours are non-zero; a background that is not
                // a GradientDrawable is left as it is.
                val bg = icon.background?.mutate() as? GradientDrawable
                bg?.let {
                    it.colors = intArrayOf(
                        item.gradientStartColor,
                        item.gradientEndColor
                    )
                    icon.setBackground(it)
                }
            } else {
                (icon.getTag(R.id.icon) as? Drawable.ConstantState)?.let {
                    // Rows without a gradient get a fresh copy of the saved original background,
                    // undoing colours from an earlier item bound to this holder.
                    icon.background = it.newDrawable()
                }
            }

            val imgEnabled = holder.getView(R.id.imgEnabled)
            val imgDrag = holder.getView(R.id.imgDrag)
            if (hasEdit && !item.isSystemApp) {
                imgEnabled?.visibility = View.VISIBLE
                imgEnabled?.isSelected = item.isEnabled
                imgEnabled?.setOnClickListener {
                    // The index is looked up at click time because drags and removals may have
                    // shifted the row since binding; -1 means the item is already gone.
                    val index = items.indexOf(item)
                    if (index >= 0) {
                        removeItem(index)
                        // The listener receives the item with its flipped isEnabled value after
                        // the row is gone.
                        item.isEnabled = !item.isEnabled
                        changeListener?.onItemEnabledChanged(this, item)
                    }
                }

                imgDrag?.visibility = View.VISIBLE
                // Pressing the handle starts the drag at once, with haptic feedback forced even
                // when it is turned off globally; returning false leaves the event unconsumed.
                imgDrag?.setOnTouchListener { v, event ->
                    v?.performClick()
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        v?.performHapticFeedback(
                            HapticFeedbackConstants.LONG_PRESS,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                        itemTouchHelper.startDrag(holder)
                    }
                    false
                }
            } else {
                // In read-only mode and on system rows, both controls are hidden, so the row can
                // neither be dragged nor toggled.
                imgEnabled?.visibility = View.GONE
                imgDrag?.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(
                if (viewType == systemViewType) {
                    R.layout.item_navigation_system
                } else {
                    R.layout.item_navigation_third
                },
                parent, false
            )
        return BaseViewHolder(itemView)
    }

    interface NavigationChangeListener {
        fun onItemEnabledChanged(adapter: NavigationAdapter, app: NavigationItem)
        fun onOrderChanged(adapter: NavigationAdapter, data: MutableList<NavigationItem>)
    }
}
