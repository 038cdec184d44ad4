/*
 * Shows a swipeable preview of files in a ViewPager, backed by a presenter that parses the
 * fragment arguments into a PreviewObject. The presenter is created at construction and gets the
 * arguments in onCreate. onCreateView then builds the adapter, whose callbacks handle share,
 * opening in an external app, online print, image edit and office preview URL checks, and loads
 * the data through updateData. When a page shows stale cloud data, the file is fetched again from
 * the server, merged into the item and redrawn. A host activity that implements
 * PreviewFragmentCallback is told about data, page and click events.
 */
package com.mivano.databox.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.mivano.common.activity.BaseActivity
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.common.exception.PanException
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.filecore.spm.spmOnlinePrint
import com.mivano.databox.filecore.util.isCloudFileObjectShowDataInvalid
import com.mivano.databox.filecore.util.isFileDelete
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.preview.recyclerview.PreviewAdapter
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment
import com.mivano.databox.share.launch.ShareLaunchManager
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection

class PreviewFragment : BasePreviewFragment(), PreviewContract.View {
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): PreviewFragment {
            // A null bundle is rejected at once, because the presenter reads the arguments in
            // onCreate and the fragment cannot build a preview without them.
            if (bundle == null) throw java.lang.IllegalArgumentException("Bad param bundle,it is null.")
            val fragment = PreviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mFileDownActionControl: FileDownActionControl? = null

    /**
     * The control is created once and cached for the fragment's lifetime. It returns null while
     * the fragment is detached, and it also stays null when MainModuleApi has no instance, in
     * which case creation is tried again on the next call.
     */
    private fun getFileDownActionControl(): FileDownActionControl? {
        if (activity == null) return null
        if (mFileDownActionControl == null) {
            val mainModuleApi = MainModuleApi.getInstance()
            mFileDownActionControl = mainModuleApi?.createFileDownActionControl(activity!!)
        }
        return mFileDownActionControl
    }

    /**
     * Assigned in the init block at the end of the class, so one presenter serves the whole
     * fragment lifetime.
     */
    private val mPresenter: PreviewContract.Presenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is set only when the host implements the interface; otherwise every later
        // mPreviewFragmentCallback call is skipped by its safe call.
        if (context is PreviewFragmentCallback) {
            mPreviewFragmentCallback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView in the fragment lifecycle, so the preview object is
        // ready when the view and the fileSource getter read it.
        mPresenter.init(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val previewObject = mPresenter.getPreviewObject()
        if (previewObject != null) {
            // The host is told the source and page only when the presenter produced a preview
            // object.
            mPreviewFragmentCallback?.onDataInit(previewObject.fromSource, previewObject.fromSourcePage)
        }
        // Share is enabled only when the global share flag is on and the source supports sharing;
        // a null preview object disables it.
        val enableShare = getEnableShare(previewObject)
        val previewConfig =
            PreviewAdapter.Config(enableShare, true, true, true)

        // The getter is read once here, falling back to FILE_LIST when no preview object exists.
        val fileSource = fileSource
        val previewAdapter =
            object : PreviewAdapter.SimpleFileSourcePreviewAdapterCallback(this, fileSource) {

                override val fragment: Fragment
                    get() = this@PreviewFragment

                override fun onClickShareFile(obj: PreviewItemObject) {
                    val fileObject = obj.fileObject
                    val shareType = getShareTypeByDriveId(obj)
                    // Forbidden and Kingsoft or DingTalk files only show a toast and return before
                    // any tracking or share launch.
                    if (fileObject.isForbiddenShareFile(shareType)) {
                        CustomToast.showToast(R.string.punish_file_share_click)
                        return
                    }
                    if (fileObject.isKingsoftTypeFile || fileObject.isDingTalkTypeFile) {
                        CustomToast.showToast(R.string.file_share_click)
                        return
                    }
                    // The click is tracked only when the host is a BaseActivity, because that type
                    // supplies the page spm and page name.
                    if (activity is BaseActivity) {
                        val spmCnt: String? = (activity as BaseActivity).pageSpmCnt
                        val pageName: String? = (activity as BaseActivity).pageName
                        val previewObject = mPresenter.getPreviewObject()
                        SpmUtil.click(
                            spmCnt,
                            pageName,
                            "Button-click_share",
                            fileObject.buildExtras(previewObject?.fromSourcePage)
                        )
                    }
                    ShareLaunchManager.tryShareAction(
                        activity,
                        fileObject,
                        shareType,
                        object : ShareLaunchManager.SimpleShareActionCallback<FileObject>() {
                            override fun onAccept(
                                result: FileObject,
                                launchShareType: ShareType
                            ) {
                                // This is the preview object read when the view was created,
                                // because the one fetched for tracking inside the if block is out
                                // of scope here.
                                val preview = previewObject
                                ShareLaunchBottomSheetFragment.newInstance(
                                    launchShareType,
                                    result,
                                    preview?.fromSourcePage
                                )?.show(this@PreviewFragment, null)
                            }

                            override fun onRefuse(reason: String) {
                                super.onRefuse(reason)
                            }
                        })
                }

                /**
                 * 根据drive id来判断公开还是私密分享
                 */
                private fun getShareTypeByDriveId(obj: PreviewItemObject): ShareType {
                    // A file on the account's resource drive is shared publicly and any other
                    // drive privately; for example, driveId "A" against a resource drive "A" gives
                    // PUBLIC, and "B" gives PRIVACY.
                    val currentDriveId =
                        AccountModuleApi.getInstance().resourceDriveId()
                    return if (obj.fileObject.driveId == currentDriveId) {
                        ShareType.PUBLIC
                    } else {
                        return ShareType.PRIVACY
                    }
                }

                override fun onClickOpenByExternalApp(obj: PreviewItemObject) {
                    val activity = activity ?: return
                    // Nothing happens when MainModuleApi has no instance; the download control may
                    // also be null, and the completion lambda is empty.
                    MainModuleApi.getInstance()
                        ?.openByExternalAppWithBindDocument(
                            obj.fileObject,
                            activity,
                            getFileDownActionControl()
                        ) { }
                }

                override fun onClickOnlinePrint(obj: PreviewItemObject) {
                    val activity = activity ?: return
                    // The print click is tracked with the host's page info before the print page
                    // opens.
                    obj.fileObject.spmOnlinePrint(
                        (getActivity() as BaseActivity).pageSpmCnt,
                        (getActivity() as BaseActivity).pageName
                    )
                    MainModuleApi.getInstance()?.openOnlinePrintPage(activity, obj.fileObject)
                }

                override fun onClickEditImage(obj: PreviewItemObject) {
                    val activity = activity ?: return
                    // Only a PreviewActivity host can handle image editing; other hosts ignore the
                    // click.
                    if (activity is PreviewActivity) {
                        activity.onActionImageEdit()
                    }
                }

                override fun checkUrlBeforePreviewDocument(
                    fileObject: FileObject,
                    callback: (hasUrl: Boolean) -> Unit
                ) {
                    // The coroutine is tied to the fragment's lifecycle scope. The callback gets
                    // false when the API or its result is null, and otherwise the result's success
                    // flag.
                    lifecycleScope.launchWhenCreated {
                        val result = FileOperationApi.getInstance()
                            ?.getOfficePreviewUrl(fileObject.driveId, fileObject.fileId)
                        if (result == null) {
                            callback(false)
                            return@launchWhenCreated
                        }
                        callback(result.isSuccess)
                    }
                }
            }
        val adapter = PreviewAdapter(null, previewConfig, previewAdapter)
        // The lambda reads the fullScreen getter each time it is called, so it reflects the host's
        // current state rather than a value captured now.
        adapter.setPreviewVideoViewHolderListener { fullScreen }

        viewPager.enforceSingleScrollDirection()
        viewPager.adapter = adapter
        // The click is forwarded to the host first and then the full-screen state is applied
        // again, since the host may have toggled it while handling the click.
        adapter.setOnItemClickListener { adapter, view, position ->
            val obj = adapter?.getItem(position) as? PreviewItemObject
            mPreviewFragmentCallback?.onItemClick(adapter, view, position, obj)
            onFullScreenStateChange()
        }
        // mAdapter must be set before registerOnPageChange and updateData, which go through it.
        mAdapter = adapter
        binding.registerOnPageChange()
        updateData(previewObject)
        return view
    }

    /**
     * The presenter is read on every access, and FILE_LIST is used when there is no preview
     * object.
     */
    private val fileSource: FileSource
        get() {
            val previewObject = mPresenter.getPreviewObject()
            return previewObject?.fromSource ?: FileSource.FILE_LIST
        }

    private fun onFullScreenStateChange() {
        val fullScreen = fullScreen
        mAdapter?.onFullScreenStateChange(fullScreen)
        // The background is black in full screen and the primary background colour otherwise.
        view?.setBackgroundColor(
            ContextCompat.getColor(
                view!!.context,
                if (fullScreen) R.color.ui_common_black1_color else R.color.ui_background_primary
            )
        )
    }

    private fun getEnableShare(previewObject: PreviewObject?): Boolean {
        if (!ShareLaunchManager.shareGlobalEnable) {
            return false
        }
        if (previewObject != null) {
            return previewObject.fromSource.supportShare
        }
        return false
    }

    /**
     * Only items with a file id whose cached cloud data is invalid are fetched again. The host is
     * still notified right away with the current data, and again once the fetch completes.
     */
    override fun onPageChange(currentPosition: Int, currentItem: PreviewItemObject) {
        //获取陈旧对象数据，失败 提示 继续 加载
        if (currentItem.fileObject.fileId != null && currentItem.fileObject.isCloudFileObjectShowDataInvalid()
        ) {
            reDownload(currentPosition, currentItem)
        }
        mPreviewFragmentCallback?.onPageChange(currentItem, currentPosition, viewPagerItemCount)
        mAdapter?.onFullScreenStateChange(fullScreen)
    }

    override fun onPageStateChanged(state: Int) {
        mPreviewFragmentCallback?.onPageStateChange(state)
    }

    /**
     * 到服务端获取下
     */
    private fun reDownload(currentPosition: Int, currentItem: PreviewItemObject?) {
        // The block runs only while the fragment is resumed. It stops without effect when the API
        // or its result is null.
        lifecycleScope.launchWhenResumed {
            val fileOperationApi = FileOperationApi.getInstance() ?: return@launchWhenResumed
            val resultFile = fileOperationApi
                .getFileObjectFromRemote(
                    currentItem!!.fileObject.driveId,
                    currentItem.fileObject.fileId
                ) ?: return@launchWhenResumed
            if (resultFile.isSuccess) {
                // Non-null fields are merged into the existing object, so the adapter keeps the
                // same item instance; the page is then redrawn.
                currentItem.fileObject.updateNonNullFields(resultFile.getOrNull()!!)
                updatePreviewItemObject(currentPosition, currentItem)
            }
            // Only a PanException failure is handled further; any other exception is dropped.
            resultFile.exceptionOrNull()?.let {
                if (it is PanException) {
                    reDownloadFailure(it.code, it.message, currentItem.fileObject)
                }
            }
        }
    }


    private fun updatePreviewItemObject(
        currentPosition: Int,
        currentItem: PreviewItemObject?
    ) {
        // The "all_play_loads" payload lets the adapter rebind the item in part instead of in
        // full.
        mAdapter?.notifyItemChanged(currentPosition, "all_play_loads")
        mPreviewFragmentCallback?.onPageChange(currentItem, currentPosition, viewPagerItemCount)
        if (currentItem != null) {
            val fileObject = currentItem.fileObject
            //非回收站才更新
            if (fileSource != FileSource.RECYCLE_BIN && !fileObject.isCloudFileObjectShowDataInvalid()) {
                //图片数据更新
                if (fileObject is ImageFileObject || fileObject is VideoFileObject) {
                    // Album data is refreshed only for image or video files, only outside the
                    // recycle bin, and only when the merged data is now valid.
                    PhotosModuleApi.getInstance()?.addOrUpdateAlbumData(
                        listOf(fileObject)
                    )
                }
            }
        }
    }

    private fun reDownloadFailure(code: String, reason: String?, fileObject: FileObject?) {
        TraceUtil.trace("[PreviewFragment] getFile err, code=", code, "; reason=", reason)
        // A deleted-file code shows a toast and broadcasts a remote delete event so other screens
        // can drop the file. Other codes are only traced.
        if (code.isFileDelete()) {
            CustomToast.showToast(R.string.error_info_tips_file_not_exits)
            RxBusUtil.send(
                FileDeleteRemoteEvent(listOf(DocumentItem(fileObject!!).toFileObjectMeta()))
            )
        }
    }

    override fun updateData(data: PreviewObject?) {
        var previewItemObjectList: List<PreviewItemObject>? = null
        var currentPosition = 0
        if (data != null) {
            previewItemObjectList = data.previewItemObjectList
            currentPosition = data.firstPreviewIndex
        }
        // A saved position is kept when it is in range, and otherwise clamped to the last index.
        // With 5 items, 2 stays 2 and 7 becomes 4; with no items the result is 0, but the empty
        // check below returns first.
        mCurrentPosition?.toInt()?.also {
            currentPosition = if (it < (previewItemObjectList?.size ?: 0)) it else {
                0.coerceAtLeast((previewItemObjectList?.size ?: 0) - 1)
            }
        }

        // A null or empty list shows a toast and closes the activity, because there is nothing to
        // preview.
        if (CollectionUtil.isEmpty(previewItemObjectList)) {
            CustomToast.showToast(R.string.preview_empty_data)
            activity?.finish()
            return
        }

        // The data is set before scrolling, so the target position exists; the page-change check
        // then runs for the page shown first.
        mAdapter?.setNewData(previewItemObjectList)
        scrollViewPagerToPosition(currentPosition)
        onPageChangeWithCheck(currentPosition)
    }

    override fun notifyItemChanged(itemObject: PreviewItemObject?) {
        if (itemObject == null) return
        // The lookup uses equals on the adapter's data; an item that is not found, or a missing
        // adapter, does nothing.
        val index = mAdapter?.data?.indexOf(itemObject) ?: -1
        if (index < 0) return
        mAdapter?.notifyItemChanged(
            index,
            "all_play_loads"
        )
        mPreviewFragmentCallback?.onDataUpdate(itemObject)
    }

    override fun deletedPreviewObject(previewObject: PreviewObject) {
        val activity = activity ?: return
        // Only previews opened from the recycle bin close when their object is deleted.
        if (previewObject.fromSource == FileSource.RECYCLE_BIN) activity.finish()
    }

    override fun editOfficeFile(item: PreviewItemObject) {
        mAdapter?.onEditOfficeFile(item)
    }

    override fun onDestroyView() {
        // The adapter and presenter are released before the base view is torn down.
        mAdapter?.onDestroy(context)
        mPresenter.onDestroy()
        super.onDestroyView()
    }

    private val fullScreen: Boolean
        get() {
            val fragmentActivity = activity
            // The value is false whenever the host is not a BasePreviewActivity, including while
            // the fragment is detached.
            return if (fragmentActivity is BasePreviewActivity) fragmentActivity.fullScreen else false
        }

    /**
     * Set in onAttach only when the host implements the interface.
     */
    private var mPreviewFragmentCallback: PreviewFragmentCallback? = null

    /**
     * The init block runs during construction, after the property initializers above it, and
     * provides the only assignment of mPresenter, with this fragment as its view.
     */
    init {
        mPresenter = PreviewPresenter(this)
    }
}
