/*
 * Drives the recycle bin list screen as the view side of a presenter contract, backed by a
 * swipe-to-refresh RecyclerView. onViewCreated reads a drive id from the arguments, builds the
 * adapter and a RecycleBinPresenter that shares it, and wires list, long-click, load-more and
 * pull-to-refresh events to presenter calls. The presenter calls back into the overridden view
 * methods to switch the adapter's placeholder between loading, empty and error views, toggle
 * refresh state and report selection changes. Selection changes show or hide a bottom
 * ToolbarPopupWindow, and titles, banner and select mode are forwarded to the host through
 * onToolbarListener.
 */
package com.mivano.databox.recyclebin.recycle

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.ResourcesExt
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.databinding.FragmentRecycleBinBinding

open class RecycleBinFragment : SpmManualFragment(), RecycleBinContract.View {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    internal lateinit var binding: FragmentRecycleBinBinding
    /**
     * The error and loading placeholders are inflated once in initView and swapped into the
     * adapter's single empty-view slot as the presenter reports state.
     */
    private var mErrorView: View? = null
    private var mLoadingView: View? = null
    var mEmptyView: View? = null
    /**
     * Created on the first selection and then reused for later shows and dismissals.
     */
    private var mToolbarPopupWindow: ToolbarPopupWindow? = null
    /**
     * Presenter and adapter are only assigned when a drive id argument is present, so lifecycle
     * callbacks check isInitialized before using them.
     */
    internal lateinit var mPresenter: RecycleBinPresenter
    internal lateinit var mAdapter: RecycleBinAdapter


    open fun getRecycleBinAdapter(): RecycleBinAdapter {
        return RecycleBinFileAdapter(requireActivity())
    }

    open fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRecycleBinBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a drive id the method stops here, leaving the presenter, adapter, views and
        // listeners unset.
        val drive_id = arguments?.getString(EXTRA_DRIVE_ID) ?: return
        mAdapter = getRecycleBinAdapter()
        // The presenter gets the same adapter instance the RecyclerView uses, so its data edits
        // and selection state show directly in the list.
        mPresenter = RecycleBinPresenter(
            this,
            lifecycleScope,
            mAdapter,
            drive_id,
            getFileSourcePage()
        )
        initView()
        initListener()
    }

    override fun onFirstLoadFragmentData() {
        // The first-load callback may arrive when onViewCreated returned early, so it does nothing
        // then.
        if (!this::mPresenter.isInitialized) return
        lifecycleScope.launchWhenCreated {
            mPresenter.initFirstFolder()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        if (this::mAdapter.isInitialized) {
            // Rebinds every row on each resume so rows show any data changes made while the
            // fragment was paused.
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initView() {
        context ?: return
        binding.recyclerView.layoutManager = getLayoutManager()
        binding.recyclerView.adapter = mAdapter
        binding.recycleBinPullLayout.setColorSchemeResources(
            ResourcesExt.resolveAttributeColor(
                requireContext(),
                R.attr.colorAccent
            )
        )
        // Placeholders are inflated against the RecyclerView's parent for layout params but not
        // attached; the adapter shows at most one at a time through setEmptyView.
        mEmptyView = layoutInflater.inflate(
            R.layout.layout_empty_view,
            binding.recyclerView.parent as ViewGroup,
            false
        )
        mErrorView = layoutInflater.inflate(
            R.layout.rv_document_error_view,
            binding.recyclerView.parent as ViewGroup,
            false
        )?.apply {
            // Tapping the error placeholder retries by running the same refresh as a pull-down.
            setOnClickWithTracking {
                lifecycleScope.launchWhenCreated {
                    mPresenter.handleRefresh()
                }
            }
        }
        mLoadingView = layoutInflater.inflate(
            R.layout.layout_document_loading,
            binding.recyclerView.parent as ViewGroup,
            false
        )
        // Subclass hook, called after the layout manager and adapter are set so overrides can
        // adjust the configured list.
        additionalConfig(binding.recyclerView)
    }

    open fun getFileSourcePage(): FileSourcePage? {
        return null
    }

    private fun initListener() {
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            lifecycleScope.launchWhenCreated {
                mPresenter.loadMore()
            }
        }, binding.recyclerView
        )
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?,
                                               view: View?,
                                               position: Int,
            ->
            if (mAdapter.data.size <= position) {
                return@setOnItemChildClickListener
            }
            if (view?.id == R.id.ll_select) {
                // Handle select mode
                handleSelectModeBySelectAction(position)
            } else {
                // Handle click item
                handleRecycleViewItemClickEvent(position)
            }
        }
        // The presenter's result is returned to the adapter to tell whether the long press was
        // consumed.
        mAdapter.setOnItemLongClickListener { adapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            mPresenter.handleRecycleViewItemLongClickEvent(adapter, position)
        }
        binding.recycleBinPullLayout.setOnRefreshListener {
            // Refresh banner
            onToolbarListener?.bannerRefresh()
            lifecycleScope.launchWhenCreated {
                mPresenter.handleRefresh()
            }
        }
    }

    /**
     * Clicked <code>selectButton</code> event callback function
     */
    fun handleSelectModeBySelectAction(position: Int) {
        mPresenter.selectedFileObject(mAdapter, position) //  更新选中的对象集合
        val selectedLists = mPresenter.getSelectFileObject()
        // Reads the selection back after the update: an empty set leaves select mode, and the
        // first non-empty set enters it, so later taps only change the count.
        if (selectedLists.isNullOrEmpty()) {
            exitDocSelect()
        } else {
            if (!mAdapter.isSelectState()) {
                enterSelectMode()
            }
        }
    }

    /**
     * Clicked <code>DocumentType</code> event callback function
     */
    private fun handleRecycleViewItemClickEvent(position: Int) {
        // Whether it is multi-choice
        if (mAdapter.isSelectState()) {
            // In select mode a tap on the row body toggles selection the same way as the select
            // control; otherwise it opens a preview.
            handleSelectModeBySelectAction(position)
        } else {
            mPresenter.previewFile(mAdapter, position)
        }
    }

    /**
     * 清空全部文件/文件夹
     */
    fun clearAllClick() {
        // Does nothing when no host listener is attached, since the tab index comes from the host.
        onToolbarListener?.let {
            mPresenter.handleFileClear(it.tabIndex())
        }
    }

    /**
     * Update the toolbar title when the mode of selection changes
     */
    fun updateActionBar(
        count: Int,
        isSelectAll: Boolean,
        currentFolderFileObject: FileObject?,
    ) {
        val context = this.context ?: return
        onToolbarListener?.let {
            // The count fills the title format; for example, three selected files pass "3".
            val title = context.getString(R.string.yp_document_select_mode_title, count.toString())
            // The action label flips so the same button cancels select-all once everything is
            // selected.
            val action = context.getString(if(isSelectAll) R.string.btn_cancel_select_all else R.string.btn_select_all)
            it.updateTitle(title, action)
        }
    }

    private fun showSelectedModeToolbar(selectedFileList: List<DocumentItem?>?) {
        val activity = activity ?: return
        val itemBuilders =  mutableListOf<ToolbarPopupWindow.ItemBuilder>()
        val restoreBuilder = ToolbarPopupWindow.ItemBuilder()
            .setIconColor(ContextCompat.getColor(requireContext(), R.color.ui_context_primary))
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.ui_context_primary))
            .setIcon(ContextUtils.getString(R.string.ArrowCounterclockwise))
        val delBuilder = ToolbarPopupWindow.ItemBuilder()
            .setIcon(ContextUtils.getString(R.string.Trash))
            .setIconColor(ContextCompat.getColor(requireContext(), R.color.ui_red_primary))
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.ui_red_primary))
        // With a null or empty list only the delete item is added, wired to clear the whole bin
        // for the host's current tab; with a selection the restore item comes first, then delete.
        if (selectedFileList.isNullOrEmpty()) {
            restoreBuilder.setText(ContextUtils.getString(R.string.file_action_all_restore))
                .setOnClickListener {
                    mPresenter.handleFileAllRestore()
                }
            delBuilder.setText(ContextUtils.getString(R.string.file_action_clean_recycle_bin))
                .setOnClickListener {
                    onToolbarListener?.let {
                        mPresenter.handleFileClear(it.tabIndex())
                    }
                }
        } else {
            restoreBuilder.setText(ContextUtils.getString(R.string.file_action_restore))
                .setOnClickListener {
                    mPresenter.handleFileRestore()
                }
            delBuilder.setText(ContextUtils.getString(R.string.file_action_delete))
                .setOnClickListener {
                    mPresenter.handleFileDeleted()
                }
            itemBuilders.add(restoreBuilder)
        }
        itemBuilders.add(delBuilder)
        // Reuses the existing popup so repeated selection changes update one window instead of
        // stacking new ones.
        mToolbarPopupWindow = mToolbarPopupWindow ?: ToolbarPopupWindow(activity)
        mToolbarPopupWindow?.show(activity, itemBuilders)
        // Hide Banner
        onToolbarListener?.updateBottomBanner(false)
        // Adjust toolbar padding
        binding.recyclerView.setPadding(0, 0, 0, activity.dp2px(RECYCLER_VIEW_PADDING_BOTTOM))
    }

    private fun hideSelectedModeToolbar() {
        // Nothing to undo if the popup was never created; the padding is reset only after this
        // check.
        mToolbarPopupWindow ?: return
        binding.recyclerView.setPadding(0, 0, 0, 0)
        // The banner comes back only when a visible popup was actually dismissed.
        if (mToolbarPopupWindow?.isShowing == true) {
            mToolbarPopupWindow?.dismiss()
            // Show Banner
            onToolbarListener?.updateBottomBanner(true)
        }
    }


    override fun onBackPressed(): Boolean {
        // Back handling goes in order: leave select mode, then leave the current folder, then fall
        // back to the default behaviour.
        val canBack = if (!this::mAdapter.isInitialized) {
            super.onBackPressed()
        } else if (mAdapter.isSelectState()) {
            exitDocSelect()
            true
        } else {
            if (mPresenter.exitFolder()) {
                true
            } else {
                super.onBackPressed()
            }
        }
        return canBack
    }

    override fun onDestroyView() {
        // Dismisses the popup before the view is torn down, then lets the presenter release its
        // work.
        hideSelectedModeToolbar()
        if (this::mPresenter.isInitialized) {
            mPresenter.destroy()
        }
        super.onDestroyView()
    }

    override fun updateTitle(s: String?) {
        // A null title is shown as blank, and the action label resets to select-all.
        onToolbarListener?.updateTitle(s ?: "", getString(R.string.btn_select_all))
    }

    override fun setRefreshing(isRefresh: Boolean) {
        // Every presenter callback checks isActive first, so late async results after the activity
        // finishes are ignored.
        if(!isActive()) return
        binding.recycleBinPullLayout.isRefreshing = isRefresh
    }

    override fun setEnableRefresh(enable: Boolean) {
        if(!isActive()) return
        binding.recycleBinPullLayout.isEnabled = enable
    }

    override fun showEmptyView(isEmpty: Boolean) {
        if(!isActive()) return
        // False changes nothing; the empty view stays until another placeholder replaces it.
        if (isEmpty) {
            getDocumentAdapter()?.setEmptyView(mEmptyView)
        }
    }

    override fun showErrorView() {
        if(!isActive()) return
        if (binding.recyclerView.adapter == null) return
        getDocumentAdapter()?.setEmptyView(mErrorView)
    }

    override fun updateErrorView(errorTitle: String, errorSubtitle: String?) {
        if(!isActive()) return
        if (binding.recyclerView.adapter == null) return
        val errorTitleTextView = mErrorView?.findViewById<TextView?>(R.id.tvErrorTitle)
        val errorSubtitleTextView = mErrorView?.findViewById<TextView?>(R.id.tvErrorSubtitle)

        // An empty title keeps the text and visibility from the previous call, while an empty
        // subtitle hides the subtitle line.
        if (errorTitle.isNotEmpty()) {
            errorTitleTextView?.visibility = View.VISIBLE
            errorTitleTextView?.text = errorTitle
        }

        if (!errorSubtitle.isNullOrEmpty()) {
            errorSubtitleTextView?.visibility = View.VISIBLE
            errorSubtitleTextView?.text = errorSubtitle
        } else {
            errorSubtitleTextView?.visibility = View.GONE
        }
    }

    private fun getDocumentAdapter(): BaseDocumentAdapter? {
        // Returns null when the adapter is not a BaseDocumentAdapter, and the placeholder calls
        // then do nothing.
        return binding.recyclerView.adapter as? BaseDocumentAdapter
    }

    override fun showLoadingView() {
        if(!isActive()) return
        getDocumentAdapter() ?: return
        getDocumentAdapter()?.setEmptyView(mLoadingView)
    }

    override fun triggerSelectedFileChangeCallback(
        selectedFileList: List<DocumentItem>,
        isSelectAll: Boolean,
        currentFolderFileObject: FileObject,
    ) {
        // A non-empty selection shows or refreshes the popup, an empty one hides it; the title is
        // updated in both cases.
        if (CollectionUtil.isNotEmpty(selectedFileList)) {
            showSelectedModeToolbar(selectedFileList)
        } else {
            hideSelectedModeToolbar()
        }
        updateActionBar(selectedFileList.size, isSelectAll, currentFolderFileObject)
    }

    override fun exitDocSelect() {
        if(!isActive()) return
        // Clears the presenter's selection state, then tells the host to leave select mode, then
        // removes the popup.
        mPresenter.exitDocSelect()
        onToolbarListener?.changeSelectMode(false)
        hideSelectedModeToolbar()
    }

    override fun activity(): FragmentActivity? {
        return activity
    }

    override fun enterSelectMode() {
        if(!isActive()) return
        mPresenter.enterDocSelect()
        onToolbarListener?.changeSelectMode(true)
    }


    override fun fileRestoreResultToast(restoreTotalSize: Int, restoreErrorSize: Int) {
        // All items failing gives the failure toast; for example 5 total with 5 errors, and also 0
        // with 0. Five with 0 errors reports full success, and five with 2 errors reports partial
        // success, each formatted with the tab name.
        if (restoreTotalSize == restoreErrorSize) {
            CustomToast.showToast(R.string.yp_document_operate_restore_failure)
            return
        }
        if (restoreErrorSize == 0) {
            CustomToast.showToast(String.format(ContextUtils.getString(R.string.yp_document_operate_restore_done), getTabName()))
        } else {
            CustomToast.showToast(
                String.format(
                    ContextUtils.getString(R.string.yp_document_operate_restore_done_part),
                    getTabName(),
                )
            )
        }
    }

    /**
     * Tab name inserted into the restore toasts; subclasses override it for other tabs.
     */
    open fun getTabName() = ContextUtils.getString(R.string.dt_root_filename)


    fun clickLeftAction() {
        // The host's left action toggles select-all: when everything is selected it leaves select
        // mode instead of deselecting.
        if(mPresenter.mIsSelectAll) {
            exitDocSelect()
        } else {
            mPresenter.selectAll()
        }
    }

    /**
     * Tied to the hosting activity's state, not to this fragment's view.
     */
    override fun isActive(): Boolean = getActivity().isActivityActive()
    override fun showError(code: String?, reason: String?) {
        if(!isActive()) return
        CustomToast.showToast(reason)
    }

    /**
     * Empty by default; subclasses add decorations or other list setup.
     */
    open fun additionalConfig(recyclerView: RecyclerView) {}

    /**
     * The loading state is shown through the adapter placeholder in showLoadingView, so these
     * contract callbacks are left empty.
     */
    override fun dismissLoading() {
    }

    override fun setPresenter(presenter: RecycleBinContract.Presenter?) {}
    override fun showItemMoreActionSheet(position: Int, file: DocumentItem?) {}
    override fun showLoading() {}

    companion object {
        const val EXTRA_DRIVE_ID: String = "extra_drive_id"
        /**
         * Value in dp, converted to pixels when the popup is shown.
         */
        const val RECYCLER_VIEW_PADDING_BOTTOM = 88F
    }

    /**
     * Set by the host; while null, title, banner and select-mode updates are dropped and clearing
     * the bin is skipped.
     */
    var onToolbarListener: OnToolbarListener? = null

    /**
     * Host callbacks: the current tab index picks what clearing removes, and the rest mirror
     * selection and refresh state in the host's toolbar and banner.
     */
    interface OnToolbarListener {
        fun tabIndex(): Int
        fun updateTitle(title: String, actionText: String)
        fun updateBottomBanner(isShow: Boolean)
        fun changeSelectMode(isSelectMode: Boolean)
        fun bannerRefresh()
    }

}
