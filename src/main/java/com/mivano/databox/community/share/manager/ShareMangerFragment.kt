/*
 * Hosts the list screen for the user's own shares, together with its select mode and a bottom
 * toolbar for cancelling shares. Data flows one way: ShareManageViewModel exposes LiveData that
 * bindViewModel observes, and user actions (tabs, sort dialog, item clicks, long clicks, dialog
 * callbacks) are forwarded back to the view model. Select mode lives in the view model, and every
 * change to it is followed by updateSelectStatus, which syncs the host toolbar through
 * OnToolbarListener and shows or hides the popup toolbar. initView must run before bindViewModel
 * because bindViewModel reads the lateinit adapter. When a target folder share id is passed in,
 * the list scrolls to that item and highlights it once it has loaded.
 */
package com.mivano.databox.community.share.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.onbarding.model.OnboardingResponse
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ColorUtil
import com.mivano.databox.community.share.ShareManagementActivity
import com.mivano.databox.community.share.manager.adapter.ShareManageAdapter
import com.mivano.databox.documentsupport.toolbar.ItemPopupWrap
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindowHelper
import com.mivano.databox.documentsupport.toolbar.makeItem
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.document.dialog.DocBottomSheetDialogFragment
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentShareManageBinding
import com.mivano.databox.share.ShareStatusType
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.uikit.databinding.LayoutDocumentLoadingBinding
import com.mivano.databox.uikit.databinding.LayoutEmptyViewBinding
import com.mivano.databox.uikit.databinding.RvDocumentErrorViewBinding
import com.mivano.databox.uikit.widgets.RadioGroupViewHelper
import com.google.android.material.appbar.AppBarLayout

class ShareMangerFragment : SpmManualFragment(), ShareMangerFileActionDialogFragment.OnShareMangerFileActionListener,
    DocBottomSheetDialogFragment.IDocBottomSheetCallback {
    companion object {
        const val REQUEST_CODE_SHARE_DETAIL = 2077

        const val EXTRA_USER_ID = "extra_user_id"
        const val KEY_TARGET_FOLDER_SHARE_ID = "key_target_folder_share_id"

        /**
         * targetFolderShareId may be null, in which case the list opens without scrolling to or
         * highlighting any item.
         */
        fun newInstance(userId: String, targetFolderShareId: String?): ShareMangerFragment {
            return ShareMangerFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_USER_ID, userId)
                    putString(KEY_TARGET_FOLDER_SHARE_ID, targetFolderShareId)
                }
            }
        }
    }

    /**
     * Scoped to this fragment, so select state and the loaded list are kept across view recreation
     * while the fragment lives.
     */
    private val mViewModel: ShareManageViewModel by viewModels()

    private lateinit var mAdapter: ShareManageAdapter
    private lateinit var binding: FragmentShareManageBinding
    /**
     * Set by the hosting screen; while it is null, the title and select-mode updates in
     * updateSelectStatus are skipped.
     */
    var onToolbarListener: OnToolbarListener? = null

    private var mUserId: String? = null
    /**
     * Cleared once the target item is found or the retries run out, so later list emissions no
     * longer scroll or highlight.
     */
    private var mTargetFolderShareId: String? = null
    private var mToolbarPopupWindow: ToolbarPopupWindow? = null

    /**
     * Counts loadMore calls made while looking for mTargetFolderShareId; the search stops after
     * two.
     */
    private var repeatIndex = 0

    override fun getPageSpmCnt(): String = "smartdrive.b21660044"

    override fun getPageName(): String = "Page_share_management_new"

    /**
     * Built once and reused for the cancel-share popup item every time showSelectedModeToolbar
     * rebuilds its items.
     */
    private val mToolbarCancelShareClickListener = View.OnClickListener {
        cancelShare(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentShareManageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUserId = arguments?.getString(EXTRA_USER_ID)
        mTargetFolderShareId = arguments?.getString(KEY_TARGET_FOLDER_SHARE_ID)
        // The first load starts before the views exist; its results are delivered through the
        // LiveData observers registered in bindViewModel.
        mViewModel.refreshFirst(mUserId)
        initView()
        bindViewModel(mViewModel)
    }

    override fun onResume() {
        super.onResume()
        // Leaving and returning to the screen drops any selection and hides the cancel-share
        // toolbar.
        onChangeSelectMode(false)
    }

    fun onRefresh() {
        // Refreshes are ignored in select mode, so the current selection is not disrupted by a
        // reload.
        if (mViewModel.getListMode().value == ShareManageViewModel.Mode.VIEW) {
            mViewModel.refresh()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Only results from the detail screen with RESULT_OK are handled: action 1 updates the
        // returned item, action 0 removes it, and any other value, including the -1 default, does
        // nothing.
        when (requestCode) {
            REQUEST_CODE_SHARE_DETAIL -> {
                val shareItem: ShareModel? = data?.getSerializableExtra("extra_share_item") as? ShareModel
                if (shareItem != null) {
                    when (data?.getIntExtra("result_action_key", -1)) {
                        1 -> {
                            mViewModel.updateItem(shareItem)
                        }
                        0 -> {
                            mViewModel.removeItem(shareItem)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindViewModel(viewModel: ShareManageViewModel) {
        val context = activity ?: return
        // Copies the lateinit field into a local; this throws if initView returned early before
        // assigning it.
        val mAdapter = mAdapter

        val helper = ListLoadingStatusControl(
            mAdapter, null,
            buildListEmptyView(), buildListErrorView(), buildListLoadingView()
        )

        viewModel.getShareLoadStatus().observe(viewLifecycleOwner) {
            helper.bind(it)
        }

        // An empty list clears the count header and the adapter and skips the target-folder
        // search; a non-empty list shows the count, for example 5 items format the count string
        // with 5.
        viewModel.getShareList().observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                binding.layoutHeader.tvHeadInfo.text = ""
                mAdapter.replaceData(emptyList())
                return@observe
            }

            binding.layoutHeader.tvHeadInfo.text =
                context.getString(R.string.share_user_home_share_count, it.size)
            // A different list instance resets the adapter with setNewData; the same instance is
            // pushed again with replaceData.
            if (mAdapter.data != it) {
                mAdapter.setNewData(it)
            } else {
                mAdapter.replaceData(it)
            }

            // The 300 ms delay gives the RecyclerView time to lay out the new data; isAdded guards
            // against the fragment being detached during the wait.
            binding.recyclerView.postDelayed({
                if (!isAdded) return@postDelayed
                val mTargetFolderShareId = mTargetFolderShareId ?: return@postDelayed

                // Assumes the host is ShareManagementActivity with an AppBarLayout under
                // R.id.app_bar; any other host fails this cast.
                val appBarLayout =
                    (requireActivity() as ShareManagementActivity).findViewById<View>(R.id.app_bar) as AppBarLayout
                appBarLayout.setExpanded(false, true)

                // A non-negative position means the target is in the loaded data, so it is
                // scrolled to 35 dp below the top and highlighted, and the target is cleared so
                // this happens only once.
                val enterFolderPosition = viewModel.getEnterFolderPosition(mTargetFolderShareId)
                if (enterFolderPosition >= 0) {
                    (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        enterFolderPosition,
                        context.dp2px(35F)
                    )
                    mAdapter.highlightItem(enterFolderPosition)
                    this.mTargetFolderShareId = null
                    return@postDelayed
                }
                //未找到
                if (repeatIndex >= 2) {
                    this.mTargetFolderShareId = null
                    return@postDelayed
                }
                // When the target is absent, more data is requested: repeatIndex 0 and 1 each
                // trigger loadMore, and at 2 the target is dropped. The check runs again only when
                // the list LiveData emits again.
                viewModel.loadMore()
                repeatIndex++
            }, 300)
        }

        viewModel.getPublicShareBannerLiveData().observe(viewLifecycleOwner) {
            renderPublicShareBanner(it)
        }

        // Only SELECT turns on the adapter's select state; every other mode turns it off.
        viewModel.getListMode().observe(viewLifecycleOwner) { mode ->
            if (mode == ShareManageViewModel.Mode.SELECT) {
                mAdapter.setIsSelectState(true)
            } else {
                mAdapter.setIsSelectState(false)
            }
        }

        // Each sort type sets the header label and an up arrow for ascending or a down arrow for
        // descending; other types leave the header as it is.
        viewModel.getSortTypeLiveData().observe(viewLifecycleOwner) { type ->
            mAdapter.setOrderBy(type)
            binding.layoutHeader.apply {
                when (type) {
                    DocumentSortType.CREATE_AT_ASC -> {
                        tvOrder.setText(R.string.share_order_create_at)
                        ivOrder.setImageResource(R.drawable.ic_up_normal)
                    }
                    DocumentSortType.CREATE_AT_DESC -> {
                        tvOrder.setText(R.string.share_order_create_at)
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
                    DocumentSortType.BROWSE_COUNT_ASC -> {
                        tvOrder.setText(R.string.share_order_browse_count)
                        ivOrder.setImageResource(R.drawable.ic_up_normal)
                    }
                    DocumentSortType.BROWSE_COUNT_DESC -> {
                        tvOrder.setText(R.string.share_order_browse_count)
                        ivOrder.setImageResource(R.drawable.ic_down_normal)
                    }
                    DocumentSortType.SAVE_COUNT_ASC -> {
                        tvOrder.setText(R.string.share_order_save_count)
                        ivOrder.setImageResource(R.drawable.ic_up_normal)
                    }
                    DocumentSortType.SAVE_COUNT_DESC -> {
                        tvOrder.setText(R.string.share_order_save_count)
                        ivOrder.setImageResource(R.drawable.ic_down_normal)
                    }
                    else -> {}
                }

                // The listener is re-set on each emission so the dialog opens with the sort type
                // current at that moment; select mode is left first.
                layoutOrder.setOnClickWithTracking {
                    SpmUtil.click(
                        pageSpmCnt = getPageSpmCnt(),
                        pageName = getPageName(),
                        ctrlName = "Button-click_my_share_type_filtering"
                    )

                    onChangeSelectMode(false)
                    val fragment = ShareMangerListActionDialogFragment.newInstance(type)
                    fragment.show(childFragmentManager, null)
                }
            }
        }

        // Only PUBLIC shows the header and enables the more-action button; other types do not hide
        // or disable them again.
        viewModel.getShareTypeLiveData().observe(viewLifecycleOwner) { type ->
            if (type == ShareType.PUBLIC) {
                binding.layoutHeader.root.visibility = View.VISIBLE
                mAdapter.setOrderBy(mViewModel.getSortType())
                mAdapter.isSupportMoreAction = true
            }
        }

    }

    /**
     * Shows the onboarding banner only when the response has both a title and an action; otherwise
     * the banner is hidden, so a later null response hides an earlier banner.
     */
    private fun renderPublicShareBanner(response: OnboardingResponse?) {
        val title = response?.content?.title
        val action = response?.content?.action
        val backgroundColor = response?.content?.backgroundColor
        val textColor = response?.content?.titleTextColor

        if (response == null || title.isNullOrEmpty() || action.isNullOrEmpty()) {
            binding.publicShareBanner.root.visibility = View.GONE
            return
        }

        binding.publicShareBanner.root.visibility = View.VISIBLE
        binding.publicShareBanner.tvTitle.text = title

        // Colours are applied only when present and while the fragment has a context; parseColor
        // receives the raw value, a theme colour resource and the isARGB flag.
        if (context != null && textColor != null) {
            binding.publicShareBanner.tvTitle.setTextColor(
                ColorUtil.parseColor(requireContext(), textColor, R.color.ui_theme_primary, response.content?.isARGB)
            )
        }

        if (context != null && backgroundColor != null) {
            binding.publicShareBanner.root.setBackgroundColor(
                ColorUtil.parseColor(
                    requireContext(), backgroundColor, R.color.ui_theme_quarternary, response.content?.isARGB
                )
            )
        }

        // The click opens the action through the web module bridge; if getInstance returns null,
        // the click does nothing.
        binding.publicShareBanner.root.setOnClickWithTracking {
            WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(context, action)
        }
    }

    /**
     * A tap on the error view retries with a full refresh.
     */
    private fun buildListErrorView(): LinearLayout = RvDocumentErrorViewBinding.inflate(layoutInflater).root.apply {
        setOnClickWithTracking {
            mViewModel.refresh()
        }
    }

    private fun buildListEmptyView(): LinearLayout {
        return LayoutEmptyViewBinding.inflate(layoutInflater).apply {
            tvEmptyList.setText(R.string.my_share_empty)
        }.root
    }

    private fun buildListLoadingView(): ConstraintLayout =
        LayoutDocumentLoadingBinding.inflate(layoutInflater).root

    override fun onBackPressed(): Boolean {
        // Back is consumed when the view model reports that it left select mode; otherwise the
        // base class decides.
        if (mViewModel.exitSelectMode()) {
            updateSelectStatus(false)
            return true
        }
        return super.onBackPressed()
    }

    private fun initView() {
        val activity = activity ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = initAdapter()
        binding.recyclerView.adapter = mAdapter

        // A one-shot listener: the first drag clears the highlight left by the target-folder
        // scroll and then unregisters itself, so later drags do no work.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mAdapter.removeHighlightItem()
                    binding.recyclerView.removeOnScrollListener(this)
                }
            }
        })

        // Labels are mapped in the same order as RADIO_BUTTON_LIST, so a tab position indexes the
        // matching ShareStatusType below.
        val textList = ShareStatusType.RADIO_BUTTON_LIST.map { getString(it.titleResId) }
        with(RadioGroupViewHelper) {
            // Tab 0 starts checked; only the checked side of a change applies the filter, exits
            // select mode and records the click.
            binding.rgTab.addRatioButton(
                textList,
                0
            ) { _: RadioButton, isChecked: Boolean, position: Int ->
                if (isChecked) {
                    val shareStatusType = ShareStatusType.RADIO_BUTTON_LIST[position]
                    mViewModel.setShareStatusType(shareStatusType)
                    onChangeSelectMode(false)
                    SpmUtil.click(
                        pageSpmCnt = getPageSpmCnt(),
                        pageName = getPageName(),
                        ctrlName = mapperTrackClick(shareStatusType)
                    )
                }
            }
        }
    }

    /**
     * An exhaustive when with no else branch, so a new ShareStatusType entry needs its own
     * tracking name before this compiles.
     */
    private fun mapperTrackClick(shareStatusType: ShareStatusType): String {
        return when (shareStatusType) {
            ShareStatusType.ALL -> "Button-click_to_public_sharing_all"
            ShareStatusType.VALID -> "Button-click_to_public_sharing_valid"
            ShareStatusType.INVALID -> "Button-click_to_public_sharing_invalid"
        }
    }

    private fun initAdapter(): ShareManageAdapter {
        val activity = requireActivity()
        val adapter = ShareManageAdapter(activity, mViewModel.getDefaultOrder())

        // Reaching the end of the list asks the view model for the next page.
        adapter.setOnLoadMoreListener({ mViewModel.loadMore() }, binding.recyclerView)

        // Clicks with a position past the data or a non-ShareModel item are dropped. The more
        // button opens the action dialog, while a row tap toggles selection in select mode or
        // opens the detail screen otherwise.
        adapter.setOnItemChildClickListener { mAdapter, view, position ->
            if (mAdapter == null || mAdapter.data.size <= position || view == null) {
                return@setOnItemChildClickListener
            }
            val itemViewId = view.id
            val shareItem = mAdapter.getItem(position) as? ShareModel ?: return@setOnItemChildClickListener
            if (itemViewId == R.id.fileMoreAction) {
                SpmUtil.click(
                    pageSpmCnt = getPageSpmCnt(),
                    pageName = getPageName(),
                    ctrlName = "Button-click_my_share_file_more"
                )
                openItemDialog(shareItem)
            } else if (itemViewId == R.id.layoutRoot) {
                if (mViewModel.isSelectMode()) {
                    SpmUtil.click(
                        pageSpmCnt = getPageSpmCnt(),
                        pageName = getPageName(),
                        ctrlName = "Button-click_my_share_file_in_selected_mode"
                    )
                    triggerSelectedFileChange(shareItem)
                } else {
                    SpmUtil.click(
                        pageSpmCnt = getPageSpmCnt(),
                        pageName = getPageName(),
                        ctrlName = "Button-click_my_share_file"
                    )
                    openItemDetail(activity, shareItem)
                }
            }
        }

        adapter.setOnItemLongClickListener { mAdapter, view, position ->
            handleRecycleViewItemLongClickEvent(mAdapter, view, position)
        }
        return adapter
    }

    /**
     * Returns true to consume the long click when already in select mode or when the position is
     * out of range. A ShareModel item starts select mode with that item, and any other item
     * returns false so the event passes on.
     */
    private fun handleRecycleViewItemLongClickEvent(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        if (mViewModel.isSelectMode()) return true
        if (adapter == null || adapter.data.size <= position) {
            return true
        }
        (adapter.getItem(position) as? ShareModel)?.let {
            triggerSelectedFileChange(it)
            return true
        }
        return false
    }

    /**
     * Dialog callbacks forward edits straight to the view model, which then updates the list
     * through its LiveData.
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

    /**
     * Each mode change is followed by a toolbar sync so the host title and popup match the view
     * model.
     */
    fun onChangeSelectMode(isSelect: Boolean) {
        if (isSelect) {
            mViewModel.enterSelectMode()
        } else {
            mViewModel.exitSelectMode()
        }
        updateSelectStatus(isSelect)
    }

    /**
     * Ensures select mode is on before passing the item to the view model, then redraws the
     * toolbar for the new selection.
     */
    private fun triggerSelectedFileChange(item: ShareModel) {
        onEnterSelectMode()
        mViewModel.selectedFileObject(item)
        updateSelectStatus(true)
    }

    /**
     * Keeps select mode on after toggling select-all, so the toolbar stays in select mode even if
     * nothing remains selected.
     */
    fun onChangeSelectAll() {
        mViewModel.changeSelectAll()
        updateSelectStatus(true)
    }

    /**
     * isSelectAll is nullable and compared with true, so null is treated as not all selected. The
     * popup is shown only while at least one share is selected.
     */
    private fun updateSelectStatus(isSelect: Boolean) {
        val (isSelectAll, selectFileList) = mViewModel.getSelectShareList()
        onToolbarListener?.changeSelectMode(isSelect)
        onToolbarListener?.updateNavBarTitle(
            getToolbarTitle(selectFileList.size),
            AppContext.get().getString(
                if (isSelectAll == true) {
                    R.string.btn_cancel_select_all
                } else {
                    R.string.btn_select_all
                }
            )
        )

        if (selectFileList.isNotEmpty()) {
            showSelectedModeToolbar()
        } else {
            hideSelectedModeToolbar()
        }
    }

    /**
     * A null or zero count gives the prompt text; for example a size of 3 formats the count title
     * with 3.
     */
    private fun getToolbarTitle(size: Int?): String {
        return if (size != null && size > 0) {
            String.format(AppContext.get().getString(R.string.yp_document_select_mode_title), size)
        } else {
            AppContext.get().getString(R.string.share_management_page_select_share_file)
        }
    }

    /**
     * Does nothing without a context. Confirming cancels the selected shares through the view
     * model, then leaves select mode and closes the dialog; the negative button only closes it.
     */
    private fun cancelShare(context: Context?) {
        context ?: return
        val dialog = MaterialDialog(context)
        dialog.title(R.string.cancel_share)
        dialog.message(R.string.cancel_share_message) {
            lineSpacing(1.2f)
        }
        dialog.positiveButton(R.string.btn_confirm) {
            mViewModel.handleCancelShare()
            onChangeSelectMode(false)
            dialog.dismiss()
        }
        dialog.negativeButton(R.string.btn_cancel)
        dialog.show()
    }

    /**
     * The popup window is created once and reused, but its item list is rebuilt on every call with
     * the single cancel-share item.
     */
    private fun showSelectedModeToolbar() {
        val activity = activity ?: return
        if (mToolbarPopupWindow == null) {
            mToolbarPopupWindow = ToolbarPopupWindow(activity)
        }
        val items: MutableList<ToolbarPopupWindow.ItemBuilder> = mutableListOf()

        ToolbarPopupWindowHelper.cancelShareItemWrap.apply {
            items.add((ItemPopupWrap(true, this, mToolbarCancelShareClickListener)).makeItem(activity))
        }

        mToolbarPopupWindow?.show(activity, items)

        // The 88 dp bottom padding keeps the last rows from being hidden behind the popup;
        // hideSelectedModeToolbar resets it to zero.
        binding.recyclerView.setPadding(0, 0, 0, activity.dp2px(88F))
    }

    private fun hideSelectedModeToolbar() {
        binding.recyclerView.setPadding(0, 0, 0, 0)
        mToolbarPopupWindow?.dismiss()
    }

    private fun openItemDialog(item: ShareModel) {
        // Only public shares have an action dialog; other share types ignore the more button.
        when (item.shareType) {
            ShareType.PUBLIC -> {
                ShareMangerFileActionDialogFragment.newInstance(item).show(this, null)
            }
            else -> {}
        }
    }

    private fun openItemDetail(context: FragmentActivity, item: ShareModel) {
        when (item.shareType) {
            ShareType.PUBLIC -> {
                // Launched with REQUEST_CODE_SHARE_DETAIL so the edited or deleted item comes back
                // through onActivityResult.
                ShareDetailActivity.launch(
                    context = context,
                    shareId = item.shareId,
                    shareItem = item,
                    mode = ShareDetailActivity.Mode.EDIT,
                    requestCode = REQUEST_CODE_SHARE_DETAIL
                )
            }
            else -> {}
        }
    }

    /**
     * Implemented by the host so this fragment can drive the navigation bar title, the select-all
     * action text and the select-mode state.
     */
    interface OnToolbarListener {
        fun updateNavBarTitle(
            title: String,
            actionText: String
        )

        fun changeSelectMode(isSelectMode: Boolean)
    }

}
