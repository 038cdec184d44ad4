/*
 * Shows a bottom sheet grid of face thumbnails where the user picks a new cover for one face
 * group, then sends that choice to the server. The group arrives serialized in the fragment
 * arguments. onCreateDialog builds the sheet and then calls initViews before initViewModel,
 * because the observers read the group item that initViews loads. File lists from the
 * activity-scoped shared view model pass through this fragment's own view model, which produces
 * the thumbnails shown by the adapter. A tap builds an update request, and on success the edited
 * group is stored through FacesManager and broadcast on the bus.
 */
package com.mivano.databox.photos.ai_features.faces.changecoverimage

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.idl.model.FacesModel
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.faces.FacesManager
import com.mivano.databox.photos.ai_features.faces.viewmodel.SharedFacesDataSetViewModel
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.event.faces.CoverChangeFaceGroupUpdateEvent
import com.mivano.databox.photos.idl.DataProvider
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateResponse
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChangeCoverImageBottomSheetDialogFragment : BaseBottomSheetDialogFragment(),
    FacesAvatarListAdapter.OnCategoriesAdapterListener {
    lateinit var mRecyclerView: RecyclerView
    lateinit var mClose: TextView
    /**
     * Group being edited, loaded in initViews. On a successful update its cover URL is overwritten
     * and the same instance is stored and sent in the event.
     */
    private lateinit var mImageFaceItem: ImageFacesItem

    /**
     * Resolved in onAttach. It stays null when neither the host activity nor the parent fragment
     * implements the interface, and scroll notifications are then dropped.
     */
    private var mListener: ChangeCoverImageBottomSheetDialogFragment.OnFaceCoverChangeListener? =
        null
    private lateinit var mSharedFacesDataSetViewModel: SharedFacesDataSetViewModel
    /**
     * Built with this fragment as its listener, so taps on thumbnails arrive in onItemClick.
     */
    private val mAdapter: FacesAvatarListAdapter = FacesAvatarListAdapter(this)
    private lateinit var viewModel: ChangeCoverImageViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = parentFragment
        // The activity is checked first, so if both the activity and the parent fragment implement
        // the interface, the activity receives the callbacks.
        if (context is ChangeCoverImageBottomSheetDialogFragment.OnFaceCoverChangeListener) {
            mListener = context
        } else if (fragment is ChangeCoverImageBottomSheetDialogFragment.OnFaceCoverChangeListener) {
            mListener = fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity the default dialog is returned and neither initViews nor initViewModel
        // runs.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)

        val dialog = BottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val view = View.inflate(
            context, R.layout.fragment_bottom_sheet_change_face_cover, null
        )
        if (view != null) {
            dialog.setContentView(view)

            // The container wrapping the inflated layout is made transparent so only the layout's
            // own background is drawn.
            val parent = view.parent as View
            parent.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
        }

        val bottomSheet =
            dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            // The height is taken from the display metrics and the state is forced to expanded, so
            // the sheet opens at that size instead of its collapsed height.
            params.height = DisplayMetrics.getheightPixels(resources.displayMetrics)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        initViews(view)
        initViewModel()
        return dialog
    }

    fun initViews(mRootView: View) {
        // Precondition: the arguments must hold an ImageFacesItem under ARG_KEY_GROUP_ID, as
        // newInstance puts it; otherwise this cast throws.
        mImageFaceItem =
            arguments?.getSerializable(ARG_KEY_GROUP_ID) as ImageFacesItem
        mRecyclerView = mRootView.findViewById(R.id.rv_cover_candidates)
        mRecyclerView.apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(activity, IMAGE_SPAN_COUNT)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Notify the listener once the list is scrolled close to its end
                    if (dy > 0) {
                        recyclerView.adapter?.let {
                            // Example: with 30 items it checks position 24. Once that row has a
                            // view holder, every further downward scroll event calls
                            // onBottomScroll again, so the listener can be notified many times.
                            if (recyclerView.findViewHolderForAdapterPosition(it.itemCount - SCROLL_BOTTOM_OFFSET) != null) {
                                mListener?.onBottomScroll()
                            }
                        }
                    }
                }
            })
        }
        mClose = mRootView.findViewById(R.id.tv_close)
        // The close button dismisses only while a dialog exists.
        mClose.setOnClickWithTracking {
            dialog?.let {
                dismiss()
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ChangeCoverImageViewModel::class.java)
        mSharedFacesDataSetViewModel =
            ViewModelProvider(requireActivity()).get(SharedFacesDataSetViewModel::class.java)
        // Each new file list re-runs initData with the group item, so the thumbnails are rebuilt
        // whenever the shared list changes.
        mSharedFacesDataSetViewModel.getFilesList().observe(this, androidx.lifecycle.Observer {
            viewModel.initData(mImageFaceItem, it)
        })
        viewModel.getThumbnailsLiveData().observe(this, androidx.lifecycle.Observer {
            mAdapter.setList(it)
        })
    }

    override fun onItemClick(item: FacesModel) {
        SpmUtil.click(
            getPageSpmCnt(),
            getPageName(),
            "Button-click_face_cover",
            mapOf("face_group_id" to item.faceGroupId.toString())
        )
        val request = ImageFaceGroupsUpdateRequest()
        request.groupName = mImageFaceItem.groupName
        // Name, group id and remarks are copied from the current group, so only the cover face id
        // differs from what the group already has.
        request.driveId = AlbumBackupManager.getInstance().driveId
        request.groupId = mImageFaceItem.groupId
        request.remarks = mImageFaceItem.remarks
        request.groupCoverFaceId = item.faceId
        DataProvider.getInstance()
            .updateFaceGroupInfo(
                request,
                object : AbstractApiEventListener<ImageFaceGroupsUpdateResponse>() {
                    // Runs in this order: toast, update the local cover URL, persist through
                    // FacesManager, broadcast CoverChangeFaceGroupUpdateEvent, then dismiss.
                    override fun onDataReceived(fileInfoResponse: ImageFaceGroupsUpdateResponse?) {
                        CustomToast.showToast(R.string.cover_change_action_success)
                        mImageFaceItem.groupCoverUrl = item.faceThumbnail!!
                        FacesManager.updateFace(mImageFaceItem)
                        RxBusUtil.send(CoverChangeFaceGroupUpdateEvent(mImageFaceItem))
                        dismiss()
                    }

                    // The error is logged with its code and message, and a failure toast is shown;
                    // the local group item is left unchanged.
                    override fun onException(code: String?, message: String?) {
                        TraceUtil.error(
                            "ChangeCoverImageBottomSheetDialogFragment",
                            "updateFaceGroupInfo",
                            code,
                            message
                        )
                        CustomToast.showToast(R.string.cover_change_action_failed)
                        dismiss()
                    }
                })
        // The sheet is closed as soon as the request is sent, before either callback runs.
        dialog?.dismiss()
    }

    interface OnFaceCoverChangeListener {
        fun onBottomScroll()
    }

    companion object {
        const val IMAGE_SPAN_COUNT = 3
        /**
         * Used by the scroll listener: notification starts once the item this many positions
         * before the end has a view holder.
         */
        const val SCROLL_BOTTOM_OFFSET = 6
        const val ARG_KEY_GROUP_ID = "group_info"

        /**
         * Stores the group in the arguments, the only place initViews reads it from.
         */
        fun newInstance(groupInfo: ImageFacesItem): BaseBottomSheetDialogFragment {
            return ChangeCoverImageBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_KEY_GROUP_ID, groupInfo)
                }
            }
        }
    }

    /**
     * Page identifiers passed to SpmUtil.click in onItemClick.
     */
    override fun getPageSpmCnt(): String {
        return "smartdrive.b27071595"
    }

    override fun getPageName(): String {
        return "Page_people_change_cover"
    }
}
