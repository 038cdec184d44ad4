/*
 * Keeps an in-memory index of local photos and videos. Items are grouped by folder id in one map
 * and also kept in a flat map keyed by content path, and the code tracks which items are selected.
 * Folder lists are read on a coroutine. Each folder's media is queried on a worker thread and then
 * merged on a single executor by addImageItemsToFolder, which notifies the callback on the main
 * thread. A content observer, registered at construction and switched on and off with foreground
 * and background, feeds new items through the same merge path and prunes items whose file and row
 * are both gone. destroy releases pending loads and unregisters the listeners.
 */
package com.mivano.databox.photos.data.local

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.Priority
import com.alibaba.doraemon.lifecycle.APPStateListener
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.alibaba.doraemon.threadpool.Thread
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.filecore.media.LocalMediaContentRecovery
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.util.AlbumThreadUtil
import com.mivano.pantransfer.util.BackUpSetting

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalAlbumDataHelper(private val mContext: Context) : ImageItemV2.OnItemStateChangedListener {

    /**
     * Null until initFolders runs; the folders are added to it on the main thread once the reader
     * finishes.
     */
    private var mFolders: MutableList<MediaFolder>? = null
    /**
     * Maps ALL, ALL_VIDEO or a bucket id to that folder's items. A key with an empty list means a
     * load has started, which is what blocks repeat loads and allows later merges.
     */
    private var mImageMappings: ConcurrentHashMap<String, MutableList<ImageItemV2>> = ConcurrentHashMap()
    /**
     * One instance per content path, reused across folder lists, so an item's selection state is
     * shared by every folder that shows it.
     */
    private var mAllImageItems = ConcurrentHashMap<String, ImageItemV2>()

    /**
     * Filled by onItemStateChanged only while the photo-select option is enabled.
     */
    private val mSelectedItems = ConcurrentHashMap<String, ImageItemV2>()

    /**
     * Every load started by initImages is kept here so destroy can release it.
     */
    private val mReleaseAbleRunnables: MutableList<ReleaseAbleRunnable> = ArrayList()

    private var mHandler: Handler = Handler(Looper.getMainLooper())

    private var mLoadAlbumCallback: LoadAlbumCallback? = null
    private var mIsRegister = false

    /**
     * Caps getSelectedItem in the non-optimised mode; a value of 0 or less imposes no cap.
     */
    private var mMaxSelectedNumber = -1

    /**
     * Read once at construction; while true, initImages resets mRefreshTimes to 0 for each new
     * folder load.
     */
    private val mLoadRefreshOptEnable = AlbumModelConfig.getConfig().isAlbumLoadRefreshOpt()

    companion object {
        private const val TAG = "AlbumModel"
        private const val TRACE_PREFIX = "[$TAG]"
        const val ALL_FOLDER_ID = "ALL"
        const val ALL_VIDEO_FOLDER_ID = "ALL_VIDEO"
    }

    interface LoadAlbumCallback {
        fun onDataUpdate(folderId: String?)
        fun onFoldersInit()
    }

    /**
     * Returns a copy, so callers can change the list without touching the stored one; a missing or
     * empty folder yields a new empty list.
     */
    fun getImages(folderId: String): MutableList<ImageItemV2> {
        val images = mImageMappings[folderId]
        return if (images == null || images.isEmpty()) {
            ArrayList(0)
        } else ArrayList(
            images
        )
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getFolders(): List<MediaFolder>? {
        return mFolders
    }

    fun setLoadCallback(callback: LoadAlbumCallback?) {
        this.mLoadAlbumCallback = callback
    }

    /**
     * Only paths already known in mAllImageItems are recorded. A second select of the same path
     * keeps the first stored instance, while deselect removes the path whether or not it was
     * recorded.
     */
    override fun onItemStateChanged(imageItemV2: ImageItemV2?, beSelected: Boolean) {
        if (!TextUtils.isEmpty(imageItemV2?.contentPath) && AlbumModelConfig.getConfig().isPhotoSelectOptEnable() && imageItemV2 != null) {
            val path = imageItemV2.contentPath
            if (path != null) {
                if (beSelected) {
                    if (mAllImageItems.containsKey(path) && !mSelectedItems.containsKey(path)) {
                        mSelectedItems[path] = imageItemV2
                    }
                } else {
                    mSelectedItems.remove(path)
                }
            }
        }
    }

    /**
     * With the option off, scans every item's isSelected flag and stops once a positive cap is
     * reached; with it on, copies the recorded items. Either way the result is sorted ascending by
     * selectedTime, so items selected at 30, 10 and 20 come back as 10, 20, 30.
     */
    fun getSelectedItem(): MutableList<ImageItemV2> {
        val selectedList: MutableList<ImageItemV2> = ArrayList()
        if (!AlbumModelConfig.getConfig().isPhotoSelectOptEnable()) {
            for (item in mAllImageItems.values) {
                if (item.isSelected) {
                    if (!selectedList.contains(item)) {
                        selectedList.add(item)
                    }
                    if (mMaxSelectedNumber > 0) {
                        if (selectedList.size >= mMaxSelectedNumber) {
                            // 最大数为maxSize 逻辑上不能超过
                            break
                        }
                    }
                }
            }
        } else {
            for (item in mSelectedItems.values) {
                selectedList.add(item)
            }
        }
        // 按照选中时间来排序
        if (selectedList.size > 1) {
            selectedList.sortBy { it.selectedTime }
        }
        return selectedList
    }

    fun clearSelected() {
        if (AlbumModelConfig.getConfig().isPhotoSelectOptEnable()) {
            // In optimised mode only the recorded paths are visited, so the cost follows the
            // selection size rather than the album size.
            if (!mSelectedItems.isEmpty()) {
                val keys: MutableSet<String> = mSelectedItems.keys
                for (key in keys) {
                    if (TextUtils.isEmpty(key)) {
                        continue
                    }
                    val item = mAllImageItems[key]
                    if (null != item && item.isSelected) {
                        item.setSelected(false, 0)
                    }
                }
                // Cleared after the loop, so paths whose item is no longer in mAllImageItems are
                // dropped too.
                mSelectedItems.clear()
            }
        } else {
            for (item in mAllImageItems.values) {
                if (item.isSelected) {
                    item.setSelected(false, 0)
                }
            }
        }
    }

    val allImageItems: MutableList<ImageItemV2>
        get() {
            // Snapshot of the current values, in map iteration order.
            return ArrayList(mAllImageItems.values)
        }

    /**
     * An empty path returns null without a map lookup.
     */
    fun getImageItem(contentPath: String): ImageItemV2? {
        return if(TextUtils.isEmpty(contentPath)){
            null
        }else mAllImageItems[contentPath]
    }

    fun initImages(folderId: String, onComplete: Runnable?) {
        // On a repeat call, onComplete runs at once on the caller's thread, even if the first load
        // is still running.
        if (mImageMappings.get(folderId) != null) {
            // 重复初始化
            onComplete?.run()
        } else {
            // 初始化为空集合，避免重复加载造成的并发问题
            mImageMappings[folderId] = ArrayList()
            if(mLoadRefreshOptEnable){
                mRefreshTimes.set(0)
            }
            // ALL loads images and videos, ALL_VIDEO loads videos only, and any other id is
            // treated as a bucket id. onComplete runs on the worker right after the merge is
            // posted, so the folder's items may not be merged yet when it fires.
            val loadImages = ReleaseAbleRunnable {
                if (folderId == ALL_FOLDER_ID) {
                    loadAllImages()
                } else if (folderId == ALL_VIDEO_FOLDER_ID) {
                    loadAllVideos(ALL_VIDEO_FOLDER_ID)
                } else {
                    loadSpecifyFolderMedia(folderId)
                }
                onComplete?.run()
            }
            mReleaseAbleRunnables.add(loadImages)
            // Takes the Doraemon thread artifact and runs the load at IMMEDIATE priority.
            val thread = Doraemon.getArtifact(
                "THREAD"
            ) as Thread
            thread.setPriority(Priority.IMMEDIATE)
            thread.start(loadImages)
        }
    }

    fun addImageItemsToFolder(list: List<ImageItemV2>?, folderId: String?, isNeedSort: Boolean) {

        // Merges run one at a time on AlbumThreadUtil.singleExecutor. If the list is null or empty
        // or the id is empty, onDataUpdate is called directly on that executor instead of on the
        // main thread.
        Maybe.create<String> { emitter ->
            if (list != null && list.isNotEmpty() && !folderId.isNullOrEmpty()) {

                var items: MutableList<ImageItemV2>? = null
                // Only folders already reserved by initImages accept items; for any other id the
                // Maybe completes with no callback.
                items = if (mImageMappings.containsKey(folderId)) {
                    getImages(folderId)
                } else {
                    emitter.onComplete()
                    return@create
                }
                items.removeAll { it == null }
                for (item in list) {
                    if (item.contentPath.length == 0) {
                        // 跳过路径为空的数据
                        continue
                    }

                    // indexOf relies on ImageItemV2 equality, which may match an item with a
                    // different path. For example, if the stored item has path A and the incoming
                    // one has path B, A is removed from mAllImageItems and B is mapped to the old
                    // object, which then takes path B. The existing object, with its selection
                    // state, is kept.
                    val index = items.indexOf(item)
                    if (index >= 0) {
                        val oldItem = items[index]
                        if (oldItem.contentPath != item.contentPath) {
                            mAllImageItems.remove(oldItem.contentPath)
                            mAllImageItems[item.contentPath] = oldItem
                            oldItem.contentPath = item.contentPath
                        }
                        oldItem.thumbnailPath = item.thumbnailPath
                        oldItem.asyncThumbnailPath = item.asyncThumbnailPath
                        oldItem.contentSize = item.contentSize
                        oldItem.date = item.date
                        oldItem.addedDate = item.addedDate
                        // 更新已有数据的视频时长
                        oldItem.duration = item.duration
                        oldItem.takenDate = item.takenDate
                    } else {
                        //图片不存在，判断是都有过图片数据，防止重复内存
                        val old = mAllImageItems[item.contentPath]
                        if (null != old) {
                            items.add(old)
                        } else {
                            mAllImageItems[item.contentPath] = item
                            items.add(item)
                        }
                    }
                }

                if (isNeedSort) {
                    // Newest first; a null item or date counts as -1 and sorts last. For example,
                    // dates 5, 9, 1 become 9, 5, 1.
                    items.sortWith { old: ImageItemV2?, new: ImageItemV2? ->
                        val oldTime = old?.date ?: -1L
                        (new?.date ?: -1L).compareTo(oldTime)
                    }
                }

                // Writes back a new list, so readers holding an earlier copy from getImages are
                // unaffected.
                mImageMappings[folderId] = items
                emitter.onSuccess(folderId)

            } else {
                mLoadAlbumCallback?.onDataUpdate(folderId)
                emitter.onComplete()
            }
        }
            .subscribeOn(
                Schedulers.from(
                    AlbumThreadUtil.singleExecutor
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                mLoadAlbumCallback?.onDataUpdate(it)
            }
            .subscribe(Subscriber.create())
    }

    private fun loadAllImages() {
        val list = AlbumQuery.queryAllLocalImages(mContext, this)
        val videoList = AlbumQuery.queryAllLocalVideos(mContext, this)
        // These counters are shared with the observer through setMediaCountQuote.
        mCurrentImageCount.set(list.size)
        mCurrentVideoCount.set(videoList.size)
        // Images come first and videos after, and the merge below is told not to sort, so query
        // order is kept.
        val allMedias = list + videoList

        // Hops to the main thread; addImageItemsToFolder then moves the merge to its single
        // executor.
        mHandler.post { addImageItemsToFolder(allMedias, ALL_FOLDER_ID, false) }

    }

    /**
     * Linear scan of the loaded folders; returns null while folders are still unloaded.
     */
    private fun getFolderInfo(folderId: String?): MediaFolder? {
        if(!TextUtils.isEmpty(folderId) && getFolders() != null && getFolders()!!.isNotEmpty()){
            for (mediaFolder in getFolders()!!) {
                if (!TextUtils.isEmpty(mediaFolder.folderId) && mediaFolder.folderId == folderId) {
                    return mediaFolder
                }
            }
        }
        return null
    }

    private fun loadSpecifyFolderMedia(bucketId: String) {
        val list = AlbumQuery.querySpecifyFolderImages(mContext, bucketId, this)
        val videoList = AlbumQuery.querySpecifyFolderVideos(mContext, bucketId, this)

        val mediaFolder = getFolderInfo(bucketId)
        // If the folder list has not loaded yet, these counts are not recorded.
        mediaFolder?.videoCount = videoList.size
        mediaFolder?.count = list.size
        val media = list + videoList

        mHandler.post { addImageItemsToFolder(media, bucketId, false) }
    }

    private fun loadAllVideos(folderId: String) {
        TraceUtil.trace(TRACE_PREFIX, "startLoadAllVideo")
        val list = AlbumQuery.queryAllLocalVideos(mContext, this)

        // Unlike the other loads, this updates no counters.
        mHandler.post { addImageItemsToFolder(list, folderId, false) }
    }

    fun clearFolders() {
        mFolders?.clear()
    }

    fun initFolders() {
        // Skips work only when folders are already present; after clearFolders empties the list,
        // the next call reads everything again.
        if(mFolders != null && mFolders!!.isNotEmpty()){
            return
        }
        // Assigned before the async read, so isFolderInit stays false until the folders arrive.
        mFolders = ArrayList()
        // Failures inside the coroutine are handed to ExceptionUtil.report instead of being
        // thrown.
        val  exception = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                ExceptionUtil.report(exception)
            }

        }
        // GlobalScope with no dispatcher runs on Dispatchers.Default, so onFoldersInit is called
        // on a background thread after the main-thread addAll returns.
        GlobalScope.launch(exception) {
            val mediaFolderReader = MediaFolderReader(mContext)
            val folders = mediaFolderReader.getMediaFolders()
            mCurrentImageCount.set(mediaFolderReader.imageCount.get())
            mCurrentVideoCount.set(mediaFolderReader.videoCount.get())
            withContext(Dispatchers.Main) { mFolders?.addAll(folders) }
            mLoadAlbumCallback?.onFoldersInit()
        }
    }

    /**
     * True only once the async folder read has added a folder with this id.
     */
    fun isFolderInit(folderId: String): Boolean {
        return mFolders?.find { it.folderId == folderId } != null
    }

    /**
     * True as soon as initImages has reserved the folder, even while its load is still running.
     */
    fun isFolderImageInit(folderId: String): Boolean{
        return (mImageMappings.containsKey(folderId))
    }

    fun destroy() {
        for (runnable in mReleaseAbleRunnables) {
            runnable.release()
        }
        mLoadAlbumCallback = null
        mContentMediaObserver.unregisterMediaObserver()
        (Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor).unregisterAppStateListener(
            appStateListener
        )
    }

    /**
     * The flag prevents registering the media observer twice across repeated foreground events.
     */
    private val appStateListener = object : APPStateListener {
        override fun onEnterForeground() {
            if (!mIsRegister) {
                mContentMediaObserver.registerMediaObserver()
                mIsRegister = true
            }
        }

        override fun onEnterBackground() {
            // When automatic backup and background transfer are both allowed, the observer stays
            // registered in the background.
            if (BackUpSetting.isAllowAutoBackup(AppContext.get()) && BackUpSetting.isAllowBackgroundTransfer(
                    AppContext.get()
                )
            ) {
                return
            }
            if (mIsRegister) {
                mContentMediaObserver.unregisterMediaObserver()
                mIsRegister = false
            }
        }
    }

    /**
     * -1 means the count is not known yet; written by loadAllImages and initFolders and read by
     * the observer.
     */
    private var mCurrentImageCount = AtomicInteger(-1)
    private var mCurrentVideoCount = AtomicInteger(-1)

    private var mRefreshTimes = AtomicInteger(0)

    private val mContentMediaObserver = ContentMediaObserver(null, mContext, this)

    private val mOnMediaUpdateListener = object : ContentMediaObserver.OnMediaUpdateListener {
        // Both the added list and the per-folder map must be non-empty. New items go into ALL,
        // into ALL_VIDEO when they are videos, and into each listed folder, all sorted newest
        // first. Folders never reserved by initImages ignore the merge.
        override fun onMediaUpdated(isVideo: Boolean, addedItems: List<ImageItemV2>?, folderItems: Map<String, List<ImageItemV2>>?){
            if(null == addedItems || addedItems.isEmpty() || folderItems == null || folderItems.isEmpty()){
                return
            }
            mHandler.post {
                if(isVideo){
                    addImageItemsToFolder(addedItems, ALL_FOLDER_ID, true)
                    addImageItemsToFolder(addedItems, ALL_VIDEO_FOLDER_ID, true)
                    for (entry in folderItems) {
                        addImageItemsToFolder(entry.value, entry.key, true)
                    }
                } else {
                    addImageItemsToFolder(addedItems, ALL_FOLDER_ID, true)
                    for (entry in folderItems) {
                        addImageItemsToFolder(entry.value, entry.key, true)
                    }
                }
            }
        }

        override fun onMediaDeleted(isVideo: Boolean, deletedCount: Int) {
            // A deletion is reported as a negative count, so zero or positive counts are ignored.
            // This runs directly in the listener rather than on the merge executor.
            if(deletedCount >= 0 || mImageMappings.isEmpty()){
                return
            }
            var targetDeleteNum = -deletedCount
            val needRefreshFolders: MutableSet<String> = HashSet()
            var breakSet = false
            var hasDeletedNum = 0
            // Each item is kept if resolveOrRestoreDetailed finds a file or an existing row. For
            // example, with deletedCount -2, the scan stops counting after two removals outside
            // ALL. Map iteration order is not fixed, so ALL may be scanned before or after the
            // other folders.
            for((folderId, folderItems) in mImageMappings){
                if(breakSet && ALL_FOLDER_ID != folderId){
                    continue
                }
                if(folderItems != null && folderItems.isNotEmpty()){
                    val cloneItems = ArrayList(folderItems)
                    val notAllFolder = ALL_FOLDER_ID != folderId
                    val iterator = cloneItems.iterator()
                    while(iterator.hasNext()){
                        val item = iterator.next() ?: continue

                        val path = item.contentPath
                        if(TextUtils.isEmpty(path)){
                            continue
                        }
                        val result = LocalMediaContentRecovery.resolveOrRestoreDetailed(path!!, item.isVideo)
                        if(result.file != null || result.rowExists){
                            continue
                        }
                        // 在副本上删除后整体写回映射
                        iterator.remove()
                        mAllImageItems.remove(path)
                        mSelectedItems.remove(path)
                        needRefreshFolders.add(folderId)
                        // Writes the modified copy back after each removal, so an early break
                        // still leaves the map consistent.
                        mImageMappings[folderId] = cloneItems
                        // Removals from the ALL folder do not count toward the target. When the
                        // target is reached, only the ALL folder is still scanned.
                        if(notAllFolder){
                            hasDeletedNum++
                            if(hasDeletedNum >= targetDeleteNum){
                                breakSet = true
                                break
                            }
                        }
                    }
                }
            }
            // Each changed folder is notified once, on the thread that delivered the deletion.
            for(folderId in needRefreshFolders){
                if(!TextUtils.isEmpty(folderId) && mLoadAlbumCallback != null){
                    mLoadAlbumCallback!!.onDataUpdate(folderId)
                }
            }
        }
    }

    /**
     * Must stay below the property declarations it uses, since Kotlin runs initialisers in text
     * order. Setting mIsRegister here stops the first foreground event from registering the
     * observer again.
     */
    init {
        (Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor).registerAppStateListener(
            appStateListener
        )
        mContentMediaObserver.setOnMediaUpdateListener(mOnMediaUpdateListener)
        mContentMediaObserver.setMediaCountQuote(mCurrentImageCount, mCurrentVideoCount)
        mContentMediaObserver.registerMediaObserver()
        mIsRegister = true
    }
}
