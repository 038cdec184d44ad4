/*
 * Bottom sheet that lets the user rename a face group passed in its arguments. It shows the
 * group's cover and current name, checks the typed name on save and sends an update request. Only
 * in onDataReceived does it write the new name into the group, update FacesManager and post
 * RenamedFaceGroupUpdateEvent. The sheet dismisses as soon as the request call returns.
 */
package com.mivano.databox.photos.ai_features.faces

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.StringUtil
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.databinding.FragmentFacesRenameDialogBinding
import com.mivano.databox.photos.event.faces.RenamedFaceGroupUpdateEvent
import com.mivano.databox.photos.idl.DataProvider
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateResponse
import com.mivano.databox.photos.idl.model.ImageFacesItem

/**
 * Bottom sheet that renames a face group: the group's cover, its name to edit, cancel and save.
 */
class FacesRenameBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Implemented by the screens that open this sheet; they learn of the new name through
     * RenamedFaceGroupUpdateEvent.
     */
    interface OnFacesRenameListener

    private lateinit var binding: FragmentFacesRenameDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFacesRenameDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a serializable ImageFacesItem under ARG_KEY_FACE_GROUP, initViews is skipped, so
        // the buttons get no click handlers.
        val faceGroup = arguments?.getSerializable(ARG_KEY_FACE_GROUP) as? ImageFacesItem ?: return
        initViews(faceGroup)
    }

    private fun initViews(faceGroup: ImageFacesItem) {
        GlideExt.buildGlideRequest(binding.ivAvatar)?.load(faceGroup.groupCoverUrl)?.into(binding.ivAvatar)
        binding.editInput.setText(faceGroup.groupName)
        binding.editInput.requestFocus()
        // Clearing the field does not save anything, and an empty name still passes the save
        // checks.
        binding.iconInputClose.setOnClickWithTracking { binding.editInput.setText("") }
        binding.tvTitleCancel.setOnClickWithTracking { dismiss() }
        binding.tvTitleSave.setOnClickWithTracking {
            var name = binding.editInput.text.toString()
            // A name made only of characters at or below a space becomes empty. Any other name is
            // kept untrimmed, so "  Ann " is sent with its spaces.
            if (TextUtils.isEmpty(name.trim { it <= ' ' })) {
                name = ""
            }
            // Length counts UTF-16 chars of the untrimmed text, so 33 chars including spaces is
            // rejected and the sheet stays open.
            if (name.length > MAX_NAME_LENGTH) {
                CustomToast.showToast(R.string.faces_rename_too_long_hint)
                return@setOnClickWithTracking
            }
            // An empty name skips the legality check and is sent as it is.
            if (name.isNotEmpty() && !StringUtil.isLegal(name)) {
                CustomToast.showToast(R.string.faces_rename_illegal)
                return@setOnClickWithTracking
            }
            val request = ImageFaceGroupsUpdateRequest().apply {
                groupName = name
                driveId = AlbumBackupManager.getInstance().driveId
                groupId = faceGroup.groupId
                remarks = faceGroup.remarks ?: "-"
            }
            DataProvider.getInstance().updateFaceGroupInfo(
                request,
                object : AbstractApiEventListener<ImageFaceGroupsUpdateResponse>() {
                    override fun onDataReceived(fileInfoResponse: ImageFaceGroupsUpdateResponse?) {
                        // The local group changes only here, after success, so a failed request
                        // leaves the old name in faceGroup and FacesManager.
                        faceGroup.groupName = name
                        FacesManager.updateFace(faceGroup)
                        RxBusUtil.send(RenamedFaceGroupUpdateEvent(faceGroup))
                    }

                    override fun onException(code: String?, reason: String?) {
                        TraceUtil.error("FacesRenameBottomSheetDialogFragment", "updateFaceGroupInfo", code, reason)
                        // Other error codes are only logged; this one also gets a toast about
                        // sensitive text.
                        if (code == "Face.NameIllegal") {
                            CustomToast.showToast(R.string.faces_rename_error_sensitive_text)
                        }
                    }
                }
            )
            // Closing is not tied to the outcome: the sheet dismisses on every save that passes
            // the checks, whether the request later succeeds or fails.
            dismiss()
        }
    }

    companion object {
        const val ARG_KEY_FACE_GROUP = "face_group"
        const val MAX_NAME_LENGTH = 32

        @JvmStatic
        fun newInstance(faceGroup: ImageFacesItem): FacesRenameBottomSheetDialogFragment {
            return FacesRenameBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_KEY_FACE_GROUP, faceGroup)
                }
            }
        }
    }
}
