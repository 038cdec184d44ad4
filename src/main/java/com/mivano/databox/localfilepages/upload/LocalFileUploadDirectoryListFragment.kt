/*
 * Lists the folders and files of the phone's storage for upload, fed by one LiveData of load
 * results from LocalFileDirectoryListViewModel. LocalFilePathBarViewModel holds the stack of
 * opened folders. Opening a folder pushes it onto that stack, sets the view model's current folder
 * and loads it. Going back pops folders, drops their caches and runs the view model's handleBack.
 * Both view models must exist and the root path must be set before initView builds the path bar,
 * and the selected paths live in the view model's list, which the adapter, uploadData and
 * handleBack all read.
 */
package com.mivano.databox.localfilepages.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.BaseFragment
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.localfilepages.LocalFileConst
import com.mivano.databox.localfilepages.LocalFileLoadResult
import com.mivano.databox.localfilepages.R
import com.mivano.databox.localfilepages.base.LocalFileDirectoryListViewModel
import com.mivano.databox.localfilepages.base.LocalFileFragmentActionInterface
import com.mivano.databox.localfilepages.base.LocalFileListAdapter
import com.mivano.databox.localfilepages.databinding.FragmentLocalFileUploadDirectoryListBinding
import com.mivano.databox.localfilepages.localfilepath.LocalFilePathBar
import com.mivano.databox.localfilepages.localfilepath.LocalFilePathBarViewModel
import com.mivano.databox.uikit.filepicker.FilePickerFactory
import kotlinx.coroutines.launch

/**
 * The "file" tab of the local upload page: browses the phone's folders from the storage root and
 * selects files to upload. Files already uploaded are marked by the view model.
 */
class LocalFileUploadDirectoryListFragment : BaseFragment(), LocalFileFragmentActionInterface {
    lateinit var binding: FragmentLocalFileUploadDirectoryListBinding

    /**
     * Set in initView; the observer from bindViewModel uses it too, but LiveData only delivers
     * once the view lifecycle is started, after initView has run.
     */
    lateinit var mAdapter: LocalFileListAdapter

    lateinit var mViewModel: LocalFileDirectoryListViewModel

    private var mLocalFilePathBarViewModel: LocalFilePathBarViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLocalFileUploadDirectoryListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this).get(LocalFileDirectoryListViewModel::class.java)
        mLocalFilePathBarViewModel = ViewModelProvider(this).get(LocalFilePathBarViewModel::class.java)
        // Must be set before initView, which hands this view model to LocalFilePathBar and falls
        // back to this root when the stack empties.
        mLocalFilePathBarViewModel?.rootLocalFilePath = LocalFileConst.phoneRootFilePath
        bindViewModel()
        initView()
        RxUtil.setOnShakeProofClickListener(binding.tvEmptyViewFindMore) {
            // Opens the system picker with the view model's MIME types when the empty folder shows
            // its "find more" link.
            FilePickerFactory.pickLocalFileBySystem(this, mViewModel.getMimeTypeArray(), true)
        }
    }

    override fun onFirstLoadFragmentData() {
        // Runs in the fragment's lifecycleScope, so the first load is cancelled only when the
        // fragment itself is destroyed.
        lifecycleScope.launch {
            mViewModel.initData()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An OK result with request code 10401 goes to uploadFile; a "result_selected_folder_id"
        // extra takes the place of the activity's target folder, and the local file activities
        // then close.
        if (resultCode == Activity.RESULT_OK && requestCode == 10401) {
            MainModuleApi.getInstance()?.uploadFile(
                data, LocalFileUploadListActivity.targetDriveId,
                data?.getStringExtra("result_selected_folder_id") ?: LocalFileUploadListActivity.targetFolderId,
                null, null, null
            )
            (activity as? LocalFileUploadListActivity)?.finishAllLocalFileListActivity()
        }
    }

    private fun bindViewModel() {
        mViewModel.initRootPath(LocalFileConst.phoneRootFilePath)
        // Loading shows only the spinner; data or an error hides it first and then shows the list
        // or the empty view; QuitSelectStatus only clears the selection.
        mViewModel.currentLocalFileListLiveData.observe(viewLifecycleOwner) { loadResult ->
            when (loadResult) {
                is LocalFileLoadResult.LoadDataStatus -> {
                    handleLoadLoadingStatus(false)
                    handleLoadDataResult(loadResult)
                }

                is LocalFileLoadResult.LoadErrorStatus -> {
                    handleLoadLoadingStatus(false)
                    showEmptyView(R.string.file_upload_error)
                }

                is LocalFileLoadResult.LoadingStatus -> handleLoadLoadingStatus(true)
                is LocalFileLoadResult.QuitSelectStatus -> mAdapter.unSelectedAll()
            }
        }
    }

    private fun initView() {
        mAdapter = LocalFileListAdapter(0, object : LocalFileListAdapter.LocalFileListListener {
            override fun changeSelectedItems(selectedCount: Int, isSelectAll: Boolean) {
                updateTitle(selectedCount, isSelectAll)
            }

            // Selection is kept in the view model's list, not in the adapter, so uploadData,
            // getSelectPaths and handleBack all see the same paths.
            override val selectFilePaths: MutableList<String>
                get() = mViewModel.selectFilePaths

            override fun openFolder(item: LocalFileModel) {
                val path = item.path
                // A folder without a path is ignored, so nothing is pushed onto the path bar.
                if (path.isNullOrEmpty()) {
                    return
                }
                // The selection is cleared first, so no selection carries over into the next
                // folder; the folder is then pushed, made current and loaded, in that order.
                mAdapter.unSelectedAll()
                mLocalFilePathBarViewModel?.addFilePath(item)
                mViewModel.setCurrentFolderPath(path)
                lifecycleScope.launch {
                    mViewModel.openFolder(path)
                }
            }
        }).apply {
            // Each further page goes through the non-first branch of handleLoadDataResult.
            setOnLoadMoreListener({
                lifecycleScope.launch { mViewModel.loadMore() }
            }, binding.recyclerView)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mAdapter

        // With no context the path bar is not built at all.
        val context = context ?: return
        val pathBar = LocalFilePathBar(context, null, 0, mLocalFilePathBarViewModel, context.getString(R.string.local_file))
        // Cleared first so the container holds exactly one path bar.
        binding.filePathContainer.removeAllViews()
        binding.filePathContainer.addView(pathBar)
        pathBar.onClickRootFile = View.OnClickListener { openPathFolder(null) }
        pathBar.onClickFile = { item: LocalFileModel -> openPathFolder(item.path) }
    }

    /**
     * Opens a folder of the path bar; a null path is the storage root. Deeper folders are popped
     * from the path and their caches dropped.
     */
    private fun openPathFolder(path: String?) {
        val pathBarViewModel = mLocalFilePathBarViewModel ?: return
        // Tapping the folder already open does nothing; a null path (the root) always goes on.
        if (path != null && path == pathBarViewModel.lastLocalFilePath) {
            return
        }
        mAdapter.unSelectedAll()
        var lastPath = pathBarViewModel.lastLocalFilePath
        // Pops folders until the tapped one is on top: for [/a, /a/b, /a/b/c] and a tap on /a,
        // /a/b/c and then /a/b are popped, and their caches dropped. A null path, or one not in
        // the stack, empties it.
        while (!lastPath.isNullOrEmpty() && lastPath != path) {
            mViewModel.removeCurrentFolderCache(lastPath)
            pathBarViewModel.removeFilePath(lastPath)
            lastPath = pathBarViewModel.lastLocalFilePath
        }
        // An emptied stack leaves lastPath null, so the root becomes current.
        mViewModel.setCurrentFolderPath(lastPath ?: pathBarViewModel.rootLocalFilePath)
        lifecycleScope.launch {
            mViewModel.handleBack()
        }
    }

    private fun handleLoadDataResult(loadResult: LocalFileLoadResult.LoadDataStatus) {
        val data = loadResult.result
        // A first load replaces the list and turns load more back on; a later page is appended,
        // and an empty page turns load more off. For example, an empty first load shows "no file"
        // with an empty adapter.
        if (loadResult.isFirstLoad) {
            if (data.isEmpty()) {
                showEmptyView(R.string.document_empty_title_no_file)
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.llEmptyView.visibility = View.GONE
            }
            mAdapter.setNewData(data)
            mAdapter.setEnableLoadMore(true)
        } else {
            mAdapter.addData(data)
            if (data.isEmpty()) {
                mAdapter.setEnableLoadMore(false)
            }
        }
        // Done on both branches so the adapter's load-more footer never stays in its loading
        // state.
        mAdapter.loadMoreComplete()
    }

    private fun showEmptyView(titleRes: Int) {
        binding.recyclerView.visibility = View.GONE
        binding.llEmptyView.visibility = View.VISIBLE
        binding.tvEmptyViewTitle.text = resources.getString(titleRes)
    }

    private fun handleLoadLoadingStatus(isLoading: Boolean) {
        // Hiding the spinner never shows the list; the data and error handlers choose what becomes
        // visible.
        binding.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading) {
            binding.recyclerView.visibility = View.GONE
            binding.llEmptyView.visibility = View.GONE
        }
    }

    override fun changeSelectAll(isSelectAll: Boolean) {
        // isSelectAll is the current state: true means everything is selected, so this clears the
        // selection. Otherwise everything is selected, unless the folder is empty, which only
        // shows a toast.
        if (isSelectAll) {
            mAdapter.unSelectedAll()
        } else {
            if (mViewModel.currentLocalFileList.isNullOrEmpty()) {
                CustomToast.showToast(R.string.upload_click_all)
                return
            }
            mAdapter.selectedAll()
        }
    }

    override fun quitSelectState() {
        mAdapter.unSelectedAll()
    }

    override fun uploadData(): ArrayList<String>? {
        val selectFilePaths = mViewModel.selectFilePaths
        // A copy, or null when nothing is selected.
        return if (selectFilePaths.isEmpty()) null else ArrayList(selectFilePaths)
    }

    override fun updateTitle(selectedCount: Int, isSelectAll: Boolean) {
        (activity as? LocalFileUploadListActivity)?.updateTitleState(selectedCount, isSelectAll)
    }

    /**
     * Unlike uploadData, this hands out the view model's own list.
     */
    override fun getSelectPaths(): MutableList<String> = mViewModel.selectFilePaths

    override fun handleBack(): Boolean {
        // A back press first clears the selection and is consumed.
        if (mViewModel.selectFilePaths.isNotEmpty()) {
            mAdapter.unSelectedAll()
            return true
        }
        // With an empty stack it returns false so the host handles back. Otherwise one folder is
        // popped: for [/a, /a/b], /a/b is dropped and /a becomes current.
        val lastPath = mLocalFilePathBarViewModel?.lastLocalFilePath ?: return false
        mViewModel.removeCurrentFolderCache(lastPath)
        mLocalFilePathBarViewModel?.removeFilePath(lastPath)
        mViewModel.setCurrentFolderPath(mLocalFilePathBarViewModel?.lastLocalFilePath ?: mLocalFilePathBarViewModel?.rootLocalFilePath)
        lifecycleScope.launch {
            mViewModel.handleBack()
        }
        return true
    }
}
