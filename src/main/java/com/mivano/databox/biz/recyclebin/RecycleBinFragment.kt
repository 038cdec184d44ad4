/*
 * Shows the recycle bin file list for one drive and hands loading, selection, restore and delete
 * work to RecycleBinPresenter, which reports back through the DocumentContract.View callbacks
 * below. onCreateView inflates the binding; onViewCreated then builds the adapter and presenter,
 * wires the listeners and opens the root folder, in that order, because the listeners use the
 * lateinit adapter and presenter. Selection changes from the presenter show or hide a bottom
 * toolbar popup and update the host's title through SelectModeListener. Empty, loading and error
 * states are shown by swapping a view into the adapter's empty-view slot, and most callbacks do
 * nothing once the activity is no longer alive.
 */
package com.mivano.databox.biz.recyclebin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.biz.BaseFragment
import com.mivano.databox.biz.document.adapter.BaseDocumentAdapter
import com.mivano.databox.databinding.FragmentRecycleBinBinding
import com.mivano.databox.idl.model.FileModel
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.databox.recycleview.adapter.listener.OnItemClickListener
import com.mivano.databox.widgets.ToolbarPopupWindow
import unnamed.ActivityUtil
import unnamed.ContextUtils
import unnamed.DensityUtil
import unnamed.DocumentContract
import unnamed.FileData
import unnamed.ListUtil
import unnamed.ThemeUtil
import unnamed.ToastUtil

open class RecycleBinFragment : BaseFragment(), DocumentContract.View {

    /**
     * Implemented by the host so it can switch its toolbar into select mode and show a title with
     * an action label such as select all or cancel select all.
     */
    interface SelectModeListener {
        fun setSelectMode(isSelectMode: Boolean)

        fun setTitleAndAction(title: String, actionText: String)
    }

    private lateinit var binding: FragmentRecycleBinBinding
    /**
     * Assigned in initViews together with mAdapter, so neither may be used before onViewCreated
     * has run initViews.
     */
    private lateinit var mPresenter: RecycleBinPresenter

    private var selectModeListener: SelectModeListener? = null

    /**
     * Created on the first show and then reused for every later show and hide.
     */
    private var toolbarPopup: ToolbarPopupWindow? = null
    /**
     * These three views are inflated in initViews and shown one at a time in the adapter's
     * empty-view slot.
     */
    private var emptyView: View? = null
    private var errorView: View? = null
    private var loadingView: View? = null

    /**
     * With a non-empty selection the popup holds restore and then delete for the selected files.
     * With a null or empty list only the delete item is added, and it clears the whole recycle
     * bin.
     */
    private fun showToolbarPopup(selectedFileList: List<FileData?>?) {
        // Hides the standalone clear-all icon first, even when the method returns early below;
        // hideToolbarPopup makes it visible again.
        binding.ivClearAll.visibility = View.GONE
        val activity: FragmentActivity? = activity
        if (activity == null) {
            return
        }

        var toolbarItemList = ArrayList<ToolbarPopupWindow.ToolbarItem>()

        val restoreItem = ToolbarPopupWindow.ToolbarItem()
            .setIconColor(ContextUtils.getColor(R.color.ui_context_primary))
            .setTextColor(ContextUtils.getColor(R.color.ui_context_primary))
            .setTitle(ContextUtils.getString(R.string.ArrowCounterclockwise))
        val deleteItem = ToolbarPopupWindow.ToolbarItem()
            .setTitle(ContextUtils.getString(R.string.Trash))
            .setIconColor(ContextUtils.getColor(R.color.ui_red_primary))
            .setTextColor(ContextUtils.getColor(R.color.ui_red_primary))

        if (selectedFileList.isNullOrEmpty()) {
            restoreItem.setText(ContextUtils.getString(R.string.file_action_all_restore)).setClickListener {
                mPresenter.onPageHidden()
            }
            deleteItem.setText(ContextUtils.getString(R.string.file_action_clean_recycle_bin)).setClickListener {
                mPresenter.clearRecycleBin()
            }
        } else {
            restoreItem.setText(ContextUtils.getString(R.string.file_action_restore)).setClickListener {
                mPresenter.restoreSelectedFiles()
            }
            deleteItem.setText(ContextUtils.getString(R.string.album_action_delete)).setClickListener {
                mPresenter.deleteSelectedFiles()
            }
            // Added before the delete item so restore appears first in the popup.
            toolbarItemList.add(restoreItem)
        }

        toolbarItemList.add(deleteItem)

        if (toolbarPopup == null)
            toolbarPopup = ToolbarPopupWindow(activity)
        toolbarPopup?.show(activity, toolbarItemList)
        // Pads the list by 88 dp, converted to pixels, so the popup does not cover the last rows;
        // hideToolbarPopup resets the padding to zero.
        val dp = DensityUtil.dp2px(activity, bottomPaddingDp)
        binding.recyclerView.setPadding(0, 0, 0, dp)
    }

    private fun hideToolbarPopup() {
        binding.ivClearAll.visibility = View.VISIBLE
        // The clear-all icon is restored before this check, but the padding is reset only once a
        // popup has been created.
        if (toolbarPopup == null)
            return
        binding.recyclerView.setPadding(0, 0, 0, 0)
        toolbarPopup?.run {
            if (isShowing)
                dismiss()
        }
    }

    override fun getHostActivity(): FragmentActivity? = activity

    private lateinit var mAdapter: RecycleBinAdapter



    /**
     * Called once from initViews; subclasses can override it to supply a different
     * RecycleBinAdapter.
     */
    open fun createAdapter(): RecycleBinAdapter {
        return RecycleBinFileAdapter(requireActivity())
    }

    override fun setPullEnabled(enable: Boolean) {
        if (!isActive()) {
            return
        }
        binding.recycleBinPullLayout.run { isEnabled = enable }
    }

    override fun onError(code: String?, reason: String?) {
        if (!isActive()) {
            return
        }
        ToastUtil.showToast(reason)
    }

    /**
     * With count 0 the title is the current folder's name; with count 3 it is the select-mode
     * string formatted with "3". The action label offers cancel select all only when everything is
     * already selected.
     */
    private fun updateTitle(count: Int, isSelectAll: Boolean, currentFolderFileObject: FileObject) {
        val context = context ?: return
        selectModeListener?.run {
            val title = if (count == 0) {
                currentFolderFileObject.name
            } else {
                context.getString(R.string.yp_document_select_mode_title, "$count")
            }
            val actionName = if (isSelectAll) {
                context.getString(R.string.btn_cancel_select_all)
            } else {
                context.getString(R.string.btn_select_all)
            }
            setTitleAndAction(title, actionName)
        }
    }


    private fun setupListeners() {
        mAdapter.run {
            setOnLoadMoreListener({
                mPresenter.loadMoreRecycleBinFiles()
            }, binding.recyclerView)
            setOnItemChildClickListener { adapter, view, position ->
                if (mAdapter.data.size <= position) {
                    return@setOnItemChildClickListener
                }
                when (view?.id) {
                    // Only taps on the selection icon toggle an item; clicks on any other child
                    // view are ignored.
                    R.id.icon_select_all -> {
                        mPresenter.toggleItemSelection(mAdapter, position)
                    }
                    else -> {
                    }
                }
            }
            setOnItemLongClickListener { adapter, view, position ->
                return@setOnItemLongClickListener mPresenter.onItemLongPress(adapter!!, position)
            }
        }

        binding.recycleBinPullLayout.setOnRefreshListener {
            mPresenter.reloadFiles()
        }
        // Plain item taps come through this touch listener rather than an adapter click listener.
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                mPresenter.onItemClick(adapter, position)
            }
        })
        binding.ivClearAll.setOnClickListener {
            mPresenter.clearRecycleBin()
        }
    }



    private fun initViews() {
        // Returns without a context, leaving the adapter and presenter unassigned, so the
        // setupListeners call that follows needs a context here.
        this.context ?: return
        mAdapter = createAdapter()
        binding.run {
            recyclerView.run {
                layoutManager = createLayoutManager()
                adapter = this@RecycleBinFragment.mAdapter
            }
        }

        // The drive id comes from the fragment arguments and falls back to an empty string when it
        // is missing.
        mPresenter = RecycleBinPresenter(
            this,
            mAdapter,
            arguments?.getString(EXTRA_DRIVE_ID) ?: ""
        )


            binding.recycleBinPullLayout.setColorSchemeResources(ThemeUtil.getAttrResId(requireContext(), R.attr.colorAccent))

            // Each state view is inflated with the list's parent for layout params but not
            // attached (false); the adapter places it later.
            emptyView = layoutInflater.inflate(
                R.layout.layout_empty_view,
                binding.recyclerView.parent as ViewGroup,
                false
            )

            errorView = layoutInflater.inflate(
                R.layout.rv_document_error_view,
                binding.recyclerView.parent as ViewGroup,
                false
            )
            // Tapping the error view retries the load.
            errorView?.setOnClickListener { mPresenter.reloadFiles() }

            loadingView = layoutInflater.inflate(
                R.layout.layout_document_loading,
                binding.recyclerView.parent as ViewGroup,
                false
            )

            // Hook for subclasses, called after the adapter and state views are ready.
            onRecyclerViewCreated(binding.recyclerView)


    }

    /**
     * The safe cast gives null when the adapter is not a BaseDocumentAdapter, so the state-view
     * methods then change nothing.
     */
    private fun getDocumentAdapter(): BaseDocumentAdapter? {
        return binding.recyclerView.adapter as? BaseDocumentAdapter
    }

    open fun onRecyclerViewCreated(recyclerView: RecyclerView) {
    }

    override fun onEmptyStateChanged(isEmpty: Boolean) {
        if (!isActive()) {
            return
        }
        // An empty list hides the clear-all icon and shows emptyView. A non-empty list only shows
        // the icon again and leaves the empty-view slot as it was.
        if (isEmpty) {
            binding.ivClearAll.visibility = View.GONE
            getDocumentAdapter()?.run {
                setEmptyView(emptyView)
            }
        } else {
            binding.ivClearAll.visibility = View.VISIBLE
        }
    }

    override fun showLoadingView() {
        if (!isActive()) {
            return
        }
        val adapter = getDocumentAdapter()
        if (adapter == null) {
            return
        }

        adapter.run {

            // Uses the same empty-view slot as the empty and error states, so only one of the
            // three is shown at a time.
            setEmptyView(loadingView)

        }
    }

    override fun showErrorView() {
        if (!isActive()) {
            return
        }
        if (binding.recyclerView.adapter == null) {
            return
        }
        getDocumentAdapter()?.setEmptyView(errorView)
    }

    /***********  base fragment  ************/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupListeners()
        // Runs last because the first load needs the presenter and listeners already in place.
        mPresenter.openRootFolder()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRecycleBinBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The popup is dismissed before the presenter is destroyed and before the base class tears
        // down the view.
        hideToolbarPopup()
        mPresenter.destroy()
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {

        // Back first leaves select mode. Otherwise it asks the presenter to go up a folder, and
        // only when that returns false does the base class handle it. Every other path reports
        // back as consumed.
        if (mAdapter.getSelectMode()) {
            exitEditMode()
        } else {
            if (!mPresenter.navigateBack()) {
                return super.onBackPressed()
            }
        }
        return true
    }

    /**
     * Formatted into the restore toasts as the location that restored files return to.
     */
    open fun getRootFileName(): String = ContextUtils.getString(R.string.dt_root_filename)

    fun toggleSelectAll() {
        if (mPresenter.isAllSelected()) {
            mPresenter.deselectAll()
        } else {
            mPresenter.selectAll()
        }
    }

    /**********  协议方法  ************/


    override fun isActive(): Boolean = ActivityUtil.isAlive(activity)

    /**
     * A title change also resets the action label to select all; a null title becomes an empty
     * string.
     */
    override fun onTitleChanged(title: String?) {
        selectModeListener?.run {
            setTitleAndAction(title ?: "", getString(R.string.btn_select_all))
        }
    }

    override fun setRefreshing(isRefresh: Boolean) {
        if (!isActive()) {
            return
        }
        binding.recycleBinPullLayout.run {
            isRefreshing = isRefresh
        }
    }

    override fun showLoading() {
        //NoOp
    }

    override fun dismissLoading() {
        //NoOp
    }

    /**
     * When the error count equals the list size, for example 3 errors out of 3, the failure toast
     * is shown; 0 errors gives the done toast, and 1 of 3 gives the partial toast. An empty list
     * with 0 errors matches the first case.
     */
    override fun onRestoreResult(filemodels: List<FileModel>, restoreErrorSize: Int) {
        if (filemodels.size == restoreErrorSize) {
            // 错误信息
            ToastUtil.showToastRes(R.string.yp_document_operate_restore_failure)
        }else if(restoreErrorSize == 0){
            ToastUtil.showToast(String.format(ContextUtils.getString(R.string.yp_document_operate_restore_done),getRootFileName()))
        } else {
            ToastUtil.showToast(String.format(ContextUtils.getString(R.string.yp_document_operate_restore_done_part),getRootFileName()))
        }
    }


    companion object Factory {

        const val EXTRA_DRIVE_ID = "extra_drive_id"

        /**
         * Bottom padding for the list while the toolbar popup is shown.
         */
        private const val bottomPaddingDp = 88f

        /**
         * Stores the drive id under EXTRA_DRIVE_ID, where initViews reads it when it builds the
         * presenter.
         */
        fun newInstance(driveId: String): RecycleBinFragment {
            val fragment = RecycleBinFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_DRIVE_ID, driveId)
            }
            return fragment
        }
    }

    override fun onItemChanged(position: Int, fileModel: FileData?) {
    }

    override fun onOperation(operation: DocumentContract.Operation?) {

    }

    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    /**
     * Replaces the stored view; it is placed in the adapter the next time onEmptyStateChanged
     * reports an empty list.
     */
    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
    }

    fun getEmptyView(): View? {
        return emptyView
    }

    fun setSelectModeListener(listener: SelectModeListener?) {
        this.selectModeListener = listener
    }

    fun getSelectModeListener(): SelectModeListener? {
        return selectModeListener
    }

    override fun enterEditMode() {
        if (!isActive()) {
            return
        }
        // The presenter switches mode before the host is told, so the host's toolbar follows the
        // adapter state.
        mPresenter.enterEditMode()
        selectModeListener?.run {
            this.setSelectMode(true)
        }
    }

    override fun exitEditMode() {
        if (!isActive()) {
            return
        }
        mPresenter.exitEditMode()
        selectModeListener?.run {
            this.setSelectMode(false)
        }
        // Leaving select mode also removes the popup and its bottom padding.
        hideToolbarPopup()
    }

    override fun onSelectionChanged(selectedFileList: List<FileData?>, isSelectAll: Boolean, currentFolderFileObject: FileObject) {
        // A non-empty selection shows the popup and an empty one hides it; in both cases the title
        // is updated with the selection count.
        if (ListUtil.isNotEmpty(selectedFileList)) {
            showToolbarPopup(selectedFileList)
        } else {
            hideToolbarPopup()
        }
        updateTitle(selectedFileList.size, isSelectAll, currentFolderFileObject)
    }

}
