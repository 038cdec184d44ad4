/*
 * Shows a bottom sheet for exchanging a VIP card. The VipTask given to the constructor is stored
 * in the fragment's arguments and read back through the vipTask getter while onCreateDialog builds
 * the sheet. onCreateDialog inflates the exchange layout into a BaseBottomSheetDialog, fills the
 * hint from the task's pop-up content and loads its detail background image with rounded corners.
 * The button notifies the optional OnVipExchangeListener, then dismisses the sheet.
 */
package com.mivano.databox.biz.vip

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.idl.model.VipTask
import com.mivano.databox.widgets.BaseBottomSheetDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.DensityUtil

/**
 * 会员兑换卡片底部弹框。
 */
class VipDialogFragment(
    vipTask: VipTask? = null,
    private val onVipExchangeListener: OnVipExchangeListener? = null
) : BaseBottomSheetDialogFragment() {

    companion object {
        private const val TAG = "SafeBoxBottomSheetDialogFragment"
        private const val KEY_VIP_TASK = "vipTask"
    }

    /**
     * The task is kept in the arguments, so a fragment the system recreates through the
     * no-argument constructor still has it. The listener is not kept, so a recreated sheet's
     * button only dismisses it.
     */
    init {
        if (vipTask != null) {
            arguments = Bundle().apply { putSerializable(KEY_VIP_TASK, vipTask) }
        }
    }

    /**
     * Read from the arguments on every access. Precondition: a task must have been stored, since
     * the non-null cast throws if the arguments or the key are missing.
     */
    private val vipTask: VipTask
        get() = arguments?.getSerializable(KEY_VIP_TASK) as VipTask

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog: Dialog? = null
        // Without an attached activity no sheet is built, and the default dialog from super is
        // returned instead.
        activity?.let {
            val bottomSheetDialog = BaseBottomSheetDialog(it, R.style.BottomFileCreateDialogStyle)
            dialog = bottomSheetDialog
            bottomSheetDialog.setAlignMode(1)
            val layout = View.inflate(context, R.layout.fragment_bottom_sheet_vip_exchange, null)
            layout.findViewById<View>(R.id.btGoTo).setOnClickListener {
                onVipExchangeListener?.onExchangeClicked()
                // dismissAllowingStateLoss lets the click close the sheet even after the host's
                // state has been saved.
                dismissAllowingStateLoss()
            }
            // The hint keeps the layout's own text unless the pop-up content is non-empty.
            if (!vipTask.popUps?.content.isNullOrEmpty()) {
                val tvRedemptionHint = layout.findViewById<TextView>(R.id.tvRedemptionHint)
                tvRedemptionHint.text = vipTask.popUps?.content
            }
            layout.findViewById<ImageView>(R.id.ivCard)?.let {
                // The card's corner radius is 4dp converted to pixels, or 0 when there is no
                // context.
                val roundedCorner = context?.let { it1 -> DensityUtil.dp2px(it1, 4f) } ?: 0
                Glide.with(this).load(vipTask.detailBackgroundImage)
                    .transform(RoundedCorners(roundedCorner))
                    .into(it)
            }
            bottomSheetDialog.addView(layout)
        }
        return dialog ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the exchange button press, which fires just before the sheet dismisses itself.
     */
    interface OnVipExchangeListener {
        fun onExchangeClicked()
    }
}
