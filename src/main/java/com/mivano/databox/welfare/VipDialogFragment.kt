/*
 * Shows a bottom-sheet dialog for a VIP task. newInstance puts the task into the fragment
 * arguments and stores a close listener. onCreateDialog then reads the task back, fills in the
 * hint text and a rounded card image, and wires a button that dismisses the sheet. Dismissal
 * reaches the listener both through onDismiss and through the dialog's own dismiss listener. Each
 * method and both lambdas first check the surgeon hook and, when it is supported, pass the call to
 * it instead of running the local body.
 */
package com.mivano.databox.welfare

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.welfare.service.idl.model.VipTask
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class VipDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        // Hot-patch hook; when set, calls are dispatched to it instead of running locally
        @Transient
        private var surgeonFlag: ISurgeon? = null

        const val TAG = "VipDialogFragment"
        const val KEY_VIP_TASK = "vipTask"
        /**
         * Use this factory instead of the constructor, because onCreateDialog expects the task to
         * be in the arguments under KEY_VIP_TASK.
         */
        fun newInstance(vipTask: VipTask, listener: OnCloseListener): VipDialogFragment {
            if (InstrumentAPI.support(surgeonFlag, "-1431444028")) {
                return surgeonFlag!!.`surgeon$dispatch`(
                    "-1431444028",
                    arrayOf<Any?>(this, vipTask, listener)
                ) as VipDialogFragment
            }
            val instance = VipDialogFragment()
            // The listener lives only in a field, while the task goes into the arguments bundle.
            instance.setOnCloseListener(listener)
            val bundle = Bundle()
            bundle.putSerializable(KEY_VIP_TASK, vipTask)
            instance.arguments = bundle
            return instance
        }
    }

    interface OnCloseListener {
        fun onClose()
    }

    @JvmField
    var onCloseListener: OnCloseListener? = null

    fun setOnCloseListener(l: OnCloseListener) {
        if (InstrumentAPI.support(surgeonFlag, "177951145")) {
            surgeonFlag!!.`surgeon$dispatch`("177951145", arrayOf<Any?>(this, l))
            return
        }
        this.onCloseListener = l
    }

    /**
     * Runs the base dismissal first, then notifies the listener if one has been set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (InstrumentAPI.support(surgeonFlag, "-1046928881")) {
            surgeonFlag!!.`surgeon$dispatch`("-1046928881", arrayOf<Any?>(this, dialog))
            return
        }
        super.onDismiss(dialog)
        onCloseListener?.onClose()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (InstrumentAPI.support(surgeonFlag, "1945361920")) {
            return surgeonFlag!!.`surgeon$dispatch`(
                "1945361920",
                arrayOf<Any?>(this, savedInstanceState)
            ) as Dialog
        }
        // Without an attached activity, the base class dialog is returned and none of the VIP
        // layout is built.
        val context = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(
            context,
            R.style.BottomFileCreateDialogStyle,
        )
        val view = View.inflate(getContext(), R.layout.fragment_bottom_sheet_vip_exchange, null)
        val btGoTo = view.findViewById<View>(R.id.btGoTo)
        // The button only dismisses the sheet, so any close notification comes from the dismiss
        // paths.
        btGoTo.setOnClickWithTracking {
            if (InstrumentAPI.support(surgeonFlag, "1145280326")) {
                surgeonFlag!!.`surgeon$dispatch`("1145280326", arrayOf<Any?>(this, it))
                return@setOnClickWithTracking
            }
            dismissAllowingStateLoss()
        }
        // This cast assumes the arguments hold a VipTask, as newInstance sets up; missing
        // arguments would make the cast fail.
        val vipTask = arguments?.getSerializable(KEY_VIP_TASK) as VipTask
        val popUpContent = vipTask.popUps?.content
        // A null or empty popup content keeps the hint text defined in the layout.
        if (popUpContent?.isNotEmpty() == true) {
            val tvRedemptionHint = view.findViewById<TextView>(R.id.tvRedemptionHint)
            tvRedemptionHint.text = vipTask.popUps?.content
        }
        // The lookup is nullable, so a layout without ivCard skips image loading.
        val ivCard = view.findViewById<ImageView?>(R.id.ivCard)
        if (ivCard != null) {
            // The Glide chain stops if no request can be built; the corner radius is 4dp converted
            // to pixels, or 0 when there is no context.
            GlideExt.buildGlideRequest(this@VipDialogFragment)
                ?.load(vipTask.detailBackgroundImage)
                ?.transform(RoundedCorners(getContext()?.dp2px(4f) ?: 0))
                ?.into(ivCard)
        }
        dialog.setOnDismissListener {
            if (InstrumentAPI.support(surgeonFlag, "1040856284")) {
                surgeonFlag!!.`surgeon$dispatch`("1040856284", arrayOf<Any?>(this, it))
                return@setOnDismissListener
            }
            onCloseListener?.onClose()
        }
        dialog.addView(view)
        return dialog
    }
}
