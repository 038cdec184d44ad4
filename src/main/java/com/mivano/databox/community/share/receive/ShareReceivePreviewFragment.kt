/*
 * Shows a paged preview of files received through a share, with a presenter that reads the
 * fragment arguments and supplies the preview data. The order of setup matters: onCreate hands the
 * arguments to the presenter and subscribes to video-completion events, then onCreateView builds
 * the adapter with the inner callback, attaches it to the pager and loads the presenter's preview
 * object. When a page shows a cloud file whose display data is incomplete, the fragment fetches
 * the full file details, plus play info for videos, using the share token. It then merges them
 * into that item and refreshes only that page. The host receives page, click and save
 * notifications only when the attached context implements the matching interfaces.
 */
package com.mivano.databox.community.share.receive

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.util.CollectionUtil
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.VideoPlayCompleteEvent
import com.mivano.databox.filecore.idl.model.PlayInfoModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.util.isCloudFileObjectShowDataInvalid
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.rpc.MediaPlayerRpc
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoRequest
import com.mivano.databox.preview.BasePreviewActivity
import com.mivano.databox.preview.BasePreviewFragment
import com.mivano.databox.preview.PreviewFragmentCallback
import com.mivano.databox.preview.recyclerview.PreviewAdapter
import com.mivano.databox.receive.R
import com.mivano.databox.uikit.viewgroup.enforceSingleScrollDirection
import com.mivano.databox.uikit.widgets.LoadingView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 分享空间预览界面
 *
 */
class ShareReceivePreviewFragment : BasePreviewFragment(), ShareReceivePreviewContract.View {

    /**
     * Set in onAttach only when the host context implements the listener; while it is null, save
     * clicks do nothing.
     */
    private var mSharePreviewReceivePreviewListener: OnShareReceivePreviewListener? = null

    private val mPresenter: ShareReceivePreviewPresenter = ShareReceivePreviewPresenter(this)
    /**
     * Created in onCreateView, so a completion event that arrives before the view exists is
     * dropped by the safe call in initEvent.
     */
    private var mAdapterCallback: FileSourcePreviewAdapterCallback? = null
    //页面回调
    private var mPreviewFragmentCallback: PreviewFragmentCallback? = null
    /**
     * Created in initEvent during onCreate and disposed in onDestroy, so the subscription lasts as
     * long as the fragment instance.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the indicator of the latest downloadInShare request; a newer request dismisses and
     * replaces it, and each coroutine compares by identity before dismissing.
     */
    private var loadingView: LoadingView? = null

    interface OnShareReceivePreviewListener {
        //保存
        fun onSaveAction()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PreviewFragmentCallback) {
            mPreviewFragmentCallback = context
        }
        if (context is OnShareReceivePreviewListener) {
            mSharePreviewReceivePreviewListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which reads getPreviewObject from the presenter.
        mPresenter.init(arguments)
        // event
        initEvent()
    }

    private fun initEvent() {
        // 视频播放完成事件
        disposable = RxBusUtil.listen(VideoPlayCompleteEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event: VideoPlayCompleteEvent ->
                mAdapterCallback?.previewCompleteVideoFileId = event.fileId
                // Refreshes the whole list so bound pages query previewComplete again; the
                // callback clears the stored id on the first query.
                mAdapter?.notifyDataSetChanged()

            }, { e: Throwable ->
                TraceUtil.trace("[ShareReceivePreviewFragment] event error: ", e)
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val previewObject = mPresenter.getPreviewObject()
        // 初始化完毕后回调
        previewObject?.let {
            mPreviewFragmentCallback?.onDataInit(it.fromSource, it.fromSourcePage)
        }
        // 配置预览的功能
        val config = PreviewAdapter.Config()
        mAdapterCallback = FileSourcePreviewAdapterCallback(previewObject, this)
        // The non-null assertion holds because the callback is assigned on the line above.
        val adapter = PreviewAdapter(null, config, mAdapterCallback!!)
        // 处理视频状态条的actionbar
        adapter.setPreviewVideoViewHolderListener { isFullScreen() }

        viewPager.enforceSingleScrollDirection()
        viewPager.adapter = adapter
        // item click
        adapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>?, view1: View?, position: Int ->
            val item = adapter1?.getItem(position) as? PreviewItemObject

            mPreviewFragmentCallback?.onItemClick(adapter1, view1, position, item)
            // 全屏状态改变时
            adapter.onFullScreenStateChange(isFullScreen())
        }
        // Assigned before updateData below, which does nothing while mAdapter is null.
        mAdapter = adapter
        // 注册翻页事件
        binding.registerOnPageChange()

        // Fills the pager and moves to the first preview index; with a null or empty list it shows
        // a toast and finishes the activity.
        updateData(previewObject)
        return view
    }

    /**
     * 宿主页面当前是否处于全屏状态
     */
    private fun isFullScreen(): Boolean {
        val activity = activity
        // Returns false when the fragment is detached (activity null) or the host is not a
        // BasePreviewActivity.
        return activity is BasePreviewActivity && activity.fullScreen
    }

    override fun onPageChange(currentPosition: Int, currentItem: PreviewItemObject) {
        // 下载分享预览文件信息（image/video详情接口返回数据不完整)
        if (currentItem.fileObject.fileId != null && currentItem.fileObject.isCloudFileObjectShowDataInvalid()) {
            downloadInShare(currentPosition, currentItem)
        }
        // The host is notified right away even when a fetch was started; updatePreviewItemObject
        // notifies it again after the merge.
        mPreviewFragmentCallback?.onPageChange(currentItem, currentPosition, viewPagerItemCount)

        //全屏状态改变时
        mAdapter?.onFullScreenStateChange(isFullScreen())
    }

    /**
     * 下载文件详细信息（image/video详情接口返回数据不完整)
     */
    fun downloadInShare(position: Int, currentItem: PreviewItemObject) {
        // Dismisses the indicator of any earlier request that is still pending before a new one is
        // shown.
        loadingView?.dismiss()
        val requestLoadingView = LoadingView()
        loadingView = requestLoadingView
        loadingView?.showLoadingIcon(activity)

        val fileObject = currentItem.fileObject

        // Runs on the main dispatcher, and its suspending calls run in order: file details first,
        // then video play info.
        lifecycleScope.launch(Dispatchers.Main) {
            val xToken: String = fileObject.shareTokenObject.shareToken
            val request = GetFileRequest().apply {
                driveId = fileObject.driveId
                shareId = fileObject.shareTokenObject.shareId
                fileId = fileObject.fileId
                imageThumbnailProcess = "image/resize,m_lfit,w_800/format,avif"
            }
            val fileResult = FileOperationRpc.getByShare(xToken, request)
            // On failure the item keeps its incomplete data, the page is not refreshed and the
            // error is only logged below.
            if (fileResult.isSuccess) {
                //获取新的文件和视频详情数据更新并展示
                val fileModel = fileResult.getOrThrow()

                // 视频转码格式播放件url，只有视频详情需要，先获取
                val playInfoList = tryGetVideoPlayInfoList(fileObject)

                // 获取到的文件详情做映射
                currentItem.fileObject = FileObject.mergeShareModelToNewObject(fileObject, fileModel, playInfoList)

                // Runs only after currentItem.fileObject has been replaced, so the rebind and the
                // host callback both see the merged object.
                updatePreviewItemObject(position, currentItem)
            }
            fileResult.exceptionOrNull()?.let {
                TraceUtil.error("ShareReceivePreviewFragment", "downloadInShare", it)
            }
            // The loading view is dismissed on both success and failure, unless a newer request replaced it.
            if (loadingView === requestLoadingView) {
                loadingView?.dismiss()
            }
        }
    }

    /**
     * Returns null for non-video files or a failed request, and an empty list when the request
     * succeeds without play info; both results go to mergeShareModelToNewObject.
     */
    suspend fun tryGetVideoPlayInfoList(fileObject: FileObject): List<PlayInfoModel>? {
        if (fileObject !is VideoFileObject) {
            return null
        }
        val xToken: String = fileObject.shareTokenObject.shareToken
        val request = GetVideoPreviewPlayInfoRequest().apply {
            driveId = fileObject.driveId
            shareId = fileObject.shareTokenObject.shareId
            fileId = fileObject.fileId
        }
        val fileResult = MediaPlayerRpc.getVideoPreviewPlayInfoByShare(xToken, request)
        if (fileResult.isSuccess) {
            val videoPreviewInfoModel = fileResult.getOrThrow()
            return videoPreviewInfoModel.playInfo?.playInfoModels ?: emptyList()
        }
        return null
    }

    /**
     * 更新预览页面单个item数据,详情接口返回数据存在部分不完整情况下使用
     */
    private fun updatePreviewItemObject(position: Int, currentItem: PreviewItemObject) {
        // Rebinds only the page at position, passing a payload so the adapter can do a partial
        // bind instead of redrawing every page.
        mAdapter?.notifyItemChanged(position, "all_play_loads")
        // Notifies the host again so it sees the merged file object for this page.
        mPreviewFragmentCallback?.onPageChange(currentItem, position, viewPagerItemCount)
    }

    override fun updateData(data: PreviewObject?) {
        mAdapter?.let {
            val fileObjects = data?.previewItemObjectList
            val firstPreviewIndex = data?.firstPreviewIndex ?: 0
            // A null list counts as empty here, so a missing preview object also closes the page.
            if (CollectionUtil.isEmpty(fileObjects)) {
                CustomToast.showToast(R.string.preview_empty_data)
                //查询文件数据为空回退到上一页面
                activity?.let { activity ->
                    activity.finish()
                }
                return
            }
            it.setNewData(fileObjects)
            scrollViewPagerToPosition(firstPreviewIndex)
            // Hands the starting index to the base class's page-change handling after the pager
            // has been positioned.
            onPageChangeWithCheck(firstPreviewIndex)
        }
    }

    /**
     * 全屏状态改变时回调
     */
    fun onFullScreenStateChange() {
        mAdapter?.onFullScreenStateChange(isFullScreen())
    }

    override fun onDestroyView() {
        // Lets the adapter release its page resources while the context is still available, before
        // the base class tears down the view.
        mAdapter?.onDestroy(context)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also dismisses any loading indicator that is still showing, so it does not outlive the
        // fragment.
        disposable?.dispose()
        loadingView?.dismiss()
    }

    inner class FileSourcePreviewAdapterCallback(
            previewObject: PreviewObject?,
            fragment: Fragment
    ) : PreviewAdapter.SimpleFileSourcePreviewAdapterCallback(fragment, FileSource.SHARE) {
        // 当前播放完成的视频的文件ID
        var previewCompleteVideoFileId: String? = null

        /**
         * Returns null when no completion is pending; otherwise it clears the pending id and
         * returns whether it matches this item. Example: an event for file "a" followed by a query
         * for item "b" returns false and clears the id, so a later query for "a" returns null.
         */
        override fun previewComplete(previewItemObject: PreviewItemObject): Boolean? {
            if (previewCompleteVideoFileId != null) {
                val id = previewCompleteVideoFileId!!
                // 视频播放完成只触发一次，播放状态消费
                previewCompleteVideoFileId = null

                return id == previewItemObject.fileObject.fileId
            }
            return null
        }

        // 自定义下载事件
        override fun onClickSave(previewItemObject: PreviewItemObject) {
            // Only forwards the save to the host listener; the item itself is not used here.
            mSharePreviewReceivePreviewListener?.onSaveAction()
        }

        /**
         * Reports false when FileOperationApi has no instance, otherwise whether fetching the
         * office preview URL succeeded. launchWhenCreated suspends the work while the lifecycle is
         * below CREATED.
         */
        override fun checkUrlBeforePreviewDocument(fileObject: FileObject, callback: (success: Boolean) -> Unit) {
            // 预览文档前检查能否获取到在线预览地址
            lifecycleScope.launchWhenCreated {
                val fileOperationApi = FileOperationApi.getInstance()
                if (fileOperationApi == null) {
                    callback.invoke(false)
                    return@launchWhenCreated
                }

                val driveId = fileObject.driveId
                val fileId = fileObject.fileId
                val response = fileOperationApi.getOfficePreviewUrl(driveId, fileId)
                callback.invoke(response.isSuccess)
            }
        }
    }

    companion object {

        /**
         * 通过bundle创建空间预览界面
         *
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): ShareReceivePreviewFragment {
            // A null bundle throws IllegalArgumentException with this message.
            requireNotNull(bundle) {
                "Bad param bundle,it is null."
            }
            val fragment = ShareReceivePreviewFragment()
            // These arguments are read by the presenter's init in onCreate.
            fragment.arguments = bundle
            return fragment
        }
    }
}
