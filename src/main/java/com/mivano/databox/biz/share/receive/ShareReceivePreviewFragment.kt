/*
 * Shows a paged preview of files received through a share, and fetches share details for any item
 * that still needs downloading before it is shown. The presenter gets the fragment arguments in
 * onCreate and supplies the preview data in onCreateView, where the adapter is built. bindData
 * then fills the adapter, scrolls to the start position and runs onPageSelected for it.
 * onPageSelected starts downloadShareFile when the item has a file id and needs download; on
 * success the item's file object is replaced and updateItem redraws the row, reports it to the
 * host and adds images or videos to the album data source.
 */
package com.mivano.databox.biz.share.receive

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.mivano.databox.R
import com.mivano.databox.biz.preview.BasePreviewActivity
import com.mivano.databox.biz.preview.BasePreviewFragment
import com.mivano.databox.biz.preview.`object`.FileSource
import com.mivano.databox.biz.preview.recyclerview.PreviewAdapter
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.ShareDetailRequest
import com.mivano.databox.idl.model.ShareFileInfo
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.ImageFileObject
import com.mivano.databox.idl.`object`.file.VideoFileObject
import com.mivano.databox.network.NetworkStateLifecycle
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import unnamed.AlbumDataSourceManager
import unnamed.ErrorLogger
import unnamed.ListUtil
import unnamed.LoadingDialog
import unnamed.Logger
import unnamed.PreviewContract
import unnamed.PreviewData
import unnamed.PreviewItem2
import unnamed.PreviewListener
import unnamed.PreviewPresenter
import unnamed.PreviewRecycleListener
import unnamed.RecyclerUtil
import unnamed.ShareApi
import unnamed.ToastUtil

class ShareReceivePreviewFragment: BasePreviewFragment(), PreviewContract.PreviewView {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): ShareReceivePreviewFragment {
            // A null bundle is rejected here, so fragments made by this factory carry arguments
            // for presenter.setArguments in onCreate.
            if (bundle == null) throw IllegalArgumentException("Bad param bundle,it is null.")
            val fragment = ShareReceivePreviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The fragment passes itself as the PreviewView when the presenter is created at field
     * initialisation.
     */
    private val presenter = PreviewPresenter(this)

    /**
     * Stays null until onCreateView; bindData, onPageSelected, updateItem and refreshFullScreen
     * return early or skip while it is null.
     */
    private var adapter: PreviewAdapter? = null

    /**
     * 监听preview内部状态变化（用于宿主与fragment通信）
     */
    private var listener: PreviewListener? = null

    /**
     * 刷新item
     */
    private fun updateItem(position: Int, currentItem: PreviewItem2) {
        // If any of the three is missing, for example when the host is not a PreviewListener,
        // nothing happens: the row is not redrawn and the album is not updated.
        adapter ?: return
        listener ?: return
        layoutManager ?: return

        adapter!!.notifyItemChanged(position)

        // 通知宿主当前预览项
        listener?.onPreviewShown(currentItem, position, layoutManager!!.itemCount)

        // 无需下载时，将图片与视频加入相册数据源
        if (!currentItem.needsDownload() && (currentItem.fileObject is ImageFileObject
                        || currentItem.fileObject is VideoFileObject)) {
            // Only items that no longer need download are added, so a shared image reaches the
            // album only once its share info has been merged.
            AlbumDataSourceManager.getInstance().addFiles(listOf(currentItem.fileObject))
        }

    }

    /**
     * 下载文件
     */
    private fun downloadShareFile(position: Int, currentItem: PreviewItem2) {
        // The dialog is dismissed in both onSuccess and onException, so it closes whichever way
        // the request ends.
        val loadingDialog = LoadingDialog()
        loadingDialog.show(activity, true, true)
        val fileObject = currentItem.fileObject
        // The request is built from the share token, share id, file id and extension of the item's
        // current file object.
        val request = ShareDetailRequest(fileObject.shareTokenObject.shareToken,
                fileObject.shareTokenObject.shareId, fileObject.fileId, fileObject.fileExtension)
        ShareApi.getShareFileInfo(request, object: AbstractApiEventListener<ShareFileInfo>() {
            override fun onSuccess(shareModel: ShareFileInfo) {
                Logger.info("PreviewFragment", "downloadInShare", shareModel)
                loadingDialog.dismiss()

                // The merged object replaces the file object on the same PreviewItem2 the adapter
                // holds, so redrawing that position shows the fetched share info.
                currentItem.fileObject = FileObject.mergeShareModelToNewObject(fileObject, shareModel)
                updateItem(position, currentItem)
            }

            override fun onException(code: String?, reason: String?) {
                // On failure the item keeps needing download, so selecting the page again sends a
                // new request.
                loadingDialog.dismiss()
                Logger.error("PreviewFragment", "downloadInShare", code, reason)
            }

        })

    }

    /**
     * 判断全屏状态
     * @return 是否为全屏状态
     */
    private val isFullScreen: Boolean
        get() {
            // The value is the host's isBarVisible flag, or false when the fragment is detached or
            // the host is not a BasePreviewActivity.
            val fragmentActivity: FragmentActivity? = activity
            return (fragmentActivity as? BasePreviewActivity)?.isBarVisible ?: false
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host does not implement PreviewListener, listener stays null, and clicks, page
        // selections and item updates are not reported.
        if (context is PreviewListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must reach the presenter before onCreateView calls getPreviewData.
        presenter.setArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // prepare adapter
        val previewData = presenter.getPreviewData()
        // The title goes to the host before the adapter is created.
        if (listener != null && previewData != null) {
            listener!!.onDataBound(previewData.title)
        }

        val fileSource = FileSource.FILE_LIST
        val mAdapter = PreviewAdapter(null, PreviewAdapter.PreviewConfig(),
            object : PreviewAdapter.DefaultPreviewCallback(this, fileSource) {
                // The first call to getCurrentPosition returns the start position and every later
                // call returns null; with position 3, the first call gives 3 and later calls give
                // null.
                var pendingPosition: Int? = previewData?.position

                override fun getCurrentPosition(): Int? {
                    if (pendingPosition != null) {
                        val value = pendingPosition
                        // only once
                        pendingPosition = null
                        return value
                    }
                    return null
                }
            })

        // The lambda reads isFullScreen each time it runs, so it follows later changes to the host
        // bars.
        mAdapter.setMediaListener(PreviewRecycleListener { isFullScreen })
        mAdapter.setNetworkStateLifecycle(NetworkStateLifecycle(context))
        // recyclerView must already be set by the base onCreateView, or the !! throws.
        RecyclerUtil.init(recyclerView!!)
        recyclerView!!.adapter = mAdapter
        mAdapter.setOnItemClickListener(ItemClickListener(mAdapter, this))
        adapter = mAdapter
        // This runs only after adapter is assigned, because bindData returns early while adapter
        // is null.
        bindData(previewData)
        return view
    }

    /**
     * 透传点击render view时的全屏状态
     */
    class ItemClickListener(private val previewAdapter: PreviewAdapter, private val fragment: ShareReceivePreviewFragment): BaseQuickAdapter.OnItemClickListener {
        /**
         * Without a host listener a click does nothing, not even a full-screen update; the item is
         * passed as null when the adapter is null or the row is not a PreviewItem2.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
            if (fragment.listener != null) {
                var currentItem: PreviewItem2? = null
                if (adapter != null) {
                    val item = adapter.getItem(i)
                    if (item is PreviewItem2) {
                        currentItem = item
                    }
                }

                fragment.listener!!.onItemClick(adapter, view, i, currentItem)

                // 透传状态
                previewAdapter.setFullScreen(fragment.isFullScreen)
            }
        }
    }

    override fun onPageSelected(currentPosition: Int) {
        if (listener == null || adapter == null) {
            return
        }

        var currentItem: PreviewItem2? = null
        // If getItem throws, for example on a bad position, the error is reported and the host is
        // still notified, with a null item.
        try {
            currentItem = adapter!!.getItem(currentPosition)
        } catch (e: Exception) {
            ErrorLogger.report(e)
        }

        if (currentItem != null) {
            val fileObject = currentItem.fileObject
            // Items without a file id never trigger a fetch, even if they need download.
            if (fileObject.fileId != null && currentItem.needsDownload()) {
                // 下载文件
                downloadShareFile(currentPosition, currentItem)
            }
        }

        // 通知宿主当前预览项
        listener!!.onPreviewShown(currentItem, currentPosition, layoutManager!!.itemCount)
    }

    /**
     * This is public so the host can push a new full-screen state after changing its bars.
     */
    fun refreshFullScreen() {
        if (adapter != null) {
            adapter!!.setFullScreen(isFullScreen)
        }
    }

    override fun onDestroyView() {
        // The adapter is released before the base view teardown.
        adapter?.release(context)
        super.onDestroyView()
    }

    override fun bindData(data: PreviewData?) {
        if (adapter == null) return

        val list: List<PreviewItem2>? = data?.list
        // The position falls back to 0 when data is null.
        val position = data?.position ?: 0

        // A null or empty list shows a toast and finishes the host activity, and nothing is bound.
        if (ListUtil.isEmpty(list)) {
            ToastUtil.show(R.string.preview_empty_data)
            activity?.finish()
            return
        }

        adapter!!.setNewData(list)
        // After the selected item is scrolled to the top with no offset, onPageSelected gives the
        // first page the same download check and host notice as later selections.
        layoutManager!!.scrollToPositionWithOffset(position, 0)

        // 通知宿主当前选中项
        onPageSelected(position)
    }


}
