/*
 * Runs a list's multi-select mode: entering it stores the selectable items, sets up the first
 * selection, opens a top bar with select-all, unselect-all and quit actions, and reports each
 * change through the Listener, which draws the rows and fills the bottom action toolbar. The
 * selection is one insertion-ordered set shared by item clicks, the top bar's callbacks and the
 * bottom toolbar, and the toolbar is dismissed whenever that set is empty. While in the mode, the
 * helper observes the current activity's lifecycle, so destroying the activity quits the mode.
 * enterSelectMode must run first, because clickItem, tryUpdateAllCanSelectItem and quitSelectMode
 * do nothing outside the mode.
 */
package com.mivano.databox.documentsupport.util

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.mivano.common.R
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.widgets.toolbar.MultiSelectTopPopupWindow

class MultiSelectHelper<T>(
    val listener: Listener<T>
) : LifecycleObserver {
    private var bottomToolBarMenu: ToolbarPopupWindow? = null
    private var selectTopPopupWindow: MultiSelectTopPopupWindow? = null
    var isSelectMode = false
        private set
    private var topBarColorInt: Int? = null
    private var _allCanSelectItems: Collection<T> = emptyList()
    /**
     * LinkedHashSet keeps items in the order they were selected and ignores duplicates, so equal
     * items count once; getSelectedItems hands out this same live set typed as read-only.
     */
    private val _selectedItems: MutableSet<T> = LinkedHashSet()
    fun getSelectedItems(): Set<T> = _selectedItems
    // 是否当选中的管理为0时退出选择模式
    private var isUnSelectAllQuitSelectMode: Boolean = false

    fun setIsUnSelectAllQuitSelectMode(value: Boolean) {
        isUnSelectAllQuitSelectMode = value
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        quitSelectMode()
    }

    /**
     * Returns false and changes nothing when already selecting, or when the selectable items are
     * null or empty (that case also shows a toast). Otherwise it returns true, and a non-null
     * longClickItem becomes the single starting selection, reported with a null position.
     */
    fun enterSelectMode(longClickItem: T? = null, allCanSelectItems: Collection<T>?): Boolean {
        if (isSelectMode) {
            return false
        }
        if (allCanSelectItems.isNullOrEmpty()) {
            CustomToast.showToast(R.string.invalid_operation)
            return false
        }
        // 监听生命周期
        listener.getCurrentActivity()?.let { currentActivity ->
            ((currentActivity as? LifecycleOwner)?.lifecycle)?.addObserver(this)
        }
        // 进入选择模式
        isSelectMode = true
        this._allCanSelectItems = allCanSelectItems
        _selectedItems.clear()
        longClickItem?.let {
            // 长按直接选中
            _selectedItems.add(it)
            listener.onItemUpdateSelected(it, true, null)
        }
        // The bar is created after this call, so its count is pushed right after it is shown, for
        // example 1 after a long press and 0 otherwise.
        listener.onSelectModeChanged(true, _selectedItems)
        showMultiSelectView()

        // 初始化后更新
        selectTopPopupWindow?.updateSelect(_selectedItems.size)
        updateBottomToolBar()
        return true
    }

    /**
     * Only swaps the selectable collection and refreshes the bar's totals; the current selection
     * is kept even if some of its items are missing from the new collection, and a null or empty
     * update is ignored.
     */
    fun tryUpdateAllCanSelectItem(updateSelectItems: Collection<T>?) {
        if (isSelectMode && !updateSelectItems.isNullOrEmpty()) {
            this._allCanSelectItems = updateSelectItems
            selectTopPopupWindow?.updateCount(_selectedItems.size, _allCanSelectItems.size)
        }
    }

    /**
     * Toggles membership and passes position through so the listener can refresh that row;
     * deselecting the last item leaves the set empty, which makes updateBottomToolBar dismiss the
     * toolbar.
     */
    fun clickItem(item: T, position: Int) {
        if (!isSelectMode) {
            return
        }
        // 点击可选择的对象
        if (_selectedItems.contains(item)) {
            _selectedItems.remove(item)
            listener.onItemUpdateSelected(item, false, position)
        } else {
            _selectedItems.add(item)
            listener.onItemUpdateSelected(item, true, position)
        }
        // 点击后刷新
        selectTopPopupWindow?.updateSelect(_selectedItems.size)
        updateBottomToolBar()
    }

    fun quitSelectMode() {
        if (!isSelectMode) {
            return
        }
        // 取消监听生命周期
        listener.getCurrentActivity()?.let { currentActivity ->
            ((currentActivity as? LifecycleOwner)?.lifecycle)?.removeObserver(this)
        }
        // 退出选择模式
        isSelectMode = false
        // The listener gets the set before it is cleared, but it is the same live set, so keeping
        // a reference to it will later show it empty.
        listener.onSelectModeChanged(false, _selectedItems)
        _selectedItems.clear()
        // 隐藏视图
        hideBottomBatchOperationMenu()
        hideTopMultiSelectBar()
    }

    /**
     * Builds a new top bar on each call, sized to the current selectable count; with no activity
     * it returns before anything is created.
     */
    fun showMultiSelectView() {
        val activity = listener.getCurrentActivity() ?: return

        val popupWindow = MultiSelectTopPopupWindow(activity, _allCanSelectItems.size).apply {
            // Replaces the selection with every selectable item and reports it once through
            // onSelectAllChanged rather than per item.
            onClickSelectAll = {
                val allItems = _allCanSelectItems
                _selectedItems.clear()
                _selectedItems.addAll(allItems)
                listener.onSelectAllChanged(true)
                updateBottomToolBar()
            }
            onClickUnselectAll = {
                if (isUnSelectAllQuitSelectMode) {
                    quitSelectMode()
                } else {
                    listener.onSelectAllChanged(false)
                    _selectedItems.clear()
                    updateBottomToolBar()
                }
            }
            onClickQuit = {
                quitSelectMode()
            }
        }
        topBarColorInt?.let { popupWindow.updateBackgroundColor(it) }
        popupWindow.show(activity)
        // 由listener自行显示/隐藏碎片隔离
        listener.onTopBarShow(popupWindow)
        selectTopPopupWindow = popupWindow
    }

    /**
     * An empty selection only dismisses the toolbar and keeps the instance for reuse; the toolbar
     * is created lazily once something is selected, and the listener refills it for the current
     * selection on every call.
     */
    fun updateBottomToolBar() {
        val activity = listener.getCurrentActivity() ?: return
        val localBottomToolBarMenu = bottomToolBarMenu
        if (_selectedItems.isEmpty()) {
            localBottomToolBarMenu?.dismiss()
            return
        }
        if (bottomToolBarMenu == null) {
            bottomToolBarMenu = ToolbarPopupWindow(activity)
        }
        bottomToolBarMenu?.let { menu ->
            listener.showBottomToolBar(menu, _selectedItems)
        }
    }

    fun hideTopMultiSelectBar() {
        selectTopPopupWindow?.dismiss()
        selectTopPopupWindow = null
    }

    fun hideBottomBatchOperationMenu() {
        bottomToolBarMenu?.dismiss()
        bottomToolBarMenu = null
    }

    fun updateTopBarBackgroundColor(@ColorInt color: Int) {
        // Stored so that bars built later by showMultiSelectView get the same color.
        topBarColorInt = color
        selectTopPopupWindow?.updateBackgroundColor(color)
    }

    interface Listener<T> {
        fun getCurrentActivity(): Activity?

        /**
         * 选中和取消选中状态更新
         */
        fun onItemUpdateSelected(item: T, isSelected: Boolean, position: Int?)

        /**
         * 全选和全部取消选中状态更新
         */
        fun onSelectAllChanged(selectedAll: Boolean)
        fun onSelectModeChanged(isSelectMode: Boolean, selectedItems: Set<T>)
        /**
         * 显示时, 由上层选择性的隐藏某些view碎片
         */
        fun onTopBarShow(popupWindow: MultiSelectTopPopupWindow) {

        }

        /**
         * 显示底部批量操作菜单栏
         */
        fun showBottomToolBar(
            toolbar: ToolbarPopupWindow,
            selectedItems: Set<T>,
        )
    }
}
