/*
 * Shows the local photo album list and acts as the view for a presenter created in onViewCreated:
 * permission results, selection changes and clicks go to the presenter, and it calls back to show
 * the empty, permission-denied or guide views and the toolbar popup. Two view models are scoped to
 * the host activity. The data one holds the data source, items and auto-backup flag, and the
 * interaction one holds select mode and view mode. LiveData observers on them update the filter
 * label, the adapter and the list's top padding. Backups are queued through AlbumBackupManager,
 * and the auto-backup on/off notice is re-read from BackUpSettings on resume, on unhide, after
 * permission denial and after the guide hides. bindViews runs before anything touches the lateinit
 * views, so callbacks that use them only work once onViewCreated has run.
 */
package com.mivano.databox.biz.album

import android.app.Application
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.R
import com.mivano.databox.biz.album.recyclerview.AlbumAdapter
import com.mivano.databox.biz.album.viewmodel.LocalAlbumDataViewModel
import com.mivano.databox.biz.album.viewmodel.LocalAlbumInteractionViewModel
import com.mivano.databox.biz.transfer.BackupStateView
import com.mivano.databox.permission.PermissionDialogFragment
import com.mivano.databox.widgets.AlbumBackupStateOverviewBar
import com.mivano.databox.widgets.ToolbarPopupWindow
import unnamed.AlbumBackupManager
import unnamed.AlbumGuideViewHolder
import unnamed.AlbumContract
import unnamed.AlbumItem
import unnamed.AlbumSettings
import unnamed.BackUpSettings
import unnamed.BackupTimeStore
import unnamed.DensityUtil
import unnamed.DeviceUtils
import unnamed.DingtalkBase
import unnamed.ImageItem
import unnamed.LocalAlbumPresenter
import unnamed.Navigator
import unnamed.PermissionUtils
import unnamed.ResourceUtil
import unnamed.TimeFormatUtil
import unnamed.ToastUtil

open class LocalAlbumFragment : AbstractAlbumFragment(), PermissionDialogFragment.PermissionResultListener,
    AlbumContract.View, AlbumAdapter.SelectionListener, AlbumGuideViewHolder.Callback,
    LocalAlbumBottomSheetDialogFragment.DataFromListener {

    companion object {
        private const val DEFAULT_PAGE = 1
        private const val SECOND_PAGE = 2
        private const val THIRD_PAGE = 3
        /**
         * MAX_PAGE aliases THIRD_PAGE, so it equals 3.
         */
        private const val MAX_PAGE = THIRD_PAGE
    }

    private lateinit var autoBackupOffTextView: TextView
    private lateinit var filterTextView: TextView
    private lateinit var dataSourceFilterLayout: View
    private lateinit var dataCountTextView: TextView

    /**
     * Both view models come from the activity's store, so any fragment of the same activity asking
     * for these classes gets the same instances. The lazy lookup calls requireActivity, so the
     * first access throws if the fragment is not attached.
     */
    private val albumDataViewModelLazy: Lazy<LocalAlbumDataViewModel> = createViewModelLazy(
        LocalAlbumDataViewModel::class, { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    private val interactionViewModelLazy: Lazy<LocalAlbumInteractionViewModel> = createViewModelLazy(
        LocalAlbumInteractionViewModel::class, { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Stays null if there was no activity in onViewCreated; every call goes through ?. so such
     * calls are simply dropped.
     */
    private var presenter: AlbumContract.Presenter? = null

    lateinit var emptyView: View
    private lateinit var toolbarPopupWindow: ToolbarPopupWindow
    private lateinit var albumGuideViewHolder: AlbumGuideViewHolder
    private lateinit var permissionDeniedView: View
    private lateinit var summaryBar: AlbumBackupStateOverviewBar
    private lateinit var autoBackupOnLayout: View
    private lateinit var autoBackupOffLayout: View
    private lateinit var autoBackupOffImageView: ImageView



    /**
     * The toast shows size, which the caller passes separately from the list, so the count shown
     * need not equal the list length.
     */
    private fun startBackupTasks(size: Int, backupImageItemWrapObjects: List<AlbumItem>) {
        ToastUtil.showToast(
            DingtalkBase.getInstance().application
                .getString(R.string.album_add_backup_images_tasks_tips, size)
        )
        AlbumBackupManager.getInstance().addBackupTasks(backupImageItemWrapObjects, null)
    }

    /**
     * Only detaches the bar from the root; the field stays bound, so its click listener and
     * lifecycle observer are still attached to the detached view.
     */
    private fun removeSummaryBarIfNeeded(view: View) {
        if (view is ViewGroup && !shouldShowSummaryBar()) {
            view.removeView(summaryBar)
        }
    }

    /**
     * Called once per created view from onViewCreated; every lateinit view field except
     * emptyView's subclass users is assigned here before any other method reads it.
     */
    private fun bindViews(view: View) {
        dataCountTextView = view.findViewById(R.id.localAlbumCount)
        filterTextView = view.findViewById(R.id.localAlbumFilter)
        dataSourceFilterLayout = view.findViewById(R.id.dataSourceFilterLayout)
        autoBackupOnLayout = view.findViewById(R.id.layoutAutoBackupOn)
        autoBackupOffLayout = view.findViewById(R.id.layoutAutoBackupOff)
        autoBackupOffImageView = view.findViewById(R.id.imageAutoBackupOff)
        autoBackupOffTextView = view.findViewById(R.id.textAutoBackupOff)
        summaryBar = view.findViewById(R.id.layout_state_summary)
        toolbarPopupWindow = ToolbarPopupWindow(view.context)
        removeSummaryBarIfNeeded(view)
        summaryBar.setOnClickListener {
            Navigator.openTransferList(activity, 1, false)
        }
        adapter.setSelectionListener(this)
        autoBackupOnLayout.setOnClickListener {
            trackClick("Button-click_album_backup_set")
            Navigator.openBackupSettings(activity, "backup_setting_page")
        }
        // Clicks are ignored in select mode; updateSelectModeAppearance also disables this layout
        // then.
        autoBackupOffLayout.setOnClickListener {
            if (interactionViewModel.isInSelectMode) {
                return@setOnClickListener
            }
            trackClick("Button-click_album_toast_backup_on")
            enableAutoBackup()
        }
        dataSourceFilterLayout.setOnClickListener {
            // Falls back to the persisted setting when the view model has no source yet. This
            // fragment implements the sheet's DataFromListener, whose onDataFromChanged stores a
            // chosen source.
            val dataSource = dataViewModel.dataSource ?: AlbumSettings.getAlbumDataFrom()
            LocalAlbumBottomSheetDialogFragment.newInstance(dataSource.value)
                .show(childFragmentManager, null)
        }
        albumGuideViewHolder = AlbumGuideViewHolder(
            view.findViewById<ViewGroup>(R.id.layout_guide), this
        )
        permissionDeniedView = view.findViewById(R.id.layout_permission_denied)
        emptyView = view.findViewById(R.id.layout_empty)
        view.findViewById<View>(R.id.tv_action_permission).setOnClickListener {
            presenter?.requestAlbumPermission(
                false
            )
        }
    }

    /**
     * Open hook read once in bindViews; a subclass returning false gets the summary bar removed
     * from the layout.
     */
    open fun shouldShowSummaryBar() = true

    /**
     * true enables backup on all networks, false on Wi-Fi only. The on-layout is shown at once
     * instead of waiting for the view model's autoBackupEnabledData.
     */
    private fun setAutoBackupEnabled(mobileNetworkEnabled : Boolean) {
        if (mobileNetworkEnabled) {
            AlbumBackupManager.getInstance().enableAutoBackupAllNetworks()
        } else {
            AlbumBackupManager.getInstance().enableAutoBackupWifiOnly()
        }
        updateBackupNoticeView(true)
        ToastUtil.showToastRes(R.string.album_auto_backup_turnon_tip)
    }

    private fun showContentView() {
        emptyView.setVisibility(View.GONE)
        recyclerView.setVisibility(View.VISIBLE)
        permissionDeniedView.setVisibility(View.GONE)
    }

    /**
     * In select mode the enable-auto-backup button is disabled and tinted with the quaternary
     * colour on the divider background; leaving select mode restores the theme colours and enables
     * it.
     */
    private fun updateSelectModeAppearance(inSelectMode: Boolean) {
        if (inSelectMode) {
            autoBackupOffLayout.setEnabled(false)
            autoBackupOffLayout.setBackgroundResource(R.drawable.bg_radius_16_divider_tertiary)
            autoBackupOffImageView.setColorFilter(
                ResourceUtil.getColor(R.color.ui_context_quarternary),
                PorterDuff.Mode.SRC_IN
            )
            autoBackupOffTextView.setTextColor(ResourceUtil.getColor(R.color.ui_context_quarternary))
        } else {
            autoBackupOffLayout.setEnabled(true)
            autoBackupOffLayout.setBackgroundResource(R.drawable.bg_radius_16_theme_quarternary)
            autoBackupOffImageView.setColorFilter(
                ResourceUtil.getColor(R.color.ui_theme_primary),
                PorterDuff.Mode.SRC_IN
            )
            autoBackupOffTextView.setTextColor(ResourceUtil.getColor(R.color.ui_theme_primary))
        }
    }

    /**
     * Reads the persisted setting each time, so a change made while this fragment was off screen
     * appears on resume or unhide.
     */
    private fun refreshBackupNoticeView() {
        updateBackupNoticeView(BackUpSettings.isAutoBackupEnabled(context))
    }

    /**
     * Unlike showContentView, this leaves permissionDeniedView as it is.
     */
    private fun showEmptyView() {
        recyclerView.setVisibility(View.GONE)
        emptyView.setVisibility(View.VISIBLE)
    }

    private fun updateBackupNoticeView(autoBackupEnable: Boolean) {
        // the layouts are bound only once the view has been created
        if (!::autoBackupOnLayout.isInitialized || !::autoBackupOffLayout.isInitialized) {
            return
        }
        // Exactly one of the two notice layouts is visible afterwards.
        if (autoBackupEnable) {
            autoBackupOnLayout.setVisibility(View.VISIBLE)
            autoBackupOffLayout.setVisibility(View.GONE)
        } else {
            autoBackupOnLayout.setVisibility(View.GONE)
            autoBackupOffLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Shows the denied overlay without hiding the list or the empty view.
     */
    override fun onPermissionDenied() {
        permissionDeniedView.setVisibility(View.VISIBLE)
        refreshBackupNoticeView()
    }

    override fun setEmptyViewVisible(visible: Boolean) {
        if (visible) {
            showEmptyView()
        } else {
            showContentView()
        }
    }

    /**
     * With auto backup already on, the selection is backed up directly. Otherwise the dialog
     * offers three choices: back up only the selection, enable auto backup and leave select mode,
     * or cancel.
     */
    override fun showBackupConfirmDialog() {
        if(BackUpSettings.isAutoBackupEnabled(DingtalkBase.getInstance().application)){
            presenter?.backupSelectedItems();
            return
        }
        MaterialDialog(requireContext()).show {
            title(R.string.popup_backups_all_title)
            message(R.string.popup_backups_all_sub_title) { lineSpacing(1.2f) }
            positiveButton(R.string.popup_backups_all_item_only) {
                trackClick("Button-all_selected_backup")
                presenter?.backupSelectedItems()
            }
            neutralButton(R.string.popup_backups_all_item_enable) {
                trackClick("Button-alert_open_auto_backup")
                enableAutoBackup()
                exitSelectMode()
            }
            negativeButton(R.string.popup_backups_all_item_cancel)
        }
    }

    /**
     * Presenter callbacks may arrive after detachment, when the first view model access would
     * throw from requireActivity.
     */
    override fun exitSelectMode() {
        if (!isAdded) {
            return;
        }
        interactionViewModel.setInSelectMode(false)
    }

    override fun onResult(requestCode: Int, permissions: Array<out String>, grantResult: Int) {
        presenter?.onRequestPermissionsResult(requestCode, permissions, grantResult)
    }

    override fun onPermissionGranted() {
        showContentView()
    }

    override fun requestPermission(requestCode: Int) {
        PermissionUtils.requestPermissions(this, requestCode)
    }

    /**
     * A null or empty list dismisses the popup; otherwise it is shown only when isActivityValid
     * passes for the host activity.
     */
    override fun updateToolbarMenu(itemBuilders: List<ToolbarPopupWindow.ToolbarItem>?) {
        if (itemBuilders == null || itemBuilders.isEmpty()) {
            toolbarPopupWindow.dismiss()
        } else {
            val activity = activity
            if (DensityUtil.isActivityValid(activity)) {
                toolbarPopupWindow.show(activity, itemBuilders)
            }
        }
    }

    /**
     * With Wi-Fi connected or cellular backup already allowed, auto backup is enabled in
     * Wi-Fi-only mode. Otherwise a dialog asks first; its positive button enables all networks,
     * and its negative button leaves auto backup off.
     */
    override fun enableAutoBackup() {
        if (DeviceUtils.isWifiConnected() || BackUpSettings.isCellularBackupEnabled(context)) {
            setAutoBackupEnabled(false)
        } else {
            MaterialDialog(requireContext()).show {
                title(R.string.network_non_wifi_alert_title)
                message(R.string.network_non_wifi_alert_tips_back_up) { lineSpacing(1.2f) }
                positiveButton(R.string.network_non_wifi_alert_positive_action_backup) {
                    setAutoBackupEnabled(true)
                }
                negativeButton(R.string.network_non_wifi_alert_negative_action_backup)
            }
        }
    }

    override fun hideAlbumGuide() {
        albumGuideViewHolder.hide()
        refreshBackupNoticeView()
    }

    override fun showAlbumGuide() {
        albumGuideViewHolder.show()
    }

    /**
     * With auto backup on, the tasks are queued without counting. Otherwise this counts today's
     * manual backups including the current one. Example: stored times of 09:00 and 14:00 today
     * plus one from yesterday leave two after filtering, and adding now makes 3, so the prompt
     * shows. A fourth backup gives 4 and goes straight to queueing, so the prompt appears only on
     * exactly the third.
     */
    override fun onBackup(
        backupSize: Int,
        backupImageItemWrapObjects: List<AlbumItem>
    ) {
        val application: Application =
            DingtalkBase.getInstance().application
        if (BackUpSettings.isAutoBackupEnabled(application)) {
            startBackupTasks(backupSize, backupImageItemWrapObjects)
            return
        }
        val current = System.currentTimeMillis()
        val todayEndTime = TimeFormatUtil.getTodayEndTime()
        val todayStartTime = TimeFormatUtil.getTodayStartTime()
        val backupTimes = mutableListOf<Long>()
        // Both bounds are inclusive: a time equal to today's start or end is kept.
        for (time: Long in BackupTimeStore.getBackupTimes()) {
            if (todayStartTime > time) {
                continue
            }
            if (todayEndTime < time) {
                continue
            }
            backupTimes.add(time)
        }
        backupTimes.add(current)
        if (backupTimes.size == 3) {
            // show dialog 3次备份提示
            MaterialDialog(requireContext()).show {
                title(R.string.popup_backups_action_title)
                message(R.string.popup_backups_action_sub_title) { lineSpacing(1.2f) }
                // Yes only calls enableAutoBackup; the selected items are queued only by the No
                // button.
                positiveButton(R.string.popip_action_yes) {
                    trackClick("Button-once_selected_backup")
                    enableAutoBackup()
                }
                negativeButton(R.string.popip_action_not) {
                    // Tracks which view mode the confirmation came from before queueing the tasks.
                    if (interactionViewModel.viewMode === AlbumViewMode.DAY) {
                        trackClick("Button-day_backup_confirm")
                    }
                    if (interactionViewModel.viewMode === AlbumViewMode.MONTH) {
                        trackClick("Button-month_backup_confirm")
                    }
                    if (interactionViewModel.viewMode === AlbumViewMode.YEAR) {
                        trackClick("Button-year_backup_confirm")
                    }

                    startBackupTasks(backupSize, backupImageItemWrapObjects)
                }
            }
        } else {
            startBackupTasks(backupSize, backupImageItemWrapObjects)
        }
        // Saves only today's times plus the current one, so older entries are pruned from the
        // store. This runs right after the dialog is shown, not after the user answers it.
        BackupTimeStore.saveBackupTimes(backupTimes)
    }

    override fun onDataFromChanged(dataFrom: AlbumDataFrom) {
        dataViewModel.setDataSource(dataFrom)
    }

    /**
     * Both getters resolve the activity-scoped lazies declared above.
     */
    override fun getDataViewModel(): LocalAlbumDataViewModel {
        return albumDataViewModelLazy.value
    }

    override fun getInteractionViewModel(): LocalAlbumInteractionViewModel {
        return interactionViewModelLazy.value
    }

    /**
     * The network choice reaches the presenter as false when cancelled and true when confirmed.
     */
    override fun onBackupNetworkCancelled() {
        presenter?.onBackupNetworkChosen(false)
    }

    override fun onBackupNetworkConfirmed() {
        presenter?.onBackupNetworkChosen(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_layout_local_album, container, false)
    }

    /**
     * The presenter is released here rather than in onDestroyView, so it outlives a destroyed view
     * while the fragment itself lives.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
        adapter.onDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addObserver in onViewCreated, so a recreated view does not leave an old
        // bar observing the activity lifecycle.
        activity?.lifecycle?.removeObserver(summaryBar)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When shown again through a show or hide transaction, this re-checks permission, reloads
        // the data and refreshes the notice.
        if (!hidden) {
            presenter?.checkPermission()
            presenter?.loadAlbumData()
            refreshBackupNoticeView()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshBackupNoticeView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // The presenter is created only when attached, and apply starts the first data load
        // immediately.
        if (activity != null) {
            requireActivity().lifecycle.addObserver(summaryBar)
            presenter = LocalAlbumPresenter(this, activity).apply {
                loadAlbumData()
            }
        }

        // Observers use viewLifecycleOwner, so they stop before onDestroyView and cannot touch
        // views after the view is destroyed.
        dataViewModel.autoBackupEnabledData.observe(
            viewLifecycleOwner
        ) { enabled: Boolean ->
            updateBackupNoticeView(
                enabled
            )
        }
        dataViewModel.dataSourceData
            .observe(
                viewLifecycleOwner
            ) { dataSource: AlbumDataFrom? ->
                if (dataSource != null) {
                    when (dataSource) {
                        AlbumDataFrom.ALL -> filterTextView.setText(R.string.bottom_sheet_dialog_tips_image_from_all)
                        AlbumDataFrom.LOCAL_ONLY -> filterTextView.setText(R.string.bottom_sheet_dialog_tips_image_from_local_only)
                        AlbumDataFrom.CLOUD_ONLY -> filterTextView.setText(R.string.bottom_sheet_dialog_tips_image_from_cloud_only)
                        else -> {}
                    }
                }
                adapter.setDataFrom(dataSource)
                adapter.notifyDataSetChanged()
            }
        interactionViewModel.viewModeData.observe(
            viewLifecycleOwner
        ) { mode: AlbumViewMode? ->
            if (mode === AlbumViewMode.NORMAL) {
                recyclerView.setPadding(
                    recyclerView.paddingLeft,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f,
                        resources.displayMetrics
                    ).toInt(),
                    recyclerView.paddingRight,
                    recyclerView.paddingBottom
                )
            } else {
                recyclerView.setPadding(
                    recyclerView.paddingLeft, 0,
                    recyclerView.paddingRight, recyclerView.paddingBottom
                )
            }
        }
    }

    override fun onDataChanged(data: List<AlbumItem>) {
        super.onDataChanged(data)
        // Shows the size of the list passed in, after the base class handles it.
        dataCountTextView.text = data.size.toString()
    }

    override fun onImageClick(
        imageGridObject: ImageItem,
        stateView: BackupStateView
    ) {
        // Taps on a state view do nothing in select mode.
        if (interactionViewModel.isInSelectMode) {
            return
        }

        // Queues a single backup only for a non-null item that canBackup and whose state view
        // still shows LOCAL.
        if (imageGridObject.getAlbumItem() != null && imageGridObject.getAlbumItem().canBackup()
            && stateView.getState() === BackupStateView.State.LOCAL
        ) {
            trackClick("Button-click_album_list_backup")
            AlbumBackupManager.getInstance().addBackupTasks(listOf(imageGridObject.getAlbumItem()), null)
        }
    }

    override fun onItemClick(albumItem: AlbumItem, position: Int) {
        trackClick("page_albumfile_detail")
        // Passes the view model's full item list along with the tapped item.
        presenter?.openImageDetail(albumItem, dataViewModel.items)
    }

    override fun onSelectionChanged(selectedItems: List<AlbumItem>, isSelectAll: Boolean) {
        // Selection events after detachment are dropped.
        if (!isAdded) {
            return
        }
        presenter?.onSelectionChanged(selectedItems, isSelectAll)
    }

    override fun onSelectModeChanged(inSelectMode: Boolean) {
        if (!isAdded) {
            return
        }
        updateSelectModeAppearance(inSelectMode)
        // While selecting, the data source filter is disabled too; leaving select mode also
        // dismisses the toolbar popup.
        dataSourceFilterLayout.setEnabled(!inSelectMode)
        if (!inSelectMode) {
            toolbarPopupWindow.dismiss()
        }
    }
}
