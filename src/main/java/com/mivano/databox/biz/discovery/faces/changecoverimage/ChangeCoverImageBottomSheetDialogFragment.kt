/*
 * Shows a full-height bottom sheet with a three-column grid of face thumbnails for one face group,
 * and lets the user pick one as the group's cover. The group arrives through the fragment
 * arguments. The image list comes from a view model shared with the activity, a private view model
 * reduces it to faces, and the result goes into the adapter each time the shared list changes.
 * Picking a face sends an update request, and on success the new cover URL is stored on the group
 * object and an update event is posted. Scrolling near the end of the grid asks the host for more
 * images.
 */
package com.mivano.databox.biz.discovery.faces.changecoverimage

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.biz.discovery.faces.viewmodel.SharedFacesDataSetViewModel
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.FacesModel
import com.mivano.databox.idl.model.ImageFaceGroupsEmptyNameRequest
import com.mivano.databox.idl.model.ImageFaceGroupsUpdateRequest
import com.mivano.databox.idl.model.ImageFacesItem
import com.mivano.databox.idl.`object`.file.FileObject
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import unnamed.AlbumBackupManager
import unnamed.AnalyticsTracker
import unnamed.ApiClient
import unnamed.EventBusUtil
import unnamed.ImageFaceUpdateEvent
import unnamed.Logger
import unnamed.ToastUtil

class ChangeCoverImageBottomSheetDialogFragment : BaseBottomSheetDialogFragment(), FacesAvatarListAdapter.AvatarSelectListener {
    companion object {
        /**
         * Argument key under which newInstance stores the group and initViews reads it back.
         */
        private const val GROUP_INFO_KEY = "group_info"

        // 距离底部剩余6条数据加载更多数据
        private const val PRELOAD_THRESHOLD = 6

        /**
         * Puts the group into the arguments as a Serializable; initViews casts the stored value to
         * a non-null ImageFacesItem, so a sheet created without these arguments throws when its
         * dialog is built.
         */
        fun newInstance(groupInfo: ImageFacesItem): BaseBottomSheetDialogFragment {
            val fragment = ChangeCoverImageBottomSheetDialogFragment()
            val argument = Bundle()
            argument.putSerializable(GROUP_INFO_KEY, groupInfo)
            fragment.arguments = argument
            return fragment
        }
    }

    override val pageTrackId: String
        get() = "smartdrive.b27071595"

    override val pageName: String
        get() = "Page_people_change_cover"

    /**
     * Group being edited; it is assigned in initViews and read by the files observer and by
     * onAvatarSelected, and its cover URL is changed in place after a successful update.
     */
    private lateinit var mImageFaceItem: ImageFacesItem

    /**
     * Host that supplies more images; it is set in onAttach and stays null when neither the
     * activity nor the parent fragment implements the interface, in which case scrolling requests
     * nothing.
     */
    private var listener: OnFaceCoverChangeListener? = null

    /** 共享的viewModel */
    private lateinit var mSharedFacesDataSetViewModel: SharedFacesDataSetViewModel

    /** 私有的viewModel */
    private lateinit var viewModel: ChangeCoverImageViewModel

    fun initViews(mRootView: View) {
        // 从arguments中取出group信息
        mImageFaceItem = arguments?.getSerializable(GROUP_INFO_KEY) as ImageFacesItem

        // RV
        mRecyclerView = mRootView.findViewById(R.id.rv_cover_candidates)
        mRecyclerView.adapter = adapter

        // Three cells per row.
        val gridLayoutManager = GridLayoutManager(activity, 3)
        mRecyclerView.layoutManager = gridLayoutManager
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 仅当向下滑动时，触发加载
                if (dy <= 0) return
                val adapter = recyclerView.adapter
                adapter ?: return
                // Load-more fires only once a holder exists for the item PRELOAD_THRESHOLD places
                // before the end, which means the grid has scrolled close to its end; with 30
                // items that is position 24.
                val viewHolder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(adapter.itemCount - PRELOAD_THRESHOLD)
                viewHolder ?: return
                listener?.onLoadMore()
            }
        })

        // 关闭
        mClose = mRootView.findViewById(R.id.tv_close)
        mClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Returns without closing when the fragment has no dialog.
                dialog ?: return
                dismiss()
            }
        })
    }

    private fun initViewModels() {
        // The private model is scoped to this fragment and the shared one to the activity, so the
        // sheet works from the same image list the host screen holds.
        viewModel = ViewModelProvider(this).get(ChangeCoverImageViewModel::class.java)

        mSharedFacesDataSetViewModel = ViewModelProvider(requireActivity()).get(SharedFacesDataSetViewModel::class.java)
        // Each new image list makes the faces for this group be recomputed from the whole list.
        mSharedFacesDataSetViewModel.files.observe(this,  object : Observer<List<FileObject>> {
            override fun onChanged(mImagesList: List<FileObject>) {
                viewModel.loadFacesForItem(mImageFaceItem, mImagesList)
            }
        })

        viewModel.faces.observe(this, object : Observer<List<FacesModel>> {
            override fun onChanged(faces: List<FacesModel>) {
                adapter.updateItems(faces)
            }
        })
    }

    interface OnFaceCoverChangeListener {
        fun onLoadMore()
    }

    lateinit var mRecyclerView: RecyclerView

    private val adapter = FacesAvatarListAdapter(this)

    lateinit var mClose: TextView

    override fun onAvatarSelected(item: FacesModel) {
        AnalyticsTracker.trackClick(pageTrackId, pageName, "Button-click_face_cover", mapOf("face_group_id" to item.faceGroupId.toString()))
        // A group without a name gets the empty-name request type; otherwise the current name is
        // sent back as it is, so only the cover face differs from the existing group.
        val updateFaceGroupInfoRequest = if (mImageFaceItem.groupName == null) {
            ImageFaceGroupsEmptyNameRequest()
        } else {
            ImageFaceGroupsUpdateRequest().apply {
                groupName = mImageFaceItem.groupName
            }
        }
        // Drive, group id and remarks are copied from current state, and groupCoverFaceId carries
        // the chosen face.
        updateFaceGroupInfoRequest.driveId = AlbumBackupManager.getInstance().driveId
        updateFaceGroupInfoRequest.groupId = mImageFaceItem.groupId
        updateFaceGroupInfoRequest.remarks = mImageFaceItem.remarks
        updateFaceGroupInfoRequest.groupCoverFaceId = item.faceId
        ApiClient.getInstance().updateFaceGroupInfo(updateFaceGroupInfoRequest, object: AbstractApiEventListener<Void>() {
            override fun onSuccess(fileInfoResponse: Void?) {
                ToastUtil.show(R.string.cover_change_action_success)
                // 更新象本地的集合数据项
                mImageFaceItem.groupCoverUrl = item.faceThumbnail!!
                // 通知ui更新
                EventBusUtil.post(ImageFaceUpdateEvent(mImageFaceItem))
                dismiss()
            }

            override fun onException(code: String?, reason: String?) {
                Logger.logApiError("ChangeCoverImageBottomSheetDialogFragment", "updateFaceGroupInfo", code, reason)
                ToastUtil.show(R.string.cover_change_action_failed)
                dismiss()
            }
        })
        // Closes the sheet right after the request is sent, without waiting for either callback.
        dialog?.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so an activity that implements the
        // interface is used even when the parent also implements it.
        if (context is ChangeCoverImageBottomSheetDialogFragment.OnFaceCoverChangeListener) {
            listener = context
        } else if (parentFragment is ChangeCoverImageBottomSheetDialogFragment.OnFaceCoverChangeListener) {
            listener = parentFragment as ChangeCoverImageBottomSheetDialogFragment.OnFaceCoverChangeListener
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        if (activity != null) {
            val bottomSheetDialog = BottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
            val mRootView = View.inflate(context, R.layout.fragment_bottom_sheet_change_face_cover, null)
            if (mRootView != null) {
                bottomSheetDialog.setContentView(mRootView)
                (mRootView.parent as View).setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
            }
            // The sheet container is stretched to the full screen height and opened expanded, so
            // it does not stop at the peek height first.
            val bottomSheet = bottomSheetDialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.height = resources.displayMetrics.heightPixels
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
            // initViews must run first: it assigns mImageFaceItem, which the files observer
            // registered next reads, and an emission before that assignment would throw.
            initViews(mRootView)
            initViewModels()
            return bottomSheetDialog
        } else {
            // Without an activity, a plain default dialog is returned and no views or observers
            // are set up.
            return super.onCreateDialog(savedInstanceState)
        }
    }

}
