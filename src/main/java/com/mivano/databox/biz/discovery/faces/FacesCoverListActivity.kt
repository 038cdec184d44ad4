/*
 * Shows the user's face groups in a three-column grid and lets them select, hide, restore or merge
 * groups. onCreate wires two view models and the adapter, loads one page of groups from the
 * server, and then splits the groups by their remarks into visible and hidden lists. Restore mode
 * swaps the grid to the hidden list. Select and restore modes live in an activity-scoped view
 * model whose LiveData drives the toolbar and bottom bar. Merge progress is kept in an
 * application-scoped view model, so only one merge pair is tracked at a time; a merge is polled on
 * a Timer until it ends, and FaceMergeEvent posts announce its start and end.
 */
package com.mivano.databox.biz.discovery.faces

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.R
import com.mivano.databox.base.inflateActivityViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.discovery.faces.viewmodel.FacesCoverInteractionViewModel
import com.mivano.databox.biz.discovery.faces.viewmodel.FacesMergingViewModel
import com.mivano.databox.biz.discovery.faces.widgets.FacesCoverBottomBar
import com.mivano.databox.databinding.ActivityDiscoveryCoverListBinding
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.ImageFaceGroupsEmptyNameRequest
import com.mivano.databox.idl.model.ImageFaceGroupsRequest
import com.mivano.databox.idl.model.ImageFaceGroupsResponse
import com.mivano.databox.idl.model.ImageFaceGroupsUpdateRequest
import com.mivano.databox.idl.model.ImageFacesItem
import com.mivano.databox.idl.model.MergeFaceGroupsRequest
import com.mivano.databox.idl.model.MergeFaceGroupsResponse
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger
import unnamed.AlbumBackupManager
import unnamed.AnalyticsTracker
import unnamed.ApiClient
import unnamed.DensityUtil
import unnamed.DisposableBag
import unnamed.ErrorLogger
import unnamed.EventBus
import unnamed.EventConsumer
import unnamed.FaceHiddenEvent
import unnamed.FaceItemRefreshEvent
import unnamed.FaceItemUpdateEvent
import unnamed.FaceItemWrapper
import unnamed.FaceMergeEvent
import unnamed.FaceRestoredEvent
import unnamed.FacesListUtil
import unnamed.FileDeleteEvent
import unnamed.Logger
import unnamed.ResourceUtil
import unnamed.ToastUtil
import unnamed.UiSchedulers

/**
 * Acts as the listener for the options sheet, which opens the restore list or select mode, and for
 * the bottom bar's hide, restore and merge buttons.
 */
class FacesCoverListActivity : BaseActivity(), FacesCoverOptionsBottomSheetDialogFragment.OptionsListener, FacesCoverBottomBar.Callback {
    companion object {
        const val EXTRA_KEY_TITLE = "key_title"
        const val EXTRA_RESTORE_MODE = "restore_mode"

        const val PAGE_LIMIT = 100

        const val MERGE_POLL_DELAY_MS = 5000L
        /**
         * 3 * 60 * 1000 = 180000 ms. With a 5000 ms gap between polls, a merge gets about 36
         * status checks before it is reported as failed.
         */
        const val MERGE_TIMEOUT_MS = 3 * 60 * 1000

        const val FEEDBACK_DIALOG_TAG = "fragment_tag_feedback_dialog"

        @JvmStatic
        fun start(context: Context, restoreMode: Boolean = false) {
            context.startActivity(Intent(context, FacesCoverListActivity::class.java).apply {
                putExtra(EXTRA_KEY_TITLE, context.getString(R.string.discovery_section_faces))
                putExtra(EXTRA_RESTORE_MODE, restoreMode)
            })
        }
    }

    private lateinit var mAdapter: FacesGridAdapter

    val binding by inflateActivityViewBinding(ActivityDiscoveryCoverListBinding::inflate)

    private val disposables = DisposableBag()
    private lateinit var mFacesCoverInteractionViewModel: FacesCoverInteractionViewModel
    private lateinit var mFacesMergingViewModel: FacesMergingViewModel
    /**
     * Matches what buildAllFacesSummary returns for an empty list, so analytics sends "{}" until
     * the first load finishes.
     */
    private var allFaces = "{}"
    /**
     * Set once per merge. Every status check compares against it, so the timeout counts from the
     * merge request and not from the last poll.
     */
    private var mergeStartTime: Long = 0
    private var mergeTimer: Timer? = null
    /**
     * Non-null only while a status check is scheduled or in flight. onDestroy posts it so
     * listeners learn the merge ended even after this screen is gone.
     */
    private var mergeEndEvent: FaceMergeEvent? = null

    /**
     * Rebuilt on every showFaceGroups call. refreshHiddenList checks isInitialized because restore
     * mode can be applied before the first load returns.
     */
    private lateinit var mHiddenItems: ArrayList<FaceItemWrapper>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must run first: it initializes the view models and mAdapter, which
        // applyRestoreModeIntent, showFaceGroups and the event handlers all use.
        setupViewModelsAndAdapter()
        applyRestoreModeIntent()

        loadFaceGroups()

        subscribeEvents()
    }

    override fun onDestroy() {
        disposables.dispose()
        // Cancelling stops a pending poll. A request that was already sent returns early through
        // its isDestroyed checks.
        mergeTimer?.cancel()
        // A pending end event means a merge was still being polled. Clearing the pair frees the
        // shared merging view model for the next merge.
        mergeEndEvent?.let {
            mFacesMergingViewModel.clearPair()
            EventBus.post(it)
        }
        super.onDestroy()
    }

    /**
     * Requests only the first page of up to PAGE_LIMIT (100) groups; no further page is fetched.
     * Success and failure both end in showFaceGroups, so a failed request empties both the grid
     * and the hidden list.
     */
    private fun loadFaceGroups() {
        val request = ImageFaceGroupsRequest().apply {
            driveId = AlbumBackupManager.getInstance().getDriveId()
            limit = PAGE_LIMIT
        }

        ApiClient.getInstance().listImageFaceGroups(request, object : AbstractApiEventListener<ImageFaceGroupsResponse>() {
            override fun onSuccess(result: ImageFaceGroupsResponse) {
                if (result.items.isNullOrEmpty()) {
                    showFaceGroups(emptyList())
                } else {
                    // Non-empty results go through FacesListUtil.sortGroups before display; the
                    // empty case skips the sort.
                    showFaceGroups(FacesListUtil.sortGroups(result.items))
                }
            }

            override fun onException(code: String?, msg: String?) {
                Logger.logApiException("DiscoveryCardFacesListActivity", "loadData", code, msg)
                showFaceGroups(emptyList())
            }
        })
    }

    /**
     * Groups whose remarks contain "hidden" go to mHiddenItems and all others go to the grid list.
     * For example, a group with the remarks "-" written by a restore lands in the visible list.
     * Which list is shown depends on restore mode at the moment the response arrives.
     */
    fun showFaceGroups(list: List<ImageFacesItem>) {
        allFaces = buildAllFacesSummary(list)
        val wrappedItems = arrayListOf<FaceItemWrapper>()
        mHiddenItems = arrayListOf()
        for (group in list) {
            if (group.remarks?.contains("hidden") == true) {
                mHiddenItems.add(FaceItemWrapper(group))
            } else {
                wrappedItems.add(FaceItemWrapper(group))
            }
        }

        if (mFacesCoverInteractionViewModel.isInRestoreMode()) {
            refreshHiddenList()
        } else {
            mAdapter.setNewData(wrappedItems)
        }
    }

    private fun buildAllFacesSummary(list: List<ImageFacesItem>): String {
        // Kotlin's List.toString gives "[a:3, b:5]" for groups a and b with 3 and 5 images.
        // Cutting the first and last character and wrapping the rest in braces yields "{a:3,
        // b:5}"; an empty list gives "{}".
        val summary = list.map { "${it.groupId}:${it.imageCount}" }.toString()
        return "{" + summary.substring(1, summary.length - 1) + "}"
    }

    /**
     * Used as the page name in every analytics call, so events sent during select mode carry the
     * select page name.
     */
    override fun getPageName(): String {
        return if (mFacesCoverInteractionViewModel.isInSelectMode()) {
            "Page_people_list_select"
        } else {
            "Page_people_list"
        }
    }

    override fun getPageTrackId(): String {
        return "smartdrive.b76920681"
    }

    /**
     * Exits one layer per press: select mode first, then restore mode, then the screen. In restore
     * mode with a selection, the first press leaves select mode, the second returns to the normal
     * list and the third finishes.
     */
    override fun onBackPressed() {
        if (mFacesCoverInteractionViewModel.isInSelectMode()) {
            mFacesCoverInteractionViewModel.clearSelection()
            mFacesCoverInteractionViewModel.setSelectMode(false)
        } else if (mFacesCoverInteractionViewModel.isInRestoreMode()) {
            mFacesCoverInteractionViewModel.clearSelection()
            mFacesCoverInteractionViewModel.setRestoreMode(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Both streams switch to the main thread before touching mAdapter. The subscriptions are held
     * in disposables and end in onDestroy.
     */
    private fun subscribeEvents() {
        disposables.addAll(
            EventBus.observe(FaceItemUpdateEvent::class.java)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(EventConsumer { event ->
                    mAdapter.updateItem(event.faceItem())
                    // FaceItemRefreshEvent arrives on this FaceItemUpdateEvent stream and also
                    // forces a full redraw after the single-item update.
                    if (event is FaceItemRefreshEvent) {
                        mAdapter.refreshAll()
                    }
                }, ThrowableLogger),
            EventBus.observe(FileDeleteEvent::class.java).observeOn(UiSchedulers.mainThread()).subscribe(EventConsumer { event ->
                if (event.isRemoved()) {
                    // Removed groups are dropped by groupId. Otherwise the event carries an
                    // updated group that replaces its cell.
                    mAdapter.removeItem(event.faceItem().groupId)
                } else {
                    mAdapter.updateItem(event.faceItem())
                }
            }, ThrowableReporter)
        )
    }

    private fun applyRestoreModeIntent() {
        // Only switches the view model. The UI change happens through the restore-mode LiveData
        // observer registered in observeViewModels.
        if (intent.getBooleanExtra(EXTRA_RESTORE_MODE, false)) {
            mFacesCoverInteractionViewModel.setRestoreMode(true)
        }
    }

    private fun setupTitleAndButtons() {
        val title = intent.getStringExtra(EXTRA_KEY_TITLE)
        if (title.isNullOrBlank()) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        }

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.ivMoreRight.setImageResource(R.drawable.ic_menu_circle)
        // Opens the options sheet, whose callbacks land in onHideCharacters and onCombineAndHide.
        binding.ivMoreRight.setOnClickListener {
            showMoreOptionsSheet()
        }
        binding.ivMoreRight.visibility = View.VISIBLE

        binding.tvMultiSelectDone.setOnClickListener {
            mFacesCoverInteractionViewModel.clearSelection()
            mFacesCoverInteractionViewModel.setSelectMode(false)
        }

        binding.tvEnableMultiSelect.setOnClickListener {
            mFacesCoverInteractionViewModel.setSelectMode(true)
        }
    }

    private fun observeViewModels() {
        mFacesCoverInteractionViewModel.getSelectModeLiveData().observe(this, Observer { selectMode ->
            applySelectionModeUi(selectMode)
        })

        // The title shows a prompt when nothing is selected and the count otherwise. Merge is
        // enabled only when exactly two groups are selected, which onMergeBtnClick relies on when
        // it reads indices 0 and 1.
        mFacesCoverInteractionViewModel.getSelectedItemsLiveData().observe(this, Observer { selectedItems ->
            if (selectedItems.isEmpty()) {
                binding.facesBottomBar.disableActions()
                binding.tvTitle.text = getString(R.string.choose_character)
            } else {
                binding.facesBottomBar.enableActions()
                binding.tvTitle.text = getString(R.string.yp_document_select_mode_title, selectedItems.size.toString())
            }

            if (selectedItems.size == 2) {
                binding.facesBottomBar.enableMerge()
            } else {
                binding.facesBottomBar.disableMerge()
            }
        })

        mFacesCoverInteractionViewModel.getRestoreModeLiveData().observe(this, Observer { inRestoreMode ->
            applyRestoreModeUi(inRestoreMode)
        })
    }

    /**
     * Entering or leaving restore mode always drops any selection and leaves select mode first, so
     * a selection never carries over between the visible and hidden lists.
     */
    private fun applyRestoreModeUi(inRestoreMode: Boolean) {
        mFacesCoverInteractionViewModel.clearSelection()
        mFacesCoverInteractionViewModel.setSelectMode(false)
        binding.facesBottomBar.setIsInRestoreMode(inRestoreMode)

        if (inRestoreMode) {
            binding.tvTitle.text = resources.getString(R.string.hidden_characters)
            binding.ivMoreRight.visibility = View.GONE
            binding.tvEnableMultiSelect.visibility = View.VISIBLE

            // Shows the hidden groups kept from the last load, without a new request.
            refreshHiddenList()
        } else {
            // Leaving restore mode reloads from the server, so groups restored while in restore
            // mode reappear in the grid.
            loadFaceGroups()
            binding.tvTitle.text = resources.getString(R.string.discovery_section_faces)
            binding.ivMoreRight.visibility = View.VISIBLE
            binding.tvEnableMultiSelect.visibility = View.GONE

            findViewById<View>(R.id.layout_empty).visibility = View.GONE
        }
    }

    private fun refreshHiddenList() {
        // Does nothing if no load has completed yet. showFaceGroups calls this again once data
        // arrives while restore mode is on.
        if (::mHiddenItems.isInitialized) {
            mAdapter.setNewData(FacesListUtil.sortItems(mHiddenItems))
            if (mHiddenItems.isEmpty()) {
                findViewById<View>(R.id.layout_empty).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_empty_icon).setImageResource(R.drawable.ic_no_faces_to_restore)
                findViewById<TextView>(R.id.tv_empty_context).text = getString(R.string.no_contet_yet)
            } else {
                findViewById<View>(R.id.layout_empty).visibility = View.GONE
            }
        }
    }

    /**
     * Select mode hides the more and multi-select buttons and shows Done plus the bottom bar.
     * Outside select mode, the restore flag decides whether the multi-select entry or the more
     * button is shown.
     */
    private fun applySelectionModeUi(inSelectMode: Boolean) {
        val inRestoreMode = mFacesCoverInteractionViewModel.isInRestoreMode()
        if (inSelectMode) {
            binding.ivMoreRight.visibility = View.GONE
            binding.tvEnableMultiSelect.visibility = View.GONE
            binding.tvMultiSelectDone.visibility = View.VISIBLE
            binding.facesBottomBar.visibility = View.VISIBLE
        } else {
            if (inRestoreMode) {
                binding.ivMoreRight.visibility = View.GONE
                binding.tvEnableMultiSelect.visibility = View.VISIBLE
            } else {
                binding.ivMoreRight.visibility = View.VISIBLE
                binding.tvEnableMultiSelect.visibility = View.GONE
            }
            binding.tvMultiSelectDone.visibility = View.GONE

            binding.facesBottomBar.visibility = View.GONE
        }

        mAdapter.setSelectMode(inSelectMode)

        if (inSelectMode) {
            AnalyticsTracker.track(getPageTrackId(), getPageName(), "Page_people_list_select", null as Map<String, String>?)
        }
    }

    fun setupViewModelsAndAdapter() {
        mFacesCoverInteractionViewModel = ViewModelProvider(this).get(FacesCoverInteractionViewModel::class.java)
        // The merging view model is scoped to the application, so a merge pair outlives this
        // activity and a new instance sees it. This requires the Application object to implement
        // ViewModelStoreOwner; otherwise the cast throws ClassCastException.
        mFacesMergingViewModel = ViewModelProvider(applicationContext as ViewModelStoreOwner).get(FacesMergingViewModel::class.java)

        setupTitleAndButtons()

        mAdapter = FacesGridAdapter(object : FacesAdapter.Listener {
            override fun onItemClicked(wrappedItem: FaceItemWrapper) {
                val item = wrappedItem.item
                AnalyticsTracker.track(getPageTrackId(), getPageName(), "Button-click_people", hashMapOf("face_group_id" to item.groupId))
                FacesImageListActivity.launch(this@FacesCoverListActivity, item)
            }

            // Any dataset change reported by the adapter triggers a full reload from the server.
            override fun onDataSetChanged() {
                loadFaceGroups()
            }

            override fun onItemLongClicked(item: FaceItemWrapper) {
                mFacesCoverInteractionViewModel.setSelectMode(true)
            }

            override fun onItemSelectionChanged(item: FaceItemWrapper) {
                mFacesCoverInteractionViewModel.updateItemSelection(item)
            }
        })

        val padding = DensityUtil.dp2px(this, 6f)
        binding.recyclerView.setPadding(padding, 0, padding, 0)
        binding.recyclerView.adapter = mAdapter
        // Three columns, with 6 dp of side padding converted to pixels.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)

        // The bottom bar buttons call back into onHideBtnClick, onRestore and onMergeBtnClick.
        binding.facesBottomBar.setIFaceCoverBottomBarCallback(this)

        observeViewModels()
    }

    /**
     * Shared by hide (hiding = true) and restore (false). It sends one analytics event per group,
     * leaves select mode, then sends one update request per group without waiting between them.
     * The selection is cleared right after the requests are sent, not after they return.
     */
    private fun hideOrRestoreSelected(hiding: Boolean) {
        val selectedItems = mFacesCoverInteractionViewModel.getSelectedItems()
        for (item in selectedItems) {
            AnalyticsTracker.track(getPageTrackId(), getPageName(), if (hiding) "Button-click_hide" else "Button-click_recover", HashMap<String, String>().apply {
                this["face_group_id"] = item.item.groupId
                if (hiding) {
                    this["face_count"] = item.item.faceCount.toString()
                    this["all_faces"] = allFaces
                }
            })
        }

        mFacesCoverInteractionViewModel.setSelectMode(false)

        // The count toast appears only when every request succeeds. With 3 groups the counter goes
        // 3, 2, 1, 0 and the toast shows on the third success; a single failure keeps it above
        // zero, so no total is shown.
        val partialSuccessCountDown = AtomicInteger(selectedItems.size)
        val selectedCount = selectedItems.size
        selectedItems.forEach { item ->
            val itemData = item.item
            val previousRemarks = itemData.remarks
            // The remarks are changed before the request and put back in onException, so the local
            // item matches the server whichever way the request ends.
            itemData.remarks = if (hiding) "hidden" else "-"

            // A group with a name is sent with that name in an update request, while an unnamed
            // group uses the empty-name request type. Both then receive the same drive, group and
            // remarks fields.
            val updateRequest = if (itemData.groupName != null) ImageFaceGroupsUpdateRequest().also { it.groupName = itemData.groupName } else ImageFaceGroupsEmptyNameRequest()
            updateRequest.also { r ->
                r.driveId = AlbumBackupManager.getInstance().getDriveId()
                r.groupId = itemData.groupId
                r.remarks = itemData.remarks
            }

            ApiClient.getInstance().updateImageFaceGroup(updateRequest, object : AbstractApiEventListener<Void?>() {
                override fun onSuccess(result: Void?) {
                    // Successful items leave the current grid in both directions, but only hidden
                    // ones are added to mHiddenItems.
                    mAdapter.deleteItem(item)
                    if (partialSuccessCountDown.decrementAndGet() == 0) {
                        ToastUtil.showToast(resources.getString(if (hiding) R.string.success_toast_person_hidden_num else R.string.success_toast_person_restored_num, selectedCount), duration = 1)
                    }
                    if (hiding) {
                        mHiddenItems.add(item)
                    }
                    EventBus.post(if (hiding) FaceHiddenEvent(itemData) else FaceRestoredEvent(itemData))
                }

                override fun onException(code: String?, msg: String?) {
                    Logger.logApiException("DiscoveryCardFacesListActivity", "updateFaceGroupInfo", code, msg)
                    itemData.remarks = previousRemarks
                    msg?.let { ToastUtil.showToast(it, duration = 1) }
                }
            })
        }

        mFacesCoverInteractionViewModel.clearSelection()
    }

    /**
     * Bottom bar restore button. It runs the shared path with hiding = false, which writes "-" as
     * the remarks.
     */
    override fun onRestore() {
        hideOrRestoreSelected(false)
    }

    private fun mergeSelectedGroups() {
        // Works on a sorted copy of the selection and requires exactly two groups. Only one pair
        // may be tracked at a time in the shared merging view model; if one is pending, the user
        // is told to retry and the selection stays.
        val selectedItems = ArrayList(mFacesCoverInteractionViewModel.getSelectedItems())
        val sortedList = FacesListUtil.sortItems(selectedItems)
        if (sortedList.size != 2) {
            return
        }
        if (mFacesMergingViewModel.getPair().isNotEmpty()) {
            ToastUtil.showToast(getString(R.string.merge_already_in_progress_try_again), duration = 1)
            return
        }

        mFacesCoverInteractionViewModel.setSelectMode(false)

        // The second item is merged into the first one
        val item1Data = sortedList[1].item
        val item2Data = sortedList[0].item
        AnalyticsTracker.track(getPageTrackId(), getPageName(), "Button-click_merge_confirm", HashMap<String, String>().apply {
            this["face_id_1"] = item1Data.groupId
            this["face_count_1"] = item1Data.faceCount.toString()
            this["face_id_2"] = item2Data.groupId
            this["face_count_2"] = item2Data.faceCount.toString()
            this["all_faces"] = allFaces
        })

        ToastUtil.showToastRes(R.string.merging_msg, duration = 1)

        // Start time of the whole merge, used by every later status check for the timeout.
        mergeStartTime = System.currentTimeMillis()

        val mergeRequest = MergeFaceGroupsRequest().also { r ->
            r.driveId = AlbumBackupManager.getInstance().getDriveId()
            // fromGroupId is the second sorted item and toGroupId the first, so the group at
            // sortedList[0] is the one kept and named in the success message.
            r.fromGroupId = item1Data.groupId
            r.toGroupId = item2Data.groupId
        }

        ApiClient.getInstance().mergeFaceGroups(mergeRequest, object : AbstractApiEventListener<MergeFaceGroupsResponse>() {
            // Both cells are marked as merging and the pair is recorded before polling starts. The
            // true flag in this FaceMergeEvent announces the start, while each end path posts the
            // same pair with false.
            override fun onSuccess(result: MergeFaceGroupsResponse?) {
                for (item in sortedList) {
                    item.isMerging = true
                    mAdapter.refreshItem(item)
                }
                mFacesMergingViewModel.tryAddPair(item1Data.groupId, item2Data.groupId)

                // Uses the target group's name when it has one and a generic message otherwise.
                // The text is built now and shown when polling sees "finished".
                val successMsg = if (item2Data.groupName.isNullOrEmpty()) getString(R.string.merge_success_msg) else getString(R.string.merged_into, item2Data.groupName)
                EventBus.post(FaceMergeEvent(item2Data, item1Data, true))
                scheduleMergeStatusCheck(mergeRequest, successMsg, item1Data, item2Data)
            }

            override fun onException(code: String?, msg: String?) {
                Logger.logApiException("DiscoveryCardFacesListActivity", "updateFaceGroupInfo", code, msg)
                // A failed start posts the end event directly: no pair was recorded and no polling
                // is scheduled.
                EventBus.post(FaceMergeEvent(item2Data, item1Data, false))
            }
        })

        mFacesCoverInteractionViewModel.clearSelection()
    }

    // Polls the merge status until it finishes, fails or times out
    private fun scheduleMergeStatusCheck(mergeRequest: MergeFaceGroupsRequest, successMsg: String, item1: ImageFacesItem, item2: ImageFacesItem) {
        // Each call schedules a single run after MERGE_POLL_DELAY_MS. Another check is scheduled
        // only while the status is "running". A merge started just before this screen was
        // destroyed is ended here, as onDestroy ends one still polling.
        if (isDestroyed) {
            mFacesMergingViewModel.clearPair()
            EventBus.post(FaceMergeEvent(item2, item1, false))
            return
        }
        // Set before scheduling so onDestroy can post it while this check is pending or in flight.
        // Each response clears it before acting.
        mergeEndEvent = FaceMergeEvent(item2, item1, false)
        val timer = Timer()
        mergeTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The timer holds a single task, so cancelling it once the task starts lets its
                // thread end. A further check, if any, builds a new Timer.
                timer.cancel()
                // Resends the same merge request and reads the merge progress from the status in
                // its response.
                ApiClient.getInstance().mergeFaceGroups(mergeRequest, object : AbstractApiEventListener<MergeFaceGroupsResponse?>() {
                    override fun onSuccess(res: MergeFaceGroupsResponse?) {
                        if (isDestroyed) return
                        mergeEndEvent = null
                        // A null response or any status other than "finished" or "running" ends
                        // polling here and the merge is treated as ended.
                        when (res?.status) {
                            "finished" -> {
                                mFacesMergingViewModel.clearPair()
                                val icon = ResourceUtil.getDrawable(R.drawable.ic_check_mark_circle_fill).apply {
                                    setTint(ResourceUtil.getColor(R.color.ui_cyan_primary))
                                }
                                ToastUtil.showToast(successMsg, duration = 1, icon = icon)
                                // Reloads the grid from the server after the merge finishes.
                                loadFaceGroups()
                                EventBus.post(FaceMergeEvent(item2, item1, false))
                            }
                            "running" -> {
                                // Example: for a merge started at t = 0, a check at t = 180004 ms
                                // exceeds 0 + 180000 and reports failure. Any earlier "running"
                                // schedules another check 5000 ms later.
                                if (System.currentTimeMillis() > mergeStartTime + MERGE_TIMEOUT_MS) {
                                    mFacesMergingViewModel.clearPair()
                                    ToastUtil.showToast(getString(R.string.error_merge_msg), duration = 1)
                                    EventBus.post(FaceMergeEvent(item2, item1, false))
                                } else {
                                    scheduleMergeStatusCheck(mergeRequest, successMsg, item1, item2)
                                }
                            }
                            else -> {
                                mFacesMergingViewModel.clearPair()
                                EventBus.post(FaceMergeEvent(item2, item1, false))
                            }
                        }
                    }

                    override fun onException(code: String?, msg: String?) {
                        if (isDestroyed) return
                        mergeEndEvent = null
                        Logger.logApiException("DiscoveryCardFacesListActivity", "startStatusCheckTimer", code, msg)
                        mFacesMergingViewModel.clearPair()
                        EventBus.post(FaceMergeEvent(item2, item1, false))
                    }
                })
            }
        }, MERGE_POLL_DELAY_MS)
    }

    override fun onMergeBtnClick() {
        // Assumes exactly two selected groups, which holds because the bottom bar enables merge
        // only at size 2. Index 1 is logged as the first face because it is the group merged away.
        val sortedList = FacesListUtil.sortItems(ArrayList(mFacesCoverInteractionViewModel.getSelectedItems()))

        AnalyticsTracker.track(getPageTrackId(), getPageName(), "Button-click_merge", HashMap<String, String>().apply {
            this["face_id_1"] = sortedList[1].item.groupId
            this["face_count_1"] = sortedList[1].item.faceCount.toString()
            this["face_id_2"] = sortedList[0].item.groupId
            this["face_count_2"] = sortedList[0].item.faceCount.toString()
            this["all_faces"] = allFaces
        })

        // The merge runs only after the user confirms. Cancelling leaves the selection and select
        // mode unchanged.
        MaterialDialog(this).show {
            title(R.string.merge_faces_dialog_title)
            message(R.string.merge_faces_dialog_content) {
                lineSpacing(1.2f)
            }
            negativeButton(R.string.btn_cancel)
            positiveButton(R.string.faces_continue) { _ ->
                mergeSelectedGroups()
            }
        }
    }

    /**
     * After confirmation, one confirm event per selected group is tracked before the hide requests
     * run. hideOrRestoreSelected then tracks its own hide event for each group.
     */
    override fun onHideBtnClick() {
        MaterialDialog(this).show {
            title(R.string.hide_faces_dialog_title)
            message(R.string.hide_faces_dialog_content) {
                lineSpacing(1.2f)
            }
            negativeButton(R.string.btn_cancel)
            positiveButton(R.string.faces_continue) { _ ->
                for (sg in mFacesCoverInteractionViewModel.getSelectedItems()) {
                    AnalyticsTracker.track(getPageTrackId(), getPageName(), "Button-click_hide_confirm", HashMap<String, String>().apply {
                        this["face_group_id"] = sg.item.groupId
                        this["face_count"] = sg.item.faceCount.toString()
                        this["all_faces"] = allFaces
                    })
                }
                hideOrRestoreSelected(true)
            }
        }
    }

    private fun showMoreOptionsSheet() {
        AnalyticsTracker.track(getPageTrackId(), getPageName(), "Button-click_more", null as Map<String, String>?)
        FacesCoverOptionsBottomSheetDialogFragment(this).show(supportFragmentManager, null)
    }

    /**
     * Switches to the hidden list; the restore-mode observer does the UI work.
     */
    override fun onHideCharacters() {
        AnalyticsTracker.track(getPageTrackId(), getPageName(), "Button-click_more_recover", null as Map<String, String>?)
        mFacesCoverInteractionViewModel.setRestoreMode(true)
    }

    /**
     * Opens select mode on the visible list so groups can be picked for merging or hiding.
     */
    override fun onCombineAndHide() {
        AnalyticsTracker.track(getPageTrackId(), getPageName(), "Button-click_pop_merge", null as Map<String, String>?)
        mFacesCoverInteractionViewModel.setSelectMode(true)
    }

    /**
     * Error consumer for the update-event stream. This object and ThrowableReporter both pass the
     * throwable to ErrorLogger.report.
     */
    private object ThrowableLogger : EventConsumer<Throwable> {
        override fun accept(e: Throwable?) {
            ErrorLogger.report(e)
        }
    }

    private object ThrowableReporter : EventConsumer<Throwable> {
        override fun accept(e: Throwable?) {
            ErrorLogger.report(e)
        }
    }
}
