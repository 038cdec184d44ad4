/*
 * Shows the user's share links in a pull-to-refresh list with paged loading, multi-select and a
 * bottom popup toolbar for cancelling, copying or re-sharing links. The SharePresenter created in
 * initViews owns loading, sorting and selection, and calls back through the ShareContract.View
 * methods here to switch the placeholder view, the refresh spinner and the selection toolbar.
 * onCreate must run initViews before bindListeners and presenter.refresh, because the adapter and
 * presenter are lateinit and assigned there. Item changes made on another screen come back through
 * onActivityResult and are applied to the adapter directly.
 */
package com.mivano.databox.biz.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.R
import com.mivano.databox.base.inflateViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.document.DocBottomSheetDialogFragment
import com.mivano.databox.biz.document.DocumentSortType
import com.mivano.databox.biz.document.DocumentViewMode
import com.mivano.databox.biz.share.adapter.ShareLinkItem
import com.mivano.databox.biz.share.adapter.ShareManageAdapter
import com.mivano.databox.biz.share.launch.ShareLaunchBottomSheetFragment
import com.mivano.databox.databinding.ActivityShareManageBinding
import com.mivano.databox.idl.model.ShareLinkModel
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.databox.widgets.ToolbarPopupWindow
import unnamed.AnalyticsTracker
import unnamed.DimensionUtils
import unnamed.DocumentBottomSheetHelper
import unnamed.Navigator
import unnamed.ResourceUtil
import unnamed.ShareContract
import unnamed.ShareLinkHelper
import unnamed.SharePresenter
import unnamed.ThemeUtils
import unnamed.ToastUtil
import unnamed.copyToClipboard
import unnamed.isActivityActive

class ShareManageActivity : BaseActivity(), ShareContract.View,
        DocBottomSheetDialogFragment.DocBottomSheetListener {

    private val binding by inflateViewBinding(ActivityShareManageBinding::inflate)

    /**
     * Kept so lambdas and the presenter can reach the activity without qualified this, and
     * returned as is from getActivity.
     */
    private val activity: ShareManageActivity = this
    /**
     * Asked again at each read, so a callback that arrives after the activity finishes or is
     * destroyed sees it as inactive.
     */
    private val active: Boolean get() = activity.isActivityActive()
    /**
     * Assigned in initViews; any call on it before initViews throws because it is lateinit.
     */
    private lateinit var presenter: SharePresenter
    /**
     * The placeholder views below are inflated against the list's parent for layout params but not
     * attached; the adapter shows whichever one is passed to setEmptyView while it has no rows.
     */
    private var emptyView: View? = null
    private var errorView: View? = null
    private var loadingView: View? = null

    /**
     * Created on the first non-empty selection and then reused for every later one.
     */
    private var toolbarPopupWindow: ToolbarPopupWindow? = null

    private lateinit var adapter: ShareManageAdapter

    private fun initViews() {
        adapter = ShareManageAdapter(this)
        binding.run {
            // The colour is a theme attribute, so it is resolved to a resource id before being
            // handed to the refresh layout.
            shareManagePullLayout.setColorSchemeResources(ThemeUtils.resolveAttrResId(this@ShareManageActivity, R.attr.colorAccent))
            recyclerView.layoutManager = LinearLayoutManager(this@ShareManageActivity)
            recyclerView.adapter = adapter
            // The presenter gets the same adapter instance the RecyclerView uses, so list and
            // selection changes it makes show up directly.
            presenter = SharePresenter(this@ShareManageActivity, adapter)
            emptyView = layoutInflater.inflate(R.layout.layout_empty_view, recyclerView.parent as ViewGroup, false)
            emptyView?.findViewById<TextView>(R.id.tvEmptyList)?.setText(R.string.my_share_empty)

            errorView = layoutInflater.inflate(R.layout.rv_document_error_view, recyclerView.parent as ViewGroup, false)
            // Tapping the error placeholder retries the full load.
            errorView?.setOnClickListener {
                presenter.refresh()
            }

            loadingView = layoutInflater.inflate(R.layout.layout_document_loading, recyclerView.parent as ViewGroup, false)

            binding.layoutOrder.setOnClickListener {
                AnalyticsTracker.trackEvent(pageTrackId, pageName2, "Button-click_sharing_orderby", buildTrackParams())
                // The sort sheet opens with the presenter's current sort type passed in.
                val dialog = ShareOrderBottomSheetDialogFragment.FACTORY.create(presenter.getSortType())
                dialog.show(supportFragmentManager, null)
            }
            // Starts on the creation-time label; onSortTypeChanged updates it later.
            sortTypeText.setText(R.string.share_order_create_at)
        }
    }

    /**
     * With count 0 the plain screen title comes back; otherwise the count is formatted into the
     * selection title, so count 3 yields that string filled with "3".
     */
    private fun updateSelectionTitle(count: Int, isSelectAll: Boolean) {
        binding.run {
            if (count == 0) {
                tvTitle.text = ResourceUtil.getString(R.string.my_share)
            } else {
                tvTitle.text = getString(R.string.yp_document_select_mode_title, count.toString())
            }
            // The button label is a toggle: when everything is selected it offers to cancel
            // select-all.
            allText.setText(if (isSelectAll) R.string.btn_cancel_select_all else R.string.btn_select_all)
        }
    }

    private fun bindListeners() {
        adapter.apply {
            // Scrolling near the end asks the presenter for the next page.
            setOnLoadMoreListener({
                presenter.loadMore()
            }, binding.recyclerView)
            onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                if (this@ShareManageActivity.adapter.data.size <= position) return@OnItemChildClickListener
                when (view?.id) {
                    R.id.layoutSelect -> {
                        ((adapter?.getItem(position)) as? ShareLinkItem)?.also {
                            AnalyticsTracker.trackEvent(pageTrackId, pageName2, "Button-click_sharing_pickfile", buildTrackParams(it))
                            presenter.pickFile(this@ShareManageActivity.adapter, position)
                        }
                    }
                    else -> {
                        ((adapter?.getItem(position)) as? ShareLinkItem)?.also {
                            AnalyticsTracker.trackEvent(pageTrackId, pageName2, "Button-click_sharing_see_details", buildTrackParams(it))
                            // Any other clickable child in a row opens the detail screen for that
                            // share link.
                            Navigator.openShareDetail(this@ShareManageActivity, it)
                        }
                    }
                }
            }
        }

        binding.run {

            // One button both selects all and clears, depending on the presenter's current state.
            allText.setOnClickListener {
                presenter.apply {
                    if (isAllSelected()) {
                        clearSelection()
                    } else {
                        selectAll()
                    }
                }
            }

            shareManagePullLayout.setOnRefreshListener {
                presenter.refresh()
            }
        }
    }

    override fun showErrorView() {
        // Every View callback checks active first, so a presenter reply that arrives after the
        // activity has finished does not touch views.
        if (!active) {
            return
        }
        if (binding.recyclerView.adapter == null) {
            return
        }
        getRecyclerAdapter()?.setEmptyView(errorView)
    }

    override fun showEmptyView() {
        if (!active) {
            return
        }

        getRecyclerAdapter()?.setEmptyView(emptyView)
    }

    private fun getRecyclerAdapter(): ShareManageAdapter? {
        return binding.recyclerView.adapter as? ShareManageAdapter
    }

    override fun setRefreshing(isRefresh: Boolean) {
        if (!active) {
            return
        }

        binding.shareManagePullLayout.isRefreshing = isRefresh
    }

    override fun setRefreshEnabled(enable: Boolean) {
        if (!active) {
            return
        }

        binding.shareManagePullLayout.isEnabled = enable
    }

    /**
     * A selection change drives both the toolbar and the title, so the two always reflect the same
     * list.
     */
    override fun onSelectionChanged(selectedFileList: List<ShareLinkItem>, isSelectAll: Boolean) {
        showSelectedModeToolbar(selectedFileList)
        updateSelectionTitle(selectedFileList.size, isSelectAll)
    }

    private fun showSelectedModeToolbar(selectedFileList: List<ShareLinkItem>?) {
        // A null or empty selection hides the toolbar instead of building one.
        if (selectedFileList.isNullOrEmpty()) {
            dismissToolbar()
        } else {
            val items = mutableListOf<ToolbarPopupWindow.ToolbarItem>()
            items.add(ToolbarPopupWindow.ToolbarItem().let { item ->
                item.setLabel(ResourceUtil.getString(R.string.cancel_share))
                        .setIconColor(ResourceUtil.getColor(R.color.ui_context_primary))
                        .setTextColor(ResourceUtil.getColor(R.color.ui_context_primary))
                        .setIconRes(R.drawable.ic_close_circle)
                        .setClickListener(View.OnClickListener {
                            // Cancelling is tracked at tap time, with the selected share ids
                            // joined by commas (for example "a,b"); presenter.cancelShare runs
                            // only when the confirm button is pressed.
                            val dialog = MaterialDialog(this)
                            AnalyticsTracker.trackEvent(pageTrackId, pageName2, "Button-click_sharing_cancle", buildTrackParams().apply {
                                put("share_id_list", selectedFileList.map { it.shareId }.joinToString(","))
                            })
                            dialog.apply {
                                title(R.string.cancel_share)
                                message(R.string.cancel_share_message) {
                                    run {
                                        lineSpacing(1.2f)
                                    }
                                }
                                positiveButton(R.string.btn_confirm) {
                                    presenter.cancelShare()
                                }
                                negativeButton(R.string.btn_cancel)
                                show()
                            }

                        })
            })

            ToolbarPopupWindow.ToolbarItem().also { shareItem ->
                shareItem.setLabel(ResourceUtil.getString(R.string.copy_link))
                        .setIconRes(R.drawable.ic_link)

                // Only the first selected item is checked for frozen, deleted or expired. With two
                // or more selected, or a frozen or deleted first item, copy link is added greyed
                // out and has no click listener.
                selectedFileList?.let {
                    it[0].let { shareLinkItem ->
                        if (it.size > 1 || shareLinkItem.isFrozen || shareLinkItem.isDeleted) {
                            shareItem.setTextColor(ResourceUtil.getColor(R.color.ui_context_tertiary))
                                    .setIconColor(ResourceUtil.getColor(R.color.ui_context_tertiary))
                            items.add(shareItem)
                        } else {
                            // A single live but expired link gets a "share again" entry in place
                            // of copy link, so these two entries never both appear.
                            if (shareLinkItem.shareLinkModel.expired) {
                                val reShareItem = ToolbarPopupWindow.ToolbarItem()
                                items.add(reShareItem.setLabel(ResourceUtil.getString(R.string.share_again))
                                        .setIconRes(R.drawable.ic_share)
                                        .setIconColor(ResourceUtil.getColor(R.color.ui_context_primary))
                                        .setTextColor(ResourceUtil.getColor(R.color.ui_context_primary))
                                        .setClickListener(View.OnClickListener {
                                            AnalyticsTracker.trackEvent(pageTrackId, pageName2, "Button-click_share_again", buildTrackParams(shareLinkItem))
                                            presenter.shareAgain(shareLinkItem)
                                        }))
                            } else {
                                shareItem.setIconColor(ResourceUtil.getColor(R.color.ui_context_primary))
                                        .setTextColor(ResourceUtil.getColor(R.color.ui_context_primary))
                                        .setClickListener(View.OnClickListener {
                                            AnalyticsTracker.trackEvent(pageTrackId, pageName2, "Button-click_sharing_copy", buildTrackParams(shareLinkItem))
                                            activity.copyToClipboard(ShareLinkHelper.buildShareText(shareLinkItem.shareLinkModel))
                                            // The toast tells whether a password was copied with
                                            // the link; a null or blank password uses the
                                            // link-only message.
                                            ToastUtil.showToast(if (shareLinkItem.shareLinkModel.sharePwd.isNullOrBlank()) R.string.share_link_copied else R.string.share_link_and_pwd_copied)
                                        })
                                items.add(shareItem)
                            }
                        }
                    }
                }
            }
            if (null == toolbarPopupWindow) {
                toolbarPopupWindow = ToolbarPopupWindow(this)
            }
            // The item list is passed as a fresh copy each time the toolbar is shown.
            toolbarPopupWindow?.show(this@ShareManageActivity, items.toMutableList())
            // Bottom padding keeps the last rows from sitting under the toolbar; dismissToolbar
            // sets it back to 0.
            binding.recyclerView.setPadding(0, 0, 0, DimensionUtils.dp2px(this, 88f))
        }
    }

    private fun dismissToolbar() {
        // Does nothing if the toolbar was never created, so the padding is left alone too.
        if (null == toolbarPopupWindow) {
            return
        }
        binding.recyclerView.setPadding(0, 0, 0, 0)
        if (toolbarPopupWindow?.isShowing == true) {
            toolbarPopupWindow?.dismiss()
        }
    }

    /**
     * Every tracked event carries the page id under "spm-cnt"; "share_id" is added only when an
     * item is given.
     */
    private fun buildTrackParams(shareLinkItem: ShareLinkItem? = null): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("spm-cnt", this@ShareManageActivity.pageTrackId)
            shareLinkItem?.also { put("share_id", it.shareId) }
        }
    }

    fun isActive(): Boolean {
        return active
    }

    override fun showLoadingView() {
        if (!active) {
            return
        }
        if (binding.recyclerView.adapter == null) {
            return
        }
        getRecyclerAdapter()?.setEmptyView(loadingView)
    }

    /**
     * Returns this activity through the ShareContract.View interface.
     */
    override fun getActivity(): ShareManageActivity {
        return activity
    }

    override fun showShareLaunchSheet(fileObjects: List<FileObject>) {
        if (active) {
            // newInstance may return null, in which case nothing is shown; a link created in the
            // sheet is passed on to the presenter.
            ShareLaunchBottomSheetFragment.newInstance(fileObjects)?.apply {
                setShareListener(object : ShareLaunchBottomSheetFragment.ShareLinkListener {
                    override fun onShareLinkCreated(shareLinkModel: ShareLinkModel) {
                        presenter.onShareLinkCreated(shareLinkModel)
                    }
                })
            }?.show(supportFragmentManager, null)
        }
    }

    /**
     * Only a RESULT_OK result with request code 2077 and a ShareLinkItem under "extra_share_item"
     * changes the list. Action 0 removes the item and 1 refreshes it; a missing action reads as -1
     * and is ignored. super is called for every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2077 -> {
                    (data?.getSerializableExtra("extra_share_item") as? ShareLinkItem)?.apply {
                        when (data?.run { getIntExtra("result_action_key", -1) }) {
                            0 -> {
                                adapter.removeItem(this)
                            }
                            1 -> {
                                adapter.refreshItem(this)
                            }
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back first leaves selection mode; the activity closes only when nothing is selected.
        getRecyclerAdapter()?.getSelectedItems()?.also {
            if (it.isNotEmpty()) {
                presenter.clearSelection()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.backIcon.setOnClickListener {
            onBackPressed()
        }

        initViews()
        bindListeners()
        // The first load starts only after the listeners are bound, so its callbacks find the
        // views and the adapter ready.
        presenter.refresh()
    }

    override fun onDestroy() {
        // The popup toolbar is dismissed before the activity is destroyed, so it does not stay on
        // screen after the activity is gone.
        dismissToolbar()
        super.onDestroy()
    }

    /**
     * A new title also resets the select-all button to its unselected label.
     */
    override fun setTitle(title: String?) {
        binding.run {
            tvTitle.text = title
            allText.setText(R.string.btn_select_all)
        }
    }

    /**
     * Both name orders share one label, and every other sort type shows the creation-time label;
     * the label is updated before the presenter re-sorts.
     */
    override fun onSortTypeChanged(sortType: DocumentSortType) {
        binding.run {
            sortTypeText.setText(when (sortType) {
                DocumentSortType.FILE_NAME_DESC, DocumentSortType.FILE_NAME_ASC -> R.string.share_order_name
                else -> R.string.share_order_create_at
            })
        }
        presenter.changeSortType(sortType)
    }

    override fun getPageTrackId(): String {
        return "smartdrive.b18572888"
    }

    override fun getPageName2(): String {
        return "Page_sharing_management"
    }

    /**
     * View mode and multi-choose requests from the document bottom sheet are passed straight to
     * DocumentBottomSheetHelper with this activity.
     */
    override fun onViewModeChanged(mode: DocumentViewMode) {
        DocumentBottomSheetHelper.changeViewMode(this, mode)
    }

    override fun onMultiChooseRequested() {
        DocumentBottomSheetHelper.handleMultiChoose(this)
    }

    companion object {

        private const val listBottomPaddingDp = 88f

    }

}
