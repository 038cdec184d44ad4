/*
 * Shows the user's favorite (starred) documents in a pull-to-refresh list, with empty, error and
 * loading placeholders, a multi-select mode with a bottom toolbar popup, and move or copy into
 * another drive through a picker that returns a result. onViewCreated builds the views and a
 * FavoritePresenter, then asks it to load the first folder. The presenter drives the screen by
 * calling back into the View methods here, which swap placeholders, toggle refreshing and report
 * selection changes. Toolbar actions read the live selection from the presenter. A move or copy
 * starts the picker with MULTI_DRIVE_MOVE_REQUEST_CODE, and onActivityResult hands the chosen
 * target to MultiDriveDocumentMoveHelper.
 */
package com.mivano.databox.favorite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.ResourcesExt
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.toolbar.LaunchToolbarSource
import com.mivano.databox.documentsupport.toolbar.ToolbarFlexBoxType
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindowHelper
import com.mivano.databox.documentsupport.util.DocumentHelper
import com.mivano.databox.documentsupport.util.MultiDriveDocumentMoveHelper
import com.mivano.databox.documentsupport.util.move.BaseMoveHelper
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.filemenu.FileBottomSheetDialogFragment
import com.mivano.databox.filepages.document.ToolbarDocumentItemPresenter
import com.mivano.databox.filepages.document.ToolbarItemConfigMapControl
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment

open class FavoriteFragment : SpmManualFragment(), FavoriteContract.View,
    FileBottomSheetDialogFragment.OnFileBottomSheetCallback {
    /**
     * Created in initView rather than at construction, so any call that reaches it before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    internal lateinit var mPresenter: FavoritePresenter
    private lateinit var mAdapter: FavoriteAdapter
    private lateinit var mPullLayout: SwipeRefreshLayout
    lateinit var mRecyclerView: RecyclerView
    /**
     * Set in initView from the arguments, defaulting to an empty string when the key is absent, so
     * it is null only before initView runs. The move dialog and onActivityResult both return early
     * while it is null.
     */
    private var currentDriveId: String? = null
    lateinit var mEmptyView: View
    private lateinit var mErrorView: View
    private lateinit var mLoadingView: View

    /**
     * Built in onViewCreated only when an activity is attached. When it stays null,
     * mToolbarItemConfigMapControl also stays null and the selection toolbar never shows.
     */
    var mToolbarDocumentItemPresenter: ToolbarDocumentItemPresenter? = null
    private var mToolbarItemConfigMapControl: ToolbarItemConfigMapControl? = null
    /**
     * Created lazily by the first configToolbarInFavoriteFile call and reused after that. It is
     * dismissed when the selection empties, when select mode ends, and in onDestroy.
     */
    var mToolbarPopupWindow: ToolbarPopupWindow? = null

    // 是否是相册云空间
    open val isAlbum = false
    /**
     * Set by the host to mirror select mode and titles in its own action bar. While it is null,
     * those notifications are dropped.
     */
    var onToolbarListener: OnToolbarListener? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_favorite, null)
        // Exposure tracking started here is stopped in onDestroy.
        SpmUtil.startAutoExposure(activity)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView creates mPresenter, which initListener and initFirstFolder both
        // use.
        initView(view)
        initListener()
        mPresenter.initFirstFolder()
        mToolbarDocumentItemPresenter = initToolbarAction(getViewActivity())
        activity?.let { mActivity ->
            mToolbarDocumentItemPresenter?.let { mDocumentItemPresenter ->
                mToolbarItemConfigMapControl = ToolbarItemConfigMapControl(
                    mActivity,
                    mDocumentItemPresenter,
                    LaunchToolbarSource.FILE_LIST
                )
            }
        }
    }

    /**
     * Returns null without an activity. Otherwise it bridges the shared toolbar presenter to this
     * fragment, and every getter reads current fragment state on each call.
     */
    private fun initToolbarAction(viewActivity: FragmentActivity?): ToolbarDocumentItemPresenter? {
        viewActivity ?: return null
        return object : ToolbarDocumentItemPresenter(viewActivity) {
            override fun getSelectedItems(): List<DocumentItem> {
                // The list is read from mPresenter on every call, so the toolbar always acts on
                // the live selection.
                return mPresenter.getSelectItems()
            }

            override fun quitSelectMode() {
                this@FavoriteFragment.triggerQuitSelectModeCallback()
            }

            override val fileSource: FileSource
                get() = this@FavoriteFragment.getCurrentFileSource()

            override val fileSourcePage: FileSourcePage
                get() = this@FavoriteFragment.getCurrentFileSourcePage() ?: FileSourcePage.FILE

            /**
             * A null or empty list does nothing. Each non-null model is broadcast as a
             * FileUpdatedEvent carrying its new starred flag, with the folder flag true only when
             * type is exactly "folder".
             */
            override fun cancelFavoriteSuccess(fileModels: List<FileModel>?) {
                when {
                    fileModels != null && fileModels.isNotEmpty() -> {
                        for (fileModel in fileModels) {
                            fileModel?.let { model ->
                                RxBusUtil.send(
                                    FileUpdatedEvent(
                                        model.fileId,
                                        model.parentFileId,
                                        model.name,
                                        model.driveId,
                                        model.starred,
                                        "folder" == model.type
                                    )
                                )
                            }
                        }

                        // Reload only while the mocked favorite folder is shown
                        if (mPresenter.getCurrentFolderFileObject() === FavoritePresenter.MOCKED_FAVORITE_FOLDER) {
                            mPresenter.handleRefresh()
                        }
                    }
                }
            }

            /**
             * The source folder is the parent of the first selected item. An empty selection or a
             * null parentFileId falls back to "root".
             */
            override fun startMove(fileObjects: List<DocumentItem>) {
                this@FavoriteFragment.showMultiDriveMoveDialog(
                    fileObjects.firstOrNull()?.parentFileId ?: "root"
                )
            }

            /**
             * Same as startMove, but passes true so the picker opens in copy mode.
             */
            override fun startCopy(fileObjects: List<DocumentItem>) {
                this@FavoriteFragment.showMultiDriveMoveDialog(
                    fileObjects.firstOrNull()?.parentFileId ?: "root", true
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter holds this view and the adapter, so it is released together with the view
        // hierarchy.
        mPresenter.destroy()
    }

    private fun initListener() {
        mPullLayout.setOnRefreshListener {
            mPresenter.handleRefresh()
        }
    }

    override fun onDestroy() {
        // Dismisses a still-visible toolbar popup so it does not outlive the fragment.
        if (mToolbarPopupWindow?.isShowing == true) mToolbarPopupWindow?.dismiss()
        SpmUtil.stopAutoExposure(requireActivity())
        super.onDestroy()
    }

    /**
     * After the presenter switches the adapter into selection, the host is told so it can change
     * its action bar.
     */
    override fun enterSelectMode() {
        if (!isActive()) {
            return
        }
        mPresenter.enterDocSelect()
        onToolbarListener?.changeSelectMode(true)
    }

    /**
     * Acts as a toggle. When everything is already selected, it leaves select mode entirely rather
     * than only clearing the selection. Otherwise it selects every item.
     */
    fun clickLeftAction() {
        if (mPresenter.isSelectAll()) {
            quitSelectMode()
        } else {
            mPresenter.selectAll()
        }
    }

    interface OnToolbarListener {
        fun updateTitle(title: String, actionText: String)
        fun changeSelectMode(isSelectMode: Boolean)
    }

    /**
     * Override hook called once in initView, before the presenter is built, so the presenter is
     * constructed with whatever adapter this returns.
     */
    open fun getFavoriteAdapter(): FavoriteAdapter {
        return FavoriteFileAdapter(requireActivity())
    }

    /**
     * Applied each time the presenter calls setupRecyclerView.
     */
    open fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    private fun initView(view: View) {
        // Without a context nothing is initialized, so the lateinit fields stay unset.
        val context = context ?: return
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mPullLayout = view.findViewById(R.id.favoritePullLayout)
        mPullLayout.setColorSchemeResources(
            ResourcesExt.resolveAttributeColor(
                context,
                R.attr.colorAccent
            )
        )
        // The empty-string default keeps currentDriveId non-null from here on, so the drive-id
        // guards only trip before this runs.
        currentDriveId = arguments?.getString(EXTRA_DRIVE_ID) ?: ""
        mAdapter = getFavoriteAdapter()
        mPresenter = FavoritePresenter(this, mAdapter, currentDriveId, getFileSourcePage())
        // The album flag comes from the open isAlbum property and is pushed to the presenter after
        // construction.
        mPresenter.setAlbumFile(isAlbum)
        mPullLayout.setColorSchemeResources(
            ResourcesExt.resolveAttributeColor(
                context,
                R.attr.colorAccent
            )
        )
        // The placeholders are inflated against the list's parent with attachToRoot false, so they
        // get proper layout params without being added to the tree. The adapter later shows one of
        // them as its emptyView.
        mEmptyView =
            layoutInflater.inflate(
                R.layout.document_list_empty_view,
                mRecyclerView.parent as ViewGroup,
                false
            )
        mErrorView =
            layoutInflater.inflate(
                R.layout.rv_document_error_view,
                mRecyclerView.parent as ViewGroup,
                false
            )
        // Tapping the error placeholder retries with the same refresh path as the pull gesture.
        mErrorView.setOnClickWithTracking {
            mPresenter.handleRefresh()
        }
        mLoadingView = layoutInflater.inflate(
            R.layout.layout_document_loading,
            mRecyclerView.parent as ViewGroup,
            false
        )
        additionalConfig(mRecyclerView)
    }

    open fun getTabName(): String {
        return ContextUtils.getString(R.string.dt_root_filename)
    }

    override fun showItemMoreActionSheet(
        position: Int,
        documentItem: DocumentItem,
        fileSourcePage: FileSourcePage
    ) {
        if (!isActive()) {
            return
        }
        // The source is always FileSource.FAVORITE here, whatever isAlbum says. The sheet reports
        // back through this fragment as its callback.
        val fragment = FileBottomSheetDialogFragment.newInstance(
            this,
            documentItem as DocumentItem,
            false,
            FileSource.FAVORITE,
            fileSourcePage
        )
        // The file id is the fragment tag.
        fragment.show(childFragmentManager, documentItem.fileObject.fileId)
    }

    override fun getRecyclerView(): RecyclerView? {
        return mRecyclerView
    }

    override fun setupRecyclerView(adapter: BaseDocumentAdapter?) {
        mRecyclerView.layoutManager = getLayoutManager()
        mRecyclerView.adapter = adapter
    }

    override fun getViewActivity(): FragmentActivity? {
        return activity
    }

    /**
     * Like the other view callbacks, this ignores calls once the activity is gone or finishing, so
     * late presenter responses do not touch dead views.
     */
    override fun setRefreshing(isRefresh: Boolean) {
        if (!isActive()) {
            return
        }
        mPullLayout.isRefreshing = isRefresh
    }

    override fun setEnableRefresh(enable: Boolean) {
        if (!isActive()) {
            return
        }
        mPullLayout.isEnabled = enable
    }

    override fun showEmptyView() {
        if (!isActive()) {
            return
        }
        // The empty, error and loading methods each replace the adapter's single emptyView slot,
        // so only the most recent placeholder is shown.
        mPresenter.getAdapter().emptyView = mEmptyView
    }

    override fun showErrorView() {
        if (!isActive()) {
            return
        }
        mPresenter.getAdapter().emptyView = mErrorView
    }

    override fun showLoadingView() {
        if (!isActive()) {
            return
        }
        mPresenter.getAdapter().emptyView = mLoadingView
    }

    override fun triggerSelectedFileChangeCallback(
        selectedFileList: List<DocumentItem>, isSelectAll: Boolean
    ) {
        if (!isActive()) {
            return
        }
        // A non-empty selection shows or refreshes the toolbar. Deselecting the last item hides
        // it, but the screen stays in select mode.
        if (CollectionUtil.isNotEmpty(selectedFileList)) {
            showSelectedModeToolbar(selectedFileList)
        } else {
            hideSelectedModeToolbar()
        }
    }

    override fun triggerQuitSelectModeCallback() {
        if (!isActive()) {
            return
        }
        quitSelectMode()
    }

    override fun hideSelectedModeToolbar() {
        // Removes the 88dp bottom padding that configToolbarInFavoriteFile adds to keep the last
        // rows clear of the popup.
        mRecyclerView.setPadding(0, 0, 0, 0)
        mToolbarPopupWindow?.dismiss()
    }

    /**
     * Does nothing if the fragment is inactive, the drive id is unset or no folder id is given.
     * The result comes back to onActivityResult under MULTI_DRIVE_MOVE_REQUEST_CODE.
     */
    override fun showMultiDriveMoveDialog(currentFolderId: String?, isCopy: Boolean) {
        if (!isActive()) {
            return
        }

        val driveId = this.currentDriveId ?: return

        currentFolderId ?: return
        MainModuleApi.getInstance()?.startMoveForResult(
            this, BaseSelectFileParams(
                selectMode = if (isCopy) BaseSelectModeEnum.MODE_COPY else BaseSelectModeEnum.MODE_MOVE,
                fromDriveId = driveId,
                fromFolderId = currentFolderId,
                isSupportToAlbum = BaseMoveHelper.checkSupportToAlbumByFileType(mPresenter.getSelectItems())
            ), MULTI_DRIVE_MOVE_REQUEST_CODE
        )
    }

    override fun showError(code: String?, reason: String?) {
        if (!isActive()) {
            return
        }
        CustomToast.showToast(reason)
    }

    /**
     * True only while attached to an activity that is not finishing.
     */
    override fun isActive(): Boolean {
        val activity = activity
        return activity != null && !activity.isFinishing
    }

    override fun updateActionBarTitle(title: String, isAllSelect: Boolean) {
        // Picks the action-text string resource by isAllSelect. The title passes through
        // unchanged.
        if (isAllSelect) {
            onToolbarListener?.updateTitle(
                title,
                ContextUtils.getString(R.string.btn_select_all)
            )
        } else {
            onToolbarListener?.updateTitle(
                title,
                ContextUtils.getString(R.string.btn_cancel_select_all)
            )
        }
    }

    fun onSelectAll() {
        mPresenter.selectAll()
    }

    /**
     * The presenter clears its selection first, then the host restores its action bar, and the
     * toolbar and padding are removed last.
     */
    fun quitSelectMode() {
        mPresenter.exitDocSelect()
        onToolbarListener?.changeSelectMode(false)
        hideSelectedModeToolbar()
    }

    fun inSelectState(): Boolean {
        return mPresenter.inSelectState()
    }

    open fun canMove(): Boolean = true

    override fun onShowShareDialog(
        fileObjects: List<FileObject>,
        fileSourcePage: FileSourcePage,
        shareType: ShareType
    ) {
        // The page identifiers match getPageSpmCnt and getPageName, and the extras are built from
        // the shared files.
        SpmUtil.click(
            "smartdrive.b35649247",
            "Page_starred",
            "Button-click_multiple_select_share",
            fileObjects.buildExtras()
        )
        // If newInstance returns null, no sheet is shown.
        ShareLaunchBottomSheetFragment.newInstance(
            shareType,
            fileObjects,
            fileSourcePage
        )?.show(childFragmentManager, null)
    }

    override fun getCurrentFileSource(): FileSource {
        // Album mode reports ALBUM_LOCAL. Every other case reports FILE_LIST.
        return if (isAlbum) {
            FileSource.ALBUM_LOCAL
        } else {
            FileSource.FILE_LIST
        }
    }

    override fun getCurrentFileSourcePage(): FileSourcePage? {
        return getFileSourcePage()
    }

    /**
     * Defaults to null. The toolbar presenter then falls back to FileSourcePage.FILE, while the
     * presenter and bottom sheets receive the null as is.
     */
    open fun getFileSourcePage(): FileSourcePage? {
        return null
    }

    open fun showSelectedModeToolbar(selectedFileList: List<DocumentItem>) {
        val context: FragmentActivity = activity ?: return
        // The download check runs through a callback, and the toolbar is configured only when the
        // callback fires with its result.
        DocumentHelper.containNotDownloaded(this, selectedFileList) { containNotDownloaded ->
            configToolbarInFavoriteFile(context, containNotDownloaded)
        }
    }

    /**
     * If no toolbar config map exists, the popup may be created but is never shown, and the
     * padding is left unchanged.
     */
    fun configToolbarInFavoriteFile(context: FragmentActivity, containNotDownloaded: Boolean) {
        if (mToolbarPopupWindow == null) {
            mToolbarPopupWindow = ToolbarPopupWindow(context)
        }
        val toolbarItemConfig =
            mToolbarItemConfigMapControl?.getToolbarItemConfigMap()?.get(ToolbarFlexBoxType.DOWNLOAD)
        // The download action is marked positive only while at least one selected item is not yet
        // downloaded.
        toolbarItemConfig?.isPositive = containNotDownloaded

        val launchToolbarSource = mToolbarItemConfigMapControl?.launchToolbarSource
            ?: LaunchToolbarSource.FILE_LIST

        val selectDocumentItems: MutableList<DocumentItem> =
            ArrayList(mPresenter.getSelectItems())
        mToolbarItemConfigMapControl?.getToolbarItemConfigMap()?.let { toolbarItemConfigMap ->
            val firstItemBuilders = ToolbarPopupWindowHelper.getFirstItemBuilderList(
                context, launchToolbarSource, selectDocumentItems, toolbarItemConfigMap
            )
            mToolbarPopupWindow?.show(context, firstItemBuilders)
            // The padding matches the popup's height area so the last rows can still scroll into
            // view.
            mRecyclerView.setPadding(0, 0, 0, dp2px(context, 88F))
        }
    }

    fun exitFolder(): Boolean {
        // Delegates back navigation to the presenter, which reports whether it consumed the step.
        return mPresenter.exitFolder()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result ends select mode, whatever its request code. A cancelled result keeps the
        // selection.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MULTI_DRIVE_MOVE_REQUEST_CODE && data != null) {
                val files = mPresenter.getSelectItems()
                // A missing drive id, target drive, target folder or mode returns from the whole
                // method, which also skips quitting select mode. A missing folder name only
                // becomes an empty string.
                val currentDriveId = currentDriveId ?: return
                val targetDriveId = data.getStringExtra("result_selected_folder_drive_id")
                    ?: return
                val targetFolderId = data.getStringExtra("result_selected_folder_id")
                    ?: return
                val targetFolderName = data.getStringExtra("result_selected_folder_name") ?: ""
                val mode = data.getStringExtra("result_select_mode_type") ?: return
                // The move or copy acts on the selection as it stands when the picker returns, and
                // the returned mode string selects between the two.
                MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
                    selectedDocumentItems = files,
                    fromDriveId = currentDriveId,
                    targetDriveId = targetDriveId,
                    targetFolderId = targetFolderId,
                    targetFolderName = targetFolderName,
                    selectModeTypeString = mode
                )
            }
            triggerQuitSelectModeCallback()
        }
    }

    /**
     * The same page id and name are passed to SpmUtil.click in onShowShareDialog.
     */
    override fun getPageSpmCnt(): String {
        return "smartdrive.b35649247"
    }

    override fun getPageName(): String {
        return "Page_starred"
    }

    /**
     * Runs at the end of initView, after the placeholders are inflated. The default does nothing.
     */
    open fun additionalConfig(recyclerView: RecyclerView) {

    }

    companion object {
        /**
         * Argument key read in initView for the drive being shown.
         */
        const val EXTRA_DRIVE_ID = "extra_drive_id"
        const val MULTI_DRIVE_MOVE_REQUEST_CODE = 100
    }

    /**
     * A no-op because the presenter is created directly in initView.
     */
    override fun setPresenter(presenter: FavoriteContract.Presenter?) = Unit

    /**
     * Loading is shown through showLoadingView and the refresh indicator instead, so this and
     * dismissLoading do nothing.
     */
    override fun showLoading() = Unit

    override fun dismissLoading() = Unit
}
