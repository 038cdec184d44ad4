/*
 * Base fragment for one clean-up list tab. It inflates its own binding and hands the recycler
 * view, pull layout and BaseFileCleanUpAdapter to BaseFileListFragment. Selection changes enable
 * the clean button and rewrite the toolbar with the total size and count. The button logs a click,
 * then opens the recycle-bin dialog with the selected file objects, passing a callback that exits
 * selection mode. The dialog's status callback shows or hides a LoadingView. Deletions and page
 * refreshes also refresh the host's capacity banner when the host is a BaseFileCleanUpActivity.
 */
package com.mivano.databox.recyclebin.cleanup.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.OperationStatus
import com.mivano.common.util.RxUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.filepages.document.base.BaseFileListFragment
import com.mivano.databox.filepages.document.base.BaseFileViewModel
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.databinding.FragmentCleanUpFileCommonListBinding
import com.mivano.databox.uikit.widgets.LoadingView

abstract class BaseFileCleanUpFragment<T : BaseFileViewModel> : BaseFileListFragment<T>() {
    lateinit var binding: FragmentCleanUpFileCommonListBinding
    private var loadingView: LoadingView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCleanUpFileCommonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initBaseView() {
        super.initBaseView()
        // Stays disabled until triggerSelectedFileChangeCallback reports a non-empty selection.
        binding.btnClean.isEnabled = false
    }


    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getRefreshPullLayout(): SwipeRefreshLayout {
        return binding.pullLayout
    }

    override fun getBaseAdapter(): BaseDocumentAdapter {
        // requireActivity serves as the ViewModelStoreOwner and throws if the fragment is not
        // attached.
        return BaseFileCleanUpAdapter(requireActivity())
    }

    override fun initListener() {
        super.initListener()
        RxUtil.setOnShakeProofClickListener(binding.btnClean) {
            SpmUtil.click(
                pageSpmCnt,
                getPageName(),
                getButtonCleanCtrlName()
            )
            clickClearBtn()
        }
    }

    /**
     * The empty default is what SpmUtil receives as the control name unless a subclass overrides
     * it.
     */
    protected open fun getButtonCleanCtrlName(): String {
        return ""
    }

    override fun handleItemClickEvent(view: View?, position: Int) {
        // Tapping the size text outside select state opens the file list at that position. In
        // select state, or for any other view, base handling applies.
        if (view != null && view.id == R.id.tv_file_size && !mViewModel.mIsSelectState) {
            openFileList(position)
        } else {
            super.handleItemClickEvent(view, position)
        }
    }

    private fun clickClearBtn() {
        // toList passes a copy, so later selection changes do not alter the list the dialog works
        // on.
        FileObjectUtils.showRecycleBinDialog(
            FileSource.RECYCLE_BIN,
            activity,
            mViewModel.selectedFileObjects.toList(),
            R.string.file_clean_up_dialog_title,
            getFileDeleteFrom(),
            null,
            {
                mViewModel.exitDocSelect()
            }
        ) { status ->
            handleLoadingStatus(status)
        }
    }

    override fun showEmptyView(isEmpty: Boolean) {
        super.showEmptyView(isEmpty)
        // With no items there is nothing to clean, so the button is hidden rather than just
        // disabled.
        binding.btnClean.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun handleDeleteIdsEvent(deleteListIds: List<String>) {
        super.handleDeleteIdsEvent(deleteListIds)
        // Refreshing after a deletion also updates the capacity banner through handlePageRefresh.
        handlePageRefresh()
    }

    override fun handlePageRefresh() {
        super.handlePageRefresh()
        (activity as? BaseFileCleanUpActivity)?.refreshCapacityExceededBanner()
    }

    private fun handleLoadingStatus(status: OperationStatus) {
        // Only START shows the spinner; every other status dismisses it and drops the instance, so
        // the next START builds a new one.
        when (status) {
            OperationStatus.START -> {
                if (null == loadingView) {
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
        // Dismisses a spinner that is still showing if the fragment dies mid-operation.
        loadingView?.dismiss()
    }

    override fun triggerSelectedFileChangeCallback(
        selectedFileList: List<DocumentItem>,
        isSelectAll: Boolean,
        currentFolderFileObject: FileObject
    ) {
        binding.btnClean.isEnabled = selectedFileList.isNotEmpty()
        updateActionBar(selectedFileList, isSelectAll, currentFolderFileObject)
    }

    override fun updateActionBar(
        selectedFileList: List<DocumentItem>,
        isSelectAll: Boolean,
        currentFolderFileObject: FileObject
    ) {
        context?.let {
            // Sizes are summed as Long, so two files of 1024 and 2048 bytes give 3072, which
            // SizeUtil.getFormatSize formats for the first title line.
            var size = 0L
            selectedFileList.forEach {
                size += it.fileObject.size
            }
            val selectCount = selectedFileList.size
            onToolbarListener?.updateToolbarSelectModeTitle(
                it.getString(R.string.yp_document_select_mode_title3, SizeUtil.getFormatSize(size)),
                if (selectCount == 0) {
                    currentFolderFileObject.name
                } else {
                    it.getString(R.string.yp_document_select_mode_title2, selectCount.toString())
                },
                if (isSelectAll) it.getString(R.string.btn_cancel_select_all) else it.getString(R.string.btn_select_all)
            )
        }
    }

    /**
     * Long press never starts selection here; selection is entered through the select area
     * instead.
     */
    override fun enableLongClick(adapter: BaseQuickAdapter<*, *>, position: Int): Boolean {
        return false
    }

    /**
     * A null default means no delete-from value goes to the dialog unless a subclass provides one.
     */
    protected open fun getFileDeleteFrom(): String? {
        return null
    }
}
