/*
 * Asks why images are being removed from a face group. setupViews builds one checkable row per
 * string in the options array and mirrors each check into an activity-scoped
 * DeleteImagesFeedbackViewModel. The submit button passes the selected strings to the listener,
 * logs one analytics event per file and dismisses. onDismiss then clears the shared view model so
 * selections do not carry into the next sheet.
 */
package com.mivano.databox.biz.discovery.faces.deleteimages.feedback

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.biz.discovery.faces.deleteimages.FeedbackRadioButton
import com.mivano.databox.biz.discovery.faces.deleteimages.FeedbackRadioGroup
import com.mivano.databox.idl.model.ImageFacesItem
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.ImageFileObject
import com.mivano.databox.widgets.BaseBottomSheetDialog
import unnamed.AnalyticsTracker

class DeleteImagesFeedbackBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    private lateinit var viewModel: DeleteImagesFeedbackViewModel

    private lateinit var groupInfo: ImageFacesItem

    private lateinit var filesList: ArrayList<FileObject>

    private var listener: IFeedbackDialogActionListener? = null

    private lateinit var submitView: TextView

    private lateinit var radioGroup: FeedbackRadioGroup

    interface IFeedbackDialogActionListener {
        fun onFeedbackSubmitted(feedback: List<String>)
        fun onDialogDismissed()
    }

    companion object {
        private const val TAG: String = "DeleteImagesFeedbackBottomSheetDialogFragment"
        private const val KEY_GROUP_INFO = "group_info"
        private const val KEY_FILES_LIST = "files_list"

        /**
         * The files are copied into an ArrayList because putSerializable needs a Serializable
         * type, which the List interface is not.
         */
        fun newInstance(groupInfo: ImageFacesItem, filesList: List<FileObject>): BaseBottomSheetDialogFragment {
            val fragment = DeleteImagesFeedbackBottomSheetDialogFragment()
            val args = Bundle()
            args.putSerializable(KEY_GROUP_INFO, groupInfo)
            args.putSerializable(KEY_FILES_LIST, ArrayList(filesList))
            fragment.arguments = args
            return fragment
        }
    }

    override fun getPageTrackId(): String {
        return "smartdrive.b43326011"
    }

    override fun getPageName(): String {
        return "Page_people_remove_image"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // When both the activity and the parent fragment implement the interface, the activity
        // wins. If neither does, listener stays null and submit and dismiss notify no one.
        if (context is IFeedbackDialogActionListener) {
            listener = context
        } else {
            if (parentFragment is IFeedbackDialogActionListener) {
                listener = parentFragment as IFeedbackDialogActionListener
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view is built here so it can be attached to the BaseBottomSheetDialog under TAG.
        // Without an activity, the base dialog is returned and setupViews does not run.
        activity?.let {
            val dialog = BaseBottomSheetDialog(it, R.style.BottomFileCreateDialogStyle)
            val view = View.inflate(context, R.layout.fragment_bottom_sheet_remove_image_feedback, null)
            setupViews(view)
            dialog.addTaggedView(TAG, view, null)
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViews(rootView: View) {
        // groupInfo uses a plain cast, so it needs the argument set by newInstance. The files list
        // uses a safe cast and becomes empty if it is absent, and then submit logs no events.
        groupInfo = arguments?.getSerializable(KEY_GROUP_INFO) as ImageFacesItem
        filesList = (arguments?.getSerializable(KEY_FILES_LIST) as? ArrayList<FileObject>) ?: ArrayList()

        submitView = rootView.findViewById(R.id.submit_tv)
        submitView.setOnClickListener {
            val feedbacks = viewModel.getFeedbacks()
            listener?.onFeedbackSubmitted(feedbacks)
            // There is one event per file, and the feedbacks are joined with the default ", "
            // separator, so two choices A and B become "A, B".
            for (file in filesList) {
                AnalyticsTracker.trackEvent(pageTrackId, pageName, "Button-click_feedback", mapOf(
                    "feedback_name" to feedbacks.joinToString(),
                    "face_group_id" to groupInfo.groupId,
                    "file_id" to file.fileId,
                    "face_id" to findFaceId(file)
                ))
            }
            dismiss()
        }
        radioGroup = rootView.findViewById(R.id.feedback_radio_group)
        val options = resources.getStringArray(R.array.remove_image_feedback_options_arr)
        val buttons = options.map {
            FeedbackRadioButton(requireContext()).apply {
                this.setContent(it, false)
            }
        }
        // The rows are added in array order without ids, so the group gives them ids 0, 1, 2 and
        // so on, which the checked listener below uses directly as indices into options.
        for (button in buttons) {
            radioGroup.addView(button)
        }

        radioGroup.setOnCheckedChangeListener(object : FeedbackRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(id: Int, isChecked: Boolean) {
                if (isChecked) {
                    viewModel.addFeedback(options[id])
                } else {
                    viewModel.removeFeedback(options[id])
                }
            }
        })

        viewModel = ViewModelProvider(requireActivity()).get(DeleteImagesFeedbackViewModel::class.java)
        viewModel.getFeedbacksLiveData().observe(this) {
            // Submit is enabled only while at least one option is checked. Until the LiveData
            // first gets a value, the observer does not fire and the layout's own enabled state
            // applies.
            submitView.isEnabled = !(it == null || it.isEmpty())
        }
    }

    /**
     * Returns the faceId of the first thumbnail whose faceGroupId matches this group. A non-image
     * file, missing metadata or no match gives null.
     */
    private fun findFaceId(fileObject: FileObject): String? {
        if (fileObject is ImageFileObject) {
            return fileObject.imageMediaMetaData?.facesThumbnail?.firstOrNull {
                it.faceGroupId == groupInfo.groupId
            }?.faceId
        } else {
            return null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismissed()
        viewModel.clearFeedbacks()
    }

}
