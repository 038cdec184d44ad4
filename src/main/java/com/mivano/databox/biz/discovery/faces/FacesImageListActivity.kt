/*
 * Shows the images and videos of one face group as a list headed by a group summary row, and lets
 * the user rename the group, change its cover and remove photos through bottom-sheet dialogs. The
 * group arrives as a serialized intent extra through start or startById. onCreate reads it into
 * faceGroup before loadFaces, because the file query is built from its groupId. Each loaded page
 * passes through wrapWithHeader, which puts the header at position 0, and onDataLoaded copies the
 * list into a shared view model. Event-bus subscriptions made in onCreate replace faceGroup when
 * the group changes elsewhere, and onDestroy disposes them.
 */
package com.mivano.databox.biz.discovery.faces

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.R
import com.mivano.databox.biz.discovery.DiscoveryImageListActivity
import com.mivano.databox.biz.discovery.DiscoveryImageListAdapter
import com.mivano.databox.biz.discovery.faces.changecoverimage.ChangeCoverImageBottomSheetDialogFragment
import com.mivano.databox.biz.discovery.faces.deleteimages.DeleteImagesBottomSheetDialogFragment
import com.mivano.databox.biz.discovery.faces.deleteimages.feedback.DeleteImagesFeedbackBottomSheetDialogFragment
import com.mivano.databox.biz.discovery.faces.viewmodel.SharedFacesDataSetViewModel
import com.mivano.databox.biz.discovery.faces.widgets.FacesImageListOptionsBottomSheetDialogFragment
import com.mivano.databox.biz.search.FilterCategory
import com.mivano.databox.idl.model.ImageFacesItem
import com.mivano.databox.idl.`object`.file.FileObject

import java.util.concurrent.TimeUnit

import unnamed.AnalyticsTracker
import unnamed.AnalyticsUtil
import unnamed.BaseMessageEvent
import unnamed.EventBus
import unnamed.FileDeleteEvent
import unnamed.FaceGroupRenameEvent
import unnamed.ToastUtil
import unnamed.ErrorLogger
import unnamed.ListItem
import unnamed.ListFaceHeadItemObject
import unnamed.h44
import unnamed.j44

/**
 * Implements the listener interfaces of the header adapter and of the bottom-sheet dialogs, so
 * several different callbacks end up in the same rename, cover or options helper.
 */
class FacesImageListActivity : DiscoveryImageListActivity(),
    FacesImageListAdapter.FacesActionListener,
    FacesRenameBottomSheetDialogFragment.RenameListener,
    FacesImageListOptionsBottomSheetDialogFragment.OptionsListener,
    ChangeCoverImageBottomSheetDialogFragment.OnFaceCoverChangeListener,
    DeleteImagesBottomSheetDialogFragment.OnDeleteFaceGroupImagesListener,
    DeleteImagesFeedbackBottomSheetDialogFragment.IFeedbackDialogActionListener {

    companion object {

        private const val FEEDBACK_TAG = "fragment_tag_feedback_dialog"

        private const val KEY_FACE_GROUP = "key_face_group"
        private const val NO_FLAG = 0

        @JvmStatic
        fun start(context: Context, faceGroupInfo: ImageFacesItem) {
            val intent = Intent(context, FacesImageListActivity::class.java)
            // A null or blank group name becomes an empty title, so a groupName of "  " is stored
            // as "".
            intent.putExtra(
                "key_title", if (faceGroupInfo.groupName.isNullOrBlank()) {
                    ""
                } else faceGroupInfo.groupName
            )
            intent.putExtra(KEY_FACE_GROUP, faceGroupInfo)
            context.startActivity(intent)
        }

        fun startById(
            context: Context, faceGroupId: String, faceGroupName: String, faceCoverUrl: String
        ) {
            // Both the id and the cover URL must be non-empty, but the name may be empty, in which
            // case start stores an empty title.
            if (TextUtils.isEmpty(faceGroupId) || TextUtils.isEmpty(faceCoverUrl)) {
                ToastUtil.show(R.string.system_invalid_parameter)
            } else {
                val item = ImageFacesItem().apply {
                    groupId = faceGroupId
                    groupName = faceGroupName
                    groupCoverUrl = faceCoverUrl
                }
                start(context, item)
            }
        }
    }

    /**
     * Stays null until onCreate reads the extra, and also stays null if the extra is missing or
     * has another type, in which case the dialog helpers guarded by let do nothing.
     */
    private var faceGroup: ImageFacesItem? = null

    private lateinit var mSharedFacesDataSetViewModel: SharedFacesDataSetViewModel

    private val disposables = j44()

    override fun getPageName2() = "Page_people_detail_list"

    override fun getPageTrackId() = "smartdrive.b77484362"

    /**
     * The title and the more icon start hidden, and setToolbarInfoVisible shows them once the
     * header row leaves the screen.
     */
    override fun initViews2() {
        super.initViews2()

        binding.tvTitle.text = intent.getStringExtra("key_title")
        binding.tvTitle.visibility = View.GONE
        binding.ivMoreLeft.visibility = View.GONE
        binding.ivMoreLeft.setImageResource(R.drawable.ic_more_circle)
        binding.ivMoreLeft.setOnClickListener {
            showRenameDialog()
        }
    }

    /**
     * Runs the base refresh first, then queries this group's files again.
     */
    override fun onRefreshData() {
        super.onRefreshData()
        loadFaces()
    }

    override fun createAdapter(): DiscoveryImageListAdapter {
        return FacesImageListAdapter(this, this).apply {
            setPageName(getPageName2())
            setExposureEvent("Exposure-people_detail_list")
            setExposureParams(AnalyticsUtil.buildFaceGroupParams(faceGroup))
        }
    }

    override fun onTitleClick() {
        showRenameDialog()
    }

    override fun onEditClick() {
        showRenameDialog()
    }

    override fun onOptionsClick() {
        showOptionsDialog()
    }

    override fun onRenameRequested() {
        showRenameDialog()
    }

    override fun onLoadMore() {
        loadMoreData()
    }

    override fun onAvatarClick() {
        showCoverDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackPage(this)

        // This must run before loadFaces below, because both the query and the header row read
        // faceGroup.
        faceGroup = intent.getSerializableExtra(KEY_FACE_GROUP) as? ImageFacesItem

        mSharedFacesDataSetViewModel =
            ViewModelProvider(this).get(SharedFacesDataSetViewModel::class.java)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // findViewHolderForAdapterPosition returns null when position 0 is not laid out,
                // so a null result also counts as the header having scrolled away.
                val firstItem = recyclerView.findViewHolderForAdapterPosition(0)
                // Show the toolbar title once the header row has scrolled away
                setToolbarInfoVisible(firstItem !is FacesImageListAdapter.FaceHeadViewHolder)
            }
        })

        loadFaces()

        subscribeEvents()
    }

    private fun subscribeEvents() {

        disposables.d(

            EventBus
                .observe(BaseMessageEvent::class.java)
                .l2 { it.faceGroup.groupId == faceGroup?.groupId }
                .j4(h44.b())
                .e6({
                    // Every BaseMessageEvent for this group replaces faceGroup and redraws only the header row.
                    // Only a rename event also updates the toolbar title.
                    faceGroup = it.faceGroup
                    // Position 0 is the header because wrapWithHeader always inserts it first.
                    adapter.notifyItemChanged(0)
                    if (it is FaceGroupRenameEvent) {
                        binding.tvTitle.text = it.faceGroup.groupName
                    }
                }, { ErrorLogger.log(it) }),

            EventBus
                .observe(FileDeleteEvent::class.java)
                .l2 { it.faceGroup.groupId == faceGroup?.groupId }
                .A1(500, TimeUnit.MILLISECONDS)
                .j4(h44.b())
                .e6({

                    // The event's group replaces the local copy first, so the feedback dialog and
                    // the reload below both see the state after the deletion.
                    faceGroup = it.faceGroup

                    // The feedback dialog opens even for silent deletions, and only the reload
                    // after it is skipped.
                    showDeleteFeedbackDialog(faceGroup!!, it.files)

                    if (it.isSilent) return@e6

                    // Passes isReload = true, unlike the first load in onCreate and the load in
                    // onRefreshData, which use the default false.
                    loadFaces(true)

                }, { ErrorLogger.log(it) }),
        )
    }

    override fun onDestroy() {
        // Disposes the subscriptions made in subscribeEvents before the base teardown runs.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The SQL condition limits results to this group's id, and the filter category limits them to
     * images and videos.
     */
    private fun loadFaces(isReload: Boolean = false) {
        loadFileList(
            queryConditionSql = "face_group_id = '${faceGroup?.groupId}'",
            filterCategory = FilterCategory.IMAGES_AND_VIDEOS,
            isReload
        )
    }

    override fun onChangeCoverRequested() {
        showCoverDialog()
    }

    override fun onChangeCoverClick() {
        showCoverDialog()
    }

    private fun showCoverDialog() {
        // Does nothing when faceGroup is null.
        faceGroup?.let {

            ChangeCoverImageBottomSheetDialogFragment
                .newInstance(it)
                .show(supportFragmentManager, null)

            AnalyticsTracker.trackEvent(
                getPageTrackId(), getPageName2(), "Button-click_cover", mapOf("face_group_id" to faceGroup!!.groupId)
            )
        }
    }

    override fun onRemovePhotos() {
        showDeleteDialog()
    }

    private fun showDeleteDialog() {
        faceGroup?.let {

            DeleteImagesBottomSheetDialogFragment
                .newInstance(it)
                .show(supportFragmentManager, null)
            AnalyticsTracker.trackClick(getPageTrackId(), getPageName2(), "Button-click_remove_option")
        }
    }

    private fun showDeleteFeedbackDialog(faceItem: ImageFacesItem, filesList: List<FileObject>) {
        // commitAllowingStateLoss lets the sheet be added even after the activity state has been
        // saved, and this method is reached from an event callback rather than a click.
        supportFragmentManager.beginTransaction().add(
            DeleteImagesFeedbackBottomSheetDialogFragment.newInstance(faceItem, filesList),
            FEEDBACK_TAG
        ).commitAllowingStateLoss()
    }

    private fun showOptionsDialog() {
        FacesImageListOptionsBottomSheetDialogFragment(this, faceGroup)
            .show(supportFragmentManager, null)
    }

    private fun showRenameDialog() {
        // Does nothing when faceGroup is null.
        faceGroup?.let {

            FacesRenameBottomSheetDialogFragment
                .newInstance(it)
                .show(supportFragmentManager, null)
            AnalyticsTracker.trackClick(getPageTrackId(), getPageName2(), "Button-click_rename")
        }
    }

    override fun onDataLoaded(listData: List<FileObject>, isFirst: Boolean) {
        super.onDataLoaded(listData, isFirst)
        // Hands getDataList() to the shared view model, rather than the listData page, after super
        // has processed the new page.
        mSharedFacesDataSetViewModel.setFiles(getDataList())
    }

    override fun wrapWithHeader(listData: List<FileObject>): List<ListItem> {

        val dataList = super.wrapWithHeader(listData)

        // Capacity is one larger to make room for the header. For example, 5 wrapped items give a
        // 6-entry list with the header at index 0.
        return ArrayList<ListItem>(dataList.size + 1).apply {
            val headData = ListFaceHeadItemObject(faceGroup!!)
            add(headData)
            addAll(dataList)
        }
    }

    override fun onDialogDismissed() {

        // Close the page once the group has no images left
        if (faceGroup?.imageCount ?: 1 < 1) {
            finish()
        }
    }

    override fun onFeedbackSubmitted(answer: List<String>) {
    }

    /**
     * The title and the more icon are always shown or hidden together.
     */
    private fun setToolbarInfoVisible(showToolbarInfo: Boolean) {
        if (showToolbarInfo) {
            binding.ivMoreLeft.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.VISIBLE
        } else {
            binding.ivMoreLeft.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
        }
    }

    override fun onFileClicked(fileObject: FileObject) {
        super.onFileClicked(fileObject)
        // Records the clicked file's id after the base class has handled the click.
        AnalyticsTracker.trackEvent(
            getPageTrackId(), getPageName2(), "Button-click_detail", HashMap<String, String>().apply {
                put("file_id", fileObject.fileId)
            }
        )
    }
}
