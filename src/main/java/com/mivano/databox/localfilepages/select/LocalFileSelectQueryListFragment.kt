/*
 * Runs the picker list for one folder and query. onViewCreated reads the arguments into the
 * ViewModel and observes its LiveData. onFirstLoadFragmentData starts the first load, and the
 * adapter's load-more listener asks for further pages. The observer switches between the loading
 * view, the list and the empty view, and feeds pages to the adapter. The ViewModel's
 * selectFilePaths list is shared with the adapter and with the host activity through
 * getSelectPaths. Results leave through finishWithResult, or through onActivityResult after the
 * system picker, which the empty view's button opens.
 */
package com.mivano.databox.localfilepages.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseFragment
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.util.RxUtil
import com.mivano.databox.filecore.FileConst
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.localfilepages.LocalFileConst
import com.mivano.databox.localfilepages.LocalFileLoadResult
import com.mivano.databox.localfilepages.R
import com.mivano.databox.localfilepages.base.LocalFileFragmentActionInterface
import com.mivano.databox.localfilepages.base.LocalFileListAdapter
import com.mivano.databox.localfilepages.databinding.FragmentLocalFileSelectQueryListBinding
import com.mivano.databox.uikit.filepicker.FilePickerFactory
import kotlinx.coroutines.launch

/**
 * Lists the local files under a folder that match the queried extensions or MIME types. Single
 * select returns the tapped file at once; multi select returns the selection on confirm. The
 * result holds the paths under [FileConst.LOCAL_FILE_CHOOSE_INTENT_KEY_RESULT_LIST].
 */
class LocalFileSelectQueryListFragment : BaseFragment(), LocalFileFragmentActionInterface {
    /**
     * Holds the root path, query types, list data and the selected paths shared with the adapter.
     */
    private val mViewModel by viewModels<LocalFileSelectQueryListViewModel>()
    lateinit var binding: FragmentLocalFileSelectQueryListBinding
    lateinit var mAdapter: LocalFileSelectQueryListAdapter

    private var isSingleSelect = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLocalFileSelectQueryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Missing arguments mean multi select and the LocalFileConst root path; the query arrays
        // may be null.
        isSingleSelect = args?.getBoolean(ARG_IS_SINGLE_SELECT, false) ?: false
        mViewModel.initRootPath(args?.getString(ARG_LOCAL_FILE_PATH) ?: LocalFileConst.adriveRootFilePath)
        mViewModel.initQueryTypeArray(args?.getStringArray(ARG_QUERY_EXTENSION_ARRAY), args?.getStringArray(ARG_QUERY_MIME_TYPE_ARRAY))
        // Observing before mAdapter is set works because LiveData delivers only once the view
        // lifecycle is started, after onViewCreated returns.
        bindViewModel()
        initView()
    }

    override fun onFirstLoadFragmentData() {
        // Launched in lifecycleScope, so the load stops with the fragment.
        lifecycleScope.launch {
            mViewModel.initData()
        }
    }

    private fun initView() {
        mAdapter = initAdapter()
        binding.recyclerView.adapter = mAdapter
        // The confirm bar exists only for multi select; single select finishes on a tap.
        binding.llConfirm.visibility = if (isSingleSelect) View.GONE else View.VISIBLE
        RxUtil.setOnShakeProofClickListener(binding.tvConfirm) {
            finishWithResult(mViewModel.selectFilePaths)
        }
        RxUtil.setOnShakeProofClickListener(binding.tvEmptyViewFindMore) {
            // Opens the system picker with the queried MIME types, allowing several files unless
            // in single select. Its answer arrives in onActivityResult.
            FilePickerFactory.pickLocalFileBySystem(this, mViewModel.getMimeTypeArray(), !isSingleSelect)
        }
    }

    private fun bindViewModel() {
        mViewModel.currentLocalFileListLiveData.observe(viewLifecycleOwner) { loadResult ->
            when (loadResult) {
                is LocalFileLoadResult.LoadDataStatus -> {
                    handleLoadingStatus(false)
                    handleLoadDataResult(loadResult)
                }
                is LocalFileLoadResult.LoadErrorStatus -> {
                    handleLoadingStatus(false)
                    // A load error shows the empty view with the error text instead of the list.
                    showEmptyView(R.string.file_upload_error)
                }
                is LocalFileLoadResult.LoadingStatus -> handleLoadingStatus(true)
                else -> {}
            }
        }
    }

    private fun handleLoadDataResult(loadResult: LocalFileLoadResult.LoadDataStatus) {
        val data = loadResult.result
        // A first load replaces the data and re-enables load more. Later pages are appended, and
        // an empty page turns load more off.
        if (loadResult.isFirstLoad) {
            if (data.isEmpty()) {
                showEmptyView(R.string.file_upload_empty)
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
        // Checks the whole list size, not the page size. For example, a first page of 12 items
        // calls loadMoreEnd(true), while 18 or more completes the current load so another can be
        // requested.
        if (mAdapter.data.size < LOAD_MORE_THRESHOLD) {
            mAdapter.loadMoreEnd(loadResult.isFirstLoad)
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    private fun showEmptyView(titleRes: Int) {
        binding.recyclerView.visibility = View.GONE
        binding.llEmptyView.visibility = View.VISIBLE
        binding.tvEmptyViewTitle.text = resources.getString(titleRes)
    }

    /**
     * Starting a load hides both the list and the empty view. Finishing hides only the spinner,
     * leaving the result handlers to show the list or empty view.
     */
    private fun handleLoadingStatus(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.llEmptyView.visibility = View.GONE
        } else {
            binding.loadingView.visibility = View.GONE
        }
    }

    private fun initAdapter(): LocalFileSelectQueryListAdapter {
        val adapter = LocalFileSelectQueryListAdapter(0, object : LocalFileListAdapter.LocalFileListListener {
            // Selection changes are forwarded to the host activity's title.
            override fun changeSelectedItems(selectedCount: Int, isSelectAll: Boolean) {
                updateTitle(selectedCount, isSelectAll)
            }

            override val selectFilePaths: MutableList<String>
                get() = mViewModel.selectFilePaths

            override val isSingleSelectMode: Boolean
                get() = isSingleSelect

            // In single select, a tap finishes at once with the selection.
            override fun itemSingleSelected() {
                finishWithResult(mViewModel.selectFilePaths)
            }

            // Does nothing; this list is not browsed by folder.
            override fun openFolder(item: LocalFileModel) {
            }
        })
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Runs in lifecycleScope like the first load.
            lifecycleScope.launch {
                mViewModel.loadMore()
            }
        }, binding.recyclerView)
        return adapter
    }

    private fun finishWithResult(paths: List<String>) {
        // Nothing happens when no path is selected or the fragment has no activity. The paths are
        // copied into the ArrayList the extra requires.
        if (paths.isEmpty()) {
            return
        }
        val activity = activity ?: return
        val intent = Intent()
        intent.putStringArrayListExtra(FileConst.LOCAL_FILE_CHOOSE_INTENT_KEY_RESULT_LIST, ArrayList(paths))
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result with data for request code 10401 is handled; any other result
        // is ignored.
        super.onActivityResult(requestCode, resultCode, data)
        // The system picker's answer is handed back as it came, marked as coming from the system.
        if (requestCode == 10401 && resultCode == Activity.RESULT_OK && data != null) {
            val activity = activity ?: return
            data.putExtra(FileConst.LOCAL_FILE_CHOOSE_INTENT_KEY_IS_FROM_SYSTEM, true)
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }

    override fun getSelectPaths(): MutableList<String> = mViewModel.selectFilePaths

    override fun changeSelectAll(isSelectAll: Boolean) {
        // Acts as a toggle: true clears the selection, false selects everything.
        if (isSelectAll) {
            mAdapter.unSelectedAll()
        } else {
            mAdapter.selectedAll()
        }
    }

    override fun quitSelectState() {
        mAdapter.unSelectedAll()
    }

    override fun updateTitle(selectedCount: Int, isSelectAll: Boolean) {
        (activity as? LocalFileSelectListActivity)?.updateTitleState(selectedCount, isSelectAll)
    }

    /**
     * Back presses are never consumed here.
     */
    override fun handleBack(): Boolean = false

    companion object {
        /**
         * Below this many listed items, loading more is ended in handleLoadDataResult.
         */
        private const val LOAD_MORE_THRESHOLD = 18
        private const val ARG_IS_SINGLE_SELECT = "arg_is_single_select"
        private const val ARG_LOCAL_FILE_PATH = "arg_local_file_path"
        private const val ARG_QUERY_EXTENSION_ARRAY = "arg_query_extension_array"
        private const val ARG_QUERY_MIME_TYPE_ARRAY = "arg_query_mime_type_array"

        fun newInstance(
            isSingleSelect: Boolean,
            localFilePath: String,
            queryExtensionArray: Array<out String>?,
            queryMimeTypeArray: Array<out String>?
        ): LocalFileSelectQueryListFragment {
            val fragment = LocalFileSelectQueryListFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_IS_SINGLE_SELECT, isSingleSelect)
                putString(ARG_LOCAL_FILE_PATH, localFilePath)
                // map plus toTypedArray copies each array into an Array<String>, which
                // putStringArray accepts; null stays null.
                putStringArray(ARG_QUERY_EXTENSION_ARRAY, queryExtensionArray?.map { it }?.toTypedArray())
                putStringArray(ARG_QUERY_MIME_TYPE_ARRAY, queryMimeTypeArray?.map { it }?.toTypedArray())
            }
            return fragment
        }
    }
}
