/*
 * Collects an archive password in a bottom sheet and reports the outcome through a
 * CallbackListener that the caller sets with a chained setter before showing it. Once the view
 * exists, the field takes focus and the soft keyboard is opened after a short delay. The IME Go
 * action and the confirm button both end in finishPassword, which raises a flag and then
 * dismisses. onDismiss reads that flag so a confirm yields only finishPassword, while any other
 * dismissal yields onClosePasswordDialog. onStart clears the flag each time the dialog is shown
 * again.
 */
package com.mivano.databox.preview.onlineuncompress

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.preview.R

class BottomInputPasswordDialogFragment : BaseBottomSheetDialogFragment() {

    var etPassword: EditText? = null
    private var isFinishPassword = false
    private var callbackForInputPassword: CallbackListener? = null

    /**
     * Returns the fragment itself so the listener can be attached in the same expression that
     * creates the dialog.
     */
    fun setCallbackForInputPassword(callbackForInputPassword: CallbackListener): BottomInputPasswordDialogFragment {
        this.callbackForInputPassword = callbackForInputPassword
        return this
    }

    override fun getTheme() = R.style.BottomFileCreateDialogStyle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_input_password_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etPassword = view.findViewById<EditText>(R.id.etPassword).apply {
            // Only IME_ACTION_GO is consumed by returning true; any other action returns false so
            // the EditText's default handling still runs.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    finishPassword()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }.also {
            it?.requestFocus()
        }
        // 强制弹出输入法
        etPassword?.postDelayed({
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
                toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }, 100L)
        view.findViewById<View>(R.id.btnSure).setOnClickWithTracking {
            finishPassword()
        }
    }

    override fun onStart() {
        super.onStart()
        // Cleared on every start so a confirm from an earlier showing does not suppress the close
        // callback for a later one.
        isFinishPassword = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 主要判断是否只是点击确定触发的dismiss，如果点击了确定则不用再回调关闭
        if (!isFinishPassword) {
            callbackForInputPassword?.onClosePasswordDialog()
        }

    }

    fun finishPassword() {
        // If the field was never bound, this returns without setting the flag or dismissing; empty
        // text is still passed on as a password.
        val password = etPassword?.text?.toString() ?: return
        // Must be set before dismiss(), because onDismiss reads it to decide whether to also
        // report a close.
        isFinishPassword = true
        callbackForInputPassword?.finishPassword(password)
        dismiss()
    }

    interface CallbackListener {
        fun finishPassword(password: String)

        fun onClosePasswordDialog()
    }
}
