/*
 * Shows the list of shares this user has transferred, reading the user id from the fragment
 * arguments and driving everything through a fragment-scoped view model. On view creation it asks
 * the view model for the first load, builds the adapter, and then observes load status, list data,
 * selection mode and sort type to update the adapter and header. Row taps either open the share
 * or, in select mode, toggle selection. The more-actions dialog and the sort dialog report back
 * through the listener interfaces this fragment implements, and those callbacks only forward to
 * the view model.
 */
package com.mivano.databox.community.share.manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.community.share.manager.adapter.TransferredShareManagerAdapter
import com.mivano.databox.community.share.model.TransferredShareModel
import com.mivano.databox.community.share.receive.ShareReceiveManager
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.document.dialog.DocBottomSheetDialogFragment
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentTransferredShareManageBinding
import com.mivano.databox.uikit.databinding.LayoutDocumentLoadingBinding
import com.mivano.databox.uikit.databinding.LayoutEmptyViewBinding
import com.mivano.databox.uikit.databinding.RvDocumentErrorViewBinding

class TransferredShareManagerFragment : SpmManualFragment(),
    TransferredShareManagerFileActionDialogFragment.OnTransferredShareManagerFileActionListener,
    DocBottomSheetDialogFragment.IDocBottomSheetCallback {

    /**
     * ownerProducer returns this fragment, so the view model is scoped to this fragment rather
     * than shared with the host activity.
     */
    private val mViewModel
            by viewModels<TransferredShareManagerViewModel>(
                ownerProducer = { this })

    /**
     * Assigned in initView; bindViewModel and the observers read it, so initView must run before
     * bindViewModel.
     */
    private lateinit var mAdapter: TransferredShareManagerAdapter
    private lateinit var binding: FragmentTransferredShareManageBinding

    /**
     * Taken from the arguments on each view creation and passed to the first refresh; it may be
     * null if the fragment was built without newInstance.
     */
    private var mUserId: String? = null

    companion object {

        const val EXTRA_USER_ID = "extra_user_id"

        /**
         * The only shown way to supply EXTRA_USER_ID, which onViewCreated reads back.
         */
        fun newInstance(userId: String): TransferredShareManagerFragment {
            val fragment = TransferredShareManagerFragment()
            val args = Bundle()
            args.putString(EXTRA_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }
    }


    override fun getPageName(): String {
        return "Page_share_management_new"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b21660044"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentTransferredShareManageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUserId = arguments?.getString(EXTRA_USER_ID)
        //首次进入，刷新
        mViewModel.refreshFirst(mUserId)

        initView()
        // Runs after initView because the status control and observers need mAdapter to exist.
        bindViewModel(mViewModel)
    }

    /**
     * 刷新
     */
    fun onRefresh() {
        mViewModel.refresh()
    }

    private fun bindViewModel(mViewModel: TransferredShareManagerViewModel) {
        // If the fragment is already detached, no observers are registered at all.
        val context = activity ?: return

        val errorView = buildListErrorView()
        val emptyView = buildListEmptyView()
        val loadingView = buildListLoadingView()

        // The status control swaps the adapter between the empty, error and loading views as each
        // load status arrives.
        val statusControl =
            ListLoadingStatusControl(mAdapter, null, emptyView, errorView, loadingView)
        mViewModel.shareLoadStatus.observe(viewLifecycleOwner, Observer {
            statusControl.bind(it)
        })

        mViewModel.transferredShareList.observe(viewLifecycleOwner, Observer {
            // An empty list clears the header count and the adapter. A list of 3 items sets the
            // header to the count string formatted with 3.
            if (it.isEmpty()) {
                binding.layoutHeader.tvHeadInfo.text = ""
                mAdapter.replaceData(emptyList())
            } else {
                binding.layoutHeader.tvHeadInfo.text =
                    context.getString(R.string.share_user_home_recently_share_count, it.size)

                // Adapter data that differs from the new list is reset with setNewData. Data that
                // compares equal is passed to replaceData instead.
                if (mAdapter.data != it) {
                    mAdapter.setNewData(it)
                } else {
                    mAdapter.replaceData(it)
                }
            }
        })

        // Any mode other than SELECT turns the adapter's selection state off.
        mViewModel.listMode.observe(viewLifecycleOwner, Observer {
            when (it) {
                //选择状态
                TransferredShareManagerViewModel.Mode.SELECT -> {
                    mAdapter.setIsSelectState(true)
                }
                else -> {
                    mAdapter.setIsSelectState(false)
                }
            }
        })
        // The adapter's ordering is updated first, then the header label and arrow. For example,
        // CREATE_AT_DESC shows the transfer-time label with the down arrow, while other sort types
        // leave the header as it was.
        mViewModel.sortTypeLiveData.observe(viewLifecycleOwner, Observer { sortType ->
            mAdapter.setOrderBy(sortType)
            binding.layoutHeader.apply {
                when (sortType) {
                    DocumentSortType.UPDATE_AT_ASC -> {
                        tvOrder.setText(R.string.share_order_update_at)
                        ivOrder.setImageResource(R.drawable.ic_up_normal)
                    }
                    DocumentSortType.UPDATE_AT_DESC -> {
                        tvOrder.setText(R.string.share_order_update_at)
                        ivOrder.setImageResource(R.drawable.ic_down_normal)
                    }
                    DocumentSortType.CREATE_AT_ASC -> {
                        tvOrder.setText(R.string.share_order_share_transfer_at)
                        ivOrder.setImageResource(R.drawable.ic_up_normal)
                    }
                    DocumentSortType.CREATE_AT_DESC -> {
                        tvOrder.setText(R.string.share_order_share_transfer_at)
                        ivOrder.setImageResource(R.drawable.ic_down_normal)
                    }
                    DocumentSortType.FILE_NAME_ASC -> {
                        tvOrder.setText(R.string.share_order_name)
                        ivOrder.setImageResource(R.drawable.ic_up_normal)
                    }
                    DocumentSortType.FILE_NAME_DESC -> {
                        tvOrder.setText(R.string.share_order_name)
                        ivOrder.setImageResource(R.drawable.ic_down_normal)
                    }
                    else -> {
                        //do nothing
                    }
                }
            }
        })
    }

    /**
     * Tapping the error view retries by calling the same refresh as onRefresh.
     */
    private fun buildListErrorView(): LinearLayout {
        val errorViewBinding = RvDocumentErrorViewBinding.inflate(layoutInflater)
        errorViewBinding.root.setOnClickWithTracking {
            mViewModel.refresh()
        }
        return errorViewBinding.root
    }

    private fun buildListEmptyView(): LinearLayout {
        val emptyViewBinding = LayoutEmptyViewBinding.inflate(layoutInflater)
        emptyViewBinding.tvEmptyList.setText(R.string.my_share_transfer_empty)
        return emptyViewBinding.root
    }

    private fun buildListLoadingView(): ConstraintLayout {
        val loadingViewBinding = LayoutDocumentLoadingBinding.inflate(layoutInflater)
        return loadingViewBinding.root
    }

    /**
     * Returning true consumes the back press while select mode is being left. Otherwise the base
     * class decides.
     */
    override fun onBackPressed(): Boolean {
        //先退出选择模式
        if (mViewModel.exitSelectMode()) {
            return true
        }
        return super.onBackPressed()
    }

    private fun initView() {
        val context = activity ?: return
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
        }
        mAdapter = initAdapter(true)
        binding.recyclerView.adapter = mAdapter
        // The sort dialog is opened with the current sort type, and its choice returns through
        // onSortTypeUpdate.
        binding.layoutHeader.layoutOrder.setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_my_saved_type_filtering")
            val dialog =
                TransferredShareManagerListActionDialogFragment.newInstance(mViewModel.sortType)
            dialog.show(childFragmentManager, null)
        }
    }

    /**
     * 列表适配器
     */
    private fun initAdapter(isSupportMoreAction: Boolean): TransferredShareManagerAdapter {
        // requireActivity throws if the fragment is not attached, unlike the null checks used in
        // initView and bindViewModel.
        val context = requireActivity()
        val adapter =
            TransferredShareManagerAdapter(
                context,
                isSupportMoreAction,
                mViewModel.defaultOrder
            )
        // Scrolling near the end of the recycler view asks the view model for the next page.
        adapter.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener {
                mViewModel.loadMore()
            }, binding.recyclerView
        )
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (adapter == null || adapter.data.size <= position || view == null) {
                return@setOnItemChildClickListener
            }
            val id = view.id
            val item = adapter.getItem(position)
            // Rows whose item is not a TransferredShareModel are ignored.
            val model = item as? TransferredShareModel ?: return@setOnItemChildClickListener
            when (id) {
                R.id.fileMoreAction -> {
                    SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_my_saved_file_more")
                    val dialogFragment =
                        TransferredShareManagerFileActionDialogFragment.newInstance(model)
                    // This fragment implements the dialog's listener interface, so its delete and
                    // select-mode choices arrive at onDeleteShare and onEnterSelectMode.
                    dialogFragment.show(this, null)
                }
                R.id.layoutRoot -> {
                    // In select mode a row tap toggles selection in the view model instead of
                    // opening the share.
                    if (mViewModel.isSelectMode()) {
                        mViewModel.selectedFileObject(model)
                    } else {
                        openItemDetail(context, model)
                    }
                }
            }
        }
        return adapter
    }

    private fun openItemDetail(context: FragmentActivity, item: TransferredShareModel) {
        SpmUtil.click(getPageSpmCnt(), this.getPageName(), "Button-click_my_saved_file")
        val shareId = item.getShareId()
        // Items without a share id cannot be opened, so the tap is silently dropped after it is
        // tracked.
        if (shareId.isNullOrEmpty()) {
            return
        }
        ShareReceiveManager.launch(context, shareId)
    }

    /**
     * Removal is left to the view model; the list observer then redraws the adapter.
     */
    override fun onDeleteShare(shareLinkItem: TransferredShareModel) {
        mViewModel.removeItem(shareLinkItem)
    }

    override fun onSortTypeUpdate(sortType: DocumentSortType) {
        // Assigning the sort type to the view model is what is expected to update sortTypeLiveData
        // and so the header through the observer.
        mViewModel.sortType = sortType
    }

    override fun onEnterSelectMode() {
        mViewModel.enterSelectMode()
    }
}
