/*
 * Runs the screen that lists a received share and saves the chosen files into a drive folder, with
 * subclasses supplying the presenter and the drive ids. onCreate wires the view model, the list
 * views and the presenter in a fixed order, then picks the save-to folder from the stored path id:
 * the "root" marker, a fallback default folder, or an async lookup whose result arrives through
 * the view model's LiveData. The presenter drives the list through the View callbacks
 * (showListData, appendList, updateFolder, updateHeadData). Taps go back to the presenter, and the
 * save target is held both in currentDriveId and useDefaultReceiveFolder here and in the presenter
 * via updateTargetDriveIdAndFolderId.
 */
package com.mivano.databox.community.share.receive

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.utils.MDUtil
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.transformation.CircleBorderCrop
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.community.share.ShareTaskManager
import com.mivano.databox.community.share.model.ShareFileModel
import com.mivano.databox.community.share.receive.adapter.objects.ShareReceiveItemDocumentObject
import com.mivano.databox.community.share.receive.adapter.objects.ShareReceiveItemObject
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityShareReceiceFileListBinding
import com.mivano.databox.receive.databinding.ItemShareReceiveHeadBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BubbleWindow

import kotlinx.coroutines.launch

/**
 * Base activity for receiving a share; subclasses must implement buildPresenter and override the
 * open drive-id and share-id getters, which return empty or null here.
 */
abstract class BaseReceiveFileListActivity :
    BaseActivity(),
    BaseReceiveFileListContract.View,
    ShareReceiveFileListSortDialogFragment.OnShareReceiveFileListSortListener {

    /**
     * Set only inside onCreate's try block; if building fails the activity finishes before
     * anything else reads it.
     */
    lateinit var mPresenter: BaseReceiveFileListContract.Presenter
    lateinit var mAdapter: ShareReceiveFileAdapterWarp
    /**
     * Holds the current save folder and the async result of the last-used folder lookup.
     */
    private lateinit var mViewModel: ShareReceiveDialogViewModel
    /**
     * True when the save target is the fallback default folder, in which case the save button
     * passes null folder id and name to startCopy.
     */
    private var useDefaultReceiveFolder: Boolean = false
    /**
     * Read once through the open getter when the object is built; later replaced by defaultDriveId
     * in setDefaultView and re-read in onActivityResult.
     */
    private var currentDriveId: String = getCurrentDriveId()
    private val defaultDriveId: String = getDefaultDriveId()
    val binding: ActivityShareReceiceFileListBinding by inflateViewBinding(ActivityShareReceiceFileListBinding::inflate)
    /**
     * Its root is handed to the adapter as the list header, which is why adapter position 0 is
     * treated as the header in the grid layout.
     */
    val headBinding: ItemShareReceiveHeadBinding by inflateViewBinding(ItemShareReceiveHeadBinding::inflate)

    open fun getCurrentDriveId(): String {
        return ""
    }

    open fun getDefaultDriveId(): String {
        return ""
    }

    open fun getShareId(): String? {
        return null
    }

    /**
     * Returns the drive currently chosen for saving, which may already have been switched to the
     * default drive.
     */
    override fun getDriveIdToSave(): String {
        return currentDriveId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ShareTaskManager.pushActivity(this)
        setContentView(binding.root)
        // The root id comes from the base layout and is only present after setContentView; index 0
        // puts the share background behind every other child.
        val curRootView = findViewById<RelativeLayout>(R.id.ui_common_base_ui_activity_root)
        curRootView.addView(
            with(MDUtil) {
                curRootView.inflate<View>(
                    curRootView.context,
                    R.layout.layout_share_background
                )
            },
            0
        )
        //viewModel初始化
        val factory = object : ViewModelProvider.Factory {
            // ViewModelProvider calls this only when no instance exists yet, so a retained view
            // model keeps the drive id it was first created with.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ShareReceiveDialogViewModel(
                    currentDriveId
                ) as T
            }
        }
        mViewModel = ViewModelProvider(
            this,
            factory
        )[ShareReceiveDialogViewModel::class.java]

        // Observing before the presenter exists is possible because LiveData delivers only once
        // the activity is started, which is after onCreate has finished.
        bindViewModel(mViewModel)
        initView()
        try {
            mPresenter = buildPresenter()
            // Any exception from building the presenter or loading the first folder ends the
            // screen; the early return keeps loadSaveToViewData from calling into a presenter that
            // was never assigned.
            mPresenter.initFirstFolder()
        } catch (e: Exception) {
            CustomToast.showToast(R.string.system_invalid_parameter)
            finish()
            return
        }
        // Must run after the presenter is set, because every branch ends in setSaveToViewShow,
        // which calls the presenter.
        loadSaveToViewData()
    }

    fun bindViewModel(viewModel: ShareReceiveDialogViewModel) {
        viewModel.getLastSaveFileObjectResultLiveData().observe(
            this
        ) { fileObject ->
            if (fileObject == null || fileObject.isTrashed) {
                // A missing or trashed last folder falls back to the default drive's default
                // folder.
                setDefaultView()
                useDefaultReceiveFolder = true
            } else {
                // The found folder becomes the target with its own id and name, on whatever drive
                // currentDriveId holds.
                setSaveToViewShow(
                    currentDriveId,
                    fileObject.fileId,
                    fileObject.name
                )
                useDefaultReceiveFolder = false
            }
        }
    }

    fun setDefaultView() {
        // Switches the save drive to the default one; the view model gets a folder object with
        // file id "root" named after the drive, while the presenter receives a null folder id
        // through setDefaultSaveFolder.
        currentDriveId = defaultDriveId
        val newFileObject = FileObject()
        newFileObject.driveId = currentDriveId
        newFileObject.fileId = "root"
        newFileObject.name = currentDriveId.getDriveDisplayName()
        mViewModel.updateCurrentFileObject(newFileObject)
        setDefaultSaveFolder()
    }

    open fun setDefaultSaveFolder() {
        val drivedId = currentDriveId
        setSaveToViewShow(
            drivedId,
            null,
            getDefaultFolderNameByDriveId(drivedId)
        )
    }

    /**
     * The backup drive gets the private-share folder name, every other drive the public-share
     * name.
     */
    fun getDefaultFolderNameByDriveId(driveId: String): String {
        return if (driveId == AccountModuleApi.getInstance().backupDriveId()) {
            getString(R.string.special_folder_come_from_private_share)
        } else {
            getString(R.string.special_folder_come_from_public_share)
        }
    }

    fun setSaveToViewShow(driveId: String?, fileId: String?, name: String) {
        // Keeps the presenter's copy target in step with the label shown in the bottom bar.
        mPresenter.updateTargetDriveIdAndFolderId(driveId, fileId)
        with(binding) {
            layoutBottomAction.llSaveTo.visibility = View.VISIBLE
            layoutBottomAction.tvSaveToFolder.text = name
        }
    }

    /**
     * Three cases: the stored id "root" shows the drive's root name, a null or empty id uses the
     * default folder, and any other id is looked up asynchronously, with the result handled by the
     * observer in bindViewModel.
     */
    fun loadSaveToViewData() {
        val lastPathId =
            ShareReceiveSharedPreferences.loadNullableShareReceivePathId(currentDriveId)
        if (lastPathId == "root") {
            setSaveToViewShow(
                currentDriveId, lastPathId, getRootFolderNameByDriveId(currentDriveId)
            )
            useDefaultReceiveFolder = false
        } else if (lastPathId.isNullOrEmpty()) {
            setDefaultView()
            useDefaultReceiveFolder = true
        } else {
            // Until the lookup completes, the label keeps the loading text set in initView.
            lifecycleScope.launch {
                mViewModel.getLastSaveFileObject(currentDriveId, lastPathId)
            }
        }
    }

    /**
     * Root-level name: the backup drive maps to the backup space title, others to the resource
     * space title.
     */
    fun getRootFolderNameByDriveId(driveId: String): String {
        return if (driveId == AccountModuleApi.getInstance().backupDriveId()) {
            getString(R.string.backup_space_title)
        } else {
            getString(R.string.resource_space_title)
        }
    }

    /**
     * Deliberately a no-op; the presenter is obtained from buildPresenter instead.
     */
    override fun setPresenter(presenter: BaseReceiveFileListContract.Presenter?) {

    }

    fun showWarnBubble(targetView: View) {
        BubbleWindow.Builder(this)
            .mode(BubbleWindow.Mode.TOP_RIGHT)
            .titleText(getString(R.string.share_receive_hint))
            .setClickDismiss(true)
            .setShowMask(false)
            .build()
            .showAtLocation(targetView)
    }

    /**
     * An empty subtitle hides the subtitle view; otherwise it is shown with the given color
     * resource.
     */
    override fun updateTitle(title: String, subTitle: String, @ColorRes subTitleColorRes: Int) {
        binding.tvTitle.text = title
        if (subTitle.isNotEmpty()) {
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.text = subTitle
            binding.tvSubTitle.setTextColor(ContextCompat.getColor(this, subTitleColorRes))
        } else {
            binding.tvSubTitle.visibility = View.GONE
        }
    }


    override val activity: FragmentActivity
        get() = this

    abstract fun buildPresenter(): BaseReceiveFileListContract.Presenter

    /**
     * Called before the presenter exists, so every listener reads mPresenter only when it fires.
     */
    private fun initView() {
        mAdapter = ShareReceiveFileAdapterWarp(
            false,
            headBinding.root,
            getShareId()
        )
        mAdapter.setOnLoadMoreListener(
            { mPresenter.loadMore() },
            binding.recyclerView
        )
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (mAdapter.data.size <= position) {
                return@setOnItemChildClickListener
            }
            when (view?.id) {
                R.id.icon_select_all -> {
                    mPresenter.selectedFileObject(position)
                }

                else -> {
                    mPresenter.previewFile(position)
                }
            }
        }
        binding.recyclerView.itemAnimator = null
        // Applies the adapter's starting view type, which also attaches the adapter to the list.
        updateRecyclerLayoutType(mAdapter.isGridView)
        binding.layoutLeft.setOnClickWithTracking { onBackPressed() }
        binding.ivWarn.setOnClickWithTracking { showWarnBubble(it) }
        binding.layoutBottomAction.tvSaveToFolder.setText(R.string.share_receive_loading)
        RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.llSaveTo) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_choose_save_path")
            mPresenter.onActionCopy()
        }
        RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.tvSave) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_save_files")
            // With the default folder in use the folder from the view model is ignored and the
            // copy gets null folder id and name.
            val curFileObject = mViewModel.getCurrentFileObject()
            if (useDefaultReceiveFolder) {
                mPresenter.startCopy(currentDriveId, null, null)
            } else {
                mPresenter.startCopy(currentDriveId, curFileObject.fileId, curFileObject.name)
            }
        }
    }

    /**
     * Copies only the given file ids into the target folder on the current save drive.
     */
    fun startCopyWithSelectItems(
        targetFolderId: String?,
        targetFilePathName: String?,
        targetFileIds: List<String>
    ) {
        mPresenter.startCopyWithSelectItems(
            currentDriveId,
            targetFolderId,
            targetFilePathName,
            targetFileIds
        )
    }

    /**
     * 调整view type样式
     */
    fun updateRecyclerLayoutType(isGridView: Boolean) {
        // Resets the adapter and layout manager each time, so switching between grid and list
        // rebuilds the list layout.
        with(binding) {
            headBinding.ivChangeViewType.isActivated = isGridView
            recyclerView.adapter = mAdapter.adapter
            if (isGridView) {
                val spanCount = resources.getInteger(R.integer.file_grid_span_count)
                recyclerView.layoutManager = GridLayoutManager(this@BaseReceiveFileListActivity, spanCount).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // The header at position 0 spans the whole row; with a span count of
                            // 3, position 0 takes 3 spans and every file takes 1, giving three
                            // files per row.
                            return if (position == 0) spanCount else 1
                        }
                    }
                }
            } else {
                recyclerView.layoutManager = LinearLayoutManager(this@BaseReceiveFileListActivity)
            }
        }
    }

    /**
     * An empty folder name marks the top of the share, where the title shows the close string and
     * the close icon is hidden; search and more appear only at the share root.
     */
    override fun updateFolder(fileObject: ShareFileModel) {
        val fileName = fileObject.fileObject.name
        with(binding) {
            if (fileName.isNullOrEmpty()) {
                tvFolderName.setText(R.string.close)
                ivClose.visibility = View.GONE
            } else {
                tvFolderName.text = fileName
                ivClose.visibility = View.VISIBLE
            }
            ivWarn.isVisible = fileObject.hasPunishedFile
            ivMore.isVisible = fileObject.isShareRoot
            ivSearch.isVisible = fileObject.isShareRoot
        }
    }

    override fun showError(error: String?, detail: String?) {
    }

    /**
     * Hides the list and shows the error layout, and records the page load as abandoned rather
     * than ended.
     */
    override fun showEmptyView(emptyText: String, emptyIcon: Int) {
        with(binding) {
            recyclerView.visibility = View.GONE
            layoutError.root.visibility = View.VISIBLE
            layoutError.tvError.text = emptyText
            layoutError.ivError.setImageResource(emptyIcon)
        }
        // Uses the same page key as recordEnd in showListData, so a single load ends in one or the
        // other.
        BizLaunchMonitor.recordAbandon("page_share_receive_file_list")
    }

    override fun triggerSelectedFileChangeCallback(selectedFileList: MutableList<DocumentItem>) {
        showSelectToolbar(selectedFileList)
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    /**
     * Click listeners are set again on each call and replace the earlier ones.
     */
    override fun updateHeadData(headObject: BaseReceiveFileListPresenter.ShareReceiveItemHeadObject) {
        with(headBinding) {
            headObject.avatar?.let {
                if (it.isNotEmpty()) {
                    // The avatar is loaded only for a non-empty url and cropped to a circle with a
                    // 2dp border.
                    GlideExt.buildGlideRequest(this@BaseReceiveFileListActivity)?.load(it)
                        ?.transform(CircleBorderCrop(dp2px(this@BaseReceiveFileListActivity, 2.0F).toFloat()))
                        ?.into(ivAvatar)
                }
            }
            updateSoreTypeView(headObject.sortType)
            updateSelectedAllView(headObject.selectedAll)
            tvSelectAll.setOnClickListener { mPresenter.toggleSelectAll() }
            ivChangeViewType.setOnClickWithTracking {
                // updateViewType returns the new grid flag, which is then used to rebuild the
                // layout.
                updateRecyclerLayoutType(mAdapter.updateViewType())
            }
        }
    }

    fun updateSelectedAllView(selectedAll: Boolean) {
        with(headBinding) {
            tvSelectAll.setText(
                if (selectedAll) R.string.btn_cancel_select_all
                else R.string.btn_select_all
            )
            // Activated is the inverse of selectedAll, so the button is highlighted while it still
            // offers "select all".
            tvSelectAll.isActivated = !selectedAll
        }
    }

    fun updateSoreTypeView(sortType: DocumentSortType?) {
        // Name sorts and update-time sorts each map to a title; null or any other sort type maps
        // to 0, which hides the order row.
        val orderNameRes = when (sortType) {
            DocumentSortType.FILE_NAME_ASC, DocumentSortType.FILE_NAME_DESC -> {
                R.string.share_file_sort_type_title_name_at
            }
            DocumentSortType.UPDATE_AT_ASC, DocumentSortType.UPDATE_AT_DESC -> {
                R.string.share_file_sort_type_title_update_at
            }
            else -> {
                0
            }
        }
        if (orderNameRes > 0) {
            headBinding.layoutOrder.visibility = View.VISIBLE
            headBinding.tvOrder.setText(orderNameRes)
            headBinding.layoutOrder.setOnClickWithTracking {
                // The chosen sort comes back through onSortTypeChange, which forwards it to the
                // presenter.
                if (sortType != null) {
                    ShareReceiveFileListSortDialogFragment
                        .newInstance(sortType)
                        .show(this, null)
                }
            }
        } else {
            headBinding.layoutOrder.visibility = View.GONE
        }
    }

    /**
     * Replaces the whole list and hides the error view that showEmptyView may have shown.
     */
    override fun showListData(list: List<DocumentItem>, enableMore: Boolean) {
        binding.layoutError.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        val items: MutableList<ShareReceiveItemObject> = mutableListOf()
        items.addAll(list.map {
            ShareReceiveItemDocumentObject(it)
        })
        mAdapter.setNewData(items)
        mAdapter.setEnableLoadMore(enableMore)
        if (enableMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd(true)
        }
        BizLaunchMonitor.recordEnd("page_share_receive_file_list")
    }

    /**
     * An empty page adds no rows but still updates the load-more state, so paging stops when
     * enableMore is false.
     */
    override fun appendList(list: List<DocumentItem>, enableMore: Boolean) {
        if (list.isNotEmpty()) {
            val items: MutableList<ShareReceiveItemObject> = mutableListOf()
            items.addAll(list.map {
                ShareReceiveItemDocumentObject(it)
            })
            mAdapter.addData(items)
        }
        mAdapter.setEnableLoadMore(enableMore)
        if (enableMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd(true)
        }
    }

    /**
     * A null head leaves the header unchanged.
     */
    override fun onUpdateHead(headObject: BaseReceiveFileListPresenter.ShareReceiveItemHeadObject?) {
        headObject?.let {
            updateSoreTypeView(it.sortType)
            updateSelectedAllView(it.selectedAll)
        }
    }

    fun showSelectToolbar(selectedFileList: MutableList<DocumentItem>) {
        if (selectedFileList.isNotEmpty()) {
            binding.layoutBottomAction.layoutAction.visibility = View.VISIBLE
        } else {
            binding.layoutBottomAction.layoutAction.visibility = View.GONE
        }
    }

    override fun isActive(): Boolean {
        return isActivityActive(this)
    }

    override fun onSortTypeChange(sortType: DocumentSortType) {
        mPresenter.updateSort(sortType)
    }

    /**
     * The presenter first tries to go up one folder; the activity closes only when it reports that
     * it did not.
     */
    override fun onBackPressed() {
        if (!mPresenter.exitFolder()) {
            super.onBackPressed()
        }
    }

    /**
     * Request code 100 updates the save-to label and starts the copy, while 200 only starts the
     * copy; a missing data intent is ignored, and missing id or name extras show an
     * invalid-parameter toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && data != null) {
            if (data.hasExtra("result_selected_folder_id")
                && data.hasExtra("result_selected_folder_name")
            ) {
                val driveId = data.getStringExtra("result_selected_folder_drive_id")
                val folderId = data.getStringExtra("result_selected_folder_id")
                val folderName = data.getStringExtra("result_selected_folder_name")
                // Restores the drive id from the subclass getter before the name check, so it is
                // reset even when the method returns early.
                currentDriveId = getCurrentDriveId()
                if (folderName == null) {
                    return
                }
                setSaveToViewShow(driveId, folderId, folderName)
                // A null drive id or folder id is passed to the copy as an empty string.
                mPresenter.startCopy(driveId ?: "", folderId ?: "", folderName)
            } else {
                CustomToast.showToast(R.string.system_invalid_parameter)
            }
        } else if (requestCode == 200 && data != null) {
            if (data.hasExtra("result_selected_folder_id")
                && data.hasExtra("result_selected_folder_name")
            ) {
                val driveId = data.getStringExtra("result_selected_folder_drive_id")
                    ?: ""
                val folderId = data.getStringExtra("result_selected_folder_id")
                    ?: ""
                val folderName = data.getStringExtra("result_selected_folder_name")
                mPresenter.startCopy(driveId, folderId, folderName ?: "")
            } else {
                CustomToast.showToast(R.string.system_invalid_parameter)
            }
        }
    }

    override fun track(ctrlName: String, vararg args: Pair<String, String>) {
        // Extra pairs override entries copied from getPageArgs(). When getPageArgs() is null, the extra
        // pairs are not sent.
        val argumentMap = getPageArgs()?.toMutableMap()
        if (argumentMap != null && args.isNotEmpty()) {
            args.forEach { pair ->
                argumentMap[pair.first] = pair.second
            }
        }
        SpmUtil.click(getPageSpmCnt(), getPageName(), ctrlName, argumentMap)
    }

    override fun getSpmCnt(): String? {
        return getPageSpmCnt()
    }

    override fun getSpmName(): String? {
        return getPageName()
    }

    override fun onDestroy() {
        // Pairs with pushActivity in onCreate, which also runs when onCreate finishes early, so
        // the entry is always removed.
        ShareTaskManager.removeActivity(this)
        super.onDestroy()
    }

}
