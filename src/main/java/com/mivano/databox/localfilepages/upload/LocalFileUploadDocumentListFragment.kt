/*
 * Shows local document files as a paged, selectable list for upload, narrowed by a row of type
 * tabs and a toggle for already uploaded files. The fragment observes load results from its view
 * model and switches between the loading, empty or error, and list views. The view model owns the
 * selected paths, so the adapter, this fragment and the host activity all read one shared list.
 * The first load, later pages and type changes each start a view model call in lifecycleScope. The
 * system file picker is a fallback from the empty view and from the list footer, and its result
 * goes to MainModuleApi for upload.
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
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.localfilepages.LocalFileLoadResult
import com.mivano.databox.localfilepages.R
import com.mivano.databox.localfilepages.base.LocalFileFragmentActionInterface
import com.mivano.databox.localfilepages.base.LocalFileListAdapter
import com.mivano.databox.localfilepages.databinding.FragmentLocalFileUploadDocumentListBinding
import com.mivano.databox.uikit.filepicker.FilePickerFactory
import com.mivano.databox.uikit.widgets.RadioGroupViewHelper
import kotlinx.coroutines.launch

class LocalFileUploadDocumentListFragment : BaseFragment(), LocalFileFragmentActionInterface {
    private val viewModelDelegate by viewModels<LocalFileUploadDocumentListViewModel>()
    lateinit var binding: FragmentLocalFileUploadDocumentListBinding
    lateinit var rdGroup: RadioGroup
    /**
     * Label order must match getTypeById: tab position 6 is labelled as e-books and maps to
     * "type_ebook".
     */
    val searchRadioButtonNameList = listOf<String>("全部", "PDF", "DOC", "XLS", "TXT", "PPT", "电子书", "其他")
    lateinit var mAdapter: LocalFileListAdapter

    override fun quitSelectState() {
        super.quitSelectState()
    }

    val mViewModel: LocalFileUploadDocumentListViewModel
        get() = viewModelDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentLocalFileUploadDocumentListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * initView must create mAdapter before any load result, radio callback or filter click reaches
     * code that uses it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        initView()
        initRadioButton()
        initListener()
        startScanMedia()
    }

    /**
     * Loading starts from this BaseFragment hook, not from onViewCreated, so view setup alone
     * triggers no query.
     */
    override fun onFirstLoadFragmentData() {
        initData()
    }

    private fun initListener() {
        RxUtil.setOnShakeProofClickListener(binding.tvEmptyViewFindMore) {
            uploadBySystemFilePicker()
        }
    }

    private fun uploadBySystemFilePicker() {
        FilePickerFactory.pickLocalFileBySystem(this, mViewModel.getMimeTypeArray(), true)
    }

    /**
     * The completion callback does nothing, so no code here waits for the scan before querying
     * files.
     */
    private fun startScanMedia() {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(Environment.getExternalStorageDirectory().absolutePath),
            mViewModel.getMimeTypeArray()
        ) { _, _ -> }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request code 10401 is handled. The folder id in the result extra
        // overrides the activity's target folder. The host activities are closed even when
        // MainModuleApi.getInstance() returns null.
        if (resultCode == Activity.RESULT_OK && requestCode == 10401) {
            MainModuleApi.getInstance()?.uploadFile(
                data, LocalFileUploadListActivity.targetDriveId,
                data?.getStringExtra("result_selected_folder_id")
                    ?: LocalFileUploadListActivity.targetFolderId,
                null,
                null, null
            )
            (activity as? LocalFileUploadListActivity)?.finishAllLocalFileListActivity()
        }
    }

    private fun initView() {
        TraceUtil.info(
            "LocalDocumentListFragment",
            "enter LocalDocumentListFragment"
        )
        mAdapter = initAdapter()

        binding.recyclerView.adapter = mAdapter
        // The filter icon starts checked. Each click then sets it from the state that
        // changeIsFilterUploadedFile returns.
        binding.ivFilter.setImageState(intArrayOf(android.R.attr.state_checked), true)
        binding.rlFilter.setOnClickWithTracking {
            lifecycleScope.launch {
                val isFilter = mViewModel.changeIsFilterUploadedFile()
                binding.ivFilter.setImageState(
                    intArrayOf(if (isFilter) android.R.attr.state_checked else -android.R.attr.state_checked),
                    isFilter
                )
            }
            //即使点击全选以后，再点击筛选和切换tab，都需要转切换到未全选状态
            mAdapter.unSelectedAll()
        }
    }

    private fun bindViewModel() {
        // A data or error status first hides the spinner, then its handler decides whether the
        // list or the empty view is shown.
        mViewModel.currentLocalFileListLiveData.observe(viewLifecycleOwner) {loadResult ->
            if (loadResult is LocalFileLoadResult.LoadDataStatus) {
                handleLoadLoadingStatus(false)
                handleLoadDataResult(loadResult)
            } else if (loadResult is LocalFileLoadResult.LoadErrorStatus) {
                handleLoadLoadingStatus(false)
                handleLoadErrorStatus()
            } else if (loadResult is LocalFileLoadResult.LoadingStatus) {
                handleLoadLoadingStatus(true)
            }
        }
    }

    /**
     * A first load replaces the adapter's data and rebuilds the hidden footer. Later pages are
     * appended.
     */
    private fun handleLoadDataResult(loadResult: LocalFileLoadResult.LoadDataStatus) {
        val data = loadResult.result
        val firstLoad = loadResult.isFirstLoad
        if (firstLoad) {
            if (data.isEmpty()) {
                handleLoadEmptyStatus()
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.llEmptyView.visibility = View.GONE
            }
            // The != test compares the lists with equals, so the adapter's own list is passed to
            // replaceData, and any other list goes to setNewData.
            if (mAdapter.data != data) {
                mAdapter.setNewData(data)
            } else {
                mAdapter.replaceData(data)
            }
            mAdapter.setEnableLoadMore(true)
            setFooterViewToFindMore()
        } else {
            mAdapter.addData(data)
            // A non-empty page adds unselected rows, so the title is refreshed with the current
            // count and select-all set to false.
            if (data.isNotEmpty()) {
                updateTitle(mViewModel.selectFilePaths.size, false)
            } else {
                // An empty page ends paging. The find-more footer appears only when at least 1000
                // items were loaded, for example 1000 shown, then an empty page.
                if (mAdapter.data.size >= 1000) {
                    mAdapter.footerLayout.visibility = View.VISIBLE
                }
                mAdapter.setEnableLoadMore(false)
            }
        }

        // With the threshold of 18, a first load of 12 items calls loadMoreEnd(true), and a first
        // load of 18 items calls loadMoreComplete.
        if (mAdapter.data.size < LOAD_MORE_THRESHOLD) {
            mAdapter.loadMoreEnd(loadResult.isFirstLoad)
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    /**
     * The footer offers the system picker for files beyond the 1000 shown. It stays hidden until
     * the empty-page case above.
     */
    private fun setFooterViewToFindMore() {
        val footerView =
            LayoutInflater.from(context).inflate(R.layout.layout_local_file_upload_list_load_more_end, null)
        val hintText = footerView.findViewById<TextView>(R.id.tvTitle)
        hintText.text = context?.getString(R.string.file_upload_find_more_than_large_num, "1000")
        RxUtil.setOnShakeProofClickListener(footerView) {
            uploadBySystemFilePicker()
        }
        mAdapter.setFooterView(footerView)
        mAdapter.footerLayout.visibility = View.GONE
    }

    private fun handleLoadEmptyStatus() {
        binding.recyclerView.visibility = View.GONE
        binding.llEmptyView.visibility = View.VISIBLE
        binding.tvEmptyViewTitle.text =
            resources.getString(R.string.file_upload_empty)
    }

    private fun handleLoadErrorStatus() {
        binding.recyclerView.visibility = View.GONE
        binding.llEmptyView.visibility = View.VISIBLE
        binding.tvEmptyViewTitle.text =
            resources.getString(R.string.file_upload_error)
    }

    /**
     * Passing false only hides the spinner. The caller then sets the list and empty-view
     * visibility.
     */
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
        val adapter =
            LocalFileListAdapter(1, object : LocalFileListAdapter.LocalFileListListener {
                override fun changeSelectedItems(selectedCount: Int, isSelectAll: Boolean) {
                    updateTitle(selectedCount, isSelectAll)
                }

                // The adapter reads and changes the view model's list directly, so selections
                // survive adapter data changes.
                override val selectFilePaths: MutableList<String>
                    get() = mViewModel.selectFilePaths

                override fun openFolder(item: LocalFileModel) {
                }
            })
        val requestLoadMoreListener =
            BaseQuickAdapter.RequestLoadMoreListener {
                loadMore()
            }
        // The listener is tied to the recycler view, and each load-more request launches
        // mViewModel.loadMore in lifecycleScope.
        adapter.setOnLoadMoreListener(
            requestLoadMoreListener,
            binding.recyclerView
        )
        return adapter
    }

    private fun loadMore() {
        lifecycleScope.launch {
            mViewModel.loadMore()
        }
    }

    /**
     * The argument is the current select-all state, so the method works as a toggle. With no
     * loaded files, selecting all shows a toast and nothing is selected.
     */
    override fun changeSelectAll(isSelectAll: Boolean) {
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

    override fun uploadData(): ArrayList<String>? {
        val selectFilePaths = mViewModel.selectFilePaths
        // Returns a copy, so the caller cannot change the view model's selection. Returns null
        // when nothing is selected.
        return if (selectFilePaths.isEmpty()) null
        else (ArrayList(selectFilePaths))
    }

    override fun updateTitle(selectedCount: Int, isSelectAll: Boolean) {
        (activity as? LocalFileUploadListActivity)?.updateTitleState(selectedCount, isSelectAll)
    }

    override fun getSelectPaths(): MutableList<String> {
        // Unlike uploadData, this returns the live list, not a copy.
        return mViewModel.selectFilePaths
    }

    private fun initRadioButton() {
        rdGroup = binding.rgSearch
        with(RadioGroupViewHelper) {
            // Tab 0 starts checked. Only a check event, not an uncheck, changes the type.
            rdGroup.addRatioButton(
                searchRadioButtonNameList,
                0
            ) { _, isCheck, position ->
                if (isCheck) {
                    updateRadioButtonIndex(getTypeById(position))
                }
            }
        }
    }

    fun updateRadioButtonIndex(type: String) {
        // The selection is cleared first, so no paths from the previous type stay selected.
        mAdapter.unSelectedAll()
        lifecycleScope.launch {
            mViewModel.onTypeChange(type)
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            mViewModel.initData()
        }
    }

    /**
     * Any position outside 0 to 7 also maps to "type_other".
     */
    fun getTypeById(id: Int) = when (id) {
        0 -> "type_All"
        1 -> "type_pdf"
        2 -> "type_doc"
        3 -> "type_xls"
        4 -> "type_txt"
        5 -> "type_ppt"
        6 -> "type_ebook"
        7 -> "type_other"
        else -> "type_other"
    }

    override fun handleBack(): Boolean = false

    companion object {
        /**
         * A load that leaves fewer items than this in the adapter ends paging, and a larger count
         * keeps load-more active.
         */
        const val LOAD_MORE_THRESHOLD = 18
    }
}
