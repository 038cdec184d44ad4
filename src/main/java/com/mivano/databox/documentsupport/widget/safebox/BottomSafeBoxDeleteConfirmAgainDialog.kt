/*
 * Asks the user to type a fixed phrase before a safe box delete goes ahead, shown as a full-width
 * dialog at the bottom of the screen. onCreate sets the style, onCreateView inflates the binding,
 * onStart sizes and places the window, and onViewCreated wires the input and buttons. The typed
 * text is checked against DELETE_CONFIRM after every edit to restyle the confirm button, and again
 * on click before the listener's onConfirm runs. The listener's onCancel fires in onDestroyView,
 * so it follows every close, including one after a confirm.
 */
package com.mivano.databox.documentsupport.widget.safebox

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.KeyboardUtils
import com.mivano.common.util.MainLooperHandler
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.databinding.FragmentSafeBoxDeleteConfirmAgainDialogBinding

class BottomSafeBoxDeleteConfirmAgainDialog : DialogFragment() {

    lateinit var binding: FragmentSafeBoxDeleteConfirmAgainDialogBinding

    @JvmField
    var listener: OnSafeBoxDeleteConfirmAgainListener? = null

    companion object {
        @JvmStatic
        fun newInstance(): BottomSafeBoxDeleteConfirmAgainDialog {
            return BottomSafeBoxDeleteConfirmAgainDialog()
        }

        const val TAG = "BottomSafeBoxDeleteConfirmAgainDialog"
        /**
         * The typed text must equal this phrase once leading and trailing whitespace is trimmed.
         */
        const val DELETE_CONFIRM = "确认删除"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSafeBoxDeleteConfirmAgainDialogBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so placement is set here rather than
        // in onCreate; reassigning attributes applies the changes.
        requireDialog().window?.also {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.dimAmount = 0.6f
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
        }
    }

    fun setListener(listener: OnSafeBoxDeleteConfirmAgainListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        // Runs on every teardown, whether the dialog closed by cancel, by confirm, or by the user
        // dismissing it.
        listener?.onCancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips wiring when the fragment is no longer attached to an activity.
        if (activity == null) {
            return
        }
        initView()
    }

    fun initView() {
        isCancelable = true
        // The keyboard is shown 300 ms later, and not at all if the activity is gone by then.
        MainLooperHandler.instance().postDelayed(
            {
                KeyboardUtils.showKeyboard(activity ?: return@postDelayed)
            },
            300
        )
        binding.editText.run {
            requestFocus()
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        handleConfirmButtonEnable(checkTextHint())
                    }
                }
            )
        }
        RxUtil.setOnShakeProofClickListener(binding.btnCancel) {
            dismissAllowingStateLoss()
        }
        // Sets the initial button background before the user types anything; an empty field gets
        // the secondary style.
        handleConfirmButtonEnable(checkTextHint())
        RxUtil.setOnShakeProofClickListener(binding.btnConfirm) {
            // The button stays clickable whatever its background, so the phrase is checked again
            // here; a mismatch leaves the dialog open.
            if (!checkTextHint()) {
                return@setOnShakeProofClickListener
            }
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }

    fun checkTextHint(): Boolean {
        val text = binding.editText.text.toString()
        TraceUtil.trace(TAG, " checkTextHint = $text")
        // For example, "  确认删除 " passes, while any other text, including an empty field, fails.
        return text.trim() == DELETE_CONFIRM
    }

    fun handleConfirmButtonEnable(isEnable: Boolean) {
        // Returns without a change once the fragment is detached, because the drawables need a
        // context.
        val context = context ?: return
        if (isEnable) {
            binding.btnConfirm.background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_radius_10_red_primary
            )
        } else {
            binding.btnConfirm.background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_radius_10_red_secondary
            )
        }
    }

    interface OnSafeBoxDeleteConfirmAgainListener {
        fun onConfirm()

        fun onCancel()
    }
}
