/*
 * Shows a full-width bar at the top of an activity for selection mode and keeps its title and
 * select-all toggle in step with a selected count. Counts come in through updateCount or
 * updateSelect. Both set isSelectedAll, which refreshActionSelectAll reads to choose the toggle
 * label. A toggle tap fires the host callback first and then redraws the bar itself.
 */
package com.mivano.databox.uikit.widgets.toolbar

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.ColorInt
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.uikit.R
import com.mivano.databox.uikit.databinding.LayoutMultiSelectTopBarBinding

class MultiSelectTopPopupWindow(
    val context: Context,
    var mTotalCount: Int
) : PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private val binding: LayoutMultiSelectTopBarBinding =
        LayoutMultiSelectTopBarBinding.inflate(LayoutInflater.from(context))
    private var isSelectedAll: Boolean = false

    /** 点击取消事件 */
    var onClickQuit: (() -> Unit)? = null

    /** 点击全选事件 */
    var onClickSelectAll: (() -> Unit)? = null

    /** 点击取消全选事件 */
    var onClickUnselectAll: (() -> Unit)? = null

    init {
        contentView = binding.root

        binding.tvActionSelectAll.setOnClickWithTracking {
            // The branch follows the stored flag, not the label. With mTotalCount 5 and
            // isSelectedAll true, a tap calls onClickUnselectAll, then updateSelect(0) sets the
            // flag to false and shows the please_choose title.
            if (isSelectedAll) {
                onClickUnselectAll?.invoke()
                // 全不选
                updateSelect(0)
            } else {
                onClickSelectAll?.invoke()
                // 全选
                updateSelect(mTotalCount)
            }
        }

        binding.tvActionSelectCancel.setOnClickWithTracking {
            onClickQuit?.invoke()
        }
    }

    /**
     * Changes the total and the toggle label but leaves the title text as it was.
     */
    fun updateCount(selectedCount: Int, totalCount: Int) {
        mTotalCount = totalCount
        isSelectedAll = selectedCount == totalCount
        refreshActionSelectAll()
    }

    /** 更新选中数量 */
    fun updateSelect(count: Int) {
        // When mTotalCount is 0, a count of 0 also counts as all selected, so the toggle shows the
        // cancel-select-all label.
        isSelectedAll = count == mTotalCount
        refreshActionSelectAll()

        val title = if (count > 0) {
            context.getString(R.string.yp_document_select_mode_title, "$count")
        } else {
            context.getString(R.string.please_choose)
        }
        binding.tvSelectTitle.text = title
    }

    fun refreshActionSelectAll() {
        val resId = if (isSelectedAll) {
            R.string.btn_cancel_select_all
        } else {
            R.string.btn_select_all
        }
        binding.tvActionSelectAll.setText(resId)
    }

    fun updateBackgroundColor(@ColorInt color: Int) {
        binding.layoutBg.setBackgroundColor(color)
    }

    fun show(activity: Activity) {
        // Does nothing for a finishing or destroyed activity. The y offset comes from
        // ImmersiveStatusBarUtil.getStatusBarHeight.
        if (!activity.isDestroyed && !activity.isFinishing) {
            showAtLocation(
                activity.window.decorView.rootView,
                Gravity.TOP,
                0,
                ImmersiveStatusBarUtil.getStatusBarHeight(activity)
            )
        }
    }
}
