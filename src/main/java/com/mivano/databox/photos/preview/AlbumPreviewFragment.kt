/*
 * Shows album photos and videos in a swipeable pager and wires each page action to sharing,
 * editing, text scanning, backup and the host activity. `newInstance` stores the bundle as
 * arguments, `onCreate` hands them to the presenter, and `onCreateView` builds the adapter and
 * loads the presenter's preview object into the pager. The presenter checks each page as it is
 * shown and pushes changes back through `updatePreviewItemObject`, `notifyItemChanged` and
 * `notifyItemUpdateDifference`. File paths whose upload listeners are registered during backup are
 * collected, and those listeners are removed in `onDestroyView`.
 */
package com.mivano.databox.photos.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivano.common.activity.BaseActivity
import com.mivano.common.spm.SpmEntity
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.databox.exchanger.moduleinterface.PhaModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.filecore.util.isAlbumCloudFileObjectShowDataInvalid
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.preview.BasePreviewActivity
import com.mivano.databox.preview.BasePreviewFragment
import com.mivano.databox.preview.PreviewFragmentCallback
import com.mivano.databox.preview.recyclerview.PreviewAdapter
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment
import com.mivano.databox.share.launch.ShareLaunchManager
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.SlidingFrameLayout
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.task.TaskInfo
import java.util.HashSet

class AlbumPreviewFragment : BasePreviewFragment(), AlbumPreviewContract.View {

    /**
     * Set in `onAttach` only when the host implements the interface; otherwise it stays null and
     * every forward to the host is skipped.
     */
    var mPreviewFragmentCallback: PreviewFragmentCallback? = null
    /**
     * Stays null when the host does not implement the listener, and then `onSliding` returns
     * false.
     */
    var mSlidingViewListener: SlidingFrameLayout.OnSlidingViewListener? = null
    /**
     * Created when the field is initialised with this fragment as its view, so it already exists
     * by the time `onCreate` calls `init`.
     */
    var mPresenter: AlbumPreviewContract.Presenter = AlbumPreviewPresenter(this)
    /**
     * Gets file paths from `onAddBackUpListener`; because it is a set, a path registered twice is
     * removed only once in `onDestroyView`.
     */
    val backUpListenerKey = HashSet<String>()

    companion object {
        fun newInstance(bundle: Bundle?): AlbumPreviewFragment {
            // A null bundle is rejected at once, because the presenter reads its whole state from
            // these arguments.
            if (bundle == null) {
                throw IllegalArgumentException("Bad param bundle,it is null.")
            }
            val fragment = AlbumPreviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PreviewFragmentCallback) {
            mPreviewFragmentCallback = context
        }
        if (context is SlidingFrameLayout.OnSlidingViewListener) {
            mSlidingViewListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before `onCreateView`, which reads `getPreviewObject` from the presenter after
        // this initialisation.
        mPresenter?.init(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val previewObject = mPresenter?.getPreviewObject()
        previewObject?.apply {
            // The host learns the source and source page only when a preview object exists.
            mPreviewFragmentCallback?.onDataInit(fromSource, fromSourcePage)
        }
        // Only the comment button follows the share gate; the share and cast buttons are enabled
        // regardless.
        val enableShare = getEnableShare(previewObject)
        val config = PreviewAdapter.Config(
            enableCommentBtn = enableShare,
            enableShareBtn = true,
            enableCastBtn = true
        )
        val adapter = PreviewAdapter(
            null,
            config,
            object : PreviewAdapter.SimpleFileSourcePreviewAdapterCallback(
                this,
                getFileSource()
            ) {

                override fun onClickShareFile(previewItemObject: PreviewItemObject) {
                    val fileObject = previewItemObject.fileObject
                    // The checks run in order: a privacy-forbidden file gets one toast, a Kingsoft
                    // or DingTalk type file gets another, and only a file that passes both goes on
                    // to logging and the share attempt.
                    if (fileObject.isForbiddenShareFile(ShareType.PRIVACY)) {
                        CustomToast.showToast(R.string.punish_file_share_click)
                        return
                    }
                    if (fileObject.isKingsoftTypeFile() || fileObject.isDingTalkTypeFile()) {
                        CustomToast.showToast(R.string.file_share_click)
                        return
                    }
                    val activity = this@AlbumPreviewFragment.activity
                    // The click is logged only when the host is a `BaseActivity`, but the share
                    // attempt below runs either way.
                    if (activity is BaseActivity) {
                        SpmUtil.click(
                            SpmEntity(
                                (activity as BaseActivity).getPageSpmCnt(),
                                (activity as BaseActivity).getPageName(),
                                "Button-click_share",
                                fileObject.buildExtras(previewObject?.fromSourcePage).toMutableMap()
                            )
                        )
                    }
                    ShareLaunchManager.tryShareAction(
                        activity,
                        fileObject,
                        ShareType.PRIVACY,
                        object : ShareLaunchManager.SimpleShareActionCallback<FileObject>() {

                            override fun onAccept(
                                result: FileObject,
                                launchShareType: ShareType
                            ) {
                                // With the collection flag on, the sheet gets a one-element list;
                                // otherwise it uses the single-object overload.
                                if (ShareLaunchManager.sharePhotoCollectionEnable) {
                                    ShareLaunchBottomSheetFragment.newInstance(
                                        launchShareType,
                                        listOf(result),
                                        previewObject?.fromSourcePage,
                                        null
                                    )?.show(this@AlbumPreviewFragment, null)
                                } else {
                                    ShareLaunchBottomSheetFragment.newInstance(
                                        launchShareType,
                                        result,
                                        previewObject?.fromSourcePage
                                    )?.show(this@AlbumPreviewFragment, null)
                                }
                            }
                        })
                }

                override fun onClickEditImage(previewItemObject: PreviewItemObject) {
                    // Editing is forwarded only when the host is an `AlbumPreviewActivity`; any
                    // other host ignores the click.
                    val activity = this@AlbumPreviewFragment.activity ?: return
                    if (activity is AlbumPreviewActivity) {
                        activity.onActionImageEdit()
                    }
                }

                //点击扫描文字
                override fun onClickScanText(previewItemObject: PreviewItemObject) {
                    val activity = this@AlbumPreviewFragment.activity
                    if (activity is BaseActivity) {
                        SpmUtil.click(
                            SpmEntity(
                                (activity as BaseActivity).getPageSpmCnt(),
                                (activity as BaseActivity).getPageName(),
                                "Button-click_ocr"
                            )
                        )
                    }
                    // The scan screen opens for the file's drive and file ids; if `getInstance`
                    // returns null, nothing opens.
                    PhaModuleApi.getInstance()?.openScanText(
                        activity,
                        previewItemObject.fileObject.driveId,
                        previewItemObject.fileObject.fileId
                    )
                }

                override fun onBackUpItemSuccess(info: TaskInfo) {
                    // After a backup upload succeeds, the presenter updates the local item from
                    // the task's drive id, file id and path.
                    mPresenter?.updateLocalByCloud(info.driveId, info.fileId, info.filePath)
                }

                override fun onAddBackUpListener(filePath: String) {
                    // Recorded here so that `onDestroyView` can remove this upload listener from
                    // `TaskManager`.
                    backUpListenerKey.add(filePath)
                }

                override fun onClickMenu(previewItemObject: PreviewItemObject) {
                    val activity = this@AlbumPreviewFragment.activity ?: return
                    if (activity is AlbumPreviewActivity) {
                        activity.onActionBarMoreClick()
                    }
                }

                override fun onSliding(distanceX: Float, distanceY: Float): Boolean {
                    // Returns false when no sliding listener is attached.
                    return mSlidingViewListener?.onSliding(distanceX, distanceY) ?: false
                }
            }
        ).apply {
            // Video view holders ask for the full-screen state each time, so they see the
            // activity's current value.
            this.setPreviewVideoViewHolderListener {
                isFullScreen()
            }
        }
        viewPager.enforceSingleScrollDirection()
        viewPager.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val previewItemObject = adapter?.getItem(position) as? PreviewItemObject
            mPreviewFragmentCallback?.onItemClick(adapter, view, position, previewItemObject)
        }
        // Assigned before `updateData`, which reaches the adapter only through `mAdapter`.
        mAdapter = adapter
        binding.registerOnPageChange()
        updateData(previewObject)
        return view
    }

    private fun getFileSource(): FileSource {
        // Falls back to `FILE_LIST` when the presenter has no preview object.
        return mPresenter?.getPreviewObject()?.fromSource ?: FileSource.FILE_LIST
    }

    //本地的分享功能为全局开关
    fun getEnableShare(previewObject: PreviewObject?): Boolean {
        // The global switch overrides the source; a missing source or preview object also yields
        // false.
        if (!ShareLaunchManager.shareGlobalEnable) {
            return false
        }
        return previewObject?.fromSource?.supportShare ?: false
    }

    override fun onPageChange(currentPosition: Int, currentItem: PreviewItemObject) {
        // The presenter verifies and completes the item now shown, and the host is told the
        // position and the current item count.
        mPresenter.infoVerificationAndCompletion(currentPosition, currentItem)
        mPreviewFragmentCallback?.onPageChange(
            currentItem,
            currentPosition,
            viewPagerItemCount
        )
    }

    override fun updatePreviewItemObject(position: Int, currentItem: PreviewItemObject) {
        // The `"all_play_loads"` payload asks for a partial rebind of that position instead of a
        // full one.
        mAdapter?.notifyItemChanged(position, "all_play_loads")
        mPreviewFragmentCallback?.onPageChange(currentItem, position, viewPagerItemCount)
        addAlbumSourceCache(currentItem)
    }

    fun addAlbumSourceCache(currentItem: PreviewItemObject) {
        val fileObject = currentItem.fileObject
        // Despite its name, this is a Boolean: it is true only when the current source is none of
        // the four listed, such as the recycle bin or a shared album.
        val fileSource =(
                setOf(
                    FileSource.RECYCLE_BIN,
                    FileSource.SHARE,
                    FileSource.SHARED_ALBUM_MEMBER,
                    FileSource.SHARED_ALBUM_CREATOR
                ).contains(getFileSource()).not())
        // Requires that the cloud show data is not flagged invalid and that the file is an image
        // or a video.
        val isImageOrVideo =
            fileObject.isAlbumCloudFileObjectShowDataInvalid()
                .not() && (fileObject is ImageFileObject || fileObject is VideoFileObject)
        if (fileSource && isImageOrVideo) {
            // Only items that pass both checks are written to the shared album data cache.
            AlbumDataSourceManager.addOrUpdateRemoteData(listOf(fileObject))
        }
    }

    fun getCurrentFileObject(): FileObject? {
        val adapter = mAdapter ?: return null
        // Returns null before the adapter exists or when no item sits at the current pager index.
        val previewItemObject = adapter.getItem(viewPageCurrentIndex)
        return previewItemObject?.fileObject
    }

    /**
     * 全屏状态变化
     */
    fun onFullScreenStateChange() {
        val fullScreen = isFullScreen()
        // Takes the state from the host activity and pushes it to the adapter so that visible
        // pages can react.
        mAdapter?.onFullScreenStateChange(fullScreen)
    }

    override fun updateData(data: PreviewObject?) {
        val previewItemObjectList = data?.previewItemObjectList
        // Starts from the object's first preview index, or 0 when there is no data.
        var currentIndex = data?.firstPreviewIndex ?: 0
        // 如果当前页位置不为空，则根据当前的 position 跟数据集大小取有效值，准备刷新
        mCurrentPosition?.apply {
            val finalSize = previewItemObjectList?.size ?: 0
            // Clamps the saved position to the new list, for example position 5 with 3 items gives
            // 2, an empty list gives 0, and position 1 with 3 items stays 1.
            currentIndex = when {
                this < finalSize -> {
                    this
                }
                finalSize - 1 < 0 -> {
                    0
                }
                else -> {
                    finalSize - 1
                }
            }
        }

        // An empty or null list shows a toast and closes the activity before the adapter is
        // touched, so the index computed above goes unused.
        if (CollectionUtil.isEmpty(previewItemObjectList)) {
            CustomToast.showToast(R.string.preview_empty_data)
            activity?.finish()
            return
        }

        mAdapter?.setNewData(previewItemObjectList)
        // The pager scrolls first, then the page-change check runs for the same index.
        scrollViewPagerToPosition(currentIndex)
        onPageChangeWithCheck(currentIndex)
    }

    override fun notifyItemChanged(itemObject: PreviewItemObject) {
        // Becomes -1 when there is no adapter or no data, and an item not in the list is ignored.
        val indexOf = mAdapter?.data?.indexOf(itemObject) ?: -1
        if (indexOf < 0) {
            return
        }
        mAdapter?.notifyItemChanged(indexOf)
        mPreviewFragmentCallback?.onDataUpdate(itemObject)
    }

    override fun notifyItemUpdateDifference(itemObject: PreviewItemObject) {
        // Unlike `notifyItemChanged`, this returns at once when there is no adapter or data, and
        // it takes the adapter's item-level change path instead of rebinding the position.
        val index = mAdapter?.data?.indexOf(itemObject) ?: return
        if (index < 0) {
            return
        }
        mAdapter?.onPreviewItemObjectChanged(itemObject)
        mPreviewFragmentCallback?.onDataUpdate(itemObject)
    }

    override fun onDestroyView() {
        // Upload listeners are removed before the adapter and presenter are destroyed, so that no
        // backup callback lands on a torn-down adapter.
        backUpListenerKey.forEach {
            TaskManager.removeUploadListenerByFilePath(it)
        }
        mAdapter?.onDestroy(context)
        mPresenter?.onDestroy()
        super.onDestroyView()
    }

    private fun isFullScreen(): Boolean {
        // Returns false when the host is not a `BasePreviewActivity`.
        return (activity as? BasePreviewActivity)?.fullScreen ?: false
    }
}
