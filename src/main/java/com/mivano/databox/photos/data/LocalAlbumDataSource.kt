/*
 * Wraps LocalAlbumDataHelper to expose device media folders and images as AlbumItemInterface
 * lists, filtered by media type and optionally by taken date, and relays the helper's load events
 * to every registered callback. Once the helper reports "ALL" updated and AlbumDataSourceManager
 * reports remote loading complete, initLocalOnly pages through remote items on the IO dispatcher
 * and marks matching local images as not local-only. updateLocalOnly sets those flags directly.
 * Both paths end in notifyDataChanged, which merges bursts of changes into one delayed "ALL"
 * update on the main looper.
 */
package com.mivano.databox.photos.data

import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.util.MainLooperHandler
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.util.getIdentifyId
import com.mivano.databox.filecore.util.getIdentifyLocalPath
import com.mivano.databox.photos.data.local.ImageItemV2
import com.mivano.databox.photos.data.local.LocalAlbumDataHelper
import com.mivano.databox.photos.data.local.MediaFolder
import com.mivano.databox.photos.`object`.AlbumItemFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 本地相册数据源
 */
class LocalAlbumDataSource : ILocalAlbumDataSource {
    private val localAlbumDataHelper = LocalAlbumDataHelper(ContextUtils.getContext())
    private val mCallbacks: MutableList<IAlbumDataSource.LoadAlbumCallback> = CopyOnWriteArrayList()
    /**
     * Set when matching starts, so later initLocalOnly calls return early.
     */
    private val mInitLocalOnly = AtomicBoolean(false)
    /**
     * Set when the helper reports "ALL" updated; initLocalOnly does nothing until then.
     */
    private val mLocalAlbumLoadCompleted = AtomicBoolean(false)

    /**
     * Kept as one instance so removeCallbacks can cancel a pending post of the same runnable.
     */
    private val mNotifyRunnable = Runnable { notifyRunnable(this) }
    /**
     * True from posting until notifyRunnable runs; while true, notifyDataChanged posts nothing
     * more.
     */
    private var isScheduled = false

    companion object {
        /**
         * Sends "ALL" to each callback, then clears isScheduled so the next change can schedule
         * another notification.
         */
        private fun notifyRunnable(source: LocalAlbumDataSource) {
            source.mCallbacks.forEach {
                it.onDataUpdate("ALL")
            }
            source.isScheduled = false
        }
    }

    init {
        localAlbumDataHelper.setLoadCallback(object : LocalAlbumDataHelper.LoadAlbumCallback {
            override fun onFoldersInit() {
                mCallbacks.forEach {
                    it.onFoldersInit()
                }
            }

            override fun onDataUpdate(folderId: String?) {
                mCallbacks.forEach {
                    // A null folder id is skipped for every callback.
                    folderId ?: return@forEach
                    it.onDataUpdate(folderId)
                    // This runs inside the callback loop, so with no callbacks registered the
                    // completion flag is never set here; with several callbacks initLocalOnly is
                    // called once per callback.
                    if (folderId == "ALL") {
                        mLocalAlbumLoadCompleted.set(true)
                        initLocalOnly()
                    }

                }
            }

        })
    }

    override fun addLoadCallback(callback: IAlbumDataSource.LoadAlbumCallback) {
        mCallbacks.add(callback)
    }

    override fun isFoldersInit(folderId: String): Boolean {
        // Only the fixed folder id is mapped to "ALL"; any other id reaches the helper unchanged,
        // as in the other folder methods below.
        val fId = if (TextUtils.equals(folderId, "com.mivano.databox.fixed_folder_id")) {
            "ALL"
        } else {
            folderId
        }
        return localAlbumDataHelper.isFolderInit(fId)
    }

    override fun isCallImagesInit(folderId: String): Boolean {
        val fId = if (TextUtils.equals(folderId, "com.mivano.databox.fixed_folder_id")) {
            "ALL"
        } else {
            folderId
        }
        return localAlbumDataHelper.isFolderImageInit(fId)
    }

    override fun initFolders() {
        localAlbumDataHelper.initFolders()
    }

    override fun initImages(folderId: String, onComplete: Runnable?) {
        val fId = if (TextUtils.equals(folderId, "com.mivano.databox.fixed_folder_id")) {
            "ALL"
        } else {
            folderId
        }
        localAlbumDataHelper.initImages(fId, onComplete)
    }

    override fun clearSelected() {
        localAlbumDataHelper.clearSelected()
    }

    override fun clearFolders() {
        localAlbumDataHelper.clearFolders()
    }

    override fun getFolders(): List<MediaFolder> {
        // A null folder list from the helper becomes an empty list.
        return localAlbumDataHelper.getFolders() ?: emptyList()
    }

    override fun getSelectedItems(): List<AlbumItemInterface>? {
        return AlbumItemFactory.fromImageItems(localAlbumDataHelper.getSelectedItem())
    }

    override fun getImages(
        folderId: String,
        type: AlbumSourceType
    ): List<AlbumItemInterface> {
        val fId = if (TextUtils.equals(folderId, "com.mivano.databox.fixed_folder_id")) {
            "ALL"
        } else {
            folderId
        }
        val list: MutableList<ImageItemV2> = localAlbumDataHelper.getImages(fId)
        if (list.isEmpty()) {
            return ArrayList()
        }
        // ALL keeps both kinds, IMAGE_ONLY only images, VIDEO_ONLY only videos; an image item
        // under VIDEO_ONLY has needImage false and is dropped.
        val needImage = type == AlbumSourceType.ALL || type == AlbumSourceType.IMAGE_ONLY
        val needVideo = type == AlbumSourceType.ALL || type == AlbumSourceType.VIDEO_ONLY
        val result: MutableList<AlbumItemInterface> = ArrayList()
        list.forEach {
            // Null items and items that are neither video nor image are dropped.
            if (it != null && ((it.isVideo && needVideo) || (it.isImage && needImage))) {
                val vi = AlbumItemFactory.buildFrom(it)
                result.add(vi)
            }
        }
        return result
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun getFilterImages(
        folderId: String,
        type: AlbumSourceType,
        photoCreateTime: Long
    ): List<AlbumItemInterface>? {
        val fId = if (TextUtils.equals(folderId, "com.mivano.databox.fixed_folder_id")) {
            "ALL"
        } else {
            folderId
        }
        val list: MutableList<ImageItemV2> = localAlbumDataHelper.getImages(fId)
        if (list.isEmpty()) {
            return ArrayList()
        }
        val needImage = type == AlbumSourceType.ALL || type == AlbumSourceType.IMAGE_ONLY
        val needVideo = type == AlbumSourceType.ALL || type == AlbumSourceType.VIDEO_ONLY
        val result: MutableList<AlbumItemInterface> = ArrayList()
        list.forEach {
            // The date bound is inclusive: with photoCreateTime 1000, takenDate 1000 is kept and
            // 999 is dropped.
            if (it != null
                && ((it.isVideo && needVideo) || (it.isImage && needImage))
                && it.takenDate >= photoCreateTime
            ) {
                val vi = AlbumItemFactory.buildFrom(it)
                result.add(vi)
            }
        }
        return result
    }

    override fun getLocalImage(filePath: String?, identifyId: String?): AlbumItemInterface? {
        filePath ?: return null
        if (filePath.isEmpty()) return null
        val localImg = localAlbumDataHelper.getImageItem(filePath)
        if (localImg == null) return null
        // identifyId must equal origId as a string; a null identifyId never matches.
        if (localImg.origId.toString() != identifyId) return null
        return AlbumItemFactory.buildFrom(localImg)
    }

    override fun getLocalImages(paths: List<String>?): List<AlbumItemInterface>? {
        val result: ArrayList<AlbumItemInterface> = ArrayList()
        // Null paths yield an empty list, not null; paths the helper does not find are skipped.
        paths?.forEach {
            val localImg = localAlbumDataHelper.getImageItem(it)
            if (localImg != null)
                result.add(AlbumItemFactory.buildFrom(localImg))
        }
        return result
    }

    override fun initLocalOnly() {
        // Needs local loading complete, matching not yet started, and remote loading complete.
        if (!mLocalAlbumLoadCompleted.get() || mInitLocalOnly.get() || !AlbumDataSourceManager.getRemoteLoadCompleted()) return
        val allLocalImages = localAlbumDataHelper.getImages("ALL")
        // Loop stops once matches equal the local image count: with 3 local images all matched on
        // page 1, page 2 is still fetched and then the loop breaks.
        val lessSize: Int = allLocalImages.size
        // Set before the coroutine launches, so calls made while matching runs return early.
        mInitLocalOnly.set(true)
        CoroutineScope(Dispatchers.IO).launch {
            var page = 1
            var count = 0
            while (true) {
                // Pages start at 1; the post-increment moves to the next page on every pass.
                val result = AlbumDataSourceManager.getPageImages(page++)
                if (result == null || result.isEmpty() || count == lessSize) break
                for (it in allLocalImages) {
                    for (cloudUniqueFile in result) {
                        // An image already flagged, here or by updateLocalOnly, is not matched or
                        // counted again; a match needs both the local path and the id to agree.
                        if (!it.isLocalOnlyInitialized.get() && cloudUniqueFile.getIdentifyLocalPath(
                            ) == it.contentPath && cloudUniqueFile.getIdentifyId() == it.origId.toString()
                        ) {
                            it.isLocalOnly = false
                            it.isLocalOnlyInitialized.set(true)
                            count++
                        }
                    }
                }
            }
            // Notifies once after paging ends, whether or not anything matched.
            notifyDataChanged()
        }
    }

    override fun updateLocalOnly(result: List<String>, localOnly: Boolean) {
        val allLocalImages = localAlbumDataHelper.getImages("ALL")
        result.forEach { groupId ->
            val image = allLocalImages.firstOrNull { it -> "${it!!.origId}_${it.contentPath}" == groupId }
            image?.isLocalOnly = localOnly
            image?.isLocalOnlyInitialized?.set(true)
        }
        // Notifies even when no group id matched.
        notifyDataChanged()
    }

    private fun notifyDataChanged() {
        //避免重复通知
        if (isScheduled) return
        // Removes any pending copy of the runnable before posting again.
        MainLooperHandler.instance().removeCallbacks(mNotifyRunnable)
        isScheduled = true
        // With the 1000 ms delay, all calls within that window collapse into one "ALL"
        // notification.
        MainLooperHandler.instance().postDelayed(mNotifyRunnable, 1000L)
    }

    override fun onDestroy() {
        // Only the selection is cleared; registered callbacks stay in the list.
        clearSelected()
    }
}
