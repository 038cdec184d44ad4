/*
 * Shows one category of local files (video, picture, compressed or audio) so the user can pick
 * files to upload. The host activity's "key_category" extra chooses the view model. The fragment
 * observes that view model's load results to switch between the loading view, the list and the
 * empty view. The adapter's load-more callback pages through the view model's loadMore. The
 * selected paths live in the view model's selectFilePaths, which the adapter reads through its
 * listener and which uploadData and getSelectPaths hand back. The empty-view button and the list
 * footer open the system file picker, whose result starts an upload and closes the activities.
 */
package com.mivano.databox.localfilepages.upload

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.localfilepages.LocalFileLoadResult
import com.mivano.databox.localfilepages.R
import com.mivano.databox.localfilepages.base.LocalFileBaseViewModel
import com.mivano.databox.localfilepages.base.LocalFileFragmentActionInterface
import com.mivano.databox.localfilepages.base.LocalFileListAdapter
import com.mivano.databox.localfilepages.databinding.FragmentLocalFileUploadCommonListBinding
import com.mivano.databox.uikit.filepicker.FilePickerFactory
import kotlinx.coroutines.launch

class LocalFileUploadCommonListFragment : BaseFragment(), LocalFileFragmentActionInterface {
    lateinit var binding: FragmentLocalFileUploadCommonListBinding

    lateinit var mAdapter: LocalFileListAdapter

    lateinit var mViewModel: LocalFileBaseViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLocalFileUploadCommonListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Order matters here: initViewModel must run first because bindViewModel, initView (through
     * the filter click) and startScanMedia all read mViewModel, and initView must create mAdapter
     * before any load result can reach handleLoadDataResult.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        bindViewModel()
        initView()
        initListener()
        startScanMedia()
    }

    /**
     * The first data load waits for this base-fragment callback instead of running in
     * onViewCreated.
     */
    override fun onFirstLoadFragmentData() {
        initData()
    }

    /**
     * Asks the media scanner to scan the external storage root for the view model's MIME types;
     * the completion callback ignores its result.
     */
    fun startScanMedia() {
        @Suppress("DEPRECATION") val paths = arrayOf(
            Environment.getExternalStorageDirectory().absolutePath
        )
        MediaScannerConnection.scanFile(context, paths, mViewModel.getMimeTypeArray()) { _, _ ->
        }
    }

    private fun initListener() {
        RxUtil.setOnShakeProofClickListener(binding.tvEmptyViewFindMore) {
            uploadBySystemFilePicker()
        }
    }

    /**
     * 使用系统文件选择器上传文件
     */
    private fun uploadBySystemFilePicker() {
        FilePickerFactory.pickLocalFileBySystem(this, mViewModel.getMimeTypeArray(), true)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed picks are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Only request code 10401 is handled. The target folder comes from the
            // "result_selected_folder_id" extra when present, otherwise from the activity's
            // targetFolderId. The activities are finished even when getInstance returns null and
            // no upload is started.
            10401 -> {
                MainModuleApi.getInstance()?.uploadFile(data,
                    LocalFileUploadListActivity.targetDriveId,
                    data?.getStringExtra("result_selected_folder_id")
                        ?: LocalFileUploadListActivity.targetFolderId,
                    null,
                    null,
                    null)
                (activity as? LocalFileUploadListActivity)?.finishAllLocalFileListActivity()
            }
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            mViewModel.initData()
        }
    }

    private fun initViewModel() {
        // A missing or unrecognised category falls back to the video view model.
        // ViewModelProvider(this) scopes the view model to this fragment.
        mViewModel = when (activity?.intent?.getStringExtra("key_category")) {
            LocalFileUploadContainerFilterType.VIDEO.category -> {
                ViewModelProvider(this).get(LocalFileUploadVideoListViewModel::class.java)
            }

            LocalFileUploadContainerFilterType.PICTURE.category -> {
                ViewModelProvider(this).get(LocalFileUploadImageListViewModel::class.java)
            }

            LocalFileUploadContainerFilterType.COMPRESS.category -> {
                ViewModelProvider(this).get(LocalFileUploadCompressListViewModel::class.java)
            }

            LocalFileUploadContainerFilterType.AUDIO.category -> {
                ViewModelProvider(this).get(LocalFileUploadMusicListViewModel::class.java)
            }

            else -> {
                ViewModelProvider(this).get(LocalFileUploadVideoListViewModel::class.java)
            }
        }

    }

    private fun initView() {
        TraceUtil.info("LocalCommonListFragment", "enter LocalCommonListFragment")
        mAdapter = initAdapter()
        binding.recyclerView.adapter = mAdapter
        // The filter icon starts in the checked state.
        binding.ivFilter.setImageState(intArrayOf(android.R.attr.state_checked), true)
        binding.rlFilter.setOnClickWithTracking {
            //切换筛选状态
            lifecycleScope.launch {
                // changeIsFilterUploadedFile returns the new filter state; the icon then shows
                // state_checked when on and its negation (unchecked) when off. The unSelectedAll
                // call below does not wait for this coroutine.
                val isOpen = mViewModel.changeIsFilterUploadedFile()
                binding.ivFilter.setImageState(
                    intArrayOf(if (isOpen) android.R.attr.state_checked else -android.R.attr.state_checked),
                    isOpen)
            }
            mAdapter.unSelectedAll()
        }
    }

    private fun bindViewModel() {
        // A loading result hides both the list and the empty view; data and error results only
        // hide the loader. Any other result type is ignored.
        mViewModel.currentLocalFileListLiveData.observe(viewLifecycleOwner) { loadResult ->
            when (loadResult) {
                is LocalFileLoadResult.LoadDataStatus -> {
                    handleLoadLoadingStatus(false)
                    handleLoadDataResult(loadResult)
                }

                is LocalFileLoadResult.LoadErrorStatus -> {
                    handleLoadLoadingStatus(false)
                    handleLoadErrorStatus()
                }

                is LocalFileLoadResult.LoadingStatus -> {
                    handleLoadLoadingStatus(true)
                }

                else -> {}
            }
        }
    }

    /**
     * isFirstLoad replaces the whole list, while later pages are appended.
     */
    private fun handleLoadDataResult(loadResult: LocalFileLoadResult.LoadDataStatus) {
        val data = loadResult.result
        val isRefresh = loadResult.isFirstLoad
        if (isRefresh) {
            if (data.isEmpty()) {
                handleLoadEmptyStatus()
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.llEmptyView.visibility = View.GONE
            }
            // setNewData is used when the incoming list differs from the adapter's data, and
            // replaceData when the two are equal.
            if (mAdapter.data != data) {
                mAdapter.setNewData(data)
            } else {
                mAdapter.replaceData(data)
            }
            mAdapter.setEnableLoadMore(true)
            // The "find more" footer is rebuilt on every refresh and starts hidden.
            setFooterViewToFindMore()
        } else {
            mAdapter.addData(data)
            if (data.isNotEmpty()) {
                updateTitle(selectedCount = mViewModel.selectFilePaths.size, false)
            } else {
                // An empty later page ends paging. The footer appears only if at least 1000 items
                // are loaded; for example, 1000 loaded items followed by an empty page shows it,
                // while 600 items do not.
                if (mAdapter.data.size >= 1000) {
                    mAdapter.footerLayout.visibility = View.VISIBLE
                }
                mAdapter.setEnableLoadMore(false)
            }
        }
        // This check runs after both branches. For example, a first load of 10 items gives
        // loadMoreEnd(true), while 40 items give loadMoreComplete.
        if (mAdapter.data.size < LOAD_MORE_THRESHOLD) {
            mAdapter.loadMoreEnd(loadResult.isFirstLoad)
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    private fun setFooterViewToFindMore() {
        val footerView =
            LayoutInflater.from(context).inflate(R.layout.layout_local_file_upload_list_load_more_end, null)
        // The "1000" in the footer text matches the count checked in handleLoadDataResult.
        footerView.findViewById<TextView>(R.id.tvTitle).text =
            context?.getString(R.string.file_upload_find_more_than_large_num, "1000")
        RxUtil.setOnShakeProofClickListener(footerView) {
            uploadBySystemFilePicker()
        }
        mAdapter.setFooterView(footerView)
        mAdapter.footerLayout.visibility = View.GONE
    }

    private fun handleLoadEmptyStatus() {
        binding.recyclerView.visibility = View.GONE
        binding.llEmptyView.visibility = View.VISIBLE
        binding.tvEmptyViewTitle.text = resources.getString(R.string.file_upload_empty)
    }

    /**
     * Uses the same layout as the empty state and differs only in the title text.
     */
    private fun handleLoadErrorStatus() {
        binding.recyclerView.visibility = View.GONE
        binding.llEmptyView.visibility = View.VISIBLE
        binding.tvEmptyViewTitle.text = resources.getString(R.string.file_upload_error)
    }

    private fun handleLoadLoadingStatus(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.llEmptyView.visibility = View.GONE
        } else {
            binding.loadingView.visibility = View.GONE
        }
    }

    private fun initAdapter(): LocalFileListAdapter {
        return LocalFileListAdapter(2,
            object : LocalFileListAdapter.LocalFileListListener {
            override fun changeSelectedItems(selectedCount: Int, isSelectAll: Boolean) {
                updateTitle(selectedCount, isSelectAll)
            }

            // Returns the view model's own list, so the adapter and the view model share one
            // selection.
            override val selectFilePaths: MutableList<String>
                get() = mViewModel.selectFilePaths

            override fun openFolder(item: LocalFileModel) {
            }

        }).apply {
            // Scrolling near the end of recyclerView triggers loadMore.
            this.setOnLoadMoreListener({
                loadMore()
            }, binding.recyclerView)
        }
    }

    private fun loadMore() {
        lifecycleScope.launch {
            mViewModel.loadMore()
        }
    }


    //操作列表中的数据
    override fun changeSelectAll(isSelectAll: Boolean) {
        // isSelectAll describes the current state: when true, the tap clears the selection.
        // Otherwise it selects everything, or shows a toast when the list is null or empty.
        if (isSelectAll) {
            //取消全选
            mAdapter.unSelectedAll()
        } else {
            if (mViewModel.currentLocalFileList.isNullOrEmpty()) {
                CustomToast.showToast(R.string.upload_click_all)
                return
            }
            mAdapter.selectedAll()
        }
    }

    /**
     * Returns null when nothing is selected, and otherwise a copy of the selection, so later
     * changes to the selection do not alter the returned list.
     */
    override fun uploadData(): ArrayList<String>? {
        val selectFilePaths = mViewModel.selectFilePaths
        if (selectFilePaths.isEmpty()) {
            return null
        }
        return ArrayList(selectFilePaths)
    }

    //处理标题栏
    override fun updateTitle(selectedCount: Int, isSelectAll: Boolean) {
        // This does nothing when the host is not a LocalFileUploadListActivity.
        val activity = activity as? LocalFileUploadListActivity
        activity?.updateTitleState(selectedCount = selectedCount, isSelectAll = isSelectAll)
    }

    /**
     * Unlike uploadData, this returns the shared list itself rather than a copy.
     */
    override fun getSelectPaths(): MutableList<String> {
        return mViewModel.selectFilePaths
    }

    override fun handleBack(): Boolean { return false }

    companion object {
        /**
         * A loaded list shorter than this many items ends paging in handleLoadDataResult.
         */
        const val LOAD_MORE_THRESHOLD = 18
    }
}
