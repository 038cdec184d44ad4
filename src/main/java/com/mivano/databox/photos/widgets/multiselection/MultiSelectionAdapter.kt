/*
 * Keeps a flat list of title and item objects for a RecyclerView, with per-item selection found by
 * itemKey. Each title counts its selected children in selectedItemsCount. View holders send clicks
 * into the key-based setters, and those setters update the flags and counters and then refresh
 * rows. The listener is told about selection-mode changes, item clicks and title toggles.
 * Subclasses create and bind the view holders.
 */
package com.mivano.databox.photos.widgets.multiselection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.photos.widgets.multiselection.objects.AbstractMultiSelectionItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectTitleObject

abstract class MultiSelectionAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    interface IMultiSelectionAdapterListener<T> {

        /**
         * 当选中状态更改的时候调用
         */
        fun onIsInSelectionStateUpdated(newState: Boolean)

        /**
         * 当有multi select item被点击事件的时候调用
         */
        fun onMultiSelectItemAction(item: MultiSelectItemObject<T>)

        /**
         * 当Title item的状态更新的时候被调用
         */
        fun onTitleSelectionStateUpdate(item: MultiSelectTitleObject<T>, state: TitleToggleState)

    }

    /**
     * Clicking a title always moves from ALL to NONE, from NONE to ALL, and from PARTIAL_SET to
     * NONE, so a partly selected group is cleared.
     */
    enum class TitleToggleState {
        NONE,
        PARTIAL_SET,
        ALL,
    }

    var listener: IMultiSelectionAdapterListener<T>? = null

    /**
     * changeIsSelectState notifies the listener and refreshes the rows, but assigning this value
     * directly does neither.
     */
    var mInSelectState = false // 用于标记是否处于选择模式

    /**
     * 是否支持选择多个item的模式
     */
    open val supportMultiSelectionToggle = true

    /**
     * 数据集
     */
    val list = mutableListOf<AbstractMultiSelectionItemObject>()


    open inner class BaseItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // The listener is called even when the key is blank or not in the list, which leaves the
        // state unchanged.
        fun onMultiSelectionItemClick(item: MultiSelectItemObject<T>) {
            setItemSelectedStateByItemKey(item.itemKey, !item.isSelected)
            listener?.onMultiSelectItemAction(item)
        }
    }

    open inner class BaseTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The listener gets nextState before the child keys are updated. For example, with
         * PARTIAL_SET every child key is deselected. If items is null, only the listener is
         * called.
         */
        fun onTitleSelectorClick(currState: TitleToggleState, item: MultiSelectTitleObject<T>): TitleToggleState {
            val nextState = when (currState) {
                TitleToggleState.ALL -> TitleToggleState.NONE
                TitleToggleState.NONE -> TitleToggleState.ALL
                TitleToggleState.PARTIAL_SET -> TitleToggleState.NONE
            }
            listener?.onTitleSelectionStateUpdate(item, nextState)
            item.items?.run {
                val keys: MutableList<String> = ArrayList(this.size)
                for (item in this) {
                    keys.add(item.itemKey)
                }
                setItemSelectedStateByItemKeys(keys, nextState == TitleToggleState.ALL)
            }
            return nextState
        }
    }

    override fun getItemCount(): Int = list.size


    /**
     * Positions outside the list return -1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position in 0 until list.size) {
            val item = list[position]
            return item.getItemType()
        }
        return -1
    }

    /**
     *设置数据集
     */
    fun setList(collection: Collection<AbstractMultiSelectionItemObject>?, selectedItemsKeys: List<String>?) {
        // Replaces the contents, and a null collection leaves the list empty. Listed keys are
        // selected through the keyed path, which updates title counters and ends in a full
        // refresh.
        list.clear()
        collection?.let {
            list.addAll(it)
        }
        if (selectedItemsKeys != null) {
            setItemSelectedStateByItemKeys(selectedItemsKeys, true)
        } else {
            notifyDataSetChanged()
        }
    }


    fun changeIsSelectState(newState: Boolean) {
        // Does nothing when toggling is unsupported or the state does not change.
        if (!supportMultiSelectionToggle) return
        if (mInSelectState != newState) {
            mInSelectState = newState
            listener?.onIsInSelectionStateUpdated(newState)
            notifyDataSetChanged()
        }
    }

    /**
     * Scans a copy and matches only MultiSelectItemObject entries, so titles are skipped. The
     * first match wins, and null is returned when nothing matches.
     */
    fun findPositionByItemKey(itemKey: String): Int? {
        val dataset = ArrayList(list)
        for (i in dataset.indices) {
            (dataset[i] as? MultiSelectItemObject<*>)?.let { _item ->
                if (_item.itemKey == itemKey) {
                    return i
                }
            }

        }
        return null
    }

    /**
     * 设置之前注册item的选择状态
     *
     * @param itemKey      对象的key，上层传过来的唯一标识
     * @param isSelected   设置的选中状态，true选中，false非选中
     * @param needNotify   是否触发 item change
     */
    fun setItemSelectedStateByItemKey(itemKey: String?, isSelected: Boolean, needNotify: Boolean = true) {
        // Returns early on a blank key, a missing key or an unchanged flag, so a title counter
        // moves only on a real change. For example, deselecting one child of a title whose count
        // is 2 leaves the count at 1.
        if (itemKey.isNullOrBlank()) return
        val position = findPositionByItemKey(itemKey) ?: return
        if (list[position].isSelected == isSelected) return
        list[position].isSelected = isSelected
        var titleObj = (list[position] as? MultiSelectItemObject<*>)?.titleObj
        titleObj?.let {
            it.selectedItemsCount += if (!isSelected) -1 else 1
        }
        var titlePos = -1
        if (titleObj != null) {
            titlePos = findNearestTitleItem(position)
        }
        if (needNotify) {
            notifyItemChanged(position)
            if (titlePos != -1) {
                notifyItemChanged(titlePos)
            }
        }
    }

    /*
    * 有选中状态的title需要改变，所以通过倒序遍历找到当前位置最近的Title位置
    * */
    private fun findNearestTitleItem(position: Int): Int {
        // Starts at position itself and walks backwards. It returns -1 when no title comes before
        // that position.
        val dataset = ArrayList(list)
        for (i in position downTo 0) {
            if (dataset[i] is MultiSelectTitleObject<*>) {
                return i
            }
        }
        return -1
    }


    /**
     * Titles are included in the check, and an empty list returns true.
     */
    fun isSelectAll(): Boolean {
        return list.all { it.isSelected }
    }


    /**
     * @param itemKeys  被处理的item key 集合
     * @param isSelected true全选，false全不选
     */
    fun setItemSelectedStateByItemKeys(itemKeys: List<String>, isSelected: Boolean) {
        // Per-item notifications are turned off, and one full refresh covers the whole batch.
        for (originItemKey in itemKeys) {
            setItemSelectedStateByItemKey(originItemKey, isSelected, false)
        }
        notifyDataSetChanged()
    }

    /**
     * Marks every entry, titles included, and sets each title's count to its items size, or to 0
     * when items is null.
     */
    fun selectAllItems() {
        list.forEach {
            it.isSelected = true
            if (it is MultiSelectTitleObject<*>) {
                (it as MultiSelectTitleObject<*>).selectedItemsCount = (it as MultiSelectTitleObject<*>).items?.size ?: 0
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 通过item key 来手动移除一个item
     *
     * @param itemKey 被移除的item的key
     * @param needNotify 是否需要触发更新
     */
    fun notifyItemRemovedByItemKey(itemKey: String?, needNotify: Boolean = true) {
        // Removes only the first item whose key matches. Blank or unknown keys are ignored.
        if (itemKey.isNullOrBlank()) return
        findPositionByItemKey(itemKey)?.let {
            list.removeAt(it)
            if (needNotify) {
                notifyItemRemoved(it)
            }
        }
    }

    /**
     * Removes items without per-item notifications, then runs one full refresh, because positions
     * shift after each removal.
     */
    fun notifyItemsRemovedByItemKeys(itemKeys: List<String>) {
        itemKeys.forEach {
            notifyItemRemovedByItemKey(it, false)
        }
        notifyDataSetChanged()
    }

}
