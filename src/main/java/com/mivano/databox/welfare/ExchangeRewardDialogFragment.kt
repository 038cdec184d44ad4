/*
 * Shows a bottom sheet where the user enters a reward code and submits it, either by tapping the
 * action button or by pressing Done on the keyboard. Both paths send the current input text to the
 * same listener, which the host sets through setOnExchangeRewardListener. A scan row, shown only
 * when PhaModuleApi turns scanning on, opens a mini app camera page instead. The host can call
 * clearText to empty the field once the dialog has been built.
 */
package com.mivano.databox.welfare

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhaModuleApi
import com.mivano.databox.navigation.constants.schemeToPanRoute
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class ExchangeRewardDialogFragment() : BaseBottomSheetDialogFragment() {

    var etInput: EditText? = null

    interface OnExchangeRewardListener {
        fun onClickAction(text:String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no host activity, the base class dialog is returned as is, so no input, button or
        // listeners are wired up.
        val activity: FragmentActivity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle, layoutType = 1)
        val content = View.inflate(context, R.layout.fragment_bottom_sheet_exchang_reward, null)
        this.etInput = content.findViewById(R.id.etInput)
        val btAction = content.findViewById<View>(R.id.btAction)
        btAction.setOnClickWithTracking {
            // The listener is read when the click happens, so a listener set after the dialog is
            // created still receives the text.
            onExchangeRewardListener?.onClickAction(etInput?.text.toString())
        }
        val layoutScanRewardCode: LinearLayout = content.findViewById(R.id.layoutScanRewardCode)
        val pha = PhaModuleApi.getInstance()
        // A null module instance counts as disabled and hides the scan row, just as a false result
        // does.
        if(pha?.enableScanText() == true){
            layoutScanRewardCode.visibility = View.VISIBLE
        }else{
            layoutScanRewardCode.visibility = View.GONE
        }
        // Opens the camera page of the mini app to scan a reward code
        RxUtil.setOnShakeProofClickListener(layoutScanRewardCode) {
            MainModuleApi.getInstance()?.navigate(activity, "smartdrive://miniapp/openapp".schemeToPanRoute(mapOf(
                "miniAppId" to "YOUR_MINI_APP_ID",
                "page" to "pages/camera/index"
            )))
        }
        etInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onExchangeRewardListener?.onClickAction(etInput?.text.toString())
                // Returning true consumes the Done action so the keyboard's default handling does
                // not also run; any other action returns false and keeps the default behavior.
                true
            } else {
                false
            }
        }
        dialog.addView(content)
        return dialog
    }

    /**
     * This has an effect only after onCreateDialog has assigned etInput; before that the call does
     * nothing.
     */
    fun clearText(){
        etInput?.setText("")
    }

    private var onExchangeRewardListener: OnExchangeRewardListener? = null

    fun setOnExchangeRewardListener(onExchangeRewardListener: OnExchangeRewardListener?){
        this.onExchangeRewardListener = onExchangeRewardListener
    }


    fun getOnExchangeRewardListener(): OnExchangeRewardListener? {
        return onExchangeRewardListener
    }

    companion object {
        const val TAG = "SafeBoxBottomSheetDialogFragment"
    }
}
