/*
 * Shows the user's privacy shares in a pull-to-refresh list whose data, load status, selection
 * mode and share type come from PrivacyShareManagerViewModel through LiveData. onViewCreated asks
 * the view model for the first page, builds the adapter and refresh layout, then attaches the
 * observers that push each change into the adapter and header. Row taps either toggle a selection
 * or open a detail screen, whose result comes back through onActivityResult and is applied as a
 * removal or an update. Scrolling the app bar fades in the background of the shared action bar.
 */
package com.mivano.databox.community.share.manager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ResourcesExt
import com.mivano.databox.community.share.manager.adapter.ShareManageAdapter
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.document.dialog.DocBottomSheetDialogFragment
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentPrivacyShareManageBinding
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.uikit.actionbar.HomeActionBarViewModel
import com.mivano.databox.uikit.databinding.LayoutDocumentLoadingBinding
import com.mivano.databox.uikit.databinding.LayoutEmptyViewBinding
import com.mivano.databox.uikit.databinding.RvDocumentErrorViewBinding

import kotlin.math.absoluteValue
import kotlin.math.min

class PrivacyShareManagerFragment : SpmManualFragment(),
    ShareMangerFileActionDialogFragment.OnShareMangerFileActionListener,
    DocBottomSheetDialogFragment.IDocBottomSheetCallback {
    /**
     * Assigned in onCreateView and read by every view helper below, so none of them may run before
     * the view exists.
     */
    private lateinit var binding: FragmentPrivacyShareManageBinding
    val mViewModel by viewModels<PrivacyShareManagerViewModel>()
    /**
     * Supplied from outside through setHomeActionBarViewModel and may stay null, in which case the
     * action bar is left untouched.
     */
    private var mHomeActionBarViewModel: HomeActionBarViewModel? = null
    /**
     * Created in initView, so initView must run before bindViewModel, which reads it.
     */
    private lateinit var mAdapter: ShareManageAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrivacyShareManageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load starts before the observers are attached; the observers still get the
        // latest value once they attach.
        mViewModel.refreshFirst()
        initView()
        bindViewModel(mViewModel)
        // Paired with onLeaveFragment in onDestroyView.
        onEnterFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onLeaveFragment()
    }

    /**
     * These two values identify the page in every SpmUtil.click call made from the item listener.
     */
    override fun getPageName(): String {
        return "Page_my_fast_transfer"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b23293010"
    }


    fun onRefresh() {
        mViewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the detail screen started by openItemDetail is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SHARE_DETAIL) {
            val shareItem = data?.getSerializableExtra("extra_share_item")
            // If the extra is missing or is not a ShareModel, the result is ignored.
            if(shareItem !is ShareModel) return

            // Action 0 removes the share and 1 replaces it; -1 (extra absent) or any other value
            // does nothing.
            when (data?.getIntExtra("result_action_key", -1)) {
                0 -> {
                    mViewModel.removeItem(shareItem)
                }
                1 -> {
                    mViewModel.updateItem(shareItem)
                }
            }
        }
    }

    fun setHomeActionBarViewModel(homeActionBarViewModel: HomeActionBarViewModel?) {
        mHomeActionBarViewModel = homeActionBarViewModel
    }

    fun bindViewModel(viewModel: PrivacyShareManagerViewModel) {
        val context = activity ?: return
        val emptyView = buildListEmptyView()
        val errorView = buildListErrorView()
        val loadingView = buildListLoadingView()
        // The controller switches the adapter between the empty, error and loading views according
        // to each status it is given.
        val viewLoadedController = ListLoadingStatusControl(
            mAdapter, null,
            emptyView, errorView, loadingView,
        )
        viewModel.shareLoadStatus.observe(
            viewLifecycleOwner
        ) { viewLoadedController.bind(it) }
        viewModel.shareList.observe(viewLifecycleOwner) {
            // An empty list clears the count header and the rows and also stops the refresh
            // spinner.
            if (it.isEmpty()) {
                binding.tvHeadInfo.text = ""
                mAdapter.replaceData(emptyList())
                setRefreshing(false)
            } else {
                binding.tvHeadInfo.text =
                    context.getString(R.string.share_user_home_share_count, it.size)
                // The lists are compared by equals, so a list with the same contents goes through
                // replaceData instead of setNewData.
                if (mAdapter.data != it) {
                    mAdapter.setNewData(it)
                } else {
                    mAdapter.replaceData(it)
                }
                setRefreshing(false)
            }
        }
        viewModel.listMode.observe(viewLifecycleOwner) {
            // Pull-to-refresh is turned off while rows are being selected and turned back on in
            // any other mode.
            if (it == PrivacyShareManagerViewModel.Mode.SELECT) {
                mAdapter.setIsSelectState(true)
                setEnableRefresh(false)
            } else {
                mAdapter.setIsSelectState(false)
                setEnableRefresh(true)
            }
        }
        viewModel.shareTypeLiveData.observe(viewLifecycleOwner) { type ->
            if (type == ShareType.PRIVACY) {
                mAdapter.setOrderBy(DEFAULT_ORDER)
                mAdapter.isSupportMoreAction = false
            }
        }
    }

    private fun buildListErrorView(): LinearLayout {
        val vb = RvDocumentErrorViewBinding.inflate(layoutInflater)
        // Tapping the error view retries the load.
        vb.root.setOnClickWithTracking {
            mViewModel.refresh()
        }
        return vb.root
    }

    private fun buildListEmptyView(): LinearLayout {
        val vb = LayoutEmptyViewBinding.inflate(layoutInflater)
        vb.tvEmptyList.setText(R.string.private_share_empty)
        return vb.root
    }

    private fun buildListLoadingView(): ConstraintLayout {
        return LayoutDocumentLoadingBinding.inflate(layoutInflater).root
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed while the view model reports that it left select mode; otherwise the
        // default handling runs.
        if (mViewModel.exitSelectMode()) {
            return true
        }
        return super.onBackPressed()
    }

    private fun initView() {
        val context = activity ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = initAdapter()
        binding.recyclerView.adapter = mAdapter
        val refreshColor = ResourcesExt.resolveAttributeColor(context, R.attr.colorAccent)
        binding.docPullLayout.setColorSchemeResources(refreshColor)
        binding.docPullLayout.setOnRefreshListener {
            onRefresh()
        }
        binding.docAppBarLayout.setExpanded(true, false)
        // The listener reads mHomeActionBarViewModel on each offset change, so a view model set
        // after initView is still used here, but the centre title flag below is set only if it is
        // already present.
        binding.docAppBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val maxHeight = dp2px(context, 30f)
            val appBarColor =
                setColorAlpha(
                    verticalOffset,
                    maxHeight,
                    ContextCompat.getColor(context, R.color.ui_background_secondary)
                )
            mHomeActionBarViewModel?.setBackground(appBarColor)
        }
        mHomeActionBarViewModel?.centerTitleVisibleLiveData?.value = true
    }

    // Alpha grows with the scroll offset until maxHeight is reached.
    private fun setColorAlpha(verticalOffset: Int, maxHeight: Int, oldColor: Int): Int {
        // Example: maxHeight 90 and verticalOffset -45 give offset 45 and alphaPercent 45*255/90 =
        // 127. The mask is 0x7FFFFFFF, so an opaque colour keeps its RGB and gets alpha 0x7F. An
        // offset of 0 gives alpha 0, and any offset of 90 or more gives 255.
        val offset = min(verticalOffset.absoluteValue, maxHeight)
        val alphaPercent = offset * 255 / maxHeight
        // The mask keeps the RGB bits of oldColor and ANDs its alpha with the computed value, so
        // the alpha can only go down.
        return ((alphaPercent shl 24) or 0x00FFFFFF) and oldColor
    }


    /**
     * Both setters skip the change when the fragment is not added, because they are called from
     * observers and listeners.
     */
    fun setRefreshing(isRefresh: Boolean) {
        if (!isActive()) {
            return
        }
        binding.docPullLayout.isRefreshing = isRefresh
    }

    fun setEnableRefresh(enable: Boolean) {
        if (!isActive()) {
            return
        }
        binding.docPullLayout.isEnabled = enable
    }

    fun isActive(): Boolean {
        return isAdded
    }


    fun initAdapter(): ShareManageAdapter {
        val context = requireActivity()
        val adapter = ShareManageAdapter(
            context,
            DEFAULT_ORDER
        )
        // Reaching the end of the list asks the view model for the next page.
        adapter.setOnLoadMoreListener({ mViewModel.loadMore() }, binding.recyclerView)
        adapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { baseQuickAdapter, view, i ->
                if (baseQuickAdapter == null || baseQuickAdapter.data.size <= i || view == null) {
                    return@OnItemChildClickListener
                }

                val item = baseQuickAdapter.getItem(i) as? ShareModel ?: return@OnItemChildClickListener
                if (view.id == R.id.fileMoreAction) {
                    SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_my_share_file_more")
                    openItemDialog(item)
                } else if (view.id == R.id.layoutRoot) {
                    // In select mode a row tap changes the selection instead of opening the detail
                    // screen.
                    if (mViewModel.isSelectMode()) {
                        SpmUtil.click(
                            getPageSpmCnt(),
                            getPageName(),
                            "Button-click_my_share_file_in_selected_mode"
                        )
                        mViewModel.selectedFileObject(item)
                    } else {
                        SpmUtil.click(
                            getPageSpmCnt(),
                            getPageName(),
                            "Button-click_my_share_file"
                        )
                        openItemDetail(context, item)
                    }
                }
            }
        return adapter
    }

    fun openItemDialog(item: ShareModel) {
        // Only privacy shares react here, by showing a toast that the operation is not supported.
        when (item.shareType) {
            ShareType.PRIVACY -> CustomToast.showToast(R.string.operation_unsupported)
            else -> {}
        }
    }

    fun openItemDetail(context: FragmentActivity, item: ShareModel) {
        when (item.shareType) {
            // The request code makes the detail screen's result come back to onActivityResult.
            ShareType.PRIVACY -> SharePrivacyDetailActivity.launch(
                context,
                item.shareId,
                REQUEST_CODE_SHARE_DETAIL
            )
            else -> {}
        }
    }

    /**
     * The dialog callbacks below only forward to the view model, which updates the list the
     * observers show.
     */
    override fun onDeleteShare(shareLinkItem: ShareModel) {
        mViewModel.removeItem(shareLinkItem)
    }

    override fun onUpdateShare(shareLinkItem: ShareModel) {
        mViewModel.updateItem(shareLinkItem)
    }

    override fun onSortTypeUpdate(sortType: DocumentSortType) {
        mViewModel.setSortType(sortType)
    }

    override fun onEnterSelectMode() {
        mViewModel.enterSelectMode()
    }

    companion object {
        /**
         * Must match the request code checked in onActivityResult.
         */
        const val REQUEST_CODE_SHARE_DETAIL: Int = 2077
        /**
         * Used both when the adapter is created and when a privacy share type resets the order.
         */
        val DEFAULT_ORDER = DocumentSortType.CREATE_AT_DESC

        fun newInstance(): PrivacyShareManagerFragment {
            return PrivacyShareManagerFragment()
        }
    }


}
