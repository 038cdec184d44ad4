/*
 * Lists the chosen drives' files inside CloudFileBrowseActivity. viewModelInitParams reads drive
 * ids, order and query from the host intent, applies the activity's defaults again and hands them
 * to the view model's initData. The base class gets its views, adapter and view model from the
 * overrides here. Opening an item goes through launchWithSafeLockCheck, long presses are refused,
 * and load errors go to the activity's listener.
 */
package com.mivano.databox.filepages.document.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.databinding.FragmentBaseFileCommonListBinding
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.filepages.document.base.BaseFileListFragment
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult

class CloudFileBrowseFragment : BaseFileListFragment<CloudFileBrowseViewModel>() {

    /**
     * Assigned in onCreateView, so the view getters below throw if they are read before the view
     * exists.
     */
    lateinit var binding: FragmentBaseFileCommonListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBaseFileCommonListBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun viewModelInitParams() {
        // Defaults are applied here too because the activity may have been started without launch,
        // or may be missing; a null activity also gives the defaults.
        val driveIds = activity?.intent?.getStringArrayListExtra(CloudFileBrowseActivity.EXTRA_DRIVE_ID_LIST)
            .takeIf { !it.isNullOrEmpty() } ?: CloudFileBrowseActivity.defaultDriveIdList
        val orderBy = activity?.intent?.getStringExtra(CloudFileBrowseActivity.EXTRA_ORDER_BY)
            .takeIf { !it.isNullOrEmpty() } ?: CloudFileBrowseActivity.defaultOrderBy
        // A null or empty query extra falls back to defaultQuery.
        val query = activity?.intent?.getStringExtra(CloudFileBrowseActivity.EXTRA_QUERY).let {
            if (it.isNullOrEmpty()) {
                CloudFileBrowseActivity.defaultQuery
            } else {
                it
            }
        }
        mViewModel.initData(driveIds, orderBy, query)
    }



    override fun getRecyclerView(): RecyclerView = binding.recyclerView
    override fun getRefreshPullLayout(): SwipeRefreshLayout = binding.pullLayout
    /**
     * The activity is passed as the ViewModelStoreOwner, so the adapter's view models are scoped
     * to the activity, not to this fragment.
     */
    override fun getBaseAdapter(): BaseDocumentAdapter = CloudFileBrowseAdapter(requireActivity())

    /**
     * This view model is scoped to the fragment, so it survives configuration changes alongside
     * it.
     */
    override fun getBaseViewModel(): CloudFileBrowseViewModel = ViewModelProvider(this).get(CloudFileBrowseViewModel::class.java)

    override fun handleLoadErrorResult(loadResult: LoadResult.LoadErrorStatus) {
        super.handleLoadErrorResult(loadResult)
        // The load error's reason is forwarded as the third argument, with status 3 alongside
        // false, to the listener stored by launch.
        val errorCode = loadResult.reason
        (activity as? CloudFileBrowseActivity)?.cloudFileBrowseListener?.browseStatus(false, 3, errorCode)
    }

    /**
     * 跳转页面
     */
    override fun handleLaunchPageEvent(selectedItem: DocumentItem) {
        BaseDocumentContainerActivity.launchWithSafeLockCheck(
            context,
            selectedItem.fileObject
        )
    }

    /**
     * 不响应长按
     */
    override fun enableLongClick(adapter: BaseQuickAdapter<*, *>, position: Int): Boolean {
        // Returns false for every position; together with the adapter's disabled select mode, this
        // stops long presses from starting selection.
        return false
    }
}
