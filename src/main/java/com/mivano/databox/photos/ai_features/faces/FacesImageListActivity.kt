/*
 * Shows every image and video of one face group under a header item, and lets the user rename the
 * group, change its cover and remove selected images from it. The group arrives as an
 * ImageFacesItem in the launching intent and is kept in mFaceGroup, which filters the file query,
 * builds the header and is replaced whenever a matching face-group event arrives on RxBusUtil.
 * Removal splits the selection into batches of MAX_BATCH_OPS_AT_ONCE. Each batch is its own
 * coroutine, and the last batch to finish posts a DeleteImagesFromFaceGroupOperationEvent. This
 * activity's own listener picks that event up, shows the feedback dialog and reloads the list.
 */
package com.mivano.databox.photos.ai_features.faces

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.ai_features.DiscoveryImageListActivity
import com.mivano.databox.photos.ai_features.DiscoveryImageListAdapter
import com.mivano.databox.photos.ai_features.faces.changecoverimage.ChangeCoverImageBottomSheetDialogFragment
import com.mivano.databox.photos.ai_features.faces.deleteimages.DeleteImagesBottomSheetDialogFragment
import com.mivano.databox.photos.ai_features.faces.deleteimages.feedback.DeleteImagesFeedbackBottomSheetDialogFragment
import com.mivano.databox.photos.ai_features.faces.viewmodel.SharedFacesDataSetViewModel
import com.mivano.databox.photos.ai_features.faces.widgets.FacesImageListOptionsBottomSheetDialogFragment
import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject
import com.mivano.databox.photos.ai_features.objects.ListFaceHeadItemObject
import com.mivano.databox.photos.common.buildExtras
import com.mivano.databox.photos.event.faces.DeleteImagesFromFaceGroupOperationEvent
import com.mivano.databox.photos.event.faces.FaceGroupUpdateEvent
import com.mivano.databox.photos.event.faces.RenamedFaceGroupUpdateEvent
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.search.FilterCategory
import com.mivano.databox.uikit.widgets.LoadingView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.ceil
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as the listener for the adapter and for every bottom-sheet dialog it opens, so each
 * callback below ends up in one of the onShow…Dialog methods or in the batch removal.
 */
class FacesImageListActivity : DiscoveryImageListActivity(),
    FacesImageListAdapter.OnDiscoveryFacesImageListListener,
    FacesRenameBottomSheetDialogFragment.OnFacesRenameListener,
    ChangeCoverImageBottomSheetDialogFragment.OnFaceCoverChangeListener,
    DeleteImagesBottomSheetDialogFragment.OnDeleteFaceGroupImagesListener,
    DeleteImagesFeedbackBottomSheetDialogFragment.IFeedbackDialogActionListener,
    FacesImageListOptionsBottomSheetDialogFragment.IFacesImageEditOptionsCallback {

    companion object {
        const val KEY_FACE_GROUP = "key_face_group"
        const val FRAGMENT_TAG_FEEDBACK_DIALOG = "fragment_tag_feedback_dialog"
        /**
         * Index of the face header in the adapter list, because makeLisItemObject always inserts
         * the header first.
         */
        const val HEAD_POSITION = 0
        /**
         * Upper bound on file ids sent in one unassign request; 250 selected files become requests
         * of 100, 100 and 50.
         */
        const val MAX_BATCH_OPS_AT_ONCE = 100

        @JvmStatic
        @JvmOverloads
        fun navigate(context: Context, faceGroupInfo: ImageFacesItem, isFromSearch: Boolean = false) {
            val intent = Intent(context, FacesImageListActivity::class.java)
            // A null or blank group name is passed as an empty title, so initView never gets a
            // null title from this path.
            intent.putExtra("key_title",
                if (faceGroupInfo.groupName.isNullOrBlank()) "" else faceGroupInfo.groupName)
            intent.putExtra(KEY_FACE_GROUP, faceGroupInfo)
            intent.putExtra("key_from_search", isFromSearch)
            context.startActivity(intent)
        }
        /**
         * Rejects an empty id or cover URL with a toast before building a minimal ImageFacesItem;
         * the name may be empty.
         */
        fun navigate(context: Context, faceGroupId: String, faceGroupName: String, faceCoverUrl: String) {
            if (TextUtils.isEmpty(faceGroupId) || TextUtils.isEmpty(faceCoverUrl)) {
                CustomToast.showToast(R.string.system_invalid_parameter)
                return
            }

            navigate(context, ImageFacesItem().also {
                it.groupId = faceGroupId
                it.groupName = faceGroupName
                it.groupCoverUrl = faceCoverUrl
            })
        }
    }
    var mFaceGroup: ImageFacesItem? = null
    var mProgress: LoadingView? = null
    lateinit var mSharedFacesDataSetViewModel: SharedFacesDataSetViewModel
    val mSubscriptions = CompositeDisposable()
    override val addRecyclerHorizontalMargin: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置页面自动埋点
        SpmUtil.startAutoExposure(this)

        // The safe cast leaves mFaceGroup null when the extra is missing, and later `!!` uses then
        // throw.
        mFaceGroup = intent.getSerializableExtra(KEY_FACE_GROUP) as? ImageFacesItem
        mSharedFacesDataSetViewModel =
            ViewModelProvider(this)[SharedFacesDataSetViewModel::class.java]
        // The toolbar title and more icon are shown only while the header view holder at position
        // 0 is not bound, that is, once the header has scrolled out of view.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                showToolbarInfo(
                    recyclerView.findViewHolderForAdapterPosition(HEAD_POSITION)
                        !is FacesImageListAdapter.FaceHeadViewHolder)
            }
        })
        onLoadData()
        initListeners()
    }

    fun showToolbarInfo(showToolbarInfo: Boolean) {
        if (showToolbarInfo) {
            binding.ivMore.visibility = VISIBLE
            binding.tvTitle.visibility = VISIBLE
        } else {
            binding.ivMore.visibility = GONE
            binding.tvTitle.visibility = GONE
        }
    }

    override fun buildAdapter(): DiscoveryImageListAdapter {
        return FacesImageListAdapter(this, this).apply {
            spmPageName = "Page_people_detail_list"
            spmExposureEvent = "Exposure-people_detail_list"
            // buildExtras is called on the nullable group, so the adapter gets its tracking extras
            // even before a group is known.
            spmExtras = mFaceGroup.buildExtras()
        }
    }

    override fun initView() {
        super.initView()
        val title = intent.getStringExtra("key_title")
        binding.tvTitle.text = title
        // Both start hidden because the header already shows the name; the scroll listener reveals
        // them later.
        binding.tvTitle.visibility = GONE
        binding.ivMore.visibility = GONE
        binding.ivMore.setImageResource(com.mivano.databox.photos.R.drawable.ic_more_circle)
        binding.ivMore.setOnClickWithTracking {
            onShowRenameDialog()
        }
    }

    override fun initBottomMenuBar() {
        binding.bottomMenuBar.menuItem1.let {
            it.icon.setImageResource(com.mivano.databox.photos.R.drawable.ic_share_2)
            it.title.text = getString(com.mivano.databox.photos.R.string.file_action_share)
            it.setOnClickListener {
                trackFilesClick("Button-click_images_share")
                commitBatchShare()
            }
        }
        binding.bottomMenuBar.menuItem2.let {
            it.icon.setImageResource(com.mivano.databox.photos.R.drawable.ic_arrow_down_circle)
            it.title.text = getString(com.mivano.databox.photos.R.string.btn_save)
            it.setOnClickListener {
                trackFilesClick("Button-click_images_download")
                commitBatchDownload()
            }
        }

        binding.bottomMenuBar.menuItem3.let {
            it.setVisibility(VISIBLE)
            it.icon.setImageResource(com.mivano.databox.photos.R.drawable.ic_partially)
            it.title.text = getString(com.mivano.databox.photos.R.string.label_remove_confirm_action_next)
            it.setItemColor(ContextCompat.getColor(it.container.context, com.mivano.databox.photos.R.color.ui_red_primary))
            it.setOnClickListener { _->
                trackFilesClick("Button-click_remove_images")

                // Compares against the loaded files in mFiles, not the group's imageCount, so
                // "all" here means all currently loaded items.
                val isDeleteAll = mViewModel.getSelectedItems().size == mFiles.size
                val title = if (isDeleteAll) {
                    R.string.remove_all_images_dialog_title
                } else {
                    R.string.remove_images_dialog_title
                }
                val content = if (isDeleteAll) {
                    R.string.remove_all_images_dialog_content
                } else {
                    R.string.remove_images_dialog_content
                }

                // The dialog does not block, so the per-item click tracking below fires as soon as
                // the menu item is tapped, before the user confirms or cancels.
                MaterialDialog(this@FacesImageListActivity).show {
                    title(text = getString(title, mViewModel.getSelectedItems().size))
                    message(content) {
                        lineSpacing(1.2F)
                    }
                    negativeButton(R.string.btn_cancel)
                    positiveButton(R.string.faces_continue) {
                        this@FacesImageListActivity.commitBatchUnassignImages()
                    }
                }

                mViewModel.getSelectedItems().forEach {
                    val faceId = getRelevantFaceIdFromImage(it)
                    SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_remove_image",
                        mapOf(
                            "file_id" to it.fileId,
                            "face_group_id" to mFaceGroup?.groupId,
                            "face_id" to faceId
                        ))
                }
            }
        }
    }

    // region 批量取消分配图片
    fun commitBatchUnassignImages() {
        // 先拷贝一份
        val list = ArrayList(mViewModel.getSelectedItems())

        // With nothing selected, the method shows a toast, leaves selection mode and sends no
        // request.
        if (list.isEmpty()) {
            CustomToast.showToast(R.string.yp_document_no_select_file)
            exitSelectionMode()
            return
        }

        if (mFaceGroup == null) {
            exitSelectionMode()
            return
        }

        // Stays up until the last batch completes or a batch fails with a PanException;
        // showProgressView ignores repeat calls.
        showProgressView()

        // 是否要全部删除
        val isUnassignAllFiles = list.size == mFiles.size && list.size >= mFaceGroup!!.imageCount
        // 要删除多少批次
        val totalAmountBatches = ceil(list.size.div(MAX_BATCH_OPS_AT_ONCE.toDouble())).toInt()
        // 要删除多少个文件
        val totalAmountItems = list.size

        // 用来判断多个请求是否都删除成功的标志位
        val opCount = AtomicInteger(totalAmountBatches)
        // Files whose batch was unassigned successfully
        val unassigned = ArrayList<FileObject>()

        list.forEach {
            val faceId = getRelevantFaceIdFromImage(it)
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_remove_image_confirm",
                mapOf("file_id" to it.fileId, "face_group_id" to mFaceGroup!!.groupId, "face_id" to faceId))
        }

        for (i in 0 until totalAmountBatches) {
            // Every batch runs in lifecycleScope on the main dispatcher, so the code after each
            // request resumes on the main thread. The shared counter and the unassigned list are
            // therefore only touched there, and pending batches are cancelled with the activity.
            lifecycleScope.launch(Dispatchers.Main) {
                // For batch i this takes indices [i*100, min((i+1)*100, size)), for example [200,
                // 250) for the third of 250 files.
                val sub = list.subList(
                    i * MAX_BATCH_OPS_AT_ONCE, min((i + 1) * MAX_BATCH_OPS_AT_ONCE, list.size))
                val sel = sub.map { it.fileId }
                val result = BatchOperationRpc.batchUnassignFacegroupItem(
                    AlbumBackupManager.getInstance().driveId, mFaceGroup!!.groupId, sel)
                // Each finished batch decrements opCount. Only the batch that brings it to zero
                // updates the count, sends the event and leaves selection mode, so this happens
                // once, after every batch finished, for the files that were unassigned.
                if (result.isSuccess) unassigned.addAll(sub)
                run {
                    // 需要判断所有批次是否全部操作成功
                    if (opCount.decrementAndGet() == 0 && unassigned.isNotEmpty()) {
                        // The removal counts as the whole group only if the selection covered the
                        // group and every batch succeeded. For example, with imageCount 3, 3
                        // loaded and 3 selected, all successful, isWhole is true; if one batch
                        // failed, the partial message is shown instead.
                        val isWhole = isUnassignAllFiles && unassigned.size == totalAmountItems
                        val msg = let {
                            if (isWhole) {
                                getString(R.string.remove_all_images_success_msg)
                            } else {
                                getString(R.string.remove_images_success_msg, unassigned.size.toString())
                            }
                        }

                        // Lowering the local count is what lets onDismissed finish the activity
                        // once the group has no images left.
                        mFaceGroup!!.imageCount -= unassigned.size

                        // Received by the second subscription in initListeners, which opens the
                        // feedback dialog and, unless isWhole, reloads the list.
                        RxBusUtil.send(
                            DeleteImagesFromFaceGroupOperationEvent(
                                mFaceGroup!!, isWhole, unassigned.toList()))

                        hideProgressView()
                        CustomToast.showToast(msg)
                        exitSelectionMode()
                    }
                }
                // `let` runs even for a null exception; the `is PanException` check is false for
                // null, so only PanException failures are shown and traced here.
                result.exceptionOrNull().let {
                    if (it is PanException) {
                        ExceptionUtil.handleWithDisplayMessage(it)
                        TraceUtil.error("DeleteImagesBottomSheetDialogFragment", "deleteSelectedItems", it.code, it.message)
                        hideProgressView()
                    }
                }
            }
        }
    }

    /**
     * Returns the faceId of the first face thumbnail in the image's metadata that belongs to this
     * group. It returns null for non-image files, missing metadata or no match, and throws if
     * mFaceGroup is null.
     */
    fun getRelevantFaceIdFromImage(item: FileObject): String? {
        if (item !is ImageFileObject) return null
        return item.imageMediaMetaData?.run {
            facesThumbnail?.firstOrNull {
                it.faceGroupId == mFaceGroup!!.groupId
            }?.faceId
        }
    }
    // endregion

    fun onShowRenameDialog() {
        // `?: return` leaves before showing or tracking anything when no group is set.
        FacesRenameBottomSheetDialogFragment
            .newInstance(mFaceGroup ?: return)
            .show(this, null)

        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_rename")
    }

    fun onShowOptionsDialog() {
        // Unlike the other dialogs, this one asserts that the group is non-null.
        FacesImageListOptionsBottomSheetDialogFragment(this, mFaceGroup!!).show(this, null)
    }

    fun onShowChangeCoverDialog() {
        ChangeCoverImageBottomSheetDialogFragment
            .newInstance(mFaceGroup ?: return)
            .show(this, null)

        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_cover", mapOf("face_group_id" to mFaceGroup!!.groupId))
    }

    fun onShowDeleteImagesDialog() {
        DeleteImagesBottomSheetDialogFragment
            .newInstance(mFaceGroup ?: return)
            .show(this, null)

        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_remove_option")
    }

    fun onShowDeleteImagesFeedbackDialog(faceItem: ImageFacesItem, filesList: List<FileObject>) {
        // Uses commitAllowingStateLoss because this runs from a delayed bus event, which can
        // arrive after the activity state has been saved.
        supportFragmentManager.beginTransaction()
            .add(DeleteImagesFeedbackBottomSheetDialogFragment.newInstance(faceItem, filesList), FRAGMENT_TAG_FEEDBACK_DIALOG)
            .commitAllowingStateLoss()
    }

    private fun onLoadData(isReload: Boolean = false) {
        // Loads both images and videos whose face_group_id equals the current group id, quoted as
        // a string literal in the query.
        onLoadData("face_group_id = '${mFaceGroup?.groupId}'",
            FilterCategory.IMAGES_AND_VIDEOS, isReload)
    }

    /**
     * Prepends a ListFaceHeadItemObject for the current group, with capacity sized for the header
     * plus the base items, so that the header sits at HEAD_POSITION.
     */
    override fun makeLisItemObject(listData: List<FileObject>): MutableList<AbstractListItemObject> {
        val list = super.makeLisItemObject(listData)
        return ArrayList<AbstractListItemObject>(list.size + 1).apply {
            add(ListFaceHeadItemObject(mFaceGroup!!))
            addAll(list)
        }
    }

    override fun loadData(listData: List<FileObject>, isFirst: Boolean) {
        super.loadData(listData, isFirst)
        // Pushes the full accumulated mFiles, not only the new page, into the activity-scoped view
        // model after every load.
        mSharedFacesDataSetViewModel.updateFilesList(mFiles)
    }

    override fun onClickHeadMore() {
        onShowOptionsDialog()
    }

    override fun onClickHeadTitle() {
        onShowRenameDialog()
    }

    override fun onClickEditIcon() {
        onShowRenameDialog()
    }

    override fun onClickHeadAvatar() {
        onShowChangeCoverDialog()
    }

    fun onAvatarClick() {
        onShowChangeCoverDialog()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // The base class handles load-more state first, then the same group query is issued
        // without the reload flag.
        onLoadData()
    }

    override fun onImageViewHolderClick(fileObject: FileObject) {
        super.onImageViewHolderClick(fileObject)
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_detail",
            HashMap<String, String>().apply { put("file_id", fileObject.fileId) })
    }

    override fun onBottomScroll() {
        onScrollBottom()
    }

    private fun initListeners() {
        // Both subscriptions ignore events whose group id differs from the current group, and both
        // are disposed in onDestroy.
        mSubscriptions.addAll(
            RxBusUtil.listen(FaceGroupUpdateEvent::class.java)
                .filter {
                    it.item.groupId == mFaceGroup?.groupId
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The event's item replaces the local group, and the header at position 0 is
                    // rebound so it shows the new data.
                    mFaceGroup = it.item
                    mAdapter.notifyItemChanged(HEAD_POSITION)

                    when (it) {
                        is RenamedFaceGroupUpdateEvent -> {
                            // Only a rename also updates the toolbar title; other
                            // FaceGroupUpdateEvent types leave it unchanged.
                            binding.tvTitle.text = it.item.groupName
                        }
                    }
                }, {
                    ExceptionUtil.report(it)
                }),
            RxBusUtil.listen(DeleteImagesFromFaceGroupOperationEvent::class.java)
                .filter {
                    it.item.groupId == mFaceGroup?.groupId
                }
                .delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mFaceGroup = it.item
                    onShowDeleteImagesFeedbackDialog(it.item, it.deletedFileObjects)
                    // When the whole group was removed, the list is not reloaded; onDismissed
                    // finishes the activity because imageCount is now below 1.
                    if (!it.isWholeFaceGroup) onLoadData(true)
                }, {
                    ExceptionUtil.report(it)
                })
        )
    }

    override fun onDestroy() {
        // Disposing first stops bus events from reaching views or fragment transactions during
        // teardown.
        mSubscriptions.dispose()
        super.onDestroy()
    }


    fun showProgressView() {
        // Only one LoadingView exists at a time; hideProgressView clears the field so the next
        // call can create a new one.
        if (mProgress != null) return

        mProgress = LoadingView().also {
            it.show(this, true, false)
        }
    }

    fun hideProgressView() {
        mProgress?.dismiss()
        mProgress = null
    }

    override fun getPageName(): String {
        return "Page_people_detail_list"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b77484362"
    }

    override fun onEditCharacterNameActionClick() {
        onShowRenameDialog()
    }

    override fun onChangeCharacterCoverActionClick() {
        onShowChangeCoverDialog()
    }

    override fun onRemoveImagesActionClick() {
        onShowDeleteImagesDialog()
    }

    /**
     * Closes the page when the group's recorded image count has dropped to zero or below;
     * otherwise the activity stays open.
     */
    override fun onDismissed() {
        // 人脸组已无图片时退回上一页
        if (mFaceGroup != null && mFaceGroup!!.imageCount < 1) {
            finish()
            return
        }
    }

    /**
     * The submitted answers are ignored here.
     */
    override fun onFeedbackSubmitted(answer: List<String>) {
        // do nothing
    }

}
