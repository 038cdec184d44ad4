/*
 * Shows the groups of duplicate files on one drive, lets the user select files by hand or through
 * an auto-filter toggle, and sends the selection to the recycle-bin delete dialog. onCreate builds
 * a view model keyed by the drive id argument. initView wires the buttons and observes the view
 * model's header, capacity, loading and list data. The adapter reports selection changes back,
 * which enable the clean button, sync the auto-filter icon and forward counts to the toolbar
 * listener. Without a drive id argument the view model stays null, and every call made through it
 * is skipped.
 */
package com.mivano.databox.recyclebin.cleanup.repeatfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.OperationStatus
import com.mivano.common.util.RxUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.databinding.FragmentFileCleanRepeatBinding
import com.mivano.databox.uikit.widgets.LoadingView

abstract class RepeatFileCleanFragment : SpmManualFragment() {

    /**
     * Receives the selected file count and their total size, forwarded unchanged from the
     * adapter's selection callback.
     */
    interface OnToolbarListener {
        fun changeSelectedItems(selectedCount: Int, selectedSize: Long)
    }

    private lateinit var binding: FragmentFileCleanRepeatBinding

    /**
     * Last category this fragment loaded with; checkCategoryChanged compares it with
     * RepeatFileCleanSettings.category to choose between a reload and re-running the auto-filter.
     */
    private var currentCategory: String? = null
    var viewModel: RepeatFileCleanViewModel? = null
    private var loadingView: LoadingView? = null
    var onToolbarListener: OnToolbarListener? = null

    /**
     * Built at construction, before binding exists, so its callbacks that touch binding must fire
     * only after onCreateView has run.
     */
    val adapter = RepeatFileCleanAdapter(object : RepeatFileCleanAdapter.ListListener {
        override fun onLoadMoreData() {
            viewModel?.loadMoreList()
        }

        override fun changeSelectedItems(selectedCount: Int, selectedSize: Long, autoFilter: Boolean) {
            binding.btnClean.isEnabled = selectedCount != 0
            // The icon's "tick"/"empty" state is also the toggle state read by the auto-filter
            // button and by the list observer, so it must follow every selection change.
            if (autoFilter) {
                binding.iconAutoFilter.updateViewType("tick")
            } else {
                binding.iconAutoFilter.updateViewType("empty")
            }
            onToolbarListener?.changeSelectedItems(selectedCount, selectedSize)
        }

        override fun onClickItem(fileItem: RepeatFileItem) {
            MainModuleApi.getInstance()
                ?.fileInfoDialogFragment(fileItem.fileObject)
                ?.show(requireActivity().supportFragmentManager, null)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no drive id the view model is never created, and the list, header and loading
        // observers are never registered.
        val driveId = arguments?.getString(EXTRA_DRIVE_ID)
        if (driveId != null) {
            // Passes driveId into the view model; the provider reuses an existing instance for
            // this fragment, so the factory runs only when none exists yet.
            val factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return RepeatFileCleanViewModel(driveId) as T
                }
            }
            viewModel = ViewModelProvider(this, factory)[RepeatFileCleanViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFileCleanRepeatBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onFirstLoadFragmentData() {
        super.onFirstLoadFragmentData()
        // Starts the first load; later loads go through refresh or loadMoreList.
        viewModel?.initList()
    }

    private fun initView() {
        binding.recyclerView.adapter = adapter
        RxUtil.setOnShakeProofClickListener(binding.btnClean) {
            SpmUtil.click(pageSpmCnt, pageName, "Button-click_dupfile_delete")
            clickClearBtn()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            handlePageRefresh()
        }
        binding.btnAutoFilter.setOnClickWithTracking {
            // The icon state acts as the toggle: ticked means the next tap clears all selections,
            // otherwise the tap applies the auto-filter.
            if (binding.iconAutoFilter.viewType == "tick") {
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_dupfile_smart_unselect")
                adapter.unSelectedAll()
            } else {
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_dupfile_smart_select")
                adapter.autoFilter()
            }
        }
        RxUtil.setOnShakeProofClickListener(binding.btnJumpSvip) {
            SpmUtil.click(pageSpmCnt, pageName, "duplicate_file_list_view")
            WebViewModuleApi.getInstance()
                ?.bridgeWebLaunchBusinessPage(context, "dupfile_buyvip", "dupfile_buyvip")
        }

        viewModel?.headerLiveData?.observe(viewLifecycleOwner) { header ->
            binding.tvInfo.text = getString(
                R.string.clean_file_repeat_filter_info,
                header.totalGroupCount,
                SizeUtil.getFormatSize(header.totalSize)
            )
            adapter.setTotalGroupCount(header.totalGroupCount) // 传递 TotalGroup 总数
        }
        // Only a true value acts here; a false value leaves the banner as it is.
        viewModel?.capacityLiveData?.observe(viewLifecycleOwner) { isCapacityExceeded ->
            if (isCapacityExceeded) {
                refreshCapacityExceededBanner()
            }
        }
        viewModel?.loadingLiveData?.observe(viewLifecycleOwner) { isLoading ->
            handleLoadLoadingStatus(isLoading)
        }
        // A failed result changes no views, but the swipe spinner below is still stopped.
        viewModel?.listLiveData?.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val list = result.getOrNull()!!
                // Passes whether auto-filter is currently ticked so the new data can be selected
                // the same way.
                adapter.changeData(list, binding.iconAutoFilter.viewType == "tick")
                if (list.isEmpty()) {
                    binding.tvInfo.isVisible = false
                    binding.recyclerView.isVisible = false
                    binding.llEmptyView.isVisible = true
                    binding.loadingView.isVisible = false
                    binding.llySvip.isVisible = false
                    // Chooses the empty message by whether a category filter is set, e.g. null
                    // category gives the plain "no data" text.
                    binding.tvEmptyTitle.text = context?.getString(
                        if (RepeatFileCleanSettings.category == null) R.string.clean_file_repeat_no_data
                        else R.string.clean_file_repeat_no_data_with_filter
                    )
                    binding.llyNoSvip.isVisible = false
                } else {
                    binding.recyclerView.isVisible = true
                    binding.llEmptyView.isVisible = false
                    binding.loadingView.isVisible = false
                    // Members get llyNoSvip; non-members get the info text and the upgrade banner
                    // instead.
                    val isShow = AccountModuleApi.getInstance().isUserIdentityMember().not()
                    binding.tvInfo.isVisible = isShow
                    binding.llySvip.isVisible = isShow
                    binding.llyNoSvip.isVisible = isShow.not()
                }
            }
            binding.swipeRefreshLayout.isRefreshing = false
        }
        // Runs after the observers are registered, so the icon starts ticked and the first list
        // delivered is auto-filtered.
        binding.iconAutoFilter.updateViewType("tick")
    }

    fun handleLoadLoadingStatus(isLoading: Boolean) {
        // While loading, the list and empty view are hidden; when loading ends only the spinner is
        // hidden, and the list observer decides what becomes visible.
        if (isLoading) {
            binding.loadingView.isVisible = true
            binding.recyclerView.isVisible = false
            binding.llEmptyView.isVisible = false
        } else {
            binding.loadingView.isVisible = false
        }
    }

    private fun handlePageRefresh() {
        viewModel?.refresh()
        // A manual pull also re-checks the capacity banner, independent of capacityLiveData.
        refreshCapacityExceededBanner()
    }

    /**
     * 在切换策略或通知页面数据刷新
     */
    fun updateCurrentCategoryAndList(category: String?) {
        currentCategory = category
        viewModel?.refresh()
    }

    /**
     * Check Category Changed
     */
    fun checkCategoryChanged() {
        // Same category: keeps the loaded data and only re-applies the auto-filter; a different
        // category is stored first so the next check matches, then the list reloads.
        if (currentCategory == RepeatFileCleanSettings.category) {
            adapter.autoFilter()
        } else {
            currentCategory = RepeatFileCleanSettings.category
            viewModel?.refresh()
        }
    }

    private fun refreshCapacityExceededBanner() {
        (activity as? RepeatFileCleanActivity)?.refreshCapacityExceededBanner()
    }

    /**
     * 删除选中的重复文件
     */
    private fun clickClearBtn() {
        // Selected items are wrapped as DocumentItem for the dialog; confirming clears the
        // selection, and the trailing callback reports the delete operation's progress.
        FileObjectUtils.showRecycleBinDialog(FileSource.RECYCLE_BIN,
            activity, adapter.getSelectedItems().map { DocumentItem(it) },
            R.string.file_clean_up_dialog_title, "dupfile", onConfirmListener = { adapter.unSelectedAll() }) {
            handleLoadingStatus(it)
        }
    }

    override fun getPageName(): String {
        return "Page_duplicate_file_list"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b6530104"
    }

    open fun getTabName(): String {
        return ContextUtils.getString(R.string.backup_space_title)
    }

    private fun handleLoadingStatus(operationStatus: OperationStatus) {
        when (operationStatus) {
            OperationStatus.START -> {
                // START reuses an existing loading view or creates one; any other status dismisses
                // it and drops the reference, so the next START makes a fresh one.
                if (loadingView == null) {
                    loadingView = LoadingView()
                }
                loadingView?.showLoadingIcon(activity)
            }
            else -> {
                loadingView?.dismiss()
                loadingView = null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a loading view still showing if the fragment is destroyed mid-operation.
        loadingView?.dismiss()
    }

    companion object {
        /**
         * Argument key read in onCreate; its value becomes the view model's drive id.
         */
        const val EXTRA_DRIVE_ID = "extra_drive_id"
    }
}
