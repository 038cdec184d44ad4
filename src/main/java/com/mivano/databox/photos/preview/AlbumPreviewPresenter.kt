/*
 * Presenter for an album preview screen. It takes the current PreviewObject from PreviewDataCenter
 * in init, registers a listener filtered by tag, and subscribes to RxBus events for remote delete,
 * recycling, removal from album, local album delete and file updates. Delete-style events never
 * edit the view directly: they push a changed PreviewObject to PreviewDataCenter, whose listener
 * then replaces mPreviewObject and calls the view's updateData. File updates patch one item in
 * place, and infoVerificationAndCompletion, updateLocalByCloud and reDownload fill in item data
 * from local records or the remote API in Main-dispatched coroutines. init must run before events
 * are useful, and onDestroy undoes its registrations.
 */
package com.mivano.databox.photos.preview

import android.os.Bundle
import android.text.TextUtils
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.util.getIdentifyId
import com.mivano.databox.filecore.util.getIdentifyLocalPath
import com.mivano.databox.filecore.util.isAlbumCloudFileObjectShowDataInvalid
import com.mivano.databox.filecore.util.isFileDelete
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.event.album.AlbumDeleteLocalEvent
import com.mivano.databox.photos.event.album.AlbumPreviewPhotoDeleteEvent
import com.mivano.databox.preview.data.PreviewDataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * detail：相册预览Presenter实现类
 */
class AlbumPreviewPresenter(private var mView: AlbumPreviewContract.View?) : AlbumPreviewContract.Presenter {

    /**
     * The snapshot being shown. The data-center listener replaces it as a whole, so code should
     * read it again rather than hold on to an old reference.
     */
    private var mPreviewObject: PreviewObject? = null

    /**
     * Kept as a field so onDestroy can unregister the same instance that init registered.
     */
    private var mOnPreviewDataUpdateListener: PreviewDataCenter.OnPreviewDataUpdateListener? = null

    /**
     * Tag of the first snapshot. Updates carrying another tag are ignored, and if the first
     * snapshot was null, only updates with a null tag match.
     */
    private var mTag: String? = null

    /**
     * Collects every RxBus subscription so onDestroy can dispose them in one call.
     */
    private val mSubscriptions = CompositeDisposable()

    override fun init(bundle: Bundle) {
        mPreviewObject = PreviewDataCenter.getInstance().previewObject
        mTag = mPreviewObject?.tag

        // 这里需要持续监听预览数据更新
        mOnPreviewDataUpdateListener = PreviewDataCenter.OnPreviewDataUpdateListener { previewObject ->
            if (TextUtils.equals(mTag, previewObject?.tag)) {
                //更新
                mPreviewObject = previewObject
                // A matching update replaces the whole snapshot and triggers a full view refresh,
                // not a per-item diff.
                notifyDataSetChanged()
            }
        }
        PreviewDataCenter.getInstance().addOnPreviewDataUpdateListeners(mOnPreviewDataUpdateListener)
        initSubscription()
    }

    private fun initSubscription() {
        // Each stream maps the event to its payload and moves to the main thread before the
        // handler runs, so handlers touch mPreviewObject and the view there. Under RxJava rules,
        // an error ends that one subscription after it is logged.
        mSubscriptions.addAll(
            RxBusUtil.listen(FileDeleteRemoteEvent::class.java)
                .map { it.metaList }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onReceiveFileDelete(it)
                    },
                    {
                        TraceUtil.error("PreviewPresenter", "FileDeleteEvent", "", it.message)
                    }
                ),
            RxBusUtil.listen(AlbumDeleteLocalEvent::class.java)
                .map(AlbumDeleteLocalEvent::contentPath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onReceiveAlbumDeleteLocal(it)
                    },
                    {
                        TraceUtil.error("PreviewPresenter", "FileDeleteEvent", "", it.message)
                    }
                ),
            RxBusUtil.listen(FileRecyclingEvent::class.java)
                .map { it.metaList }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Recycling is treated like a remote delete: the matching items drop out
                        // of the preview.
                        onReceiveFileDelete(it)
                    },
                    {
                        TraceUtil.error("PreviewPresenter", "FileRecyclingEvent", "", it.message)
                    }
                ),
            RxBusUtil.listen(AlbumPreviewPhotoDeleteEvent::class.java)
                .map { it.metaList }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Removing photos from the album follows the same path as deletion.
                        onPhotoRemoveFromAlbum(it)
                    },
                    {
                        TraceUtil.error("PreviewPresenter", "FileDeleteEvent", "", it.message)
                    }
                ),

            RxBusUtil.listen(FileUpdatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onReceiveFileUpdate(it)
                    },
                    {
                        TraceUtil.error("PreviewPresenter", "FileUpdatedEvent", "", it.message)
                    }
                )
        )
    }

    private fun onReceiveFileUpdate(event: FileUpdatedEvent?) {

        if (mPreviewObject == null) return


        // Items are matched by fileId alone, without driveId. The loop returns after the first
        // match, so later items with the same fileId keep their old values.
        if (!CollectionUtil.isEmpty(mPreviewObject!!.previewItemObjectList) && event != null && mView != null) {

            //先找到对应的item， 再更新options
            for (previewItemObject in mPreviewObject!!.previewItemObjectList) {
                if (event.fileId != previewItemObject.fileObject.fileId) {
                    continue
                }
                // Only the starred flag and the name are copied, and the view gets an item-level
                // diff instead of updateData.
                previewItemObject.fileObject.isStarred = event.isStarred
                previewItemObject.fileObject.name = event.name
                //差量更新
                mView!!.notifyItemUpdateDifference(previewItemObject)
                return
            }
        }
    }

    /**
     * 接收到 相册删除本地数据
     */
    private fun onReceiveAlbumDeleteLocal(event: String?) {
        mPreviewObject ?: return
        if (TextUtils.isEmpty(event)) {
            return
        }
        // Only local-album previews react. The event's path string is compared with both filePath
        // and fileId.
        if (mPreviewObject?.fromSource != FileSource.ALBUM_LOCAL) {
            return
        }

        val previewItemObjectList = mPreviewObject?.previewItemObjectList
        if (!CollectionUtil.isEmpty(previewItemObjectList)) {
            var previewItemObject: PreviewItemObject? = null

            for (item in previewItemObjectList!!) {
                if (event == item.fileObject.filePath || event == item.fileObject.fileId) {
                    previewItemObject = item
                    break
                }
            }

            // When nothing matched, this removes null, which leaves the list as it was unless it
            // holds a null entry.
            previewItemObjectList.remove(previewItemObject)
            // Pushes the same object, already changed in place. The listener then reassigns
            // mPreviewObject and refreshes the view.
            PreviewDataCenter.getInstance().updatePreviewObject(mPreviewObject)
        }
    }

    private fun onPhotoRemoveFromAlbum(fileObjectMetaList: List<out FileObjectMeta>?) {
        onReceiveFileDelete(fileObjectMetaList)
    }

    private fun onReceiveFileDelete(fileObjectMetaList: List<out FileObjectMeta>?) {
        mPreviewObject ?: return

        val previewItemObjectList = mPreviewObject?.previewItemObjectList
        if (CollectionUtil.isEmpty(previewItemObjectList)) {
            return
        }

        if (CollectionUtil.isEmpty(fileObjectMetaList)) {
            return
        }

        val displayingPreviewObject = mPreviewObject
        if (displayingPreviewObject == null) {
            return
        }

        // Works on a copy so the displayed object stays unchanged until the data center sends the
        // update back. Only these four fields carry over.
        val newPreviewObject = PreviewObject()
        newPreviewObject.previewItemObjectList = ArrayList(displayingPreviewObject.previewItemObjectList)
        newPreviewObject.fromSource = displayingPreviewObject.fromSource
        newPreviewObject.firstPreviewIndex = displayingPreviewObject.firstPreviewIndex
        newPreviewObject.tag = displayingPreviewObject.tag

        // 首先找出已删除的文件ID
        val shouldDeleteFileIdList = HashSet<String>()
        if (fileObjectMetaList != null) {
            for (fileObjectMeta in fileObjectMetaList) {
                // Metas without a fileId or driveId are skipped, because the unique id needs both.
                if (fileObjectMeta == null
                    || TextUtils.isEmpty(fileObjectMeta.fileId)
                    || TextUtils.isEmpty(fileObjectMeta.driveId)
                ) {
                    continue
                }

                // Matching uses the driveId plus fileId pair, so a file with the same fileId in
                // another drive is not removed.
                shouldDeleteFileIdList.add(FileObject.getUniqueId(fileObjectMeta.driveId, fileObjectMeta.fileId))
            }
        }

        var shouldUpdatePreviewObject = false
        val iterator = newPreviewObject.previewItemObjectList.iterator()
        // 在预览列表中过滤出那些已被删除的文件
        while (iterator.hasNext()) {
            // Null entries are skipped and stay in the list.
            val previewItemObject = iterator.next() ?: continue
            if (shouldDeleteFileIdList.contains(
                    FileObject.getUniqueId(
                        previewItemObject.fileObject.driveId,
                        previewItemObject.fileObject.fileId
                    )
                )
            ) {
                iterator.remove()
                shouldUpdatePreviewObject = true
            }
        }

        // firstPreviewIndex不能超过列表容量
        val count = newPreviewObject.previewItemObjectList.size
        // Example: 5 items with firstPreviewIndex 4 and two removed gives count 3, so the index
        // becomes 2. If every item is removed, count 0 gives -1.
        if (newPreviewObject.firstPreviewIndex >= count) {
            newPreviewObject.firstPreviewIndex = count - 1
        }

        // The update is published only when something was removed; clamping alone does not trigger
        // it.
        if (shouldUpdatePreviewObject) {
            PreviewDataCenter.getInstance().updatePreviewObject(newPreviewObject)
        }
    }

    private fun notifyDataSetChanged() {
        mView?.updateData(mPreviewObject)
    }

    override fun getPreviewObject(): PreviewObject? {
        return mPreviewObject
    }

    override fun infoVerificationAndCompletion(position: Int, currentItem: PreviewItemObject) {
        // Runs in GlobalScope, so the work is not cancelled by onDestroy; the later view calls go
        // through the nullable mView.
        GlobalScope.launch(Dispatchers.Main) {
            val fileObject = currentItem.fileObject

            // Items not marked as cloud data (false or null) are looked up by local path and id on
            // the IO dispatcher.
            if (fileObject.dataFromCloud() != true) {
                val aii = withContext(Dispatchers.IO) {
                    AlbumDataSourceManager.getRemoteImage(
                        fileObject.getIdentifyLocalPath(),
                        fileObject.getIdentifyId()
                    )
                }

                if (aii != null) {
                    val file = aii.fileObject
                    // Only an image or video record replaces the item's object. It first takes the
                    // local filePath so the local path survives the swap.
                    if (file is ImageFileObject || file is VideoFileObject) {
                        aii.fileObject!!.filePath = fileObject.filePath
                        currentItem.fileObject = file
                    }
                }
            }

            // This checks the object now held by currentItem, which may be the replacement above.
            currentItem.fileObject.fileId?.let {
                // A remote refetch happens only when the item, possibly replaced above, has a
                // fileId and its shown data counts as invalid.
                if (currentItem.fileObject.isAlbumCloudFileObjectShowDataInvalid()) {
                    reDownload(position, currentItem)
                }
            }
        }
    }

    /**
     * 拉取接口补充数据
     */
    private fun reDownload(position: Int, currentItem: PreviewItemObject) {
        // Captured before the coroutine. Success merges into whatever currentItem.fileObject holds
        // by then, while failure reports this captured object.
        val paramFileObject = currentItem.fileObject

        // 来源于分享时不进行接口补全
        if (paramFileObject.isFromShare) {
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            val fileOperationApi = FileOperationApi.getInstance()
                ?: return@launch
            val result = fileOperationApi.getFileObjectFromRemote(
                paramFileObject.driveId, paramFileObject.fileId
            )
            result?.onSuccess {
                // Non-null remote fields are merged into the existing object, and the view
                // refreshes only this position.
                currentItem.fileObject.updateNonNullFields(it)
                mView?.updatePreviewItemObject(position, currentItem)
            }?.onFailure {
                // Only PanException failures are acted on; other failures are dropped.
                if (it is PanException) {
                    reDownloadFailure(it.code, it.message ?: "", paramFileObject)
                }
            }
        }
    }

    /**
     * Returns the index of the first item whose fileId equals the argument. It returns -1 when
     * there is no snapshot, the list is empty, fileId is null, or nothing matches.
     */
    private fun findPreviewItemObjectIndex(fileId: String?): Int {
        var position = -1

        if (mPreviewObject == null) {
            return position
        }

        if (CollectionUtil.isEmpty(mPreviewObject?.previewItemObjectList) || fileId == null) {
            return position
        }

        val count = mPreviewObject?.previewItemObjectList?.size ?: 0
        for (i in 0 until count) {
            val previewItemObject = mPreviewObject?.previewItemObjectList?.get(i)
            if (fileId == previewItemObject?.fileObject?.fileId) {
                position = i
                break
            }
        }

        return position
    }

    /**
     * The item is located by fileId, given the driveId, then refreshed from the remote API.
     */
    override fun updateLocalByCloud(driveId: String?, fileId: String?, filePath: String?) {
        val position = findPreviewItemObjectIndex(fileId)
        if (position == -1) {
            return
        }

        val currentItem = mPreviewObject?.previewItemObjectList?.get(position)
        if (currentItem != null) {
            currentItem.fileObject.fileId = fileId
            currentItem.fileObject.driveId = driveId
            reDownload(position, currentItem)
        }
    }

    override fun onDestroy() {
        // After this, the data-center listener and RxBus handlers stop, but coroutines already
        // launched may still finish and find mView null.
        PreviewDataCenter.getInstance().removeOnPreviewDataUpdateListeners(mOnPreviewDataUpdateListener)
        mSubscriptions.dispose()
        mView = null
    }


    private fun reDownloadFailure(code: String, message: String, fileObject: FileObject) {
        // Only delete-type error codes react: a toast is shown, then a FileDeleteRemoteEvent is
        // broadcast, which this presenter's own onReceiveFileDelete also handles.
        if (code.isFileDelete()) {
            CustomToast.showToast(R.string.error_info_tips_file_not_exits)
            // 通知文件被删了
            val documentItem = DocumentItem(fileObject)
            val list = listOf(documentItem.toFileObjectMeta())
            RxBusUtil.send(FileDeleteRemoteEvent(list))
        }
    }

}
