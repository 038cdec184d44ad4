/*
 * Shows a rename dialog for one backup device and saves the new name on the server. newInstance
 * stores the device model in the arguments, and onViewCreated reads it back and passes it to
 * initViews. initViews fills the field with the current name, asks the server for a suggested name
 * to show as a hint, and wires the listeners. The confirm button stays disabled while the text is
 * empty or unchanged. A successful update changes the model in place, posts a
 * BackupDeviceRenameEvent on the bus and closes the dialog.
 */
package com.mivano.databox.channelbackup.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.RxUtil
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.databinding.FragmentDeviceRenameDialogBinding
import com.mivano.databox.channelbackup.event.BackupDeviceRenameEvent
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.channelbackup.service.BackupRpc
import com.mivano.databox.channelbackup.service.idl.model.SuggestDeviceDisplayNameRequest
import com.mivano.databox.channelbackup.service.idl.model.UpdateDeviceDisplayNameRequest
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BottomDeviceRenameDialog : DialogFragment() {

    lateinit var binding: FragmentDeviceRenameDialogBinding
    /**
     * Holds the name shown when the dialog opened; afterTextChanged compares the field against it
     * to keep confirm disabled while nothing has changed.
     */
    @JvmField
    var mOriginalFileName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Makes the window background transparent so that only the inflated layout's own
        // background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentDeviceRenameDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup stops when the fragment has no activity or the arguments hold no
        // BackupDeviceItemModel, leaving the field empty and without listeners.
        val activity = activity ?: return
        val deviceData =
            arguments?.getSerializable(ARG_KEY_DATA_DEVICE) as? BackupDeviceItemModel ?: return
        initViews(deviceData)
    }

    /**
     * Stretches the window to full width and wraps its height, then pads the decor view by 20dp on
     * each side; without a context the padding is 0.
     */
    override fun onResume() {
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layoutParams as WindowManager.LayoutParams
        val horizontal = context?.dp2px(20f) ?: 0
        dialog?.window?.decorView?.setPadding(horizontal, 0, horizontal, 0)
        super.onResume()
    }

    fun initViews(deviceData: BackupDeviceItemModel) {
        activity?.let {
            lifecycleScope.launch {
                // After 150 ms the soft keyboard is toggled, so it comes up after setupFolderText
                // has requested focus for the field.
                delay(150)
                val imm = binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }

        mOriginalFileName = deviceData.deviceInfoName
        binding.editText.setText(mOriginalFileName)
        val fileNameLen: Int = binding.editText.text?.length ?: 0
        // Places the cursor after the last character of the current name.
        binding.editText.setSelection(fileNameLen)
        binding.tvHintName.text = deviceData.deviceBrandTypeName

        // The hint starts as the brand type name and is replaced only when the request succeeds
        // and returns a non-blank display name.
        lifecycleScope.launch {
            val request = SuggestDeviceDisplayNameRequest().apply {
                deviceId = deviceData.item.deviceId
            }
            val response = BackupRpc.getSuggestDeviceDisplayName(request)
            if (response.isSuccess) {
                val displayName = response.getOrNull()?.result?.displayName
                if (!displayName.isNullOrBlank()) {
                    binding.tvHintName.text = displayName
                }
            }
        }

        binding.tvFill.setOnClickWithTracking {
            // Setting the text runs afterTextChanged, so the confirm button state and the
            // 30-character cut apply to the filled-in hint as well.
            binding.editText.setText(binding.tvHintName.text)
            binding.editText.setSelection(binding.editText.text?.length ?: 0)
        }

        setupFolderText(binding.editText)

        // This listener is added after the first setText, so the initial name never reaches it;
        // initRenameFolderButton sets the disabled state explicitly instead.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Whitespace-only text passes this check and enables the button; the trim in the
                // confirm handler rejects it.
                if (editable?.isEmpty() == true || "${binding.editText.text}" == mOriginalFileName) {
                    binding.btnConfirm.setBackgroundResource(R.drawable.bg_radius_8_divider_tertiary)
                    binding.btnConfirm.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ui_context_tertiary
                        )
                    )
                    binding.btnConfirm.isClickable = false
                } else {
                    val content = binding.editText.text
                    // For example, pasting 35 characters sets the text to the first 30. That
                    // setText runs afterTextChanged again with length 30, which skips this branch,
                    // so the toast shows once.
                    if (content?.length ?: 0 > LIMIT_LENGTH) {
                        val newText = content?.subSequence(0, LIMIT_LENGTH)
                        binding.editText.setText(newText)
                        binding.editText.setSelection(newText!!.length)
                        CustomToast.showToast(R.string.channel_backup_device_name_limit_30)
                    }
                    binding.btnConfirm.isClickable = true
                    binding.btnConfirm.setBackgroundResource(R.drawable.bg_radius_8_theme_primary)
                    binding.btnConfirm.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ui_basic_white
                        )
                    )
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })

        binding.closeButton.setOnClickWithTracking {
            dismiss()
        }

        // The length check here repeats the one in afterTextChanged, so over-long text is refused
        // even if the watcher did not cut it.
        RxUtil.setOnShakeProofClickListener(binding.btnConfirm) {
            val newName = "${binding.editText.text}"
            if (newName.length > LIMIT_LENGTH) {
                CustomToast.showToast(R.string.channel_backup_device_name_limit_30)
                return@setOnShakeProofClickListener
            }

            // Trims every character up to and including space, so "   " becomes empty and shows
            // the not-null toast. The untrimmed newName is what gets sent.
            val subNewName = newName.trim { it <= ' ' }
            if (TextUtils.isEmpty(subNewName)) {
                CustomToast.showToast(R.string.channel_backup_device_name_not_null)
                return@setOnShakeProofClickListener
            }

            sendRename(deviceData, newName = newName)
        }

        initRenameFolderButton()
    }

    fun sendRename(
        deviceData: BackupDeviceItemModel,
        newName: String
    ) {
        // On failure the exception message is shown as a toast and the dialog stays open so the
        // user can retry.
        lifecycleScope.launch {
            val request = UpdateDeviceDisplayNameRequest().apply {
                displayName = newName
                deviceId = deviceData.item.deviceId
            }
            val response = BackupRpc.updateDeviceDisplayName(request)
            if (response.isSuccess) {
                // The model is changed in place before the event is posted, so receivers of the
                // event see the new name.
                deviceData.item.displayName = newName
                RxBusUtil.send(BackupDeviceRenameEvent(deviceData))
                dismiss()
            }
            response.exceptionOrNull()?.let {
                CustomToast.showToast(it.message)
            }
        }
    }

    /**
     * Sets the same disabled look and unclickable state that afterTextChanged uses for empty or
     * unchanged text.
     */
    fun initRenameFolderButton() {
        // 设置按钮不可用
        binding.btnConfirm.setBackgroundResource(R.drawable.bg_radius_8_divider_tertiary)
        binding.btnConfirm.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.ui_context_tertiary
            )
        )
        binding.btnConfirm.isClickable = false
    }

    fun setupFolderText(editText: EditText) {
        // 让 EditText 获取焦点
        editText.requestFocus()
    }

    companion object {
        const val ARG_KEY_DATA_DEVICE = "arg_key_data_device"

        /**
         * The same limit governs both the truncation in afterTextChanged and the check on confirm.
         */
        const val LIMIT_LENGTH = 30 //设备名称字数限制 30位

        /**
         * The model goes into the arguments as a Serializable under ARG_KEY_DATA_DEVICE, which is
         * where onViewCreated reads it back.
         */
        @JvmStatic
        fun newInstance(
            data: BackupDeviceItemModel
        ): BottomDeviceRenameDialog {
            val fragment = BottomDeviceRenameDialog()
            val args = Bundle()
            args.putSerializable(ARG_KEY_DATA_DEVICE, data)
            fragment.arguments = args
            return fragment
        }
    }
}
