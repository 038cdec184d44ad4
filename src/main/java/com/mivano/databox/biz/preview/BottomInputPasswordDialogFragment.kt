/*
 * Shows a bottom-sheet dialog with one password field. Pressing the keyboard's Go action sends the
 * text to the callback and closes the dialog; any other way of closing it calls
 * onDismissedWithoutSubmit instead. The submitted flag links these two paths: it is set before
 * dismiss so onDismiss skips the no-submit callback, and it is reset in onStart each time the
 * dialog shows.
 */
package com.mivano.databox.biz.preview

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment

class BottomInputPasswordDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Returns this so the call can be chained when the dialog is built; without a callback, submit
     * and dismiss events are dropped.
     */
    fun setCallbackForInputPassword(callback: InputPasswordCallback): BottomInputPasswordDialogFragment {
        this.callback = callback
        return this
    }

    private var callback: InputPasswordCallback? = null
    var passwordField: EditText? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_input_password_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismissal after a Go submission reaches here with submitted true, so only one of the
        // two callbacks fires.
        if (!submitted) {
            callback?.onDismissedWithoutSubmit()
        }
    }

    private var submitted = false
    override fun onStart() {
        super.onStart()
        submitted = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val passwordField = view.findViewById<EditText>(R.id.etPassword)
        passwordField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
                    // Only the Go action submits. Other actions return false and keep the default
                    // editor handling.
                    when (i) {
                        EditorInfo.IME_ACTION_GO -> {
                            // Set before dismiss, which leads to onDismiss and the check there.
                            submitted = true
                            callback?.onPasswordSubmitted(view.text.toString())
                            this@BottomInputPasswordDialogFragment.dismiss()
                        }
                        else -> return false
                    }
                    return true
                }
        })
        this.passwordField = passwordField
        passwordField?.requestFocus()
        // The keyboard toggle is delayed 100 ms after focus is requested so the field can settle
        // before input is shown.
        passwordField?.postDelayed(object : Runnable {
            override fun run() {
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }

        }, 100)
    }

    override fun getTheme(): Int {
        return R.style.BottomFileCreateDialogStyle
    }
    interface InputPasswordCallback {
        fun onPasswordSubmitted(password: String)
        fun onDismissedWithoutSubmit()
    }
}
