/*
 * Bottom-sheet picker for the reader's page-turn animation. initView pairs each animation index
 * from 0 to 3 with its row, label and check icon, then marks the row matching
 * ReadBookConfig.pageAnim. A click re-marks the rows, reports the index to the host through
 * Callback and closes the sheet. The host is reached only if the attaching context implements
 * Callback; otherwise the choice is just shown and the sheet dismissed.
 */
package com.mivano.databox.ebook.reader.style

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.util.RxUtil
import com.mivano.databox.ebook.databinding.FragmentReaderStyleAnimBinding
import com.mivano.databox.ebook.reader.ViewColorHelper
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.drawable.DrawableBuilder
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import io.legado.app.help.config.ReadBookConfig

class ReaderStyleAnimDialogFragment  : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "ReaderStyleAnimDialogFragment"

        fun newInstance(): ReaderStyleAnimDialogFragment {
            return ReaderStyleAnimDialogFragment()
        }
    }
    /**
     * Set in onAttach; it stays null when the context does not implement Callback, and the click
     * handler then skips the report.
     */
    private var callback: Callback? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }



    /**
     * The binding is inflated on first access to binding, which happens in onCreateDialog.
     */
    private val bindingDelegate = inflateViewBinding(FragmentReaderStyleAnimBinding::inflate)
    val binding: FragmentReaderStyleAnimBinding
        get() = bindingDelegate.value


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity, the stock dialog is returned and initView is not run.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)

        val dialog = BaseBottomSheetDialog(activity, com.mivano.databox.ebook.R.style.BottomFileCreateDialogStyle).apply {
            behavior.skipCollapsed = true
        }
        val root = binding.root
        // The sheet background follows the current reading background color from the config.
        dialog.setBackground(DrawableBuilder.string2Color(ReadBookConfig.getConfig().curBgStr()))
        dialog.addView(root)


        initView()
        return dialog
    }

    private fun initView() {
        val binding = binding

        ViewColorHelper.initChildViewColor(binding.root)

        // Keys are the page-animation values passed to updateView and onStylePageAnimChanged; for
        // example, a click on the vertical scroll row reports 3.
        val allAnimViewMap = mutableMapOf(
            0 to Triple(binding.flAnimCoverHorizontal, binding.tvAnimCoverHorizontal, binding.ivAnimCoverHorizontal),
            1 to Triple(binding.flAnimScrollHorizontal, binding.tvAnimScrollHorizontal, binding.ivAnimScrollHorizontal),
            2 to Triple(binding.flAnimSimulationHorizontal, binding.tvAnimSimulationHorizontal, binding.ivAnimSimulationHorizontal),
            3 to Triple(binding.flAnimScrollVertical, binding.tvAnimScrollVertical, binding.ivAnimScrollVertical),
        )

        // 初始化动画效果
        updateView(allAnimViewMap, ReadBookConfig.pageAnim)
        allAnimViewMap.forEach { (pageAnim, view) ->
            RxUtil.setOnShakeProofClickListener(view.first) {
                updateView(allAnimViewMap, pageAnim)
                callback?.onStylePageAnimChanged(pageAnim)
                dismiss()
            }
        }
    }


    /**
     * Exactly one row ends up activated with its icon visible, the one whose key equals
     * currentPageAnim. If no key matches, every row is cleared and all icons are hidden.
     */
    fun updateView(pageAnimViewMap: Map<Int, Triple<ViewGroup, TextView, ImageView>>, currentPageAnim: Int) {
        pageAnimViewMap.forEach { (pageAnim, view) ->
            if (pageAnim == currentPageAnim) {
                view.second.isActivated = true
                view.third.isActivated = true
                view.third.visibility = View.VISIBLE
            } else {
                view.second.isActivated = false
                view.third.isActivated = false
                view.third.visibility = View.GONE
            }
        }
    }

    /**
     * Implemented by the hosting activity to receive the chosen page-animation index.
     */
    interface Callback {
        fun onStylePageAnimChanged(pageAnim: Int)
    }
}
