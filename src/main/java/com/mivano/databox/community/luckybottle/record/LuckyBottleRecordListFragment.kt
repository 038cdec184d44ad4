/*
 * Shows a paged, pull-to-refresh list of lucky-bottle records with multi-select and batch delete.
 * After the binding is inflated, the adapter is set up and three view-model LiveData streams are
 * observed: load status picks the empty, error or loading view, the record list fills the adapter
 * and header count, and the selection result updates the host listener, the delete toolbar and
 * pull-to-refresh. Selection state lives in the view model, and the adapter reads it back through
 * its listener callbacks. Tapping a record opens a share preview link, long-press starts
 * selection, and back leaves select mode before anything else.
 */
package com.mivano.databox.community.luckybottle.record

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ResourcesExt
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleModel
import com.mivano.databox.documentsupport.toolbar.ItemPopupWrap
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.makeItem
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindowHelper
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentLuckyBottleRecordListBinding
import com.mivano.databox.uikit.databinding.LayoutDocumentLoadingBinding
import com.mivano.databox.uikit.databinding.LayoutEmptyViewBinding
import com.mivano.databox.uikit.databinding.RvDocumentErrorViewBinding

import java.util.ArrayList

class LuckyBottleRecordListFragment : SpmManualFragment() {

    /**
     * Assigned in onCreateView, which runs before initView and bindViewModel in onViewCreated;
     * reading it earlier throws.
     */
    lateinit var binding: FragmentLuckyBottleRecordListBinding
    val mViewModel by viewModels<LuckyBottleRecordListViewModel>()
    /**
     * Null until initView runs; if still null, bindViewModel registers no observers.
     */
    private var mAdapter: LuckyBottleRecordListAdapter? = null
    /**
     * Created on the first toolbar show, reused after that, and cleared in onDestroyView so a
     * rebuilt view gets a fresh window.
     */
    private var mToolbarPopupWindow: ToolbarPopupWindow? = null

    /**
     * Set by the host; gets select mode, selected count and select-all state each time the
     * selection result changes, and those updates are dropped while it is null.
     */
    var mOnSelectStatusChangeListener: OnSelectStatusChangeListener? = null

    override fun getPageName() = "Page_bottle_record"

    override fun getPageSpmCnt() = "smartdrive.b41070099"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        FragmentLuckyBottleRecordListBinding.inflate(inflater, container, false).run {
            binding = this
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on resume only once activityHasCreated is set.
        if (activityHasCreated) {
            mViewModel.refresh()
        }
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed when exitSelectMode reports it left select mode; otherwise the base
        // class handles it.
        return if (mViewModel.exitSelectMode()) {
            true
        } else super.onBackPressed()
    }

    override fun onDestroyView() {
        // The popup is dismissed before the view goes away so it does not outlive the window.
        mToolbarPopupWindow?.dismiss()
        mToolbarPopupWindow = null
        super.onDestroyView()
    }

    private fun initView() {
        activity?.run {
            with(binding) {
                recyclerView.layoutManager = LinearLayoutManager(this@run)
                mAdapter = initAdapter().also { recyclerView.adapter = it }
                docPullLayout.setColorSchemeResources(
                    ResourcesExt.resolveAttributeColor(this@run, R.attr.colorAccent)
                )
                docPullLayout.setOnRefreshListener { mViewModel.refresh() }
                // Expands the app bar at once, without animation.
                docAppBarLayout.setExpanded(true, false)
            }
        }
    }

    private fun bindViewModel() {
        activity?.run {
            mAdapter?.also { adapter ->
                val loadStatusControl = ListLoadingStatusControl(
                    adapter,
                    null,
                    buildListEmptyView(),
                    buildListErrorView(),
                    buildListLoadingView()
                )
                // All observers use viewLifecycleOwner, so they stop when the view is destroyed.
                mViewModel.getLoadStatusLiveData().observe(viewLifecycleOwner) {
                    loadStatusControl.bind(it)
                    // A failed next page shows the retry footer; with no rows this does nothing.
                    if (it == ListLoadingStatusControl.Status.ERROR) adapter.loadMoreFail()
                }
                // An empty list clears the header text and the adapter. A non-empty list of 3
                // records puts 3 into the count string. setNewData runs when the adapter's data
                // differs by equals, and replaceData runs otherwise. Both branches stop the
                // refresh spinner.
                mViewModel.getLuckyBottleRecordListLiveData().observe(viewLifecycleOwner) {
                    if (it.isEmpty()) {
                        binding.tvHeadInfo.text = ""
                        adapter.replaceData(emptyList())
                        setRefreshing(false)
                    } else {
                        binding.tvHeadInfo.text = getString(R.string.share_user_home_share_count, it.size)
                        if (adapter.data != it) {
                            adapter.setNewData(it)
                        } else adapter.replaceData(it)
                        setRefreshing(false)
                    }
                }
                // The toolbar shows only in select mode with at least one item chosen, so select
                // mode with 0 selected hides it. Pull-to-refresh is off in select mode, and a full
                // notify redraws each row's selection state.
                mViewModel.getSimpleSelectResultLiveData().observe(viewLifecycleOwner) {
                    mOnSelectStatusChangeListener?.changeSelectStatus(it.isInSelectMode)
                    mOnSelectStatusChangeListener?.updateSelectCount(it.selectedCount)
                    mOnSelectStatusChangeListener?.updateSelectAllStatus(it.isInSelectAllStatus)
                    handleSelectedModeToolbarVisibility(it.isInSelectMode && it.selectedCount > 0)
                    setEnableRefresh(!it.isInSelectMode)
                    mAdapter?.tryNotifyDataSetChanged()
                }
            }
        }
    }


    fun handleSelectedModeToolbarVisibility(isShow: Boolean) {
        if (isShow) {
            activity?.run {
                if (mToolbarPopupWindow == null) {
                    mToolbarPopupWindow = ToolbarPopupWindow(this)
                }
                // The toolbar holds one item, remove record, wired to
                // mToolbarDeleteRecordClickListener.
                ArrayList<ToolbarPopupWindow.ItemBuilder>().also {
                    it.add((ItemPopupWrap(true, ToolbarPopupWindowHelper.removeRecordWrap, mToolbarDeleteRecordClickListener)
                        .makeItem(this)))
                }.let { list ->
                    mToolbarPopupWindow?.show(this, list)
                }
                // 88dp of bottom padding keeps the last rows from sitting under the toolbar; the
                // hide branch resets it to 0.
                binding.recyclerView.setPadding(0, 0, 0, dp2px(this, 88f))
            }
        } else {
            binding.recyclerView.setPadding(0, 0, 0, 0)
            mToolbarPopupWindow?.dismiss()
        }
    }

    /**
     * The listener links adapter rows to the view model: clicks open a share, and the selection
     * queries read view-model state.
     */
    fun initAdapter() = LuckyBottleRecordListAdapter(object : LuckyBottleRecordListAdapter.LuckyBottleRecordListListener {
        override fun openShareItem(item: LuckyBottleModel) {
            // 日志
            SpmUtil.click(
                getPageSpmCnt(),
                getPageName(),
                "Button-click_view_bottle_records"
            )
            val shareId = item.shareId
            // A null or empty shareId shows a toast and does not navigate.
            if (shareId.isNullOrEmpty()) {
                CustomToast.showToast(R.string.network_error_try_after_refresh)
                return@openShareItem
            }
            val itemShareLink = Uri.Builder()
                .scheme("smartdrive")
                .authority("share")
                .appendPath("preview")
                .appendQueryParameter("shareId", item.shareId).build()
            // Navigation is skipped without notice when MainModuleApi.getInstance() or the activity is
            // null.
            MainModuleApi.getInstance()?.also { mainApi ->
                activity?.also { activity ->
                    mainApi.navigate(activity, itemShareLink)
                }
            }
        }

        override fun getSelectStatus(): Boolean {
            return mViewModel.isSelectMode()
        }

        override fun getSelectItemIds(): List<Long> {
            return mViewModel.getSelectItemIds()
        }

        override fun changeSelectedItems(clickItemId: Long) {
            mViewModel.changeSelectedItems(clickItemId)
        }

    }).apply {
        // Paging is tied to the RecyclerView and asks the view model for the next page.
        setOnLoadMoreListener({ mViewModel.loadMore() }, binding.recyclerView)
        setOnItemLongClickListener { adapter, view, position ->
            handleRecycleViewItemLongClickEvent(adapter, view, position)
        }
    }

    /**
     * Returns whether the long press is consumed. In select mode it is consumed with no change.
     * For a position inside the data whose item is a LuckyBottleModel with a non-null id, the id
     * is added, select mode is entered and that row redraws, returning true; a non-matching item
     * returns false. With 5 rows, position 5 or a null adapter returns true without any change.
     */
    fun handleRecycleViewItemLongClickEvent(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        // 多选状态下，不处理长按事件，避免重复进入多选
        if (mViewModel.isSelectMode()) return true
        adapter?.run {
            if (data.size > position) {
                (getItem(position) as? LuckyBottleModel)?.id?.apply {
                    mViewModel.addSelectedItemId(this)
                    // 进入多选
                    mViewModel.enterSelectMode()
                    adapter.notifyItemChanged(position)
                    return true
                }
                return false
            }
        }
        return true
    }

    /**
     * These delegates let the host start selection, cancel it or select all; the observers above
     * reflect the result.
     */
    fun handleMultiSelect() {
        mViewModel.enterSelectMode()
    }

    fun handleCancelSelect() {
        mViewModel.exitSelectMode()
    }

    fun handleSelectAll() {
        mViewModel.handleSelectAll()
    }

    private fun buildListLoadingView(): ConstraintLayout =
        LayoutDocumentLoadingBinding.inflate(layoutInflater).root

    private fun buildListEmptyView(): LinearLayout =
        LayoutEmptyViewBinding.inflate(layoutInflater).apply {
            ivEmptyIcon.setImageResource(R.drawable.ic_placeholder_empty)
            tvEmptyList.setText(R.string.lucky_bottle_record_list_empty)
        }.root

    private fun buildListErrorView(): LinearLayout =
        RvDocumentErrorViewBinding.inflate(layoutInflater).apply {
            ivErrorIcon.setImageResource(R.drawable.img_network_error)
            // Only the icon and subtitle show in the error view.
            tvErrorTitle.visibility = View.GONE
            tvErrorSubtitle.text = context?.getString(R.string.network_error2) ?: ""
        }.root

    private fun setRefreshing(isRefresh: Boolean) {
        // Does nothing while the fragment is not added, so the binding is not touched then.
        if (!isAdded) return
        binding.docPullLayout.isRefreshing = isRefresh
    }

    private fun setEnableRefresh(enable: Boolean) {
        if (!isAdded) return
        binding.docPullLayout.isEnabled = enable
    }

    /**
     * Takes no ids, so the view model deletes from the selection it holds.
     */
    private val mToolbarDeleteRecordClickListener = View.OnClickListener {
        mViewModel.batchDeleteRecord()
    }

    /**
     * Implemented by the host to mirror selection state in its own UI.
     */
    interface OnSelectStatusChangeListener {
        fun changeSelectStatus(enterSelectMode: Boolean)
        fun updateSelectCount(selectCount: Int)
        fun updateSelectAllStatus(enterSelectAll: Boolean)
    }

}
