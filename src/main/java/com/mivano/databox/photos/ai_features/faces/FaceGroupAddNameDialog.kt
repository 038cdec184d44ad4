/*
 * Renames a face group in a full-width dialog. newInstance stores the group as a serializable
 * argument, and onViewCreated reads it back and passes it to initViews. initViews fills the field
 * with the current name, opens the keyboard, wires the close and confirm buttons and leaves
 * confirm disabled until the user edits. On confirm, the name is checked locally and sent through
 * DataProvider.updateFaceGroupInfo. On success the same group object gets the new name, is handed
 * to FacesManager and is broadcast as a RenamedFaceGroupUpdateEvent.
 */
package com.mivano.databox.photos.ai_features.faces

import android.content.Context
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.RxUtil
import com.mivano.common.util.StringUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.databinding.FragmentInputNameDialogBinding
import com.mivano.databox.photos.event.faces.RenamedFaceGroupUpdateEvent
import com.mivano.databox.photos.idl.DataProvider
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateResponse
import com.mivano.databox.photos.idl.model.ImageFacesItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FaceGroupAddNameDialog : DialogFragment() {

    companion object {

        /**
         * Argument key shared by newInstance and onViewCreated, so both sides must use this same
         * constant.
         */
        const val FACE_GROUP = "face_group"

        @JvmStatic
        fun newInstance(faceGroup: ImageFacesItem): FaceGroupAddNameDialog {
            val dialog = FaceGroupAddNameDialog()
            val bundle = Bundle()
            bundle.putSerializable(FACE_GROUP, faceGroup)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Assigned in onCreateView, so reading it before that throws.
     */
    lateinit var binding: FragmentInputNameDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A colour of 0 is fully transparent, so only the inflated layout's own background is
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding = FragmentInputNameDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity == null) {
            return
        }
        // When the argument is absent or of another type, initViews is skipped and neither button
        // gets a listener.
        val faceGroup = arguments?.getSerializable(FACE_GROUP) as? ImageFacesItem
        faceGroup?.let { initViews(it) }
    }

    override fun onResume() {
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params as WindowManager.LayoutParams
        // 20 dp becomes the left and right inset around the full-width window, or 0 when there is
        // no context.
        val padding = context?.dp2px(20f) ?: 0
        dialog?.window?.decorView?.setPadding(padding, 0, padding, 0)
        super.onResume()
    }

    fun initViews(faceGroup: ImageFacesItem) {
        if (activity != null) {
            // After 150 ms the soft keyboard is toggled. Because the coroutine runs in
            // lifecycleScope, it is cancelled if the fragment is destroyed before the delay ends.
            lifecycleScope.launch {
                delay(150)
                val imm = binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
        // The text is set before the watcher is attached, so the preset name does not run
        // afterTextChanged.
        binding.editText.setText(faceGroup.groupName)
        binding.editText.requestFocus()

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only truly empty text disables confirm. Text made only of spaces still enables
                // it, and so does a null Editable, which takes the else branch.
                if (s != null && s.isEmpty()) {
                    binding.confirm.setBackgroundResource(R.drawable.bg_radius_8_divider_tertiary)
                    binding.confirm.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ui_context_tertiary
                        )
                    )
                    binding.confirm.isClickable = false
                } else {
                    binding.confirm.isClickable = true
                    binding.confirm.setBackgroundResource(R.drawable.bg_radius_8_theme_primary)
                    binding.confirm.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ui_basic_white
                        )
                    )
                }
            }
        })

        binding.closeButton.setOnClickWithTracking { dismiss() }

        RxUtil.setOnShakeProofClickListener(binding.confirm) { view: View ->
            var name = binding.editText.text.toString()
            // A name made only of blanks is sent as an empty name; otherwise the text is kept as typed
            if (TextUtils.isEmpty(name.trim { it <= ' ' })) {
                name = ""
            }
            // The limit counts UTF-16 characters after blank-only input has become empty. With 33
            // characters the toast shows and the dialog stays open.
            if (name.length > 32) {
                CustomToast.showToast(R.string.faces_rename_too_long_hint)
                return@setOnShakeProofClickListener
            }
            // An empty name skips the legality check, so a group name can be cleared.
            if ((name.isNotEmpty())
                && !StringUtil.isLegal(name)
            ) {
                CustomToast.showToast(R.string.faces_rename_illegal)
                return@setOnShakeProofClickListener
            }
            val request = ImageFaceGroupsUpdateRequest().apply {
                groupName = name
                driveId = AlbumBackupManager.getInstance().driveId
                groupId = faceGroup.groupId
                // A null remark is sent as "-" rather than as null.
                remarks = faceGroup.remarks ?: "-"
            }
            DataProvider.getInstance().updateFaceGroupInfo(
                request,
                object : AbstractApiEventListener<ImageFaceGroupsUpdateResponse>() {
                    // The shared faceGroup object is changed in place only here, so the old name
                    // stays in memory if the request fails.
                    override fun onDataReceived(fileInfoResponse: ImageFaceGroupsUpdateResponse?) {
                        faceGroup.groupName = name
                        FacesManager.updateFace(faceGroup)
                        RxBusUtil.send(RenamedFaceGroupUpdateEvent(faceGroup))
                    }
                    override fun onException(code: String?, reason: String?) {
                        // Every failure is logged, but only this one code produces a toast, so
                        // other errors give the user no message.
                        TraceUtil.error("FaceGroupAddNameDialog", "updateFaceGroupInfo", code, reason)

                        // 敏感词过滤
                        if (code == "Face.NameIllegal") {
                            CustomToast.showToast(R.string.faces_rename_error_sensitive_text)
                        }
                    }
                }
            )
            // The dialog closes as soon as the request is issued, so the callbacks above run after
            // it is gone.
            dialog?.dismiss()
        }

        initConfirmButton()
    }

    /**
     * Applies the same disabled look as the empty-text branch. Because initViews calls it last,
     * confirm starts disabled even though the field already holds the existing name.
     */
    fun initConfirmButton() {
        binding.confirm.setText(R.string.btn_confirm)
        binding.confirm.setBackgroundResource(R.drawable.bg_radius_8_divider_tertiary)
        binding.confirm.setTextColor(ContextCompat.getColor(requireContext(), R.color.ui_context_tertiary))
        binding.confirm.isClickable = false
    }
}
