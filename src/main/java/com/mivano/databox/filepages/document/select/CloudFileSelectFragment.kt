/*
 * Shows a file list that is always in multi-select mode so the user can pick cloud files. Before
 * loading, viewModelInitParams reads drive ids, ordering, query and count from the host activity's
 * intent, falls back to defaults, and passes them to the view model. Each selection change shows
 * or hides the send button and reports the count to an optional listener. Pressing send passes the
 * selected FileObjects to the activity's CloudFileSelectListener and finishes the activity, and
 * load errors go to the same listener.
 */
package com.mivano.databox.filepages.document.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.FragmentCloudFileSelectBinding
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.filepages.document.base.BaseFileListFragment
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult
import com.mivano.databox.filepages.document.base.sealedlivedata.SelectResult

class CloudFileSelectFragment : BaseFileListFragment<CloudFileSelectViewModel>() {
    /**
     * Set in onCreateView, so the view overrides below must run after it.
     */
    private lateinit var binding: FragmentCloudFileSelectBinding

    var onSelectCountChangeListener: OnSelectCountChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCloudFileSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //设置为多选模式
        enterSelectMode()
    }

    override fun handleMultiSelectedResult(selectResult: SelectResult.MultiSelectedStatus) {
        super.handleMultiSelectedResult(selectResult)

        // After the base handling, refresh and load-more stay enabled during selection by passing
        // true.
        setRefreshAndLoadMoreActionStatus(true)
    }

    override fun initBaseView() {
        super.initBaseView()

        //设置按钮的文案
        binding.btnSend.text = activity?.intent?.getStringExtra("extra_action_title")
            ?.takeIf { it.isNotEmpty() } ?: context?.getString(R.string.cloud_file_select_button_default_text).orEmpty()

        // The click is debounced by RxUtil. Each selected entry is mapped to its fileObject, and
        // the list goes to the listener only when the host is a CloudFileSelectActivity with one.
        // The activity finishes either way.
        RxUtil.setOnShakeProofClickListener(binding.btnSend) {
            (activity as? CloudFileSelectActivity)?.getCloudFileSelectListener()?.run {
                selectStatus(mViewModel.selectedFileObjects.map { it.fileObject })
            }
            activity?.finish()
        }
    }

    override fun viewModelInitParams() {
        // A missing or empty list falls back to the activity's default ids, and the order extra
        // below follows the same rule.
        val driveIdList = activity?.intent?.getStringArrayListExtra("extra_drive_id_list")
            ?.takeIf { it.isNotEmpty() }
            ?: CloudFileSelectActivity.defaultDriveIdList

        val orderBy = activity?.intent?.getStringExtra("extra_order_by")
            ?.takeIf { it.isNotEmpty() }
            ?: CloudFileSelectActivity.defaultOrderBy

        // A missing or empty query becomes the empty string.
        val query = activity?.intent?.getStringExtra("extra_query")
            ?.takeIf { it.isNotEmpty() }
            ?: ""

        // Defaults to 1 when the extra is absent or there is no activity.
        val count = activity?.intent?.getIntExtra("extra_count", 1) ?: 1

        mViewModel.initData(driveIdList, orderBy, query, count)
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun getRefreshPullLayout(): SwipeRefreshLayout = binding.pullLayout

    /**
     * Builds a new adapter on each call, tied to the host activity.
     */
    override fun getBaseAdapter(): BaseDocumentAdapter = CloudFileSelectAdapter(requireActivity())

    /**
     * Scoped to this fragment, so the provider hands back the same view model for this fragment's
     * lifetime.
     */
    override fun getBaseViewModel(): CloudFileSelectViewModel =
        ViewModelProvider(this).get(CloudFileSelectViewModel::class.java)

    override fun handleLoadErrorResult(loadResult: LoadResult.LoadErrorStatus) {
        super.handleLoadErrorResult(loadResult)

        (activity as? CloudFileSelectActivity)?.getCloudFileSelectListener()?.run {
            // Reports failure with the literal code 3 and the load result's reason.
            loadStatus(false, 3, loadResult.reason)
        }
    }

    override fun triggerSelectedFileChangeCallback(
        selectedFileList: List<DocumentItem>,
        isSelectAll: Boolean,
        currentFolderFileObject: FileObject
    ) {
        // For example, an empty selection gives GONE, and one selected item gives VISIBLE.
        binding.btnSend.visibility = if (selectedFileList.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Receives the selection size; nothing happens when no listener is set.
        onSelectCountChangeListener?.updateSelectCount(selectedFileList.size)
    }

    /**
     * Returns false for every item, so long click is turned off.
     */
    override fun enableLongClick(adapter: BaseQuickAdapter<*, *>, position: Int): Boolean {
        return false
    }

    /**
     * Type of onSelectCountChangeListener, told the count on every selection change.
     */
    interface OnSelectCountChangeListener {
        fun updateSelectCount(selectCount: Int)
    }
}
