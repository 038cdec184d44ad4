/*
 * Shows a full-height bottom sheet where the user picks images of one face group and removes them
 * from that group. Files come from an activity-scoped shared view model, are sorted newest first
 * and split into month sections, each a title row followed by its file rows. Selection lives in a
 * second activity-scoped view model; its live data drives the title text, the unselect-all link
 * and the bottom bar. The bottom bar's action opens a confirmation dialog, and confirming sends
 * one unassign request per selected file; after the last one succeeds, the sheet posts a delete
 * event, shows a toast and dismisses. initViews must run before initViewModels, because the
 * observers write to views that initViews looks up.
 */
package com.mivano.databox.biz.discovery.faces.deleteimages

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.biz.discovery.faces.viewmodel.SharedFacesDataSetViewModel
import com.mivano.databox.biz.discovery.faces.widgets.FacesCoverBottomBar
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.ImageFacesItem
import com.mivano.databox.idl.model.UnassignFacegroupItemRequest
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.ImageFileObject
import com.mivano.databox.widgets.GirdFlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import unnamed.AlbumBackupManager
import unnamed.AnalyticsTracker
import unnamed.ApiClient
import unnamed.ApiErrorLogger
import unnamed.DensityUtil
import unnamed.EventPoster
import unnamed.FileDeleteEvent
import unnamed.FileItem2
import unnamed.ListItem
import unnamed.LoadingDialog
import unnamed.ResourceUtil
import unnamed.TitleItem
import unnamed.ToastUtil

/**
 * 从人物分组中移除图片的底部弹窗
 */
class DeleteImagesBottomSheetDialogFragment : BaseBottomSheetDialogFragment(),
    DeleteImagesAdapter.DeleteImagesListener,
    FacesCoverBottomBar.Callback {

    /**
     * Implemented by the host activity or the parent fragment, as found in onAttach, so the sheet
     * can ask for more files when the list nears its end.
     */
    interface OnDeleteFaceGroupImagesListener {
        fun onLoadMore()
    }

    companion object {
        private const val GROUP_INFO_KEY = "group_info"

        /**
         * How many rows before the adapter's end must be laid out before another page is
         * requested.
         */
        private const val SCROLL_LOAD_THRESHOLD = 6

        /**
         * The group goes in the arguments bundle as a Serializable and is read back in initViews,
         * so it is restored along with the fragment.
         */
        fun newInstance(groupInfo: ImageFacesItem): BaseBottomSheetDialogFragment {
            val fragment = DeleteImagesBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(GROUP_INFO_KEY, groupInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null when neither the context nor the parent fragment implements the interface;
     * load-more scrolls then do nothing.
     */
    private var mListener: OnDeleteFaceGroupImagesListener? = null

    /**
     * Created with the fragment itself as listener, so image clicks, month select-all and title
     * callbacks all come back here.
     */
    private val mAdapter = DeleteImagesAdapter(this)

    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mTitleView: TextView

    private lateinit var mUnselectAllView: TextView

    /**
     * Wraps a fixed view outside the RecyclerView in the adapter's title holder, so the floating
     * header binds exactly like an in-list title.
     */
    private lateinit var mStickyHeader: DeleteImagesAdapter.TitleViewHolder

    private lateinit var mSharedFacesDataSetViewModel: SharedFacesDataSetViewModel

    private lateinit var mDeleteImagesViewModel: DeleteImagesViewModel

    private lateinit var mFacesBottomBar: FacesCoverBottomBar

    /**
     * Set from the arguments in initViews; its imageCount is lowered in place after a successful
     * removal.
     */
    private lateinit var mImageFaceItem: ImageFacesItem

    /**
     * Non-null only while a loading dialog is showing, which keeps showLoading from stacking a
     * second dialog.
     */
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Sends every request at once and counts successes down, so the completion work runs only on
     * the last success. With 3 files selected, remaining goes 3, 2, 1, 0, and only the third
     * success posts the event and dismisses. A failed request logs the error and hides the loading
     * dialog but does not count down, so the sheet stays open.
     */
    private fun deleteSelectedItems(isAllImagesSelected: Boolean) {
        // request api
        showLoading()
        val selectedItems = mDeleteImagesViewModel.selectedItems
        // Atomic because the success callbacks share this counter; totalCount keeps the starting
        // size for the event and for the image count.
        val remaining = AtomicInteger(selectedItems.size)
        val totalCount = selectedItems.size
        for (fileObject in selectedItems) {
            val request = UnassignFacegroupItemRequest()
            val albumBackupManager = AlbumBackupManager.getInstance()
            request.driveId = albumBackupManager.getDriveId()
            request.file_id = fileObject.getFileId()
            request.face_group_id = mImageFaceItem.groupId
            ApiClient.getInstance().unassignFacegroupItem(request, object : AbstractApiEventListener<Void>() {
                override fun onSuccess(response: Void?) {
                    // 所有移除请求均已完成
                    if (remaining.decrementAndGet() == 0) {
                        val successMsg: String = if (isAllImagesSelected) {
                            getString(R.string.remove_all_images_success_msg)
                        } else {
                            getString(R.string.remove_images_success_msg, selectedItems.size.toString())
                        }
                        // Lowers the group's count by the number removed, e.g. 10 images with 4
                        // removed leaves 6.
                        mImageFaceItem.imageCount -= totalCount
                        // The event carries a copy of the selection made with toList, so it keeps
                        // the files even after onDismiss clears the view model.
                        EventPoster.post(
                            FileDeleteEvent(
                                mImageFaceItem, totalCount, isAllImagesSelected, selectedItems.toList()
                            )
                        )
                        ToastUtil.show(successMsg)
                        // Dismissing runs onDismiss, which clears the selection and the loading
                        // dialog.
                        dismiss()
                    }
                }

                override fun onException(code: String?, reason: String?) {
                    ApiErrorLogger.log(
                        "DeleteImagesBottomSheetDialogFragment", "deleteSelectedItems", code, reason
                    )
                    dismissLoading()
                }
            })

            // 用户人脸图所包含的人脸信息
            val faceId = getFaceId(fileObject)

            // The confirm event is tracked per file when its request is sent, not when it
            // succeeds.
            val trackId = getPageTrackId()
            val pageName = getPageName()
            val properties = mapOf(
                "file_id" to fileObject.getFileId(),
                "face_group_id" to mImageFaceItem.groupId,
                "face_id" to faceId,
            )
            AnalyticsTracker.trackEvent(trackId, pageName, "Button-click_remove_image_confirm", properties)
        }
    }

    override fun getPageTrackId(): String {
        return "smartdrive.b43326011"
    }

    /**
     * Returns the faceId of the first face thumbnail whose faceGroupId matches this group. It
     * returns null for files that are not images, and when metadata is missing, there are no
     * thumbnails or nothing matches.
     */
    private fun getFaceId(item: FileObject?): String? {
        if (item !is ImageFileObject) {
            return null
        }

        val imageMediaMetaData = item.getImageMediaMetaData()
        if (imageMediaMetaData != null) {
            val facesThumbnail = imageMediaMetaData.facesThumbnail
            if (facesThumbnail != null) {
                val model = facesThumbnail.firstOrNull { it.faceGroupId == mImageFaceItem.groupId }
                return model?.faceId
            }
        }
        return null
    }

    override fun getPageName(): String {
        return "Page_people_remove_image"
    }

    private fun initViewModels() {
        mSharedFacesDataSetViewModel = ViewModelProvider(requireActivity()).get(SharedFacesDataSetViewModel::class.java)
        mDeleteImagesViewModel = ViewModelProvider(requireActivity()).get(DeleteImagesViewModel::class.java)

        // Each new file list rebuilds all sections; a copy of the current selection goes along so
        // the adapter can mark rows already chosen.
        mSharedFacesDataSetViewModel.files.observe(this) {
            mAdapter.setItems(groupItemsByMonth(it), ArrayList(mDeleteImagesViewModel.selectedItems))
        }

        // A non-empty selection shows the count in the title, the unselect-all link and the bottom
        // bar; an empty one hides both and restores the plain title.
        mDeleteImagesViewModel.selectedItemsLiveData.observe(this) {
            if (it.isNotEmpty()) {
                mFacesBottomBar.visibility = View.VISIBLE
                mTitleView.text = getString(R.string.yp_document_select_mode_title, it.size.toString())
                mUnselectAllView.visibility = View.VISIBLE
            } else {
                mFacesBottomBar.visibility = View.GONE
                mTitleView.text = getString(R.string.select_image)
                mUnselectAllView.visibility = View.GONE
            }
        }
    }

    /**
     * Sorts by createdAt, newest first, then groups by the formatted month. groupBy keeps the
     * order in which keys first appear, so months also come out newest first. Each month yields
     * one TitleItem, followed by a FileItem2 for each of its files that points back to that title.
     */
    private fun groupItemsByMonth(listData: List<FileObject>): List<ListItem> {
        val dateFormat = SimpleDateFormat(
            ResourceUtil.getString(R.string.album_view_type_title_month),
            Locale.getDefault()
        )
        val listItems = mutableListOf<ListItem>()

        val sortedList = listData.sortedWith(Comparator { o1, o2 ->
            compareValues(o2.getCreatedAt(), o1.getCreatedAt())
        })
        val groupByMonths = sortedList
            .groupBy { item ->
                dateFormat.format(item.getCreatedAt())
            }

        for ((key, value) in groupByMonths) {
            // Month keys stored in selectedDates mark months that were selected as a whole.
            val isSelectAll = mDeleteImagesViewModel.selectedDates.contains(key)

            // Add album header: title
            val titleItem = TitleItem(key, value)
            // The title's selected count is the whole month when its key is in selectedDates,
            // otherwise 0.
            titleItem.setSelectedCount(if (isSelectAll) value.size else 0)
            listItems.add(titleItem)

            // Add album files
            for (item in value) {
                val fileItem = FileItem2(item, titleItem)
                fileItem.setSelected(isSelectAll)
                listItems.add(fileItem)

                // Files in a fully selected month are added to the view model's selection; files
                // in other months keep whatever selection the user made.
                if (isSelectAll) {
                    mDeleteImagesViewModel.toggleSelection(item, true)
                }
            }
        }

        return listItems
    }

    /**
     * updateSelection returns the file's new state, which the adapter then applies to the row with
     * that file id.
     */
    override fun onImageClick(fileObject: FileObject) {
        val isSelectItem = mDeleteImagesViewModel.updateSelection(fileObject)
        mAdapter.setFileSelected(fileObject.getFileId(), isSelectItem)
    }

    fun dismissLoading() {
        mLoadingDialog?.let {
            it.dismiss()
            mLoadingDialog = null
        }
    }

    fun showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog().apply {
                show(activity, true, false)
            }
        }
    }

    fun initViews(rootView: View) {
        // Read first, since the click and bottom-bar handlers set up below use the group.
        mImageFaceItem = arguments?.getSerializable(GROUP_INFO_KEY) as ImageFacesItem

        mRecyclerView = rootView.findViewById<RecyclerView>(R.id.rv_delete_candidates)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = GirdFlexboxLayoutManager(requireActivity())

        val layoutParams: ViewGroup.LayoutParams = mRecyclerView.layoutParams
        // Two density-independent pixels converted to pixels, applied as a negative right margin
        // only when the layout params support margins.
        val s = 2 * DensityUtil.dp2px(requireActivity(), 1f)
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.rightMargin = -s
        }

        // Asks for more files only while scrolling down, once the holder at itemCount minus 6 is
        // laid out; with 50 rows that is position 44. It fires on every such scroll event, so the
        // host may receive repeated calls.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    // dy>0，往下滚动
                    recyclerView.adapter?.let { adapter ->
                        // 距离末尾 SCROLL_LOAD_THRESHOLD 个的位置
                        val lastVisibleItemPosition = adapter.itemCount - SCROLL_LOAD_THRESHOLD
                        // 获取该位置的ViewHolder
                        val lastVisibleItemView = recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition)
                        // 该位置已布局时加载更多
                        if (lastVisibleItemView != null) {
                            mListener?.onLoadMore()
                        }
                    }
                }
            }
        })

        mTitleView = rootView.findViewById<TextView>(R.id.tv_title)

        mFacesBottomBar = rootView.findViewById(R.id.facesBottomBar)
        // Restore mode is reused for removal; the icon and label are recoloured red and relabelled
        // below.
        mFacesBottomBar.setIsInRestoreMode(true)

        mFacesBottomBar.getRestoreIcon().run {
            setImageResource(R.drawable.ic_partially)
            imageTintList = ColorStateList.valueOf(ResourceUtil.getColor(R.color.ui_red_primary))
        }
        mFacesBottomBar.getRestoreTv().run {
            text = resources.getString(R.string.remove_image)
            setTextColor(ResourceUtil.getColor(R.color.ui_red_primary))
        }

        // The bottom bar reports its actions through onRestore, onMerge and onHide.
        mFacesBottomBar.setIFaceCoverBottomBarCallback(this)

        rootView.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            if (dialog != null) {
                dismiss()
            }
        }

        mUnselectAllView = rootView.findViewById<TextView>(R.id.tv_unselect_all)
        // The adapter rows are cleared using the current ids before the view model is cleared;
        // afterwards the selection would be empty and no rows would be unmarked.
        mUnselectAllView.setOnClickListener {
            val selectedItems = mDeleteImagesViewModel.selectedItems
            mAdapter.setFilesSelected(selectedItems.map { it.fileId }, false)
            mDeleteImagesViewModel.clearSelection()
        }

        mStickyHeader = DeleteImagesAdapter.TitleViewHolder(rootView.findViewById(R.id.sticky_title_header))
        // Finds the nearest TitleItem above the first visible row by scanning back from the row
        // before it, and shows it in the sticky header. When the first row is visible, the list's
        // own first title is on screen, so the header is hidden. If no title is found, the header
        // keeps its last state.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager
                if (layoutManager is GirdFlexboxLayoutManager) {
                    // check sticky title header
                    val child = layoutManager.findFirstVisibleItemPosition()
                    if (child != 0) {
                        // 从第一个可见item的前一个开始向前查找标题
                        for (i in child - 1 downTo 0) {
                            if (mAdapter.items[i] is TitleItem) {
                                showStickyHeader(mAdapter.items[i] as TitleItem)
                                return
                            }
                        }
                    } else {
                        // 第一个可见的是列表首项，隐藏悬浮标题
                        mStickyHeader.itemView.visibility = View.INVISIBLE
                    }
                }
            }
        })
    }

    fun showStickyHeader(headerObject: TitleItem) {
        mStickyHeader.itemView.visibility = View.VISIBLE
        mStickyHeader.bind(headerObject, this)
    }

    /**
     * Rebinds the sticky header only when it currently shows this title, so its state follows the
     * in-list title.
     */
    override fun onHideTitle(titleObj: TitleItem) {
        if (mStickyHeader.titleView.text == titleObj.getTitle()) {
            mStickyHeader.bind(titleObj, this)
        }
    }

    /**
     * The context is checked before the parent fragment, so an implementing activity takes
     * precedence.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDeleteFaceGroupImagesListener) {
            mListener = context
        } else if (parentFragment is OnDeleteFaceGroupImagesListener) {
            mListener = parentFragment as OnDeleteFaceGroupImagesListener
        }
    }

    /**
     * Builds the sheet's dialog only when attached to an activity; otherwise it falls back to the
     * base dialog, and the views and view models are never set up.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            val dialog = BottomSheetDialog(it, R.style.BottomFileCreateDialogStyle)
            // Get the content view
            val rootView =
                View.inflate(context, R.layout.fragment_bottom_sheet_delete_face_images, null)
            if (rootView != null) {
                // The sheet's parent is made transparent so the layout's own background shows.
                dialog.setContentView(rootView)
                (rootView.parent as View).setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        android.R.color.transparent
                    )
                )
            }
            // 底部弹窗铺满屏幕高度并展开
            val container =
                dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (container != null) {
                val layoutParams = container.layoutParams as CoordinatorLayout.LayoutParams
                // Sets the container to the full screen height in pixels and opens it expanded, so
                // the sheet does not start half-collapsed.
                layoutParams.height = resources.displayMetrics.heightPixels

                val bottomSheetBehavior = BottomSheetBehavior.from(container)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            initViews(rootView)
            initViewModels()

            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The selection view model is scoped to the activity, so it is cleared here to keep a
        // later sheet from starting with this selection.
        mDeleteImagesViewModel.clearSelection()
        dismissLoading()
    }

    override fun onSelectAll(files: List<FileObject>, isSelectAll: Boolean) {
        mDeleteImagesViewModel.setItemsSelected(files, isSelectAll)
        mAdapter.setFilesSelected(files.map { it.getFileId() }, isSelectAll)
    }

    override fun onRestore() {
        val totalCount = mDeleteImagesViewModel.selectedItems.size

        // Everything counts as selected only when the selection size equals the shared list size,
        // e.g. 12 of 12; a null list compares false. This choice picks the all-images wording here
        // and in the success toast.
        val isAllImagesSelected = totalCount == mSharedFacesDataSetViewModel.files.value?.size

        val dialogTitle = if (isAllImagesSelected) {
            R.string.remove_all_images_dialog_title
        } else R.string.remove_images_dialog_title
        val dialogContent = if (isAllImagesSelected) {
            R.string.remove_all_images_dialog_content
        } else R.string.remove_images_dialog_content
        val removeDialog = MaterialDialog(requireActivity())
        // The dialog's window is drawn at 80% opacity.
        removeDialog.window?.decorView?.alpha = .8f
        removeDialog.title(
            null,
            getString(dialogTitle, mDeleteImagesViewModel.selectedItems.size)
        )
        removeDialog.message(dialogContent) {
            lineSpacing(1.2f)
        }
        removeDialog.negativeButton(R.string.btn_cancel)
        removeDialog.positiveButton(R.string.faces_continue) {
            deleteSelectedItems(isAllImagesSelected)
        }
        removeDialog.show()

        // The click event is tracked for each selected file when the dialog opens, before the user
        // confirms or cancels.
        mDeleteImagesViewModel.selectedItems.forEach { fileObject ->
            // 用户人脸图所包含的人脸
            val faceId = getFaceId(fileObject)

            val trackId = getPageTrackId()
            val pageName = getPageName()
            val properties = mapOf(
                "file_id" to fileObject.getFileId(),
                "face_group_id" to mImageFaceItem.groupId,
                "face_id" to faceId,
            )
            AnalyticsTracker.trackEvent(trackId, pageName, "Button-click_remove_image", properties)
        }
    }

    override fun onMerge() {

    }

    override fun onHide() {

    }
}
