/*
 * Shows a bottom sheet where the user picks one or more reasons after removing images from a face
 * group, then reports the choice. The face group and the file list arrive as serialized arguments
 * from newInstance and are read back in initView while the dialog is built. Each option toggle
 * goes to an activity-scoped DeleteImagesFeedbackViewModel, and its LiveData enables the submit
 * button only while at least one reason is selected. Submitting hands the reasons to the listener
 * found in onAttach, logs one click event per file and dismisses. Dismissal notifies the listener
 * and clears the shared selection.
 */
package com.mivano.databox.photos.ai_features.faces.deleteimages.feedback

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.faces.deleteimages.FeedbackRadioButton
import com.mivano.databox.photos.ai_features.faces.deleteimages.FeedbackRadioGroup
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class DeleteImagesFeedbackBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    private lateinit var mImageFaceItem: ImageFacesItem
    private lateinit var mFilesList: ArrayList<FileObject>
    private lateinit var mFeedbackRadioGroup: FeedbackRadioGroup
    private lateinit var mViewModel: DeleteImagesFeedbackViewModel
    private lateinit var mSubmitTv: TextView
    private var mListener: IFeedbackDialogActionListener? = null

    companion object {
        const val TAG = "DeleteImagesFeedbackBottomSheetDialogFragment"
        const val ARG_KEY_GROUP_ID = "group_info"
        const val ARG_KEY_FILES_LIST = "files_list"

        /**
         * The list is copied into an ArrayList so it can be stored as a Serializable argument, and
         * initView reads both keys back.
         */
        fun newInstance(
            groupInfo: ImageFacesItem, filesList: List<FileObject>
        ): BaseBottomSheetDialogFragment {
            return DeleteImagesFeedbackBottomSheetDialogFragment().apply {
                val args = Bundle()
                args.putSerializable(ARG_KEY_GROUP_ID, groupInfo)
                args.putSerializable(ARG_KEY_FILES_LIST, ArrayList(filesList))
                arguments = args
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is checked before the parent fragment; if neither implements the
        // interface, mListener stays null and submit and dismiss still run but notify no one.
        when {
            context is IFeedbackDialogActionListener -> mListener = context
            parentFragment is IFeedbackDialogActionListener -> mListener = parentFragment as IFeedbackDialogActionListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, the superclass dialog is returned and initView is not run.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(
            activity, R.style.BottomFileCreateDialogStyle
        )

        val view = View.inflate(context, R.layout.fragment_bottom_sheet_remove_image_feedback, null)
        initView(view)
        dialog.addView(TAG, view, null)
        return dialog
    }

    override fun getPageName(): String {
        return "Page_people_remove_image"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b43326011"
    }

    private fun initView(rootView: View) {
        // The group argument is required by this cast, while a missing file list falls back to an
        // empty list.
        mImageFaceItem = arguments?.getSerializable(ARG_KEY_GROUP_ID) as ImageFacesItem
        @Suppress("UNCHECKED_CAST")
        val filesListArg = arguments?.getSerializable(ARG_KEY_FILES_LIST) as? ArrayList<FileObject>
        mFilesList = filesListArg ?: ArrayList()

        // 初始化提交按钮
        mSubmitTv = rootView.findViewById(R.id.submit_tv)
        mSubmitTv.setOnClickWithTracking {
            val selectedFeedback = mViewModel.getSelectedFeedback()
            mListener?.onFeedbackSubmitted(selectedFeedback)
            // One event is logged per file, and all of them carry the same joined reasons; for
            // example, two files with reasons A and B give two events whose feedback_name is "A,
            // B". An empty file list logs nothing.
            for (file in mFilesList){
                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_feedback",
                    mapOf("feedback_name" to selectedFeedback.joinToString(),
                        "face_group_id" to mImageFaceItem.groupId,
                        "file_id" to file.fileId,
                        "face_id" to getRelevantFaceIdFromImage(file)
                    )
                )
            }
            //关闭当前弹窗
            dismiss()
        }

        // 初始化单选按钮组
        mFeedbackRadioGroup = rootView.findViewById(R.id.feedback_radio_group)
        // 添加选项
        val options = resources.getStringArray(R.array.remove_image_feedback_options_arr)
        val buttons = options.map { optionText ->
            FeedbackRadioButton(requireContext()).apply {
                init(optionText, false) // 设置文本和初始选中状态
            }
        }

        buttons.forEach { mFeedbackRadioGroup.addView(it) }

        // 设置选择监听器
        mFeedbackRadioGroup.setOnCheckedChangeListener(object :
            FeedbackRadioGroup.OnCheckedChangeListener {
            // checkedIndex is used as a position in options, so the buttons must stay in the same
            // order as the string array.
            override fun onCheckedChanged(checkedIndex: Int, isChecked: Boolean) {
                if (isChecked) {
                    mViewModel.addFeedback(options[checkedIndex])
                } else {
                    mViewModel.removeFeedback(options[checkedIndex])
                }
            }
        })

        // The view model is scoped to the activity, so the selection outlives this fragment, which
        // is why onDismiss clears it.
        mViewModel = ViewModelProvider(requireActivity()).get(DeleteImagesFeedbackViewModel::class.java)
        mViewModel.getSelectedFeedbackLiveData().observe(this) {
            mSubmitTv.isEnabled = !it.isNullOrEmpty()
        }
    }

    /**
     * Returns null for non-image files, for images without metadata or face thumbnails, or when no
     * face belongs to this group; the first matching face wins.
     */
    private fun getRelevantFaceIdFromImage(file: FileObject): String? {
        if (file !is ImageFileObject) {
            return null
        }
        val imageInfo = file.imageMediaMetaData?: return null
        val faceInfo = imageInfo.facesThumbnail?: return null
        return faceInfo.find {
            it.faceGroupId == mImageFaceItem.groupId
        }?.faceId
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener?.onDismissed()
        mViewModel.clearAllFeedback()
    }

    interface IFeedbackDialogActionListener {
        fun onDismissed()
        fun onFeedbackSubmitted(answer: List<String>)
    }
}
