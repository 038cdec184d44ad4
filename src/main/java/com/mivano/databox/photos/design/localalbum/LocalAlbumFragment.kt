/*
 * Shows the device's local photo album as a filterable grid, tying the shared view models to the
 * grid, the filter header, the empty view and the permission view. The fragment is the View of an
 * AlbumPresenter that it creates once an activity is attached. The presenter handles permission
 * checks, the guide, toolbar building, backup and preview, and calls back through the
 * AlbumContract.View overrides. Data source, type, folder, view mode and selection live in
 * activity-scoped view models, so changes reach this fragment through observers set up in
 * onViewCreated. Selection actions lead to backup dialogs, add-to-album or tracking, and onDestroy
 * releases the presenter and the adapter.
 */
package com.mivano.databox.photos.design.localalbum

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.common.AlbumBottomSheetDialogFragment
import com.mivano.databox.photos.common.AlbumDataFrom
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.databinding.FragmentLayoutLocalAlbumBinding
import com.mivano.databox.photos.`object`.AlbumItemConvertHelper
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject
import com.mivano.databox.photos.util.AlbumUtils
import com.mivano.databox.photos.viewmodel.LocalAlbumDataViewModel
import com.mivano.databox.photos.viewmodel.LocalAlbumInteractionViewModel
import com.mivano.databox.photos.widgets.FloatingFilterView
import com.mivano.databox.photos.widgets.GridDensityMenuView
import com.mivano.databox.uikit.widgets.BackupStateView
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.util.BackUpSetting
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Implements the bottom-sheet filter callback, the presenter's view contract and the guide click
 * listener, so the filter sheet, the presenter and the guide layout all call back into this one
 * instance.
 */
open class LocalAlbumFragment() : AbstractLocalAlbumFragment(), AlbumBottomSheetDialogFragment.IAlbumBottomSheetCallback,
    AlbumContract.View, AlbumGuideViewHolder.OnAlbumGuideClickListener {

    /**
     * Assigned in onCreateView; being lateinit, any access before that throws.
     */
    private lateinit var binding: FragmentLayoutLocalAlbumBinding
    /**
     * Stays null until onViewCreated finds an attached activity; every call uses ?. so presenter
     * actions are skipped silently while null.
     */
    private var mPresenter: AlbumContract.Presenter? = null
    private lateinit var mAlbumGuideViewHolder: AlbumGuideViewHolder

    private lateinit var mToolbarPopupWindow: ToolbarPopupWindow
    /**
     * Remembers whether the previous selection was empty, so the toolbar is rebuilt only when the
     * selection crosses between empty and non-empty; starts true because a new selection begins
     * empty.
     */
    private var mLastSelectedItemsEmpty: Boolean = true

    /**
     * Scoped to the activity, so other fragments of the same activity see the same data and
     * selection state.
     */
    override val mAlbumDataViewModel: LocalAlbumDataViewModel by activityViewModels()
    override val mAlbumInteractionViewModel: LocalAlbumInteractionViewModel by activityViewModels()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLayoutLocalAlbumBinding.inflate(inflater, container, false)
        return binding.run { root }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)

        // Without an activity no presenter is made, and the permission check and every later
        // presenter call are skipped.
        if (activity != null) {
            mPresenter = AlbumPresenter(this, activity!!)
            mPresenter?.checkAlbumPermissions()
        }

        // A null source falls back to the stored source for the header text, but the adapter still
        // receives the raw value.
        mAlbumDataViewModel.dataSourceLiveData.observe(viewLifecycleOwner) { from ->
            setFilterText(backupState = from ?: AlbumUtils.getAlbumDataFrom())
            mAdapter?.updateDataFrom(from)
            // Full refresh, since every visible cell may depend on the current data source.
            mAdapter?.notifyDataSetChanged()
        }

        mAlbumDataViewModel.getAlbumLiveData().observe(viewLifecycleOwner) { data ->
            onDataUpdate(data)
        }

        mAlbumDataViewModel.getDataTypeLiveData().observe(viewLifecycleOwner) { type ->
            setFilterText(showType = type)
        }

        // NORMAL mode gets a 16dp top padding and the other modes get none; left, right and bottom
        // padding are kept. On a screen with density 2.0, 16dp becomes 32 px.
        mAlbumInteractionViewModel.getViewModeLiveData().observe(viewLifecycleOwner) {
            if (it == AlbumViewMode.NORMAL){
                mRecyclerView?.setPadding(mRecyclerView?.paddingLeft ?: 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt(), mRecyclerView?.paddingRight ?: 0, mRecyclerView?.paddingBottom ?: 0)
            }else {
                mRecyclerView?.setPadding(mRecyclerView?.paddingLeft ?: 0, 0, mRecyclerView?.paddingRight ?: 0, mRecyclerView?.paddingBottom ?: 0)
            }

        }

        // Fills the header from the stored defaults before any observer has fired.
        setFilterText()

        // Runs on every view creation, so the page always reopens on local-only data; the source
        // observer then updates the header and the adapter.
        mAlbumDataViewModel.switchDataSource(AlbumDataFrom.LOCAL_ONLY)

        // A folder change reloads data while keeping the current image/video type.
        mAlbumInteractionViewModel.getFolderId().observe(viewLifecycleOwner){
            mAlbumDataViewModel.reloadData(it, mAlbumDataViewModel.getCurrentDataType())
        }

        // The grid density menu is locked while items are being selected.
        mAlbumInteractionViewModel.getInSelectModeLiveData().observe(viewLifecycleOwner){
            binding.gridDensityMenu.isEnabled = !it
        }

        attachHeader(binding.gridDensityMenu)

        // Offset 0 means fully expanded, and an absolute offset equal to totalScrollRange means
        // fully collapsed; anything in between calls neither. With a range of 200, -200 collapses
        // and -100 does nothing.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout == null) return@OnOffsetChangedListener
            if (verticalOffset == 0) {
                onHeaderExpanded()
            } else if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                onHeaderCollapsed()
            }
        })
        binding.backupStatusBar.initViewModel(viewLifecycleOwner)
    }

    /**
     * The first data delivery hides the spinner that initView shows.
     */
    override fun onDataUpdate(data: List<AlbumItemInterface>) {
        super.onDataUpdate(data)
        setProgressBarVisibility(false)
    }

    /**
     * Defaults read the stored settings. Worked cases: ALL with ALL gives the single "all" string;
     * CLOUD_ONLY with VIDEO_ONLY gives the cloud-only text followed by the short video label; ALL
     * with IMAGE_ONLY gives the full image-only sentence; LOCAL_ONLY with ALL gives only the local
     * text.
     */
    fun setFilterText(showType: AlbumSourceType = AlbumUtils.getAlbumSourceType(true), backupState: AlbumDataFrom = AlbumUtils.getAlbumDataFrom()) {
        // Does nothing until a header menu is attached.
        if(mGridDensityMenuView == null){
            return
        }
        if (showType == AlbumSourceType.ALL && backupState == AlbumDataFrom.ALL) {
            mGridDensityMenuView?.setFilterText(R.string.bottom_sheet_dialog_tips_image_from_all)
            return
        }
        val stringBuilder = StringBuilder()
        if (backupState == AlbumDataFrom.CLOUD_ONLY) {
            stringBuilder.append(getString(R.string.bottom_sheet_dialog_tips_image_from_cloud_only))
        } else if (backupState == AlbumDataFrom.LOCAL_ONLY) {
            stringBuilder.append(getString(R.string.bottom_sheet_dialog_tips_image_from_local_only))
        }
        // An empty builder means the source added no text, so the full type sentence is used;
        // otherwise the shorter type label is appended after the source text.
        if (stringBuilder.isEmpty()) {
            if (showType == AlbumSourceType.IMAGE_ONLY) {
                stringBuilder.append(getString(R.string.bottom_sheet_dialog_tips_image_type_image_only))
            } else if (showType == AlbumSourceType.VIDEO_ONLY) {
                stringBuilder.append(getString(R.string.bottom_sheet_dialog_tips_image_type_video_only))
            }
        } else {
            if (showType == AlbumSourceType.IMAGE_ONLY) {
                stringBuilder.append(getString(R.string.photo_filter_image))
            } else if (showType == AlbumSourceType.VIDEO_ONLY) {
                stringBuilder.append(getString(R.string.photo_filter_video))
            }
        }
        val filterText = stringBuilder.toString()
        mGridDensityMenuView?.setFilterText(filterText)
    }

    private fun initView(view: View) {

        // The spinner stays up until onDataUpdate runs.
        setProgressBarVisibility(true)
        // The button on the no-permission view asks the presenter to request album permissions
        // again.
        binding.noDataEmptyView.button.setOnClickWithTracking {
            mPresenter?.requestAlbumPermissions(false)
        }

        // Created once per view and reused by updateToolbar for each show and dismiss.
        mToolbarPopupWindow = ToolbarPopupWindow(view.context)

        mGridDensityMenuView?.associateWithFloatingBtn(binding.floatingFilterView){
            trackClick("Button-click_floating_filter")
        }

        mAlbumGuideViewHolder = AlbumGuideViewHolder(binding.layoutGuide.root,this)
    }

    private fun setProgressBarVisibility(isVisibility: Boolean) {
        // true shows the progress container and false removes it from layout.
        binding.progressBarContainer.visibility = if (!isVisibility) View.GONE else View.VISIBLE
    }

    /**
     * After the base class attaches the header, links it to the floating filter view and tracks
     * clicks on that button.
     */
    override fun attachHeader(gridDensityMenu: GridDensityMenuView) {
        super.attachHeader(gridDensityMenu)
        mGridDensityMenuView?.associateWithFloatingBtn(binding.floatingFilterView){
            trackClick("Button-click_floating_filter")
        }
    }

    /**
     * Asks first only when off Wi-Fi and cellular backup is not allowed; the positive button
     * enables auto backup with cellular, and the negative one leaves things unchanged. On cellular
     * with cellular already allowed, the else branch records the Wi-Fi click and enables plain
     * auto backup.
     */
    override fun onOpenAutoBackup() {
        // 判断是否非Wi-Fi环境，弹提示弹窗，开启自动备份
        if (!NetworkUtil.isWifi() && !BackUpSetting.isAllowCellular(context)) {
            MaterialDialog(requireContext()).show {
                title(R.string.network_non_wifi_alert_title)
                message(R.string.network_non_wifi_alert_tips_back_up) {
                    lineSpacing(1.2f)
                }
                positiveButton(R.string.network_non_wifi_alert_positive_action_backup) {
                    trackClick("Button-click_multiple_select_backup_cellular")
                    openAutoBackup(true)
                }
                negativeButton(R.string.network_non_wifi_alert_negative_action_backup)
            }
        } else {
            trackClick("Button-click_multiple_select_backup_wifi")
            openAutoBackup(false)
        }
    }


    /**
     * Leaves multi-select only when addToAlbum reports success; on failure the selection stays as
     * it was.
     */
    override fun clickAddToAlbum(selectedPhotos: List<AlbumItemInterface>?) {
        trackClick("Button-click_multiple_select_add_to")
        val succ = addToAlbum(selectedPhotos)
        if (succ) {
            exitMultiSelectMode()
        }
    }

    /**
     * Only records clicks: "wifi" on Wi-Fi, "cellular" when off Wi-Fi with cellular allowed, and
     * neither when cellular is not allowed.
     */
    override fun onBackupToolbarItemClick() {
        trackClick("Button-click_multiple_select_backup")
        if (NetworkUtil.isWifi()) {
            trackClick("Button-click_multiple_select_backup_wifi")
        } else if (BackUpSetting.isAllowCellular(context)) {
            trackClick("Button-click_multiple_select_backup_cellular")
        }
    }

    override fun onDeleteToolbarItemClick() {
        trackClick("Button-click_multiple_select_delete")
    }

    /**
     * Only records the confirm click here.
     */
    override fun onDeleteItemsConfirmed(selectItemList: List<AlbumItemInterface>?) {
        trackClick("Button-click_multiple_select_delete_confirm")
    }

    /**
     * Unlike onOpenAutoBackup, confirming saves both the background-transfer and cellular flags
     * before continuing, so later backups off Wi-Fi no longer show this dialog.
     */
    override fun cellularBackupTips(isSelectAll: Boolean) {
        if (!NetworkUtil.isWifi() && !BackUpSetting.isAllowCellular(context)) {
            MaterialDialog(requireContext()).show {
                title(R.string.network_non_wifi_alert_title)
                message(R.string.network_non_wifi_alert_tips_back_up) {
                    lineSpacing(1.2f)
                }
                positiveButton(R.string.network_non_wifi_alert_positive_action_backup) {
                    trackClick("Button-click_multiple_select_backup_cellular")
                    BackUpSetting.setAllowBackgroundTransfer(this.context, true)
                    BackUpSetting.setAllowCellular(this.context, true)
                    mPresenter?.continueBackup(isSelectAll)
                }
                negativeButton(R.string.network_non_wifi_alert_negative_action_backup)
            }
        } else {
            trackClick("Button-click_multiple_select_backup_wifi")
            mPresenter?.continueBackup(isSelectAll)
        }
    }


    /**
     * Both paths pass the "local_album" tag to the backup manager, then show the same confirmation
     * toast.
     */
    fun openAutoBackup(allowCellularBackupSimultaneous: Boolean) {
        if (allowCellularBackupSimultaneous) {
            AlbumBackupManager.getInstance().triggerAutoBackupCellularByUser("local_album")
        } else {
            AlbumBackupManager.getInstance().triggerAutoBackupByUser("local_album")
        }
        CustomToast.showToast(R.string.album_auto_backup_turnon_tip)
    }

    /**
     * With auto backup already on, the selection is backed up directly. Otherwise a three-way
     * dialog offers backing up only the selection, enabling auto backup (which also leaves select
     * mode), or cancelling.
     */
    override fun onShowBackupPopupWindow() {

        if (BackUpSetting.isAllowAutoBackup(AppContext.get())) {
            mPresenter?.onBackupSelected()
            return
        }
        MaterialDialog(requireContext()).show {
            title(R.string.popup_backups_all_title)
            message(R.string.popup_backups_all_sub_title) { lineSpacing(1.2f) }
            positiveButton(R.string.popup_backups_all_item_only) {
                trackClick("Button-all_selected_backup")
                mPresenter?.onBackupSelected()
            }
            neutralButton(R.string.popup_backups_all_item_enable) {
                trackClick("Button-alert_open_auto_backup")
                onOpenAutoBackup()
                triggerQuitSelectMode()
            }
            negativeButton(R.string.popup_backups_all_item_cancel)
        }

    }

    /**
     * Swaps the album container for the no-permission view.
     */
    override fun onShowPermissionsRequest() {
        showContainerEmptyView(true)
    }

    override fun onShowAlbumGuide() {
        mAlbumGuideViewHolder.onShow()
    }

    override fun onHideAlbumGuide() {
        mAlbumGuideViewHolder.onHide()
    }

    /**
     * A null or empty list dismisses the popup. Otherwise it is shown for the activity; when
     * nested in a BaseBottomSheetDialogFragment it is re-shown anchored to the bottom of that
     * parent's view.
     */
    override fun updateToolbar(itemBuilders: MutableList<ToolbarPopupWindow.ItemBuilder>?) {
        if (itemBuilders.isNullOrEmpty()) {
            mToolbarPopupWindow.dismiss()
            return
        }
        val activity = activity
        // Returns without showing anything when isActivityActive reports the host as not active.
        if (!isActivityActive(activity)) {
            return
        }
        mToolbarPopupWindow.show(activity, itemBuilders)
        val fragmentActivity = parentFragment as? BaseBottomSheetDialogFragment
        if (fragmentActivity != null) {
            mToolbarPopupWindow.dismiss()
            mToolbarPopupWindow.showAtLocation(fragmentActivity.view, Gravity.BOTTOM, 0, 0)
        }
    }


    /**
     * Presenter and view-model callbacks can arrive after detach, so the isAdded guard skips the
     * popup work then.
     */
    override fun onSelectStateChange(isInSelectMode: Boolean) {
        super.onSelectStateChange(isInSelectMode)
        if (!isAdded) {
            return
        }
        if (!isInSelectMode){
            mToolbarPopupWindow.dismiss()
        }
    }

    /**
     * Selecting the first item flips the flag from true to false and rebuilds the toolbar; a
     * second item matches the flag and does nothing; clearing the selection rebuilds again. So
     * isSelectAll reaches the presenter only on these transitions.
     */
    override fun onSelectDataChange(selectedItems: List<AlbumItemInterface>, isSelectAll: Boolean) {
        if (!isAdded) {
            return
        }
        if (mLastSelectedItemsEmpty != CollectionUtil.isEmpty(selectedItems)) {
            mLastSelectedItemsEmpty = CollectionUtil.isEmpty(selectedItems)
            mPresenter?.buildToolBar(selectedItems, isSelectAll)
        }
    }

    override fun triggerQuitSelectMode() {
        if (!isAdded) {
            return
        }
        exitMultiSelectMode()
    }


    /**
     * On becoming visible again, permissions and the guide are checked again, since either may
     * have changed while the fragment was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            mPresenter?.checkAlbumGuide()
            mPresenter?.checkAlbumPermissions()
        }
    }

    /**
     * true hides the album container and shows the no-permission view; false does the reverse.
     */
    open fun showContainerEmptyView(permissionDenied: Boolean){
        binding.albumPageContainer.visibility = if (!permissionDenied) View.VISIBLE else View.GONE
        binding.noDataEmptyView.root.visibility= if (!permissionDenied) View.GONE else View.VISIBLE
    }

    /**
     * The app bar is expanded first so the empty layout is not left under a collapsed header.
     */
    private fun showEmptyView() {
        recoverAppbarOffset()
        mRecyclerView?.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.VISIBLE
    }

    /**
     * Requires the app bar to sit in a CoordinatorLayout, otherwise the cast throws. The offset is
     * reset and the bar expands with animation only when it is not already at 0.
     */
    fun recoverAppbarOffset() {
        val headerLayoutParams = binding.appBar.layoutParams
        val headerBehavior =
            (headerLayoutParams as CoordinatorLayout.LayoutParams).behavior
        if (headerBehavior is AppBarLayout.Behavior) {
            if (headerBehavior.topAndBottomOffset != 0) {
                headerBehavior.topAndBottomOffset = 0
                binding.appBar.setExpanded(true, true)
            }
        }
    }

    override fun onAlbumPermissionGranted() {
        showListView()
    }

    override fun updateEmptyView(visible: Boolean) {
        if (visible) {
            showEmptyView()
        } else {
            showListView()
        }
    }

    /**
     * Also hides the no-permission view, so granting permission and receiving data both end in the
     * list.
     */
    fun showListView() {
        binding.layoutEmpty.root.visibility = View.GONE
        mRecyclerView?.visibility = View.VISIBLE
        showContainerEmptyView(false)
    }

    /**
     * Single-item upload runs only outside select mode, for local-only items whose badge shows
     * LOCAL. It queues one item and turns on the auto-backup guide.
     */
    override fun onItemBackup(imageGridObject: AlbumImageGridObject, stateView: BackupStateView) {
        if (!mAlbumInteractionViewModel.isInSelectMode() && imageGridObject.imageItemWrapObject != null && imageGridObject.imageItemWrapObject.isLocalOnlyData && stateView.state == BackupStateView.State.LOCAL) {
            trackClick("Button-click_album_list_backup")
            TaskManager.batchUpload(AlbumItemConvertHelper.convertAlbumInterface2UploadObject(listOf(imageGridObject.imageItemWrapObject)),null)
            GuideSetting.enableShowOpenAutoBackupGuide()

        }
    }

    override fun onItemClick(item: AlbumItemInterface, index: Int) {
        trackClick("Button-click_image")
        // Passes the latest full list so the previewer receives all current items along with the
        // tapped one.
        mPresenter?.onPreview(item, mAlbumDataViewModel.getLatestData())
    }

    override fun onAlbumGuideClickEnable() {
        mPresenter?.albumGuideConsume(true)
    }

    override fun onAlbumGuideClickDisable() {
        mPresenter?.albumGuideConsume(false)
    }

    override fun getPageName() = "Page_album_local"
    override fun getPageSpmCnt() = "smartdrive.b64868856"

    override fun updateHeaderView(data: List<AlbumItemInterface>) {
    }

    /**
     * 进入多选模式
     */
    override fun startSelectImage() {
        trackClick("Button-click_multiple_select")
        mAlbumInteractionViewModel.setInSelectMode(true)
    }

    /**
     * 全选、取消全选
     */
    fun selectAll() {
        // A null value counts as not all selected, so the first tap selects all.
        if (mAlbumInteractionViewModel.isSelectAll().value == true){
            mAlbumInteractionViewModel.cancelSelectAll()
        }else{
            mAlbumInteractionViewModel.selectAll()
        }
    }

    /**
     * 取消点选模式
     */
    fun cancelSelect() {
        // Writes only when select mode is on, so observers get no extra false.
        if (mAlbumInteractionViewModel.isInSelectMode()) {
            mAlbumInteractionViewModel.setInSelectMode(false)
        }
    }


    override fun isLocal() = true

    /**
     * Unlisted types are not tracked but still switch the data type.
     */
    override fun onTypeChange(type: AlbumSourceType) {
        when (type) {
            AlbumSourceType.IMAGE_ONLY -> trackClick("Button-click_type_image")
            AlbumSourceType.VIDEO_ONLY -> trackClick("Button-click_type_video")
            AlbumSourceType.ALL -> trackClick("Button-click_type_all")
            else -> {}
        }
        mAlbumDataViewModel.switchDataType(type)
    }

    override fun onAlbumViewTypeSelect(albumViewType: AlbumViewMode) {
        when (albumViewType) {
            AlbumViewMode.NORMAL -> trackClick("Button-click_standard_view")
            AlbumViewMode.DAY -> trackClick("Button-click_day_view")
            AlbumViewMode.MONTH -> trackClick("Button-click_month_view")
            AlbumViewMode.YEAR -> trackClick("Button-click_year_view")
            else -> {}
        }
        // The view-mode observer in onViewCreated then adjusts the top padding.
        mAlbumInteractionViewModel.switchViewMode(albumViewType)
    }

    override fun onBackupStateChange(backupState: AlbumDataFrom) {
        when (backupState) {
            AlbumDataFrom.ALL -> trackClick("Button-click_backup_all")
            AlbumDataFrom.CLOUD_ONLY -> trackClick("Button-click_backup_cloud")
            AlbumDataFrom.LOCAL_ONLY -> trackClick("Button-click_backup_local")
            else -> {}
        }
        // The data-source observer in onViewCreated then updates the header text and the adapter.
        mAlbumDataViewModel.switchDataSource(backupState)
    }

    override fun getFloatingFilterView(): FloatingFilterView? {
        return binding.floatingFilterView
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        // Clears the adapter's listeners and drops the reference, so the adapter keeps no
        // callbacks into this destroyed fragment.
        mAdapter?.onDestroy()
        mAdapter?.setOnItemClickListener(null)
        mAdapter?.setOnAdaptorSelectStateChangeListener(null)
        mAdapter = null
    }
}
