/*
 * Shows the device's local photos and videos in a full-height bottom sheet and lets the user pick
 * one item, or many items that are either handed back or uploaded to a drive folder. Once local
 * media permission is confirmed, the view model is created and its live data drives the screen: a
 * new current folder id fetches data, and the data then fills the adapter. Selection changes from
 * the adapter, the view model or the header controls all go through onSelectStatusChange, which
 * refills mSelectedItems and updates the counter, done button and select-all text. Upload reads
 * mSelectedItems and goes to UploadHelper, asking for a target folder first when none was given.
 */
package com.mivano.databox.biz.upload.album

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.fileobject.SimpleUploadFileBean
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.RxUtil
import com.mivano.common.util.StringUtil
import com.mivano.databox.R
import com.mivano.databox.biz.upload.UploadHelper
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.upload.BottomAlbumMode
import com.mivano.databox.filepages.document.move.registerSelectFolder
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.photos.add.AlbumFolderSelectorBottomSheetFragment
import com.mivano.databox.photos.add.BottomAlbumHeaderObject
import com.mivano.databox.photos.add.BottomAlbumUploadViewModel
import com.mivano.databox.photos.common.AlbumDataFrom
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.recyclerview.AlbumImageItemViewHolder
import com.mivano.databox.photos.recyclerview.AlbumItemDecoration
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 专辑上传弹框
 */
open class BottomAlbumUploadDialog @JvmOverloads constructor(
    private val fromSource: FileSource = FileSource.FILE_LIST,
    private val sourceType: AlbumSourceType = AlbumSourceType.ALL,
    private val mode: BottomAlbumMode = BottomAlbumMode.MULTI_PICK_UPLOAD,
    private val driveId: String? = null,
    private val parentFolderId: String? = null,
    var selectedMaxCount: Int = Int.MAX_VALUE
) : BaseBottomSheetDialogFragment() {

    /**
     * Called from onDismiss, after every held item's isSelected flag has been reset.
     */
    var dialogDismissCallback: DialogInterface.OnDismissListener? = null

    /**
     * Makes the permission check and view model setup run only on the first onStart, so later
     * restarts of the dialog do not ask again or add a second set of observers.
     */
    private var isPermissionChecked = false

    /**
     * Stays null until permission is granted, so any handler set up before that must reach it
     * through safe calls.
     */
    var mViewModel: BottomAlbumUploadViewModel? = null

    /**
     * Used only in MULTI_PICK mode, when the done button is clicked.
     */
    var multiSelectCallback: Consumer<List<AlbumItemInterface>>? = null

    private lateinit var rootView: View

    /**
     * Used only in SINGLE_PICK mode, and only for an item that is selected and has a content path.
     */
    var singleSelectCallback: Consumer<AlbumItemInterface>? = null

    /**
     * Passed unchanged to UploadHelper when an upload starts.
     */
    var taskCommonListener: TaskCommonListener<List<String>>? = null

    /**
     * Holds the current multi-pick selection; onSelectStatusChange clears and refills it, and the
     * upload and done-button paths read it.
     */
    val mSelectedItems = CopyOnWriteArrayList<AlbumItemInterface>()

    /**
     * 是否为多选模式
     */
    fun isMultiPickMode(): Boolean {
        // True only for MULTI_PICK_UPLOAD and MULTI_PICK; SINGLE_PICK and any other mode count as
        // single pick.
        return (mode == BottomAlbumMode.MULTI_PICK_UPLOAD) || (mode == BottomAlbumMode.MULTI_PICK)
    }

    /**
     * 全选
     */
    val selectAllButton by lazy {
        // Every lazy view below reads the lateinit rootView, so touching one before onCreateDialog
        // has inflated the layout throws.
        rootView.findViewById<TextView>(R.id.tv_select_all)
    }
    val titleView by lazy {
        rootView.findViewById<View>(R.id.bottom_album_upload_title)
    }
    val selectionInfo by lazy {
        rootView.findViewById<TextView>(R.id.bottom_album_selected_info)
    }
    val doneButton by lazy {
        rootView.findViewById<TextView>(R.id.bottom_dialog_album_upload_finish)
    }
    val albumFolderName by lazy {
        rootView.findViewById<TextView>(R.id.bottom_album_folder_name)
    }
    val rgSourceType by lazy {
        rootView.findViewById<RadioGroup>(R.id.rgSourceType)
    }

    val loadingView by lazy {
        rootView.findViewById<CardView>(R.id.loadingView)
    }

    /**
     * Builds the pinned section bar from three views in the dialog layout; it is shown or hidden
     * by the scroll listener and bound by showStickyHeader.
     */
    val stuckHeaderViewHolder by lazy {
        val sectionBarView = rootView.findViewById<View>(R.id.sticky_section_bar)
        val dateView = rootView.findViewById<TextView>(R.id.bottom_album_folder_date)
        val selectAllView = rootView.findViewById<TextView>(R.id.bottom_album_folder_select_all)
        BottomAlbumHeaderPlainViewHolder(sectionBarView, dateView, selectAllView, isMultiPickMode())
    }

    /**
     * A four-column vertical grid; the span lookup in photoAdapter relies on this count of 4.
     */
    val photoRecycler by lazy {
        rootView.findViewById<RecyclerView>(R.id.fragment_recycler_view).apply {
            layoutManager = GridLayoutManager(this@BottomAlbumUploadDialog.context, 4, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * The first access also attaches the adapter to photoRecycler and installs the span lookup and
     * item decoration. The value of selectedMaxCount is fixed into the adapter here, so a later
     * change reaches only the view model's click check.
     */
    val photoAdapter by lazy {
        BottomLocalAlbumAdapter(activity, isMultiPickMode(), true, selectedMaxCount) {
            onSelectStatusChange()
        }.apply {
            photoRecycler.adapter = this

            // 图片项占一格，其余项（如头部）占满整行
            (photoRecycler.layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Example: a header at position 0 takes all 4 columns, and the images at
                        // positions 1 to 4 share the next row.
                        return if (this@apply.getItemViewType(position) == 1) {
                            1
                        } else {
                            4
                        }
                    }
                }

            photoRecycler.addItemDecoration(AlbumItemDecoration(this@BottomAlbumUploadDialog.activity, this));
        }
    }

    /**
     * Without an activity the base dialog is returned and initViews is skipped.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        TraceUtil.trace(TAG, "onCreateDialog activity = ", activity)
        val mActivity = activity
        if (mActivity == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val dialog = BottomSheetDialog(mActivity, R.style.BottomFileCreateDialogStyle)

        rootView = View.inflate(mActivity, R.layout.fragment_album_upload, null)
        dialog.setContentView(rootView)

        (rootView.parent as? View)?.setBackgroundColor(
            ContextCompat.getColor(mActivity, android.R.color.transparent)
        )

        // The sheet is set to the full screen height and opened expanded, so it starts at full
        // height instead of a partial peek.
        val bottomSheet = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).height =
                DisplayMetrics.getheightPixels(resources.displayMetrics)
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Must run after rootView is assigned, since initViews touches the lazy views; at this
        // point mViewModel is still null.
        initViews()

        return dialog
    }

    /**
     * Clears isSelected on every held item before telling the caller, so those objects are no
     * longer marked selected after the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        for (aii in mSelectedItems) {
            aii.isSelected = false
        }
        dialogDismissCallback?.onDismiss(dialog)
    }

    /**
     * 前往选择上传目录
     *
     */
    private val selectFolderLauncher = if (parentFolderId.isNullOrEmpty()) {
        registerSelectFolder { selectFolderInfo ->
            if (selectFolderInfo == null) return@registerSelectFolder

            executionUpload(selectFolderInfo.folderId ?: return@registerSelectFolder, selectFolderInfo.driveId)
        }
    } else {
        null
    }

    override fun onStart() {
        super.onStart()
        if (!isPermissionChecked) {
            isPermissionChecked = true
            TraceUtil.trace(TAG, "onStart")
            // When permission is missing, the request callback either builds the view model on
            // grant or closes the dialog on any other result.
            if (PermissionRequestHelper.hasLocalMediaPermission()) {
                TraceUtil.trace(TAG, "onStart, hasLocalMediaPermission")
                initViewModel()
            } else {
                PermissionRequestHelper.requestLocalMediaPermission(
                    context
                ) { _, _, grantResult ->
                    TraceUtil.trace(TAG, " grantResult = ", grantResult)
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        initViewModel()
                    } else {
                        dismiss()
                    }
                }
            }
        }
    }

    private fun initViewModel() {
        // The permission callback can arrive after the fragment has been removed, and
        // ViewModelProvider(this) must not run then.
        if (!isAdded) return

        mViewModel = ViewModelProvider(this).get(BottomAlbumUploadViewModel::class.java)
        mViewModel?.sourceType = sourceType

        // A new folder id shows the loading card, updates the folder name and fetches data; the
        // currentAlbumData observer below hides the card again and fills the adapter.
        mViewModel?.currentFolderId?.observe(this) {
            loadingView.visibility = View.VISIBLE
            mViewModel?.folderName?.value = mViewModel?.getFolderName(it)
            mViewModel?.fetchData()
        }

        mViewModel?.currentAlbumData?.observe(this) { list ->
            loadingView.visibility = View.GONE
            updateData(list)
        }

        mViewModel?.folderName?.observe(this) {
            albumFolderName.text = it
        }

        mViewModel?.latestSelectedItem?.observe(this) {
            val item = it ?: return@observe
            // In the multi-pick modes the counters are refreshed; in SINGLE_PICK a selected item
            // with a content path is passed straight to singleSelectCallback.
            when (mode) {
                BottomAlbumMode.MULTI_PICK, BottomAlbumMode.MULTI_PICK_UPLOAD -> {
                    onSelectStatusChange()
                }
                BottomAlbumMode.SINGLE_PICK -> {
                    if (item.isSelected && item.contentPath != null) {
                        singleSelectCallback?.accept(item)
                    }
                }
                else -> {}
            }
        }
    }


    private fun initViews() {
        // The done button and select-all are shown only in the multi-pick modes; MULTI_PICK
        // relabels done because it returns the items instead of uploading them.
        if (isMultiPickMode()) {
            doneButton.visibility = View.VISIBLE
            selectAllButton.visibility = View.VISIBLE
            if (mode == BottomAlbumMode.MULTI_PICK) {
                doneButton.text = "添加"
            }
        } else {
            doneButton.visibility = View.GONE
            selectAllButton.visibility = View.GONE
        }

        // The source-type tabs are offered only when the dialog was opened for all media.
        if (sourceType == AlbumSourceType.ALL) {
            rgSourceType.visibility = View.VISIBLE
            rgSourceType.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rbSourceTypeAll -> {
                        mViewModel?.changeSourceType(AlbumSourceType.ALL)
                    }
                    R.id.rbSourceTypeImage -> {
                        mViewModel?.changeSourceType(AlbumSourceType.IMAGE_ONLY)
                    }
                    R.id.rbSourceTypeVideo -> {
                        mViewModel?.changeSourceType(AlbumSourceType.VIDEO_ONLY)
                    }
                }
                // Switching type drops the whole selection, and the empty list passed on clears
                // mSelectedItems and restores the title.
                AlbumDataSourceManager.clearSelected()
                onSelectStatusChange(emptyList())
            }
        } else {
            rgSourceType.visibility = View.GONE
        }

        initListener()
    }

    private fun initListener() {
        photoAdapter.setOnItemClickListener(object :
            AlbumImageItemViewHolder.OnItemClickListener {
            override fun onClick(
                v: View,
                position: Int,
                imageGridObject: AlbumImageGridObject,
                iCheckedListener: AlbumImageItemViewHolder.OnItemClickListener.ICheckedListener
            ) {
                // When the view model accepts the change, only the first header whose title
                // matches the item's header is redrawn, so its group state follows; the return
                // ends onClick at that match.
                if (mViewModel?.onSelectedChange(imageGridObject, iCheckedListener, selectedMaxCount) == true) {
                    photoAdapter.dataList.forEachIndexed { index, abstractAlbumItemObject ->
                        if (abstractAlbumItemObject is BottomAlbumHeaderObject) {
                            if (abstractAlbumItemObject.headerTitle == imageGridObject.albumHeaderObject?.headerTitle) {
                                photoAdapter.notifyItemChanged(index)
                                return
                            }
                        }
                    }
                }
            }
        })

        photoAdapter.setOnFilterHeaderClickListener {
            mViewModel?.filterLocalOnly?.value = it
        }

        photoRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is GridLayoutManager) {
                    var needShowHeader = false
                    // Position 0 is itself the first header, so the pinned copy is hidden there.
                    // Otherwise the loop walks back from the row above the first visible one; for
                    // example, first visible 7 with headers at 0 and 5 checks 6, then stops at 5
                    // and pins that header.
                    var firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisibleItem == 0) {
                        stuckHeaderViewHolder.itemView.visibility = View.GONE
                        return
                    }

                    while (--firstVisibleItem >= 0) {
                        if (photoAdapter.dataList[firstVisibleItem] is BottomAlbumHeaderObject) {
                            needShowHeader = true
                            break
                        }
                    }

                    if (needShowHeader) {
                        showStickyHeader(photoAdapter.dataList[firstVisibleItem] as BottomAlbumHeaderObject)
                    }
                }
            }
        })

        RxUtil.setOnShakeProofClickListener(doneButton) {
            // Only the two multi-pick modes act here; in other modes the click does nothing.
            if (mode == BottomAlbumMode.MULTI_PICK) {
                // A snapshot is handed back, since the dialog's own list is cleared and refilled
                // on the next selection change.
                multiSelectCallback?.accept(mSelectedItems.toList())
            } else if (mode == BottomAlbumMode.MULTI_PICK_UPLOAD) {
                uploadSelectedItem()
            }
        }

        selectAllButton.setOnClickWithTracking {
            photoAdapter.toggleSelectAll()
        }

        // The folder picker is reachable only for IMAGE_ONLY and ALL sources; for other sources
        // the chevron is hidden and the title gets no click handler.
        if (sourceType != AlbumSourceType.IMAGE_ONLY && sourceType != AlbumSourceType.ALL) {
            rootView.findViewById<View>(R.id.folder_name_chevron)?.visibility = View.GONE
        } else {
            titleView.setOnClickWithTracking {
                // A picker already held under the tag is reused, and it is shown only if not
                // already added, so repeated taps do not stack sheets. Picking a folder sets
                // currentFolderId, which makes the observer fetch that folder.
                val existingFragment = childFragmentManager.findFragmentByTag("folder_selector")
                val fragment: AlbumFolderSelectorBottomSheetFragment =
                    existingFragment as? AlbumFolderSelectorBottomSheetFragment
                        ?: AlbumFolderSelectorBottomSheetFragment(
                            currentFolderId = mViewModel?.currentFolderId?.value ?: "",
                            sourceType = mViewModel?.sourceType ?: AlbumSourceType.ALL,
                            action = { folder ->
                                mViewModel?.currentFolderId?.value = folder.folderId
                                mViewModel?.isDataInit = false
                            }
                        )

                if (!fragment.isAdded) {
                    fragment.show(childFragmentManager, "folder_selector")
                }
            }
        }
    }

    /**
     * 上传选中的文件
     *
     */
    open fun uploadSelectedItem() {
        // Nothing happens with an empty selection, no context or no driveId.
        if (mSelectedItems.isEmpty() || context == null) {
            return
        }
        val targetDriveId = driveId ?: return

        val targetFolderId = parentFolderId
        // With no fixed target folder the user picks one, and the launcher result calls
        // executionUpload; otherwise the upload starts at once.
        if (targetFolderId.isNullOrEmpty()) {
            selectFolderLauncher?.launch(
                BaseSelectFileParams(
                    selectMode = BaseSelectModeEnum.MODE_UPLOAD,
                    fromDriveId = targetDriveId,
                    fromFolderId = null,
                    targetDriveId = targetDriveId,
                )
            )
        } else{
            executionUpload(targetFolderId)
        }
    }

    fun executionUpload(folderId: String, targetDriveId: String? = null) {
        // A drive id from the folder picker wins over the dialog's own; with neither, no upload
        // happens.
        val finalDriveId = targetDriveId ?: this.driveId ?: return

        // An item with no content path is sent with an empty file path, and any item that is not
        // an image is sent as a video.
        val uploadData = mSelectedItems.map { albumItemInterface ->
            return@map SimpleUploadFileBean(
                filePath = albumItemInterface.contentPath ?: "",
                type = if (albumItemInterface.isImage) {
                    FileTypeEnum.IMAGE.value
                } else {
                    FileTypeEnum.VIDEO.value
                }
            )
        }.toMutableList()

        // Only the first selected item's id is passed on; the list is empty, and so null is
        // passed, only if the selection is empty.
        val originLocalIdList = mSelectedItems.map { it.identifyId }

        UploadHelper.uploadSelectedFiles(
            selectedObjects = uploadData,
            driveId = finalDriveId,
            parentFolderId = folderId,
            identifyId = originLocalIdList.firstOrNull(),
            listener = taskCommonListener
        )
        // Closing here also runs onDismiss, which resets the selection flags after the upload has
        // been handed over.
        dismiss()
    }

    /**
     * 图片选中状态变更时触发
     *
     * @param selectedItems 选中项
     */
    fun onSelectStatusChange(selectedItems: List<AlbumItemInterface> = AlbumDataSourceManager.getLocalSelectedItems()) {
        // The default argument reads the manager's selection on each call. In single-pick mode
        // nothing is tracked, so mSelectedItems stays empty.
        if (!isMultiPickMode()) {
            return
        }
        stuckHeaderViewHolder.refreshState()
        val selectedCount = selectedItems.size
        mSelectedItems.clear()
        // Example: 3 selected items hide the title, show "已选 3 张" and colour the done button with
        // the theme colour; 0 items bring the title back and grey the button.
        if (selectedCount != 0) {
            selectionInfo.text = String.format("已选 %s 张", selectedCount)
            titleView.visibility = View.GONE
            selectionInfo.visibility = View.VISIBLE
            doneButton.setTextColor(ContextUtils.getColor(R.color.ui_theme_primary))
            mSelectedItems.addAll(selectedItems)
        } else {
            titleView.visibility = View.VISIBLE
            selectionInfo.visibility = View.GONE
            doneButton.setTextColor(
                ContextUtils.getColor(R.color.ui_context_quarternary)
            )
        }
        updateSelectAllButtonState()
    }

    /**
     * 刷新数据
     *
     * @param dataList 数据
     */
    fun updateData(dataList: List<AbstractAlbumItemObject>) {
        StringUtil.toString("updateData with totalCount:", dataList.size)
        // Data is always shown in selection state, grouped by month and marked as local only;
        // without a context the width passed is 0.
        photoAdapter.setInSelectState(true)
        photoAdapter.setData(
            dataList,
            AlbumViewMode.MONTH,
            AlbumDataFrom.LOCAL_ONLY,
            context?.getDefaultDisplayMetric()?.let { DisplayMetrics.getwidthPixels(it) } ?: 0
        )
    }

    /**
     * 更新全选状态
     */
    fun updateSelectAllButtonState() {
        // The label follows the adapter's isSelectedAll, so it must be called after any selection
        // change, as onSelectStatusChange does.
        selectAllButton.text = if (photoAdapter.isSelectedAll) {
            getString(R.string.btn_cancel_select_all)
        } else {
            getString(R.string.btn_select_all)
        }
    }

    /**
     * 展示固定的头部导航条
     *
     * @param headerObject
     */
    fun showStickyHeader(headerObject: BottomAlbumHeaderObject) {
        // The click handler is replaced on each call, so the pinned select-all always acts on the
        // header shown now.
        stuckHeaderViewHolder.itemView.visibility = View.VISIBLE
        stuckHeaderViewHolder.bind(headerObject)
        stuckHeaderViewHolder.setIconSelectAllOnClickListener {
            photoAdapter.toggleSelectedAllState(headerObject)
        }
    }

    companion object {
        const val TAG = "BottomAlbumUploadDialog"
    }
}
