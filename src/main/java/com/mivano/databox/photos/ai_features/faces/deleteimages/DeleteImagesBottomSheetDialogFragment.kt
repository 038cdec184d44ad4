/*
 * Shows a face group's images in a full-height bottom sheet, grouped by creation month, and lets
 * the user pick single images or whole months to remove from the group. The image list comes from
 * an activity-scoped shared view model and is flattened into title, image and padding items for
 * the adapter. The selection lives in a second activity-scoped view model, whose LiveData drives
 * the title, the unselect-all link and the bottom bar. The remove button opens a confirmation
 * dialog, then sends the selection in batches of up to 100 file ids to a batch RPC. After the last
 * batch it lowers the group's count, posts an event and closes.
 */
package com.mivano.databox.photos.ai_features.faces.deleteimages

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
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.event.faces.DeleteImagesFromFaceGroupOperationEvent
import com.mivano.databox.photos.ai_features.faces.viewmodel.SharedFacesDataSetViewModel
import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject
import com.mivano.databox.photos.ai_features.objects.ListImageItemObject
import com.mivano.databox.photos.ai_features.objects.ListTitleItemObject
import com.mivano.databox.photos.ai_features.objects.PaddingItemObject
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.photos.widgets.bottombar.FacesCoverBottomBar
import com.mivano.databox.uikit.widgets.GirdFlexboxLayoutManager
import com.mivano.databox.uikit.widgets.LoadingView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as the adapter's listener for taps on images and month titles, and as the bottom bar's
 * callback, whose restore button is relabeled here as the remove action.
 */
class DeleteImagesBottomSheetDialogFragment : BaseBottomSheetDialogFragment(),
    DeleteImagesAdapter.OnImageDeleteListener, FacesCoverBottomBar.IFaceCoverBottomBarCallback {
    /**
     * Implemented by the host activity or parent fragment, which loads more images when the list
     * nears its end; the sheet only reports the scroll.
     */
    interface OnDeleteFaceGroupImagesListener {
        // 滑动到底部
        fun onBottomScroll()
    }

    lateinit var mRecyclerView: RecyclerView
    /**
     * Created with the fragment itself, so it exists before any view does and receives the list
     * from the file-list observer.
     */
    val mAdapter: DeleteImagesAdapter = DeleteImagesAdapter(this)
    lateinit var mSharedFacesDataSetViewModel: SharedFacesDataSetViewModel
    lateinit var mFacesBottomBar: FacesCoverBottomBar
    lateinit var mDeleteImagesViewModel: DeleteImagesViewModel
    lateinit var mTitle: TextView
    /**
     * Non-null only while the loading overlay is up; showProgressView and hideProgressView keep
     * the field in step with the overlay.
     */
    var mProgress: LoadingView? = null
    lateinit var mUnselectAllTv: TextView
    /**
     * Wraps a header view that sits outside the RecyclerView and is rebound to the month of the
     * topmost visible rows.
     */
    lateinit var mStickyHeader: DeleteImagesAdapter.TitleViewHolder
    /**
     * The group being edited, read from the arguments in initViews; its imageCount is lowered
     * after images are removed.
     */
    lateinit var mImageFaceItem: ImageFacesItem
    /**
     * Stays null when neither the context nor the parent fragment implements the interface, and
     * bottom scrolls are then ignored.
     */
    var mListener: OnDeleteFaceGroupImagesListener? = null

    companion object {
        /**
         * newInstance stores the group under this key, and initViews reads it back with a non-null
         * cast, so the argument must be present.
         */
        const val ARG_KEY_GROUP_ID = "group_info"
        fun newInstance(groupInfo: ImageFacesItem): BaseBottomSheetDialogFragment {
            val fragment = DeleteImagesBottomSheetDialogFragment()
            val args = Bundle()
            args.putSerializable(ARG_KEY_GROUP_ID, groupInfo)
            fragment.arguments = args
            return fragment
        }

        /**
         * Caps the file ids sent per RPC call; for example, 250 selected files become 3 batches of
         * 100, 100 and 50.
         */
        const val MAX_BATCH_OPS_AT_ONCE = 100
        /**
         * Divider size in dp, doubled and negated to form the grid's right margin.
         */
        const val ITEM_DIVIDER_SIZE = 1f

        // 滚动到底部剩余 6 个 item 的时候触发加载更多
        const val SCROLL_BOTTOM_OFFSET = 6
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked first, so an implementing activity takes precedence over an
        // implementing parent fragment.
        if (context is OnDeleteFaceGroupImagesListener) {
            mListener = context
        } else if (parentFragment is OnDeleteFaceGroupImagesListener) {
            mListener = (parentFragment as OnDeleteFaceGroupImagesListener)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        // Without an activity the base dialog is returned, and initViews and initViewModels are
        // not run.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val dialog = BottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val view = View.inflate(context, R.layout.fragment_bottom_sheet_delete_face_images, null)
        if (view != null) {
            dialog.setContentView(view)
            (view.parent as View).setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    android.R.color.transparent
                )
            )
        }

        // The sheet frame is set to the screen height and opened expanded, so it fills the screen
        // instead of stopping at peek height.
        val bottomDialogView =
            dialog.delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        @Suppress("SENSELESS_COMPARISON")
        if (bottomDialogView != null) {
            val dialogLayoutParams = bottomDialogView.layoutParams
            (dialogLayoutParams as CoordinatorLayout.LayoutParams).height =
                DisplayMetrics.getheightPixels(resources.displayMetrics)
            BottomSheetBehavior.from(bottomDialogView).state = BottomSheetBehavior.STATE_EXPANDED
        }
        // initViews must come before initViewModels, because the observers write to mTitle,
        // mFacesBottomBar, mUnselectAllTv and the adapter.
        initViews(view)
        initViewModels()
        return dialog
    }

    fun initViews(rootView: View) {
        mImageFaceItem = arguments?.getSerializable(ARG_KEY_GROUP_ID) as ImageFacesItem
        mRecyclerView = rootView.findViewById(R.id.rv_delete_candidates)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = GirdFlexboxLayoutManager(requireActivity())
        // 通过 negative margin 实现 grid 中最后一列靠近右侧边框
        mRecyclerView.layoutParams.let {
            (it as? ViewGroup.MarginLayoutParams)?.rightMargin =
                -2 * requireActivity().dp2px(ITEM_DIVIDER_SIZE)
        }
        // Acts only on downward scrolls, and fires once the holder at itemCount minus 6 is laid
        // out; with 120 items that is position 114. The listener is called again on every further
        // downward scroll while that holder exists.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    recyclerView.adapter?.apply {
                        val lastItem =
                            recyclerView.findViewHolderForAdapterPosition(itemCount - SCROLL_BOTTOM_OFFSET)
                        if (lastItem != null) {
                            mListener?.onBottomScroll()
                        }
                    }
                }
            }
        })
        mTitle = rootView.findViewById(R.id.tv_title)
        mFacesBottomBar = rootView.findViewById(R.id.facesBottomBar)
        // The bar is put in restore mode, and its restore icon and label are restyled as a red
        // remove action; taps on it arrive in onRestoreBtnClick.
        mFacesBottomBar.setIsInRestoreMode(true)
        mFacesBottomBar.restoreIcon.apply {
            setImageResource(R.drawable.ic_partially)
            imageTintList = ColorStateList.valueOf(ContextUtils.getColor(R.color.ui_red_primary))
        }
        mFacesBottomBar.restoreTv.apply {
            text = this@DeleteImagesBottomSheetDialogFragment.resources.getString(R.string.remove_image)
            setTextColor(ContextUtils.getColor(R.color.ui_red_primary))
        }
        mFacesBottomBar.setIFaceCoverBottomBarCallback(this)
        rootView.findViewById<View>(R.id.tv_close).setOnClickWithTracking {
            if (dialog != null) {
                dismiss()
            }
        }
        mUnselectAllTv = rootView.findViewById(R.id.tv_unselect_all)
        mUnselectAllTv.setOnClickWithTracking {
            // The file ids are taken before the view model is cleared, so the adapter can still be
            // told which items to deselect.
            val t = mDeleteImagesViewModel.getSelectedItems().map { it.fileId }
            mAdapter.setItemSelectedStateByFileIds(
                t,
                false
            )
            mDeleteImagesViewModel.clearAllSelectedItems()
        }
        val stickyHeaderView: View = rootView.findViewById(R.id.sticky_title_header)
        mStickyHeader = DeleteImagesAdapter.TitleViewHolder(stickyHeaderView)
        // Pins the title of the month that holds the topmost rows by searching backward from the
        // item before the first visible one. For example, with first visible 5 and a title at 3,
        // position 3's month is shown. When the first visible item is itself a title at 10, the
        // search starts at 9 and shows the previous month. At position 0 the list's own first
        // title is on screen, so the header is hidden.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is GirdFlexboxLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisibleItemPosition != 0) {
                        // 找到前面紧邻的以一个 title
                        for (i in firstVisibleItemPosition - 1 downTo 0) {
                            if (mAdapter.list[i] is ListTitleItemObject) {
                                showStickyHeader(mAdapter.list[i] as ListTitleItemObject)
                                break
                            }
                        }
                    } else {
                        mStickyHeader.itemView.visibility = View.INVISIBLE
                    }
                }
            }
        })
    }

    private fun initViewModels() {
        // Both view models are fetched from the activity, so the file list and the selection are
        // shared with anything else in that activity that uses them, and they outlive this sheet.
        mSharedFacesDataSetViewModel =
            ViewModelProvider(requireActivity()).get(SharedFacesDataSetViewModel::class.java)
        mDeleteImagesViewModel =
            ViewModelProvider(requireActivity()).get(DeleteImagesViewModel::class.java)
        // Every new file list rebuilds all items, and the current selection is passed along so
        // selected marks can carry over.
        mSharedFacesDataSetViewModel.getFilesList().observe(this) {
            mAdapter.setList(
                makeLisItemObject(it),
                mDeleteImagesViewModel.getSelectedItems().toMutableList()
            )
        }
        mDeleteImagesViewModel.getSelectedItemsLiveData().observe(this) {
            // A non-empty selection shows its count in the title along with the bottom bar and
            // unselect-all; an empty one restores the plain title and hides both.
            val hasSelectedItems = it.isNotEmpty()
            if (hasSelectedItems) {
                mFacesBottomBar.visibility = View.VISIBLE
                mTitle.text =
                    getString(R.string.yp_document_select_mode_title, it.size.toString())
                mUnselectAllTv.visibility = View.VISIBLE
            } else {
                mFacesBottomBar.visibility = View.GONE
                mTitle.text = getString(R.string.select_image)
                mUnselectAllTv.visibility = View.GONE
            }
        }
    }


    /**
     * Sorts files newest first and groups them by the localized month string; groupBy keeps
     * first-seen order, so months also run newest first. For three files from two months, the
     * result is title, image, image, title, image, then padding: six items. createdAt is
     * force-unwrapped, so a file without a date throws here.
     */
    private fun makeLisItemObject(listData: List<FileObject>): List<AbstractListItemObject> {
        val pattern = ContextUtils.getString(R.string.album_view_type_title_month)
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        val result: MutableList<AbstractListItemObject> = ArrayList()
        val groupByDateTitles = listData.sortedByDescending { it.createdAt }
            .groupBy { fileObject: FileObject -> format.format(fileObject.createdAt!!) }
        for ((key, value) in groupByDateTitles) {
            // A month whose key is in the selected-groups set is rebuilt fully selected, and its
            // items are added to the view model; items of other months keep the user's picks.
            val isSelectedGroup = mDeleteImagesViewModel.getSelectedGroupsKeys().contains(key)
            val headerObject = ListTitleItemObject(key, value!!)
            headerObject.numOfSelected = if (isSelectedGroup) value.size else 0
            result.add(headerObject)
            for (item in value) {
                val element: AbstractListItemObject = ListImageItemObject(item, headerObject)
                element.isSelected = isSelectedGroup
                result.add(element)
                if (isSelectedGroup) {
                    mDeleteImagesViewModel.updateMultiSelectionItems(item, true)
                }
            }
        }
        // A trailing padding item ends every list, even an empty one.
        result.add(PaddingItemObject())
        return result
    }


    override fun onMergeBtnClick() {}
    override fun onHideBtnClick() {}
    override fun onMarkMe(isMe: Boolean) {}
    /**
     * Clears the shared selection so the next opening starts empty, and removes the overlay if the
     * sheet closes during removal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDeleteImagesViewModel.clearAllSelectedItems()
        hideProgressView()
    }

    override fun onTitleSelectToggleClick(files: List<FileObject>, isSelectAll: Boolean) {
        // The view model is updated before the adapter, and the whole month is selected or
        // deselected together.
        mDeleteImagesViewModel.updateMultiSelectionItems(files, isSelectAll)
        mAdapter.setItemSelectedStateByFileIds(files.map { it.fileId }, isSelectAll)
    }

    override fun onImageViewHolderClick(fileObject: FileObject) {
        // The single-file overload returns the file's new selection state, which the adapter then
        // shows.
        val selectionStatus =
            mDeleteImagesViewModel.updateMultiSelectionItems(fileObject)
        mAdapter.setItemSelectedStateByFileId(fileObject.fileId, selectionStatus)
    }

    override fun onHeaderUpdated(titleObj: ListTitleItemObject) {
        // Rebinds the pinned header only when it shows the same month text, so its count follows
        // the in-list title.
        if (mStickyHeader.titleTv.text == titleObj.data) {
            mStickyHeader.update(titleObj, this)
        }
    }

    override fun onRestoreBtnClick() {
        val allImages = mSharedFacesDataSetViewModel.getFilesList().value
        // Counts as select-all only when the number selected equals the number loaded and covers
        // the group's image count. If the file list has not loaded yet, this is false.
        val selectAll: Boolean = allImages != null &&
                mDeleteImagesViewModel.getSelectedItems().size == allImages.size &&
                allImages.size >= mImageFaceItem.imageCount
        // For example, with 30 loaded, 30 selected and a group count of 30, the remove-all wording
        // is used; with a group count of 45, the plain wording is used.
        val dialogTitle =
            if (selectAll) R.string.remove_all_images_dialog_title else R.string.remove_images_dialog_title
        val dialogContent =
            if (selectAll) R.string.remove_all_images_dialog_content else R.string.remove_images_dialog_content
        val context = requireActivity()
        val dialog = MaterialDialog(context)
        dialog.window?.decorView?.alpha = 0.8f
        dialog.title(text = getString(dialogTitle, mDeleteImagesViewModel.getSelectedItems().size))
        dialog.message(dialogContent) {
            lineSpacing(1.2f)
        }
        dialog.negativeButton(R.string.btn_cancel)
        // Only the positive button starts removal; cancelling leaves the selection as it was.
        dialog.positiveButton(R.string.faces_continue) {
            deleteSelectedItems(selectAll)
        }
        dialog.show()
        // Logs one click event per selected file when the dialog opens, before the user confirms;
        // confirmation is logged separately in deleteSelectedItems.
        mDeleteImagesViewModel.getSelectedItems().forEach { file: FileObject ->
            val faceId = getRelevantFaceIdFromImage(file)
            SpmUtil.click(
                getPageSpmCnt(), getPageName(), "Button-click_remove_image",
                mapOf(
                    Pair("file_id", file.fileId),
                    Pair("face_group_id", mImageFaceItem.groupId),
                    Pair("face_id", faceId),
                )
            )
        }
    }

    /**
     * 批量删除选中的图片
     */
    fun deleteSelectedItems(isAllImagesSelected: Boolean) {
        // The overlay stays up until the sheet is dismissed or a PanException is handled.
        showProgressView()
        // Copies the selection, so changes made to it during the calls do not alter the batches.
        val selectedItems = mDeleteImagesViewModel.getSelectedItems().toMutableList()
        // For example, 100 files give ceil(1.0) = 1 batch and 101 files give ceil(1.01) = 2.
        val batchNum = ceil(selectedItems.size / MAX_BATCH_OPS_AT_ONCE.toDouble())
            .toInt()
        // Counts down once per finished batch. Only the batch that brings it to zero shows the
        // toast, sends the event and dismisses, for the files whose batch succeeded.
        val successCount = AtomicInteger(batchNum)
        val countSnapshot = selectedItems.size
        // Collects the files of batches that succeeded; the coroutines all run on the main
        // dispatcher, so additions happen on one thread.
        val unassigned = ArrayList<FileObject>()
        selectedItems.forEach { file: FileObject ->
            val faceId = getRelevantFaceIdFromImage(file)
            SpmUtil.click(
                getPageSpmCnt(), getPageName(), "Button-click_remove_image_confirm",
                mapOf(
                    Pair("file_id", file.fileId),
                    Pair("face_group_id", mImageFaceItem.groupId),
                    Pair("face_id", faceId),
                )
            )
        }
        for (i in 0 until batchNum) {
            // Each batch runs in its own coroutine in the fragment's lifecycleScope, which is
            // cancelled when the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                val startIndex = i * MAX_BATCH_OPS_AT_ONCE
                // The last batch is cut at the list size; with 250 files, i = 2 covers indices 200
                // to 250.
                val endIndex = min((i + 1) * MAX_BATCH_OPS_AT_ONCE, selectedItems.size)
                val subList = selectedItems.subList(startIndex, endIndex)
                val fileIds = subList.map { it.fileId }
                val result = BatchOperationRpc.batchUnassignFacegroupItem(
                    AlbumBackupManager.getInstance().driveId,
                    mImageFaceItem.groupId!!, fileIds
                )
                // 删除成功
                if (result.isSuccess) unassigned.addAll(subList)
                // If every batch fails, unassigned stays empty and this block is skipped, so the
                // sheet stays open. On partial success, only the unassigned files are reported.
                if (successCount.decrementAndGet() == 0 && unassigned.isNotEmpty()) {
                    // Counts as whole only when the dialog chose select-all and every selected
                    // file was unassigned.
                    val isWhole = isAllImagesSelected && unassigned.size == countSnapshot
                    val message =
                        if (isWhole) getString(R.string.remove_all_images_success_msg)
                        else getString(
                            R.string.remove_images_success_msg,
                            unassigned.size.toString()
                        )
                    // Uses the files unassigned, not the live selection, to lower the group's
                    // image count.
                    mImageFaceItem.imageCount -= unassigned.size
                    RxBusUtil.send(
                        DeleteImagesFromFaceGroupOperationEvent(
                            mImageFaceItem,
                            isWhole,
                            unassigned.toList()
                        )
                    )
                    CustomToast.showToast(message)
                    dismiss()
                }
                // Errors are handled per batch, and only a PanException is shown to the user,
                // traced and hides the overlay.
                result.exceptionOrNull()?.let { e ->
                    if (e is PanException) {
                        ExceptionUtil.handleWithDisplayMessage(e)
                        TraceUtil.error(
                            "DeleteImagesBottomSheetDialogFragment",
                            "deleteSelectedItems",
                            e.code,
                            e.message
                        )
                        hideProgressView()
                    }
                }
            }
        }
    }

    fun showStickyHeader(headerObject: ListTitleItemObject) {
        // Makes the pinned header visible and binds it to the given month title.
        mStickyHeader.itemView.visibility = View.VISIBLE
        mStickyHeader.update(headerObject, this)
    }

    fun showProgressView() {
        // The null check keeps repeated calls from stacking a second overlay.
        if (mProgress == null) {
            mProgress = LoadingView()
            mProgress?.show(activity, true, false)
        }
    }

    fun hideProgressView() {
        // When no overlay is shown, this only leaves the field null.
        mProgress?.dismiss()
        mProgress = null
    }

    /**
     * The page name and the id below are passed to every SpmUtil click event logged here.
     */
    override fun getPageName(): String = "Page_people_remove_image"

    override fun getPageSpmCnt(): String = "smartdrive.b43326011"


    /**
     * Returns the face id of the first face thumbnail that belongs to this group. It returns null
     * for files that are not images or have no matching face, and that null is logged as is.
     */
    private fun getRelevantFaceIdFromImage(file: FileObject): String? =
        (file as? ImageFileObject)?.imageMediaMetaData?.facesThumbnail?.firstOrNull {
            it.faceGroupId == mImageFaceItem.groupId
        }?.faceId
}
