/*
 * Shows a confirmation dialog before recycle-bin files are permanently deleted, and reports the
 * user's choice through OnClickFileRecoveryClearListener. When the view is created,
 * needUserConfirm picks either a simple layout or an expanded one in which the user must type a
 * confirmation text. The choice reads a timestamp stored in RecycleBinSettings. Confirming in the
 * expanded layout writes that timestamp, so the stored value controls which layout later dialogs
 * show. Lifecycle callbacks and clicks send SPM tracking events.
 */
package com.mivano.databox.recyclebin.filerecovery

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.constants.RecycleBinSettings
import com.mivano.databox.recyclebin.databinding.DialogFileRecoveryClearBinding

/***** 回收站-文件彻底删除-确认弹窗[FileRecoveryClearDialogFragment] *****/
class FileRecoveryClearDialogFragment : DialogFragment() {
    /**
     * Neither button dismisses the dialog here, so closing it is left to the implementer.
     */
    interface OnClickFileRecoveryClearListener {
        fun onClickConfirm()
        fun onClickCancel()
    }

    lateinit var binding: DialogFileRecoveryClearBinding
    var listener: OnClickFileRecoveryClearListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears the window background so that only the layout's own background is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogFileRecoveryClearBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity the layout is never rendered, so neither button gets a click
        // listener.
        if (activity == null) {
            return
        }
        renderLayoutView()
    }

    override fun onResume() {
        // This runs before super.onResume so the window uses full width and wrapped height when it
        // appears.
        dialog?.window?.attributes?.let {
            // 全宽
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = it
        }

        // Padding the decor view by 20dp on each side leaves side margins around the full-width
        // window. Without a context the padding falls back to 0.
        val hPadding = context?.dp2px(20f) ?: 0
        dialog?.window?.decorView?.run {
            setPadding(hPadding, 0 , hPadding, 0)
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        trackPageEnter()
    }

    override fun onStop() {
        super.onStop()
        trackPageLeave()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener assigned before attach is kept. Otherwise the host activity is used if it
        // implements the interface; if not, the listener is null and clicks do nothing.
        if (listener == null) {
            listener = context as? OnClickFileRecoveryClearListener
        }
    }

    // region UI部分
    fun renderLayoutView() {
        if (needUserConfirm()) {
            // 展开样式
            renderUserConfirmLayoutView()
        } else {
            // 简洁样式
            renderSimpleLayoutView()
        }
    }

    fun renderSimpleLayoutView() {
        binding.run {
            // The simple layout hides the second content line, the input field and the not-remind
            // row. Confirming here never changes the stored date.
            dialogContent2.visibility = View.GONE
            dialogInput.visibility = View.GONE
            dialogNotRemind.visibility = View.GONE

            buttonPositive.isEnabled = true
            RxUtil.setOnShakeProofClickListener(buttonPositive) {
                listener?.onClickConfirm()
                spmClickConfirmDelete(false)
            }

            RxUtil.setOnShakeProofClickListener(buttonNegative) {
                listener?.onClickCancel()
            }
        }
    }

    fun renderUserConfirmLayoutView() {
        binding.run {
            buttonPositive.isEnabled = false

            dialogInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The button is enabled once any text is entered and disabled again when the
                    // field is emptied. Checking that the text is correct waits until the click.
                    buttonPositive.isEnabled = !(s?.length == 0)
                }
            })

            RxUtil.setOnShakeProofClickListener(dialogNotRemindCheckbox) {
                spmClickNotRemindCheckbox()
            }

            RxUtil.setOnShakeProofClickListener(buttonPositive) {
                if (checkUserInput()) {
                    // The date is saved before the listener runs, so tracking that follows this
                    // click already sees the new value.
                    saveUserNotRemindDate()
                    listener?.onClickConfirm()
                    spmClickConfirmDelete(true)
                } else {
                    CustomToast.showToast(R.string.file_recovery_clear_confirm_text_wrong)
                }
            }

            RxUtil.setOnShakeProofClickListener(buttonNegative) {
                listener?.onClickCancel()
            }
        }
    }

    fun checkUserInput(): Boolean {
        // The fallback text is used only when the fragment has no context.
        val confirmText = context?.getString(R.string.file_recovery_clear_confirm) ?: "我已知晓"
        binding.run {
            // Leading and trailing spaces are ignored, but the rest of the input must match the
            // confirmation text exactly.
            return dialogInput.text.toString().trim() == confirmText
        }
    }

    fun needUserConfirm(): Boolean {
        // The interval is in seconds, to match the stored timestamp: 30 × 86,400 = 2,592,000.
        val interval = 30 * 24 * 60 * 60 // 30天
        // 逻辑1，从未出现过弹窗
        val userNotRemindDate = RecycleBinSettings.lastRecoveryClearUserNotRemindDate
        // A value of 0 means the checkbox was never checked, or was unchecked on the last confirm.
        if (userNotRemindDate == 0L) {
            return true
        }
        // 逻辑2，大于30天
        val currentDate = System.currentTimeMillis() / 1000
        // Example: with a stored value of 1,000,000 and a current time of 3,600,000, the
        // difference is 2,600,000. That is above 2,592,000, so the expanded layout is shown again.
        if (currentDate - userNotRemindDate > interval) {
            return true
        }
        return false
    }

    fun saveUserNotRemindDate() {
        binding.run {
            // Leaving the box unchecked resets the value to 0, so the next dialog asks for the
            // confirmation text again.
            if (dialogNotRemindCheckbox.isChecked) {
                val currentDate = System.currentTimeMillis() / 1000
                RecycleBinSettings.lastRecoveryClearUserNotRemindDate = currentDate
            } else {
                RecycleBinSettings.lastRecoveryClearUserNotRemindDate = 0
            }
        }
    }
    // endregion

    // region SPM埋点

    private val pageSpmCnt: String
        get() = "smartdrive.b36453140"
    private val pageName: String
        get() = "Page_file_recovery_delete_popup"

    private fun trackPageEnter() {
        // needUserConfirm is evaluated again on each call, so the reported value follows the
        // stored date at that moment.
        SpmUtil.trackPageEnter(this, pageName, pageSpmCnt, mapOf(
            "confirm_text" to needUserConfirm().toString()
        ))
    }

    private fun trackPageLeave() {
        // If the user confirmed with the checkbox checked, this may report false even though the
        // expanded layout was shown.
        SpmUtil.trackPageLeave(this, pageName, pageSpmCnt, mapOf(
            "confirm_text" to needUserConfirm().toString()
        ))
    }

    /**
     * The flag tells which layout the confirm click came from: true for expanded, false for
     * simple.
     */
    fun spmClickConfirmDelete(hasConfirmText: Boolean) {
        SpmUtil.click(pageSpmCnt, pageName, "Button-click_file_recovery_confirm_delete", mapOf(
            "confirm_text" to hasConfirmText.toString()
        ))
    }

    fun spmClickNotRemindCheckbox() {
        SpmUtil.click(pageSpmCnt, pageName, "Button-click_file_recovery_delete_no_more_input")
    }
    // endregion

    companion object {
        @JvmStatic
        fun newInstance(): FileRecoveryClearDialogFragment {
            return FileRecoveryClearDialogFragment()
        }

        const val KEY_ARG_CONFIRM_TEXT = "confirm_text"
    }
}
