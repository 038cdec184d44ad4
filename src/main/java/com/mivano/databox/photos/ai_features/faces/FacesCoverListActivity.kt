/*
 * Shows the user's face groups as a grid and lets them open a group, name it, hide or restore
 * groups, mark one as themselves, and merge two groups. Face groups arrive from FacesManager
 * through one shared callback, which splits them into visible and hidden lists by their remarks.
 * The activity-scoped FacesCoverInteractionViewModel holds select mode, restore mode and the
 * current selection, and LiveData observers on it drive the toolbar, bottom bar and adapter.
 * Bottom-bar callbacks send update or merge requests through DataProvider, and a merge request is
 * followed by timed status polls until the time limit passes. RxBus events patch the adapter in
 * place, and both those subscriptions and the poll timer are released in onDestroy.
 */
package com.mivano.databox.photos.ai_features.faces

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.faces.objects.WrappedImageFacesItem
import com.mivano.databox.photos.ai_features.faces.viewmodel.FacesCoverInteractionViewModel
import com.mivano.databox.photos.ai_features.faces.viewmodel.FacesMergingViewModel
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.databinding.ActivityDiscoveryCoverListBinding
import com.mivano.databox.photos.event.faces.DeleteImagesFromFaceGroupOperationEvent
import com.mivano.databox.photos.event.faces.FaceGroupUpdateEvent
import com.mivano.databox.photos.event.faces.RenamedFaceGroupUpdateEvent
import com.mivano.databox.photos.idl.DataProvider
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateRequest
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateResponse
import com.mivano.databox.photos.idl.model.MergeFaceGroupsRequest
import com.mivano.databox.photos.idl.model.MergeFaceGroupsResponse
import com.mivano.databox.photos.widgets.bottombar.FacesCoverBottomBar
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.pagemenu.PageMenuPopupWindow
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.GridSpacingItemDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.Timer
import java.util.concurrent.atomic.AtomicInteger

import kotlin.concurrent.timerTask
import kotlin.jvm.JvmStatic

/**
 * Implements the bottom bar's callback interface, so its hide, restore, merge and mark-me buttons
 * land in the override methods further down.
 */
class FacesCoverListActivity : BaseActivity(), FacesCoverBottomBar.IFaceCoverBottomBarCallback {
    private val binding: ActivityDiscoveryCoverListBinding by inflateViewBinding(ActivityDiscoveryCoverListBinding::inflate)
    lateinit var mAdapter: FacesGridAdapter
    lateinit var mFacesCoverInteractionViewModel: FacesCoverInteractionViewModel
    lateinit var mFacesMergingViewModel: FacesMergingViewModel
    /**
     * Hidden groups from the last load. It is null until the first reply reaches onShowFacesList,
     * and showHiddenFacesList does nothing while it is null.
     */
    var mHiddenItems: ArrayList<WrappedImageFacesItem>? = null
    /**
     * Set when a merge request is sent. The poll timer asks again only while this is above zero
     * and less than STATUS_CHECK_TIMEOUT milliseconds old.
     */
    var mMergeRequestStartTime = 0L
    /**
     * Rebuilt on every load by genFacesStatusDictionary and attached to hide and merge click logs.
     * The initial value is the same text that an empty list produces.
     */
    var mAllFacesStatusDictionary = "{}" //上报信息用
    private val mSubscriptions = CompositeDisposable()
    /**
     * Holds the newest poll timer, so that a new poll and onDestroy can cancel it.
     */
    private var mStatusCheckTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        // Runs after initView because it needs the ViewModel and the observers that initView sets
        // up.
        initRestoreMode()
        initListeners()
        // The directions dialog is offered only when FacesManager does not report a new user.
        if (FacesManager.isNewUser().not()) {
            FaceDirectionsDialog.showDialogOnlyOne(this)
        }
    }

    /**
     * onCreate does not call this directly. In this class it runs when onRestoreModeStateChange
     * receives false, after hide or restore batches, after a failed merge request and when polling
     * times out.
     */
    fun loadData() {
        FacesManager.getFaceGroups(callback)
    }

    /**
     * Shared by loadData and the scroll-triggered loadMoreFaceGroups, so every reply of either
     * kind replaces the adapter contents through onShowFacesList.
     */
    private val callback: AbstractApiEventListener<List<ImageFacesItem>?> =
        object : AbstractApiEventListener<List<ImageFacesItem>?>() {
            override fun onDataReceived(data: List<ImageFacesItem>?) {
                // A null or empty reply and a failure in onException both end in an empty list,
                // which also resets mHiddenItems to an empty list.
                if (!data.isNullOrEmpty()) {
                    onShowFacesList(FacesHelper.sortList(data))
                } else {
                    onShowFacesList(emptyList())
                }
            }

            override fun onException(code: String?, msg: String?) {
                TraceUtil.error("DiscoveryCardFacesListActivity", "loadData", code, msg)
                onShowFacesList(emptyList())
            }
        }

    private fun onShowFacesList(list: List<ImageFacesItem>) {
        mAllFacesStatusDictionary = genFacesStatusDictionary(list)
        val showList = ArrayList<WrappedImageFacesItem>()
        // A new list is made on each load, so the hidden set always matches the latest reply.
        mHiddenItems = ArrayList()
        for (item in list) {
            // Any remarks value containing hidden marks a group as hidden. hideShowSelectedItems
            // writes either hidden or a dash, so a restored group falls into the visible list.
            if (!item.remarks.isNullOrBlank() && item.remarks.contains("hidden")) {
                mHiddenItems!!.add(WrappedImageFacesItem(item))
            } else {
                showList.add(WrappedImageFacesItem(item))
            }
        }
        // In restore mode the visible list is built but not shown, and the adapter gets the hidden
        // list instead.
        if (mFacesCoverInteractionViewModel.isInRestoreMode()) {
            showHiddenFacesList()
        } else {
            mAdapter.setList(showList)
        }
    }

    private fun initView() {
        // Scoped to this activity, so select mode, restore mode and the selection belong to this
        // screen only.
        mFacesCoverInteractionViewModel = ViewModelProvider(this).get(
            FacesCoverInteractionViewModel::class.java
        )
        // Taken from the application's store, so its merge-in-progress set is shared beyond this
        // activity and outlives it. The cast requires the application object to be a
        // ViewModelStoreOwner.
        mFacesMergingViewModel = ViewModelProvider(applicationContext as ViewModelStoreOwner).get(
            FacesMergingViewModel::class.java
        )
        initToolbar()
        mAdapter = FacesGridAdapter(object: FacesAdapter.OnFacesAdapterListener {
            override fun onItemClick(item: WrappedImageFacesItem) {
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_people", mapOf(
                    "face_group_id" to item.item.groupId
                ))
                FacesImageListActivity.navigate(this@FacesCoverListActivity, item.item)
            }

            // A long press only turns on select mode. The select-mode observer then switches the
            // adapter and the toolbar.
            override fun onItemLongClick(item: WrappedImageFacesItem) {
                mFacesCoverInteractionViewModel.setInSelectMode(true)
            }

            override fun onItemCheckStateChange(item: WrappedImageFacesItem) {
                mFacesCoverInteractionViewModel.updateMultiSelectionItems(item)
            }

            override fun onNameClick(item: WrappedImageFacesItem) {
                FaceGroupAddNameDialog.newInstance(item.item)
                    .show(supportFragmentManager, null)
            }
        })
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, spanCount)
        // Gives a 12dp horizontal gap and a 28dp vertical gap between cells.
        val itemOffsetX = dp2px(this, 12f)
        val itemOffsetY = dp2px(this, 28f)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(itemOffsetX, false, itemOffsetY))
        binding.facesBottomBar.setIFaceCoverBottomBarCallback(this@FacesCoverListActivity)
        // Observers are attached only after mAdapter exists, because their callbacks call into it.
        initViewModelListeners()
    }

    /**
     * Falls back to 3 columns when baseContext is null. The same value sets the scroll threshold
     * for loading more groups.
     */
    private val spanCount: Int
        get() = baseContext?.let {
            it.resources.getInteger(R.integer.album_face_span_count)
        } ?: 3

    private fun initToolbar() {
        val title = intent.getStringExtra(KEY_TITLE)
        // The title view is hidden when the intent carries no usable title.
        if (title.isNullOrBlank()) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        }
        binding.ivClose.setOnClickWithTracking {
            onBackPressed()
        }
        binding.ivMoreRight.setOnClickWithTracking { v ->
            showOptionsDialog(v)
        }
        binding.ivMoreRight.visibility = View.VISIBLE
        // Done clears the selection before leaving select mode, so the selection observer resets
        // the buttons and the title.
        binding.tvMultiSelectDone.setOnClickWithTracking {
            mFacesCoverInteractionViewModel.clearAllSelectedItems()
            mFacesCoverInteractionViewModel.setInSelectMode(false)
        }
        binding.tvEnableMultiSelect.setOnClickWithTracking {
            mFacesCoverInteractionViewModel.setInSelectMode(true)
        }
    }

    private fun initViewModelListeners() {
        mFacesCoverInteractionViewModel.getIsInSelectModeLiveData().observe(
            this
        ) { isInSelected -> onSelectStateChange(isInSelected) }
        // Runs on each change to the selection and sets which bottom-bar buttons are usable. Hide
        // or restore needs at least one item, merge needs exactly two, and mark-me needs exactly
        // one.
        mFacesCoverInteractionViewModel.getSelectedItemsLiveData().observe(this) { selectedItems ->
            val isInRestoreMode = mFacesCoverInteractionViewModel.isInRestoreMode()
            if (selectedItems.isNotEmpty()) {
                // The same button slot acts as hide in normal mode and as restore in restore mode.
                if (!isInRestoreMode) {
                    binding.facesBottomBar.enableHideBtn()
                } else {
                    binding.facesBottomBar.enableRestoreBtn()
                }
                // For example, three selected items put 3 into the select-mode title string.
                binding.tvTitle.text = getString(
                    R.string.yp_document_select_mode_title,
                    selectedItems.size.toString()
                )
            } else {
                if (!isInRestoreMode) {
                    binding.facesBottomBar.disableHideBtn()
                } else {
                    binding.facesBottomBar.disableRestoreBtn()
                }
                binding.tvTitle.text = getString(R.string.choose_character)
            }
            if (selectedItems.size == 2) {
                binding.facesBottomBar.enableMergeBtn()
            } else {
                binding.facesBottomBar.disableMergeBtn()
            }
            if (selectedItems.size == 1) {
                // The flag is true when the single selected group's name equals R.string.i.
                // onMarkMe later receives this value as isMe.
                binding.facesBottomBar.enableMarkMeBtn(selectedItems.first().item.groupName == getString(R.string.i))
            } else {
                binding.facesBottomBar.disableMarkMeBtn()
            }
        }
        mFacesCoverInteractionViewModel.getIsInRestoreModeLiveData().observe(
            this
        ) { isInRestoreMode -> onRestoreModeStateChange(isInRestoreMode) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count. GridLayoutManager extends LinearLayoutManager, so
                // the cast works for this grid. With 30 items and 3 columns, more groups are
                // requested once position 27 or later is visible.
                if (dy > 0) {
                    val lastVisibleItemPosition =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                    if (lastVisibleItemPosition >= mAdapter.itemCount - spanCount) {
                        FacesManager.loadMoreFaceGroups(callback)
                    }
                }
            }
        })
    }

    private fun initRestoreMode() {
        // Turning restore mode on here makes the restore-mode observer run
        // onRestoreModeStateChange(true).
        if (intent.getBooleanExtra(RESTORE_MODE, false)) {
            mFacesCoverInteractionViewModel.setIsRestoreMode(true)
        }
    }

    private fun onSelectStateChange(isInSelected: Boolean) {
        val isInRestoreMode = mFacesCoverInteractionViewModel.isInRestoreMode()
        // Select mode hides the more-options and select links and shows Done and the bottom bar.
        if (isInSelected) {
            binding.ivMoreRight.visibility = View.GONE
            binding.tvEnableMultiSelect.visibility = View.GONE
            binding.tvMultiSelectDone.visibility = View.VISIBLE
            binding.facesBottomBar.visibility = View.VISIBLE
        } else {
            // Outside select mode, restore mode keeps the more-options button hidden and offers
            // the select link instead.
            if (isInRestoreMode) {
                binding.ivMoreRight.visibility = View.GONE
                binding.tvEnableMultiSelect.visibility = View.VISIBLE
            } else {
                binding.ivMoreRight.visibility = View.VISIBLE
                binding.tvEnableMultiSelect.visibility = View.GONE
            }
            binding.tvMultiSelectDone.visibility = View.GONE
            binding.facesBottomBar.visibility = View.GONE
        }
        mAdapter.changeIsSelectState(isInSelected)
        if (isInSelected) {
            // Logged only when entering select mode. getPageName already returns the select page
            // here because the mode is already set.
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Page_people_list_select", null)
        }
    }

    private fun onRestoreModeStateChange(isInRestoreMode: Boolean) {
        // Every switch between modes starts with an empty selection and with select mode off.
        mFacesCoverInteractionViewModel.clearAllSelectedItems()
        mFacesCoverInteractionViewModel.setInSelectMode(false)
        binding.facesBottomBar.setIsInRestoreMode(isInRestoreMode)
        if (isInRestoreMode) {
            binding.tvTitle.text = resources
                .getString(R.string.hidden_characters)
            binding.ivMoreRight.visibility = View.GONE
            binding.tvEnableMultiSelect.visibility = View.VISIBLE
            // Shows the hidden groups from the last load without sending a new request.
            showHiddenFacesList()
        } else {
            // Leaving restore mode reloads from FacesManager and hides the empty placeholder that
            // showHiddenFacesList may have shown.
            loadData()
            binding.tvTitle.text = resources
                .getString(R.string.discovery_section_faces)
            binding.ivMoreRight.visibility = View.VISIBLE
            binding.tvEnableMultiSelect.visibility = View.GONE
            findViewById<View>(R.id.layout_empty).visibility = View.GONE
        }
    }

    private fun showHiddenFacesList() {
        if (mHiddenItems == null) {
            return
        }
        val finalList = mHiddenItems!!
        mAdapter.setList(FacesHelper.sortWrappedList(finalList))
        // An empty hidden list shows the placeholder with the empty icon and text. Outside restore
        // mode, that placeholder is hidden again.
        if (finalList.isEmpty()) {
            findViewById<View>(R.id.layout_empty).visibility = View.VISIBLE
            (findViewById<View>(R.id.iv_empty_icon) as ImageView).setImageResource(R.drawable.ic_placeholder_empty)
            (findViewById<View>(R.id.tv_empty_context) as TextView).text =
                getString(R.string.no_contet_yet)
        } else {
            findViewById<View>(R.id.layout_empty).visibility = View.GONE
        }
    }

    private fun showOptionsDialog(view: View) {
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_more", null)
        val menuItem1 = PageMenuPopupWindow.PageMenuItem(
            SpannableString(getString(R.string.combine_and_hide)), R.drawable.ic_copy,
            null)
        val menuItem2 = PageMenuPopupWindow.PageMenuItem(
            SpannableString(getString(R.string.hidden_characters)),  R.drawable.ic_invisible,
            null)
        val menuItems = mutableListOf(menuItem1, menuItem2)
        // Menu items are matched by identity against the two instances built here. The first turns
        // on select mode and the second turns on restore mode.
        PageMenuPopupWindow(this, menuItems, { menuItem, _, _ ->
                if (menuItem === menuItem1) {
                    mFacesCoverInteractionViewModel.setInSelectMode(true)
                } else if (menuItem === menuItem2) {
                    mFacesCoverInteractionViewModel.setIsRestoreMode(true)
                }
        }).show(view)
    }

    override fun getPageName(): String {
        // The page name and the key from getPageSpmCnt both follow select mode, so a click logged
        // after a mode change is filed under the new page.
        return if (mFacesCoverInteractionViewModel.isInSelectMode()) {
            "Page_people_list_select"
        } else {
            "Page_people_list"
        }
    }

    override fun getPageSpmCnt(): String {
        return if (mFacesCoverInteractionViewModel.isInSelectMode()) {
            "smartdrive.b61986834"
        } else {
            "smartdrive.b76920681"
        }
    }

    /**
     * Back steps out one level at a time: select mode first, then restore mode, and only then does
     * it close the screen.
     */
    override fun onBackPressed() {
        if (mFacesCoverInteractionViewModel.isInSelectMode()) {
            mFacesCoverInteractionViewModel.clearAllSelectedItems()
            mFacesCoverInteractionViewModel.setInSelectMode(false)
        } else if (mFacesCoverInteractionViewModel.isInRestoreMode()) {
            // Turning restore mode off triggers onRestoreModeStateChange(false), which reloads the
            // list.
            mFacesCoverInteractionViewModel.clearAllSelectedItems()
            mFacesCoverInteractionViewModel.setIsRestoreMode(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onHideBtnClick() {
        val selectedItems = mFacesCoverInteractionViewModel.getSelectedItems()
        // Every face counts as selected when the selection size equals the adapter's current list
        // size, and that choice picks the stronger dialog wording.
        val isAllFacesSelected = selectedItems.size == mAdapter.list.size
        MaterialDialog(this).show {
            title(if (isAllFacesSelected) R.string.hide_all_faces_dialog_title else R.string.hide_faces_dialog_title)
            // html() lets the message string carry markup.
            message(if (isAllFacesSelected) R.string.hide_all_faces_dialog_content else R.string.hide_faces_dialog_content) {
                html()
            }
            negativeButton(R.string.btn_cancel)
            positiveButton(R.string.faces_continue) {
                hideShowSelectedItems(true)
            }
        }
    }

    fun hideShowSelectedItems(shouldHide: Boolean) {
        val selectedItems = mFacesCoverInteractionViewModel.getSelectedItems()
        // Logs one click per selected group. Hiding also adds the face count and the whole-list
        // dictionary.
        for (item in selectedItems) {
            val params = hashMapOf("face_group_id" to item.item.groupId)
            if (shouldHide) {
                params["face_count"] = item.item.faceCount.toString()
                params["all_faces"] = mAllFacesStatusDictionary
            }
            SpmUtil.click(getPageSpmCnt(), getPageName(),
                if (shouldHide) "Button-click_hide" else "Button-click_recover",
                params)
        }
        // Select mode ends before any request is sent.
        mFacesCoverInteractionViewModel.setInSelectMode(false)
        // Counts down once per reply, whether it succeeds or fails. With three items, the third
        // reply brings it to 0 and triggers one toast and one reload.
        val count = AtomicInteger(selectedItems.size)
        val size = selectedItems.size
        for (item in selectedItems) {
            val updatedItem = item.item
            // The remarks value written here is what onShowFacesList later tests for hidden.
            updatedItem.remarks = if (shouldHide) "hidden" else "-"
            val updateRequest = ImageFaceGroupsUpdateRequest()
            updateRequest.groupName = updatedItem.groupName
            updateRequest.driveId = AlbumBackupManager.getInstance().driveId
            updateRequest.groupId = updatedItem.groupId
            updateRequest.remarks = updatedItem.remarks
            DataProvider.getInstance().updateFaceGroupInfo(updateRequest,
                object : AbstractApiEventListener<ImageFaceGroupsUpdateResponse>() {
                    override fun onDataReceived(data: ImageFaceGroupsUpdateResponse?) {
                        // Each success removes that group from the grid at once, before the rest
                        // of the batch has replied.
                        mAdapter.notifyItemRemovedByGroupId(updatedItem.groupId)
                        count.decrementAndGet()
                        // The toast and the reload happen only for batches of two or more, and the
                        // wording follows whichever reply arrives last. A single-item change
                        // relies on the removal above.
                        if (count.get() == 0 && size > 1) {
                            CustomToast.showToast(getString(R.string.discovery_update_card_name_success), null, Toast.LENGTH_SHORT)
                            loadData()
                        }
                    }

                    override fun onException(code: String?, msg: String?) {
                        count.decrementAndGet()
                        if (count.get() == 0 && size > 1) {
                            CustomToast.showToast(getString(R.string.discovery_update_card_name_failed), null, Toast.LENGTH_SHORT)
                            loadData()
                        }
                    }
                }
            )
        }
        // The selection is cleared as soon as the requests are sent, not after the replies. The
        // callbacks work on the items they captured.
        mFacesCoverInteractionViewModel.clearAllSelectedItems()
    }

    override fun onMergeBtnClick() {
        val selectedItems = mFacesCoverInteractionViewModel.getSelectedItems()
        // Sorts a copy so that both entries line up with the from and to roles in
        // mergeSelectedItems. The indexes need exactly two items, which the merge button's
        // enabling rule provides.
        val finalList = FacesHelper.sortWrappedList(ArrayList(selectedItems))
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_merge", mapOf(
            "face_id_1" to finalList[1].item.groupId,
            "face_count_1" to finalList[1].item.faceCount.toString(),
            "face_id_2" to finalList[0].item.groupId,
            "face_count_2" to finalList[0].item.faceCount.toString(),
            "all_faces" to mAllFacesStatusDictionary
        ))

        MaterialDialog(this).show {
            title(R.string.merge_faces_dialog_title)
            message(R.string.merge_faces_dialog_content) {
                html()
            }
            negativeButton(R.string.btn_cancel)
            positiveButton(R.string.faces_continue) {
                mergeSelectedItems()
            }
        }
    }

    override fun onRestoreBtnClick() {
        hideShowSelectedItems(false)
    }

    override fun onMarkMe(isMe: Boolean) {
        // Only the first selected item is used. The mark-me button is enabled only when exactly
        // one item is selected.
        mFacesCoverInteractionViewModel.getSelectedItemsLiveData().value?.first()?.let { item ->
            val name = if (isMe) "" else getString(R.string.i)
            val updateRequest = ImageFaceGroupsUpdateRequest()
            updateRequest.groupName = name
            updateRequest.driveId = AlbumBackupManager.getInstance().driveId
            updateRequest.groupId = item.item.groupId
            // A null remarks value is sent as a dash, the same value used for a visible group.
            updateRequest.remarks = item.item.remarks ?: "-"
            mFacesCoverInteractionViewModel.setInSelectMode(false)
            DataProvider.getInstance()
                .updateFaceGroupInfo(updateRequest, object : AbstractApiEventListener<ImageFaceGroupsUpdateResponse>() {
                    override fun onDataReceived(data: ImageFaceGroupsUpdateResponse?) {
                        val successMsg = if (isMe) R.string.face_group_detail_mark_unknown_success else R.string.face_group_detail_mark_me_success
                        CustomToast.showToast(successMsg, null, Toast.LENGTH_SHORT)
                        // The local name changes only after success, and the grid is not refreshed
                        // here.
                        item.item.groupName = name
                    }

                    override fun onException(code: String?, msg: String?) {
                        val failedMsg = if (isMe) R.string.face_group_detail_mark_unknown_failed else R.string.face_group_detail_mark_me_failed
                        CustomToast.showToast(failedMsg, null, Toast.LENGTH_SHORT)
                    }
                })
            mFacesCoverInteractionViewModel.clearAllSelectedItems()
        }

    }

    private fun mergeSelectedItems() {
        val mergedList = mFacesCoverInteractionViewModel.getSelectedItems()
        val finalList = FacesHelper.sortWrappedList(ArrayList(mergedList))
        // Anything other than two selected groups ends here without a request.
        if (finalList.size != 2) {
            return
        }

        // Another merge still tracked by the shared FacesMergingViewModel blocks a new one.
        if (mFacesMergingViewModel.getMergeInProcessHashSet().isNotEmpty()) {
            CustomToast.showToast(getString(R.string.merge_already_in_progress_try_again), null, Toast.LENGTH_LONG)
            return
        }

        // Of the two sorted items, index 1 is merged into index 0.
        val fromGroup = finalList[1].item
        val toGroup = finalList[0].item
        val request = MergeFaceGroupsRequest()
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_merge_confirm", mapOf(
            "face_id_1" to fromGroup.groupId,
            "face_count_1" to fromGroup.faceCount.toString(),
            "face_id_2" to toGroup.groupId,
            "face_count_2" to toGroup.faceCount.toString(),
            "all_faces" to mAllFacesStatusDictionary
        ))

        CustomToast.showToast(R.string.merging_msg, null, Toast.LENGTH_LONG)
        mFacesCoverInteractionViewModel.setInSelectMode(false)
        // Recorded before the request, so the polling time limit counts from the first merge call.
        mMergeRequestStartTime = System.currentTimeMillis()
        request.driveId = AlbumBackupManager.getInstance().driveId
        request.fromGroupId = fromGroup.groupId
        request.toGroupId = toGroup.groupId
        TraceUtil.trace("merge face request: driveId = " + request.driveId + ", fromGroupId = " + request.fromGroupId + ", toGroupId = " + request.toGroupId)
        DataProvider.getInstance().mergeFaceGroups(request,
            object : AbstractApiEventListener<MergeFaceGroupsResponse>() {
                override fun onDataReceived(data: MergeFaceGroupsResponse?) {
                    val mergeSuccessMsg =
                        getString(R.string.face_merge_success_msg, (finalList[1].item.groupName + " & " + finalList[0].item.groupName))
                    CustomToast.showToast(R.string.merge_request_success_msg, null, Toast.LENGTH_SHORT)
                    startStatusCheckTimer(request, mergeSuccessMsg, fromGroup, toGroup)
                }

                override fun onException(code: String?, msg: String?) {
                    CustomToast.showToast(R.string.merge_request_failed_plz_try_again, null, Toast.LENGTH_SHORT)
                    // A failed request reloads the list so the grid shows the server's current
                    // groups again.
                    loadData()
                }
            })
        // The selection is cleared right after the request is sent. The callbacks keep their own
        // finalList and request.
        mFacesCoverInteractionViewModel.clearAllSelectedItems()
    }

    fun startStatusCheckTimer(request: MergeFaceGroupsRequest, mergeSuccessMsg: String,
                                      fromGroup: ImageFacesItem, toGroup: ImageFacesItem) {
        // Each Timer runs one task, once, on its own background thread after
        // STATUS_CHECK_INTERVAL. Polling continues only because a "running" reply schedules a
        // fresh timer through a recursive call.
        if (isDestroyed) {
            // Stops the poll chain once the activity is destroyed, so a late reply does not start
            // a timer after onDestroy.
            return
        }
        // Only one poll timer is live at a time.
        mStatusCheckTimer?.cancel()
        val timer = Timer()
        mStatusCheckTimer = timer
        timer.schedule(timerTask {
            val now = System.currentTimeMillis()
            // With a 5000 ms interval and a 180000 ms limit, this allows at most about 36 polls.
            // Each poll sends the same merge request again, and MergeStatusCallback handles the
            // reply.
            if (mMergeRequestStartTime > 0 && STATUS_CHECK_TIMEOUT > now - mMergeRequestStartTime) {
                DataProvider.getInstance().mergeFaceGroups(
                    request,
                    MergeStatusCallback(this@FacesCoverListActivity, request, mergeSuccessMsg, fromGroup, toGroup)
                )
            } else {
                //轮询超时，不再继续轮询
                loadData()
            }
        }, STATUS_CHECK_INTERVAL)
    }

    private fun genFacesStatusDictionary(list: List<ImageFacesItem>): String {
        val strArr: MutableList<String> = ArrayList(list.size)
        for (item in list) {
            strArr.add(item.groupId + ":" + item.imageCount)
        }
        // List toString wraps the entries in brackets, and the substring swaps them for braces.
        // For example, groups a with 3 images and b with 5 give {a:3, b:5}, and an empty list
        // gives {}.
        val str = strArr.toString()
        return "{${str.substring(1, str.length - 1)}}" // convert to {groupId1:count1, groupId2:count2}
    }

    private fun initListeners() {
        // Events are handled on the main thread because the handlers change the adapter.
        mSubscriptions.addAll(RxBusUtil.listen(FaceGroupUpdateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                mAdapter.updateItemAndNotify(event.item)
                // A rename may change the sort order, so the grid is sorted again after the item
                // is updated.
                if (event is RenamedFaceGroupUpdateEvent) {
                    mAdapter.sortItems()
                }
            }, { e ->
                ExceptionUtil.report(e)
            }), RxBusUtil.listen(DeleteImagesFromFaceGroupOperationEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                if (event.isWholeFaceGroup) {
                    mAdapter.notifyItemRemovedByGroupId(event.item.groupId)
                } else {
                    mAdapter.updateItemAndNotify(event.item)
                }
            }, { e ->
                ExceptionUtil.report(e)
            }))
    }

    override fun onDestroy() {
        // Disposing and cancelling before super.onDestroy stops any further event or poll from
        // touching this activity.
        mSubscriptions.dispose()
        mStatusCheckTimer?.cancel()
        mStatusCheckTimer = null
        super.onDestroy()
    }

    companion object {
        const val KEY_TITLE = "key_title"
        const val RESTORE_MODE = "restore_mode"

        const val LIMIT_SIZE = 100
        /**
         * Delay before each status poll, in milliseconds.
         */
        const val STATUS_CHECK_INTERVAL = 5000L
        const val STATUS_CHECK_TIMEOUT: Int = 3 * 60 * 1000 //轮询超时时间:3分钟

        @JvmStatic
        fun navigate(context: Context, restoreMode: Boolean = false) {
            val intent = Intent(context, FacesCoverListActivity::class.java)
            intent.putExtra(KEY_TITLE, context.getString(R.string.discovery_section_faces))
            intent.putExtra(RESTORE_MODE, restoreMode)
            context.startActivity(intent)
        }
    }
}
