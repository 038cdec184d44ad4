/*
 * Shows search results inside a received share and lets the user select items and copy them into a
 * chosen folder. onCreateView builds the dialog view model for the remembered drive and observes
 * its last-saved folder. onViewCreated reads the arguments, starts the first search, sets up the
 * list and then wires the search view model's status, list, select mode and debounced query. The
 * save-to logic writes mTargetDriveId, mTargetFileId and useDefaultReceiveFolder, and the two
 * bottom-bar click handlers read them to pick the copy destination.
 */
package com.mivano.databox.community.share.receive.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.LaunchHost
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.util.RxUtil
import com.mivano.databox.community.share.model.SearchInShareReceiveItemModel
import com.mivano.databox.community.share.receive.BaseReceiveFileListActivity
import com.mivano.databox.community.share.receive.ShareReceiveDialogViewModel
import com.mivano.databox.community.share.receive.search.ShareReceiveSearchResultViewModel.Mode
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentShareReceiveSearchListBinding
import com.mivano.databox.receive.databinding.LayoutEmptyViewInShareSearchBinding
import com.mivano.databox.uikit.databinding.LayoutDocumentLoadingBinding
import com.mivano.databox.uikit.databinding.RvDocumentErrorViewBinding
import kotlinx.coroutines.launch

class ShareReceiveSearchResultFragment : SpmManualFragment() {

    /**
     * Destination drive and folder for the folder picker, written only by setSaveToViewShow; a
     * null folder id is sent to the picker as the drive root.
     */
    private var mTargetDriveId: String? = null
    private var mTargetFileId: String? = null
    private var mShareId: String? = null
    private var mQueryText: String? = null
    /**
     * Scoped to this fragment, while searchViewModel is shared with the host activity and so
     * receives queries typed outside this fragment.
     */
    private val mViewModel by viewModels<ShareReceiveSearchResultViewModel>()
    val searchViewModel by activityViewModels<ShareReceiveSearchBottomSheetDialogViewModel>()
    var mLoadingToastRunnable: CustomToast.ToastCancelRunnable? = null
    private lateinit var binding: FragmentShareReceiveSearchListBinding
    private lateinit var mAdapter: ShareReceiveSearchResultAdapter

    private lateinit var mLayoutBottomViewModel: ShareReceiveDialogViewModel

    /**
     * Fallback drive when nothing is remembered or the remembered folder is gone; setDefaultView
     * resets currentDriveId to it.
     */
    private val defaultDriveId = AccountModuleApi.getInstance().resourceDriveId()
    private var currentDriveId = ShareReceiveSharedPreferences.loadNullableShareReceiveDriveId()
        ?: defaultDriveId
    /**
     * When true, tapping Save passes null for both target folder id and name instead of the dialog
     * view model's current folder.
     */
    private var useDefaultReceiveFolder = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A factory is needed because the view model takes the drive id in its constructor; the
        // provider is keyed on this fragment, so the factory runs once and later calls return the
        // existing instance built with the drive id of that first call.
        mLayoutBottomViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return ShareReceiveDialogViewModel(currentDriveId) as T
                }
            }
        )[ShareReceiveDialogViewModel::class.java]
        // Registered before binding is inflated, which works because LiveData only delivers once
        // the view lifecycle is started, by then binding is assigned.
        bindViewModel(mLayoutBottomViewModel)
        binding = FragmentShareReceiveSearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mShareId = arguments?.getString(ARG_SEARCH_SHARE_ID)
        mQueryText = arguments?.getString(ARG_SEARCH_QUERY_TEXT)
        // initView must run before bindViewModel(mViewModel), because that method hands the
        // lateinit mAdapter to the status control and list observer.
        mViewModel.refreshFirst(mShareId,mQueryText)
        initView()
        bindViewModel(mViewModel)
        loadSaveToViewData()
    }

    // 根据上次保存的路径显示“保存到”位置
    private fun loadSaveToViewData() {
        val shareReceivePathId = ShareReceiveSharedPreferences.loadNullableShareReceivePathId(currentDriveId)
        // The literal "root" shows the drive's space title, for example the backup space title
        // when currentDriveId is the backup drive, while a null or empty id falls back to the
        // default receive folder.
        if (shareReceivePathId == "root") {
            setSaveToViewShow(currentDriveId, shareReceivePathId, getRootFolderNameByDriveId(currentDriveId))
            useDefaultReceiveFolder = false
        } else if (shareReceivePathId.isNullOrEmpty()) {
            // 设置个默认路径
            setDefaultView()
            useDefaultReceiveFolder = true
        } else {
            // Asynchronous; the folder lookup result reaches the observer set up in
            // bindViewModel(ShareReceiveDialogViewModel), which chooses between that folder and
            // the default.
            lifecycleScope.launch {
                mLayoutBottomViewModel.getLastSaveFileObject(currentDriveId, shareReceivePathId)
            }
        }
    }

    // 获取到上次保存的目录就显示它，如果没有或已删除就显示默认
    private fun bindViewModel(viewModel: ShareReceiveDialogViewModel) {
        // A missing or trashed folder switches to the default destination; otherwise the label and
        // target become that folder's id and name on currentDriveId.
        viewModel.getLastSaveFileObjectResultLiveData().observe(viewLifecycleOwner) { info ->
            if (info == null || info.isTrashed) {
                // 设置个默认路径
                setDefaultView()
                useDefaultReceiveFolder = true
            } else {
                setSaveToViewShow(currentDriveId, info.fileId, info.name)
                useDefaultReceiveFolder = false
            }
        }
    }

    private fun setDefaultView() {
        // Switches to the default drive even when the remembered folder was on another drive, and
        // records its root as the current file object, while the label shows the special
        // receive-folder name and the target folder id stays null.
        currentDriveId = defaultDriveId
        val fileObject = FileObject().apply {
            driveId = currentDriveId
            fileId = "root"
            name = currentDriveId.getDriveDisplayName()
        }
        mLayoutBottomViewModel.updateCurrentFileObject(fileObject = fileObject)
        setSaveToViewShow(
            currentDriveId,
            null,
            getDefaultFolderNameByDriveId(currentDriveId)
        )
    }

    private fun getDefaultFolderNameByDriveId(driveId: String): String {
        // Only the backup drive gets the private-share label; every other drive id gets the
        // public-share one.
        return if (driveId == AccountModuleApi.getInstance().backupDriveId()) {
            getString(R.string.special_folder_come_from_private_share)
        } else {
            getString(R.string.special_folder_come_from_public_share)
        }
    }

    private fun getRootFolderNameByDriveId(driveId: String): String {
        return if (driveId == AccountModuleApi.getInstance().backupDriveId()) {
            getString(R.string.backup_space_title)
        } else {
            getString(R.string.resource_space_title)
        }
    }

    /**
     * Single place that keeps the picker target and the visible label in step; it also reveals the
     * save-to row.
     */
    private fun setSaveToViewShow(driveId: String, fileId: String?, name: String) {
        mTargetDriveId = driveId
        mTargetFileId = fileId
        binding.layoutBottomAction.llSaveTo.setVisibility(View.VISIBLE)
        binding.layoutBottomAction.tvSaveToFolder.text = name
    }

    /**
     * Pushes the share id and latest query into the view model before reloading, so a query change
     * restarts the search from scratch.
     */
    fun onRefresh() {
        mViewModel.setText(mShareId,mQueryText)
        mViewModel.refresh()
    }

    fun bindViewModel(viewModel: ShareReceiveSearchResultViewModel) {
        // Returns before any observer is attached, so with no activity the list never receives
        // data.
        if (activity == null) {
            return
        }
        val loadEmptyView = buildListEmptyView()
        val loadFailureView: View = buildListErrorView()
        val loadingView = buildListLoadingView()
        val listLoadStatusControl = ListLoadingStatusControl(
            mAdapter,
            null,
            loadEmptyView,
            loadFailureView,
            loadingView
        )
        viewModel.shareLoadStatus.observe(
            viewLifecycleOwner
        ) {
            listLoadStatusControl.bind(
                it
            )
        }
        // An empty result clears the adapter; otherwise a list unequal to the adapter's current
        // data is set as new data, and an equal one goes through replaceData.
        viewModel.shareList.observe(
            viewLifecycleOwner
        ) { data ->
            if (data.isEmpty()) {
                mAdapter.replaceData(emptyList())
                return@observe
            }
            if (mAdapter.data != data) {
                mAdapter.setNewData(data)
            } else {
                mAdapter.replaceData(data)
            }
        }
        // 处理选择状态
        viewModel.listMode.observe(viewLifecycleOwner) { mode ->
            if (mode == Mode.SELECT) {
                mAdapter.setIsSelectState(true)
            } else {
                mAdapter.setIsSelectState(false)
            }
        }

        // Each debounced query overwrites mQueryText and triggers onRefresh, so the search
        // argument is replaced by whatever was typed in the shared search dialog.
        searchViewModel.getSearchQueryDebounce(lifecycleScope).observe(viewLifecycleOwner) {
            mQueryText = it.freeText
            onRefresh()
        }
    }

    //<editor-fold desc="BuildView">
    private fun buildListErrorView(): LinearLayout {
        val view = RvDocumentErrorViewBinding.inflate(layoutInflater).root
        // Retry reloads with the text already held by the view model, not with mQueryText.
        view.setOnClickWithTracking {
            mViewModel.refresh()
        }
        return view
    }

    private fun buildListEmptyView(): LinearLayout {
        val emptyBinding = LayoutEmptyViewInShareSearchBinding.inflate(layoutInflater)
        emptyBinding.emptyView.setText(R.string.search_result_in_share_empty)
        return emptyBinding.root
    }

    private fun buildListLoadingView(): ConstraintLayout {
        return LayoutDocumentLoadingBinding.inflate(layoutInflater).root
    }
    //</editor-fold>

    //<editor-fold desc="InitView">
    private fun initView() {
        val context: FragmentActivity = activity ?: return

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = initAdapter(false)
        binding.recyclerView.adapter = mAdapter
        // Placeholder until loadSaveToViewData or the folder observer writes the real folder name.
        binding.layoutBottomAction.tvSaveToFolder.text = getString(R.string.share_receive_loading)
        // 保存到点击处理
        RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.llSaveTo) {
            actionCopy(mAdapter.getSelectedItems())
        }
        // 保存点击
        RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.tvSave) {
            // Selected items whose file id is null are dropped by mapNotNull, so the copy may
            // cover fewer items than the selection shows.
            val currentFileObject = mLayoutBottomViewModel.getCurrentFileObject()

            if (useDefaultReceiveFolder) {
                (activity as BaseReceiveFileListActivity)
                    .startCopyWithSelectItems(
                        targetFolderId = null,
                        targetFilePathName = null,
                        targetFileIds = mAdapter.getSelectedItems().mapNotNull { it -> it.getFileId() }
                    )
            } else {
                (activity as BaseReceiveFileListActivity)
                    .startCopyWithSelectItems(
                        targetFolderId = currentFileObject.fileId,
                        targetFilePathName = currentFileObject.name,
                        targetFileIds = mAdapter.getSelectedItems().mapNotNull { it -> it.getFileId() }
                    )
            }
        }
    }

    fun initAdapter(isSupportMoreAction: Boolean): ShareReceiveSearchResultAdapter {
        val adapter = ShareReceiveSearchResultAdapter(requireActivity(), isSupportMoreAction)
        // Paging is driven by the adapter reaching the end of the list, which asks the view model
        // for the next page.
        adapter.setOnLoadMoreListener({ mViewModel.loadMore() }, binding.recyclerView)
        adapter.setOnItemChildClickListener { adapter_, view, position ->
            if (adapter_ == null || adapter_.data.size <= position || view == null) {
                return@setOnItemChildClickListener
            }

            val viewId = view.id
            val item = adapter_.getItem(position) as? SearchInShareReceiveItemModel ?: return@setOnItemChildClickListener
            // Selection only toggles for taps on the row root while the view model is in select
            // mode; the toolbar is still refreshed after any child click.
            if (viewId == R.id.layoutRoot && mViewModel.isSelectMode()) {
                mViewModel.selectedFileObject(item)
            }
            showSelectToolbar(mAdapter.getSelectedItems())
        }
        return adapter
    }
    //</editor-fold>

    //<editor-fold desc="click">
    private fun showSelectToolbar(selectedFileList: List<SearchInShareReceiveItemModel>?) {
        // The action bar is visible only while at least one item is selected; a null or empty
        // selection hides it.
        if (!selectedFileList.isNullOrEmpty()) {
            binding.layoutBottomAction.layoutAction.visibility = View.VISIBLE
        } else {
            binding.layoutBottomAction.layoutAction.visibility = View.GONE
        }
    }

    fun actionCopy(targetFileObjects: List<SearchInShareReceiveItemModel>) {
        if (targetFileObjects.isEmpty()) {
            return
        }

        // If the host activity is not a LaunchHost the call returns without opening the picker;
        // the picker starts in share-receive mode at the current target drive and folder.
        MainModuleApi.getInstance()?.startMoveForResult(
            activity as? LaunchHost ?: return,
            BaseSelectFileParams(
                BaseSelectModeEnum.MODE_SHARE_RECEIVE,
                null,
                null,
                mTargetDriveId,// 保存到，driveId不为空
                mTargetFileId ?: "root"// 保存到，fileId为空代表根目录
            ),
            200
        )

    }
    //</editor-fold>

    companion object {
        const val TAG = "ShareReceiveSearchResultFragment"
        const val ARG_SEARCH_SHARE_ID = "arg_search_share_id"
        const val ARG_SEARCH_QUERY_TEXT="search.query_text"
        /**
         * Null arguments are stored as null and read back as null in onViewCreated, which then
         * searches with no share id or query text.
         */
        fun newInstance(shareId: String? = null, queryText: String?=null): ShareReceiveSearchResultFragment {
            val fragment = ShareReceiveSearchResultFragment()
            val args = Bundle()
            args.putString(ARG_SEARCH_SHARE_ID, shareId)
            args.putString(ARG_SEARCH_QUERY_TEXT, queryText)
            fragment.arguments = args
            return fragment
        }
    }
}
