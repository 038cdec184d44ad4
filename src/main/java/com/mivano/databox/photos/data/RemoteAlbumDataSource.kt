/*
 * Keeps the remote album in step with the server and serves it to the UI from a local database
 * plus an in-memory map of items grouped by day. Startup may wipe everything once, restores the
 * scan marker, cursor and completion flag from preferences, then pages through a full scan
 * (loopFetch) until the server reports the end, and afterwards pulls changes with a delta cursor.
 * While the scan is unfinished, a 10-second timer reloads growing batches from the DB. Local edits
 * and delta results go to memory first and then to the DB on a worker thread from createThread.
 * Memory changes end in a debounced notifyDataChanged that calls the registered LoadAlbumCallbacks
 * through the main looper.
 */
package com.mivano.databox.photos.data

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.Priority
import com.alibaba.doraemon.threadpool.Thread
import com.alibaba.doraemon.utils.CommonUtils
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.Callback
import com.mivano.common.util.CallbackUtils
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.ConvertVoUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.MainLooperHandler
import com.mivano.common.util.MimeUtil
import com.mivano.common.util.PreferenceUtils
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.util.getIdentifyId
import com.mivano.databox.filecore.util.getIdentifyLocalPath
import com.mivano.databox.photos.albumsync.AlbumSyncPhotoModel
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.db.FileDAODelegate
import com.mivano.databox.photos.data.db.FileDAODelegateImpl
import com.mivano.databox.photos.idl.DataProvider
import com.mivano.databox.photos.idl.model.GetLastCursorRequest
import com.mivano.databox.photos.idl.model.ListDeltaModel
import com.mivano.databox.photos.idl.model.ListDeltaRequest
import com.mivano.databox.photos.idl.model.ScanRequest
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.photos.`object`.OnItemStateChangedListener
import com.mivano.databox.photos.`object`.RemoteAlbumDataDeleteObject
import com.mivano.databox.photos.`object`.RemoteItemType
import com.mivano.databox.photos.`object`.SimpleRemoteAlbumModel
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.photos.util.DataTypeTransform
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Remote album data source that also listens for selection changes on its own models. Network
 * entry points and notifications run through the main looper, DB work runs on createThread
 * threads, and the maps are concurrent because both sides read and edit them.
 */
internal class RemoteAlbumDataSource : IRemoteAlbumDataSource, OnItemStateChangedListener {

    /**
     * Backing store for every query in this class; the WorkerThread methods and the tasks started
     * with createThread call it off the main thread.
     */
    val mFileDAODelegate: FileDAODelegate = FileDAODelegateImpl()
    /**
     * Full in-memory album, keyed by start-of-day millis to that day's items. handleDataLoad
     * replaces its contents, and saveToMemory and removeFromMemory edit it in place.
     */
    private val mDataList = ConcurrentHashMap<Long, CopyOnWriteArrayList<SimpleRemoteAlbumModel>>()
    /**
     * What getImages reads. After handleDataLoad or resetCurrentDataSource it is the same object
     * as mDataList; after loadDataByTag it is a separate map for one tag. removeFromMemory checks
     * identity to know whether it must edit both.
     */
    private var mCurrentDataSource = ConcurrentHashMap<Long, CopyOnWriteArrayList<SimpleRemoteAlbumModel>>()
    /**
     * Size of the last removeFromMemory batch; notifyDataChanged posts at once when it exceeds
     * MEMORY_MODIFY_NOTIFY_COUNT, and mNotifyRunnable resets it to 0.
     */
    private var mMemoryModifyCount = 0
    /**
     * fileIds of selected items, kept by onItemStateChanged; iteration must hold the set's own
     * lock, as getSelectedItems does.
     */
    private val mSelectedSet: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
    /**
     * Whether the full scan has reached its end; persisted so later sessions go straight to delta
     * fetches.
     */
    private val mHasCompletelyFetchAll = AtomicBoolean(false)
    private val mImagesInit = AtomicBoolean(false)
    /**
     * Listeners told about data changes by mNotifyRunnable.
     */
    private val mCallbacks = CopyOnWriteArrayList<IAlbumDataSource.LoadAlbumCallback>()
    /**
     * True from posting mNotifyRunnable until it runs; while set, further notifyDataChanged calls
     * are dropped, folding bursts into one callback.
     */
    @Volatile
    private var isScheduled = false
    /**
     * Callers waiting on the running fetch, guarded by this object's monitor through the
     * Synchronized methods below; a non-empty list means a fetch is in flight.
     */
    private val mFetchingCallbacks = mutableListOf<Callback<Void?>?>()
    /**
     * Set by updatePageInfo once counts and pages are computed; cleared by clearMemoryCache.
     */
    private var mLoadCompleted = AtomicBoolean(false)
    /**
     * Tags whose query returned no rows in loadDataByTag; deleteTags removes them in one call and
     * empties the set.
     */
    private var mDeleteTag = mutableSetOf<RemoteAlbumTag>()
    /**
     * Timer that reloads from the DB while the full scan is unfinished; disposed when the scan
     * completes and in onDestroy.
     */
    private var mDisposable: Disposable? = null
    /**
     * Busy flag shared by refreshData and loadDataByTag. It is set inside synchronized(this) so
     * only one of them proceeds, and it is cleared without the lock when that work ends.
     */
    @Volatile
    private var mOperation: Boolean = false
    /**
     * Grows by one per timer tick in loadData(), so each tick reads a larger prefix of the DB.
     */
    private var mInitCount = 1

    /**
     * Delta cursor. When it is empty, fetchFromRemote first asks the server for one through
     * fetchLastCursor. saveLastCursor changes it together with its preference.
     */
    @Volatile
    var mLastCursor: String? = null

    /**
     * Marker where the next full-scan page starts; saveMarker stores it in memory and preferences
     * so an interrupted scan resumes at the same page.
     */
    @Volatile
    private var mNextMarker: String? = null

    /**
     * Read from AlbumSettings on every access, so a changed sort applies to the next query without
     * resetting this object.
     */
    private val mOrderBy: String
        get() = AlbumSettings.getRemoteAlbumOrderBy()

    private val mOrderDirection: String
        get() = AlbumSettings.getRemoteAlbumOrderDirection()

    override fun addLoadCallback(callback: IAlbumDataSource.LoadAlbumCallback) {
        mCallbacks.add(callback)
    }

    /**
     * folderId is ignored; the answer is the single mImagesInit flag.
     */
    override fun isCallImagesInit(folderId: String): Boolean {
        return mImagesInit.get()
    }

    /** 首次进入 */
    override fun initImages(folderId: String, onComplete: Runnable?) {
        // Goes through resetRemoteData so the one-time wipe, if still pending, happens before
        // anything is loaded.
        resetRemoteData(onComplete)
    }

    /**
     * Restores scan state from preferences and starts loading. If the full scan is unfinished, the
     * timer shows partial DB contents while paging continues.
     */
    private fun initRemoteData(onComplete: Runnable?) {
        mLastCursor = PreferenceUtils.getUserString(PREF_KEY_LAST_CURSOR)
        mNextMarker = PreferenceUtils.getUserString(PREF_KEY_NEXT_MARKER)
        TraceUtil.trace("[RemoteAlbum] initRemoteData ", mLastCursor, mNextMarker, mHasCompletelyFetchAll.get())
        mHasCompletelyFetchAll.set(PreferenceUtils.getUserBoolean(PREF_KEY_HAS_COMPLETELY_FETCH_ALL, false))
        if (!mHasCompletelyFetchAll.get()) {
            // Drops an earlier timer so repeated init calls do not stack tickers.
            mDisposable?.dispose()
            // 全量未拉完时定时从DB加载已拉取的数据
            mDisposable = Observable.interval(10, TimeUnit.SECONDS)
                    .observeOn(Schedulers.io())
                    .subscribe {
                        createThread().start { loadData() }
                    }
        }
        createThread().start {
            // fetchFromRemote only posts to the main looper and returns, so mImagesInit is set
            // before the fetch completes.
            fetchFromRemote(InitRemoteDataCallback(this, onComplete))
            mImagesInit.set(true)
        }
    }

    /**
     * Wipes all remote data once, guarded by the AlbumSettings reset flag. The flag is saved and
     * init runs only in the success branch, so a failed wipe leaves the album uninitialised until
     * the next call.
     */
    private fun resetRemoteData(onComplete: Runnable?) {
        if (!AlbumSettings.getResetAlbum()) {
            resetRemoteDataSource(object : Callback<Void?> {
                override fun onSuccess(aVoid: Void?) {
                    AlbumSettings.saveResetAlbum(true)
                    initRemoteData(onComplete)
                }

                override fun onException(code: String?, reason: String?) {}
                override fun onProgress(aVoid: Void?, progress: Int) {}
            })
        } else {
            initRemoteData(onComplete)
        }
    }

    /**
     * Recomputes totals from the DB, marks loading complete, and reloads memory on a worker
     * thread. It then asks AlbumDataSourceManager to rebuild its local-only view on the main
     * looper.
     */
    fun updatePageInfo() {
        createThread().start {
            val counts = mFileDAODelegate.queryRemoteCount()
            // The two counts are summed: with 3000 and 12000, totalCount is 15000 and totalPage is
            // ceil(15000 / 10000) = 2. A null result gives 0 for both.
            totalCount = (if (counts != null) counts[0] else 0) + (if (counts != null) counts[1] else 0)
            totalPage = Math.ceil(totalCount / REMOTE_ALBUM_PAGE_SIZE.toDouble()).toInt()
            mLoadCompleted.set(true)
            loadData(totalCount)
            MainLooperHandler.instance().post {
                AlbumDataSourceManager.initLocalOnly()
            }
        }
    }

    /**
     * Loads the first REMOTE_ALBUM_INIT_PAGE_SIZE rows and shows them, then loads everything for
     * larger albums. With 15000 rows, the UI first gets 5000 items and then all 15000. Each
     * handleDataLoad call replaces mDataList entirely.
     */
    @WorkerThread
    private fun loadData(count: Int) {
        handleDataLoad(mFileDAODelegate.queryRemoteAlbumData(REMOTE_ALBUM_INIT_PAGE_SIZE.toString(), mOrderBy, mOrderDirection))
        if (count > REMOTE_ALBUM_INIT_PAGE_SIZE) {
            handleDataLoad(mFileDAODelegate.queryRemoteAlbumData(null, mOrderBy, mOrderDirection))
        }
    }

    /**
     * Timer-driven partial load: the limit is mInitCount * 500 capped at 10000. Ticks therefore
     * read 500, 1000, 1500 and so on, reaching the cap at the 20th tick.
     */
    @WorkerThread
    private fun loadData() {
        val limit = (mInitCount * MAX_INIT_BATCH_COUNT).coerceAtMost(REMOTE_ALBUM_PAGE_SIZE)
        mInitCount++
        handleDataLoad(mFileDAODelegate.queryRemoteAlbumData(limit.toString(), mOrderBy, mOrderDirection))
    }

    /**
     * Replaces mDataList with a fresh list per day and makes it the current source, dropping any
     * tag filter. Each model gets this object as its state listener so selection changes reach
     * mSelectedSet. A null result leaves memory untouched.
     */
    private fun handleDataLoad(data: Map<Long, List<SimpleRemoteAlbumModel>>?) {
        if (data != null) {
            // 先清空内存
            mDataList.clear()
            for ((key, value) in data) {
                mDataList[key] = CopyOnWriteArrayList(value)
                // 初始化
                for (value2 in value) {
                    value2.setOnItemStateChangedListener(this)
                }
            }
            // Assigns the same map, not a copy, so later edits of mDataList show in getImages.
            mCurrentDataSource = mDataList
            // 通知数据变更
            notifyDataChanged()
        }
    }

    /**
     * Runs on a worker thread. A specific tag builds a separate filtered map and swaps it in; a
     * null tag or TagType.ALL reloads the full album instead. A tag request is ignored while
     * mOperation is held.
     */
    override fun loadDataByTag(tag: RemoteAlbumTag?) {
        createThread().start {
            if (tag!=null && tag.type != TagType.ALL) {
                // Checking and setting the flag under one lock keeps two tag loads, or a tag load
                // and a refresh, from both passing.
                synchronized(this) {
                    if (mOperation) {
                        return@start
                    }
                    mOperation = true
                }
                val data = mFileDAODelegate.queryDataByTag(tag, mOrderBy, mOrderDirection)
                if (data != null && data.isNotEmpty()) {
                    val map = ConcurrentHashMap<Long, CopyOnWriteArrayList<SimpleRemoteAlbumModel>>()
                    for (entry in data.entries) {
                        val key = entry.key
                        val value = entry.value
                        map[key] = CopyOnWriteArrayList(value)
                        // 初始化
                        for (model in value) {
                            model.setOnItemStateChangedListener(this)
                        }
                    }
                    mCurrentDataSource = map
                    notifyDataChanged();
                } else {
                    // A tag with no matching rows is queued for deleteTags and shown as an empty
                    // album.
                    mDeleteTag.add(tag)
                    mCurrentDataSource = ConcurrentHashMap()
                    notifyDataChanged()
                }
                mOperation = false
            }else{
                // Full reload; handleDataLoad has already notified, and the second call is dropped
                // by the debounce while that post is pending.
                handleDataLoad(mFileDAODelegate.queryRemoteAlbumData(null, mOrderBy, mOrderDirection))
                notifyDataChanged()
            }
        }
    }

    /**
     * Pages beyond totalPage from the last updatePageInfo return null without a DB query; with
     * totalPage 2, page 3 gives null. Each page holds REMOTE_ALBUM_PAGE_SIZE rows.
     */
    @WorkerThread
    override fun getPageImages(pageNum: Int): List<FileObject>? {
        return if (pageNum > totalPage) {
            null
        } else mFileDAODelegate.queryDataByPage(pageNum, REMOTE_ALBUM_PAGE_SIZE)
    }

    /**
     * Same page bound as getPageImages, but using the sorted page query.
     */
    @WorkerThread
    override fun getSortedPageImages(pageNum: Int): List<FileObject>? {
        return if (pageNum > totalPage) {
            null
        } else mFileDAODelegate.querySortedDataByPage(pageNum, REMOTE_ALBUM_PAGE_SIZE)
    }

    override fun getRemoteLoadCompleted(): Boolean {
        return mLoadCompleted.get()
    }

    /**
     * Removes the tags that loadDataByTag found empty.
     */
    override fun deleteTags() {
        if (!mDeleteTag.isEmpty()) {
            RemoteAlbumTagsGenerateHelper.deleteTag(mDeleteTag);
            mDeleteTag.clear()
        }
    }

    override suspend fun getItemsByIds(fileIds: List<String>): List<AlbumItemInterface> {
        val fileObjects = mFileDAODelegate.queryFiles(fileIds)
        // A null conversion result becomes an empty list.
        return DataTypeTransform.transformFileObjects(fileObjects) ?: listOf()
    }

    override suspend fun getItemById(fileId: String): FileObject? {
        // Looks the file up under the current backup drive id.
        return mFileDAODelegate.query(AlbumBackupManager.getInstance().driveId, fileId)
    }

    override suspend fun getItems(pair: List<Pair<String, String>>): List<AlbumSyncPhotoModel>? {
        return mFileDAODelegate.queryRemoteItems(pair)
    }

    override fun clearSelected() {
        mSelectedSet.clear()
    }

    override fun getSelectedItems(): List<String> {
        // Copies under the set's lock, because iterating a synchronizedSet without it can race
        // with onItemStateChanged.
        synchronized(mSelectedSet) {
            return mSelectedSet.toList()
        }
    }

    /**
     *  按照type筛选当前相册内容
     */
    override fun getImages(type: AlbumSourceType): MutableMap<Long, MutableList<SimpleRemoteAlbumModel>> {
        // Builds a fresh outer map from mCurrentDataSource. ALL stores the live per-day lists, so
        // callers see later edits. IMAGE_ONLY and VIDEO_ONLY copy matching items into new lists
        // and leave out days with no match. Any other type yields an empty map.
        val isOnlyPicture = type == AlbumSourceType.IMAGE_ONLY
        val isOnlyVideo = type == AlbumSourceType.VIDEO_ONLY
        val isAll = type == AlbumSourceType.ALL
        val result = HashMap<Long, MutableList<SimpleRemoteAlbumModel>>()
        // 按照指定类型转换
        for ((dateTime, data) in mCurrentDataSource) {
            when {
                isAll -> {
                    // 全部
                    result[dateTime] = data
                }

                isOnlyPicture -> {
                    data.filterTo(ArrayList()) {
                        it.type == RemoteItemType.IMAGE.value
                    }.let {
                        if (it.isEmpty()) {
                            // Days with no item of the requested type are left out of the result.
                            return@let
                        }
                        result[dateTime] = it
                    }
                }

                isOnlyVideo -> {
                    data.filterTo(ArrayList()) {
                        it.type == RemoteItemType.VIDEO.value
                    }.let {
                        if (it.isEmpty()) {
                            return@let
                        }
                        result[dateTime] = it
                    }
                }
            }
        }
        return result
    }

    override suspend fun getRemoteImage(filePath: String?, identifyId: String?): AlbumItemInterface? {
        // A null path or id is passed as an empty string; a found row becomes an album item
        // through AlbumItemFactory.
        return mFileDAODelegate.queryImage(filePath ?: "", identifyId ?: "")?.let { AlbumItemFactory.buildFrom(it) }
    }

    /**
     * Stops the reload timer and clears memory; preferences and the DB are left in place, so the
     * next init resumes from the saved cursor and marker.
     */
    override fun onDestroy() {
        mDisposable?.dispose()
        clearMemoryCache()
    }

    override fun resetCurrentDataSource() {
        // Drops a tag filter by pointing back at the full map.
        mCurrentDataSource = mDataList
    }

    override fun getFilterImages(filter: String, type: AlbumSourceType, dateTime: Long): List<AlbumItemInterface>? {
        return super.getFilterImages(filter, type, dateTime)
    }

    override fun getRemoteDataCount(): Int {
        return totalCount
    }

    /**
     * Registers a waiter and reports whether it is the first; only that caller goes on to start a
     * network request.
     */
    @Synchronized
    private fun addFetchingCallback(callback: Callback<Void?>): Boolean {
        val first = mFetchingCallbacks.isEmpty()
        mFetchingCallbacks.add(callback)
        TraceUtil.trace("[RemoteAlbum] addFetchingCallback callback size = ", mFetchingCallbacks.size)
        return first
    }

    /**
     * Calls every waiter once and empties the list, so the next fetch starts a new round.
     */
    @Synchronized
    fun notifyFetchingCallbackSuccessAndClear() {
        TraceUtil.trace("[RemoteAlbum] notifyFetchingCallbackSuccess callback size = ", mFetchingCallbacks.size)
        for (callback in mFetchingCallbacks) {
            CallbackUtils.onSuccess(callback, null)
        }
        mFetchingCallbacks.clear()
    }

    /**
     * Failure counterpart of notifyFetchingCallbackSuccessAndClear; the trace also records drive
     * id and cursor.
     */
    @Synchronized
    fun notifyExceptionCallbackExceptionAndClear(code: String?, reason: String?) {
        TraceUtil.trace("[RemoteAlbum] notifyFetchingCallbackException", " callback size = ", mFetchingCallbacks.size, ", code = ", code,
                ", reason = ", reason, ", album driveId = ", AlbumBackupManager.getInstance().driveId, ", cursor = ", mLastCursor)
        for (callback in mFetchingCallbacks) {
            CallbackUtils.onException(callback, code, reason)
        }
        mFetchingCallbacks.clear()
    }

    /**
     * Entry point for every network sync. On the main looper it fails fast when not logged in or
     * when there is no drive id, then joins the waiter list; a caller arriving during a running
     * fetch gets a Fetching error at once. Without a cursor it fetches one first; otherwise it
     * goes to fetchAllIfNeeded.
     */
    override fun fetchFromRemote(callback: Callback<Void?>?) {
        MainLooperHandler.instance().post {
            if (!AccountModuleApi.getInstance().isLogin()) {
                TraceUtil.trace("[RemoteAlbum] fetchFromRemote return due to not login")
                callback?.onException("LoginStatusLoss", "fetchFromRemote return due to not login")
                return@post
            }
            val driveId = AlbumBackupManager.getInstance().driveId
            if (driveId.isNullOrEmpty()) {
                TraceUtil.trace("[RemoteAlbum] driveId is null")
                callback?.onException("DriveIdNull", "driveId is null")
                return@post
            }
            // A null callback skips registration, so the fetch starts without the in-flight check.
            if (callback != null) {
                val first = addFetchingCallback(callback)
                if (!first) {
                    TraceUtil.trace("[RemoteAlbum] fetchFromRemote return due to running fetching")
                    callback.onException("Fetching", "fetchFromRemote return due to running fetching")
                    return@post
                }
            }
            val innerCallback = FetchFromRemoteInnerCallback(this)
            if (TextUtils.isEmpty(mLastCursor)) {
                fetchLastCursor(FetchFromRemoteCallback(this, innerCallback))
            } else {
                fetchAllIfNeeded(innerCallback)
            }
        }
    }

    /**
     * Refresh guarded by mOperation: a call while another refresh or a tag load runs returns at
     * once. Success and failure both rebuild page info from the DB and release the flag.
     */
    override fun refreshData() {
        synchronized(this) {
            if (mOperation) {
                return
            }
            mOperation = true
        }
        TraceUtil.trace("[RemoteAlbum] refreshData")
        fetchFromRemote(object : Callback<Void?> {
            override fun onSuccess(aVoid: Void?) {
                updatePageInfo()
                mOperation = false
            }

            override fun onException(code: String?, reason: String?) {
                updatePageInfo()
                mOperation = false
            }

            override fun onProgress(aVoid: Void?, progress: Int) {}
        })
    }

    /**
     * Throttles resume-time syncs to one per TRY_FETCH_FROM_REMOTE_INTERVAL. With the last try at
     * 100000 ms, a call at 103000 ms fails with 10007, and one at 106000 ms fetches and stores
     * 106000. A clock set back below the stored time always allows a fetch.
     */
    override fun tryFetchRemoteAlbumDataWhenOnResume(callback: Callback<Void?>?) {
        val lastTryFetchFromRemoteRequestTime = PreferenceUtils.getUserLong(PREF_KEY_LAST_TRY_FETCH_FROM_REMOTE_REQUEST_TIME, 0L)
        val now = System.currentTimeMillis()

        // 判断是否是系统时间校准了，校准当前时间，去请求列表
        if (now < lastTryFetchFromRemoteRequestTime || now - lastTryFetchFromRemoteRequestTime > TRY_FETCH_FROM_REMOTE_INTERVAL) {
            PreferenceUtils.setUserLong(PREF_KEY_LAST_TRY_FETCH_FROM_REMOTE_REQUEST_TIME, now)
            fetchFromRemote(callback)
        } else {
            CallbackUtils.onException(callback, ERROR_CODE_TRT_FETCH_FROM_REMOTE_IN_INTERVAL, null)
        }
    }

    /**
     * Shows new or changed files at once: models go into memory and their identify keys go to
     * AlbumDataSourceManager on the calling thread. The DB write then runs on a worker thread and
     * decides the callback. An empty list fails with 10008 and changes nothing.
     */
    override fun addOrUpdate(fileObjects: List<FileObject>, callback: Callback<Void?>?) {
        if (CollectionUtil.isEmpty(fileObjects)) {
            CallbackUtils.onException(callback, ERROR_CODE_MODIFY_CACHE_EMPTY_LIST, null)
            return
        }

        TraceUtil.trace("[RemoteAlbum] addOrUpdate size=", fileObjects.size)

        // 内存数据与本地数据，异步
        val list: MutableList<String> = ArrayList(fileObjects.size)
        for (fileObject in fileObjects) {
            list.add(getLocalIdentify(fileObject))
        }
        saveToMemory(fileObjects)
        AlbumDataSourceManager.updateLocalOnly(list, false)

        createThread().start {
            // 更新DB
            if (saveToDB(fileObjects)) {
                CallbackUtils.onSuccess(callback, null)
            } else {
                CallbackUtils.onException(callback, ERROR_CODE_SAVE_TO_DB_ERROR, null)
            }
        }
    }

    /**
     * Key in the form identifyId_localPath, matching the keys given to
     * AlbumDataSourceManager.updateLocalOnly.
     */
    private fun getLocalIdentify(fileObject: FileObject): String {
        return fileObject.getIdentifyId() + "_" + fileObject.getIdentifyLocalPath()
    }

    /**
     * Same memory-then-DB order as addOrUpdate. Memory removal suspends for a DB lookup, so the
     * sequence runs in a Main coroutine, and the DB delete starts only after removeFromMemory
     * returns.
     */
    override fun remove(modifyObjects: List<RemoteAlbumDataDeleteObject>, callback: Callback<Void?>?) {
        if (CollectionUtil.isEmpty(modifyObjects)) {
            CallbackUtils.onException(callback, ERROR_CODE_MODIFY_CACHE_EMPTY_LIST, null)
            return
        }

        TraceUtil.trace("[RemoteAlbum] remove size=", modifyObjects.size)

        // 内存数据与本地数据，异步

        // 注意：以下逻辑需要在Main线程执行，否则removeFromMemory异步执行过程中，DB delete会先执行，会导致数据展示的恢复
        CoroutineScope(Dispatchers.Main).launch {
            removeFromMemory(modifyObjects)

            createThread().start {
                // 更新DB
                if (removeFromDB(modifyObjects)) {
                    CallbackUtils.onSuccess(callback, null)
                } else {
                    CallbackUtils.onException(callback, ERROR_CODE_SAVE_TO_DB_ERROR, null)
                }
            }
        }
    }

    /**
     * Asks the server for the current delta cursor of the backup drive; FetchLastCursorListener
     * receives the answer.
     */
    private fun fetchLastCursor(callback: Callback<Void?>?) {
        val request = GetLastCursorRequest()
        request.driveId = AlbumBackupManager.getInstance().driveId
        DataProvider.getInstance().getLastCursor(request, FetchLastCursorListener(callback, this))
    }

    /**
     * Runs or confirms the full scan, then fetches deltas when a cursor exists, and otherwise ends
     * in success. Progress reports of false from loopFetch are ignored; only the final true
     * continues.
     */
    fun fetchAllIfNeeded(fetchStateCallback: Callback<Void?>?) {
        realFetchAllIfNeeded(object : Callback<Boolean> {
            override fun onSuccess(finished: Boolean) {
                if (finished) {
                    if (TextUtils.isEmpty(mLastCursor)) {
                        CallbackUtils.onSuccess(fetchStateCallback, null)
                    } else {
                        fetchDeltaWithCursor(fetchStateCallback)
                    }
                }
            }

            override fun onException(code: String?, reason: String?) {
                CallbackUtils.onException(fetchStateCallback, code, reason)
            }

            override fun onProgress(aBoolean: Boolean, i: Int) {}
        })
    }

    /**
     * Once the completion flag is set, scanning is skipped. Otherwise paging starts from the saved
     * marker with a fresh counter.
     */
    private fun realFetchAllIfNeeded(callback: Callback<Boolean>) {
        if (mHasCompletelyFetchAll.get()) {
            CallbackUtils.onSuccess(callback, true)
            return
        }
        // A one-element array lets every recursive loopFetch call share and update one counter.
        loopFetch(mNextMarker, intArrayOf(0), callback)
    }

    /**
     * Fetches one scan page and, until the server reports the end, recurses with the current
     * mNextMarker. At the end it persists completion, which also stops the reload timer.
     */
    private fun loopFetch(nextMarker: String?, batchCount: IntArray, callback: Callback<Boolean>) {
        fetchAllWithNextMaker(nextMarker, object : Callback<Boolean> {
            override fun onSuccess(finished: Boolean) {
                if (ConvertVoUtil.objectToBoolean(finished, false)) {
                    saveCompletelyFetchAllState()
                    CallbackUtils.onSuccess(callback, true)
                } else {
                    // The count is compared before it is incremented, so the 1002nd unfinished
                    // page is the first to end with error 10004.
                    if (batchCount[0]++ > MAX_BATCH_COUNT) {
                        CallbackUtils.onException(callback, ERROR_CODE_REACHES_BATCH_LIMIT_BUT_NOT_FINISHED, null)
                        return
                    }
                    // If the stored marker still equals the one this page was requested with, no
                    // progress was recorded and the next call would ask for the same page, so the
                    // loop stops with 10005.
                    if (TextUtils.equals(mNextMarker, nextMarker)) {
                        CallbackUtils.onException(callback, ERROR_CODE_SAME_NEXT_MARKER_MAYBE_DEAD_LOOP, null)
                        return
                    }
                    // Reports progress before requesting the next page.
                    CallbackUtils.onSuccess(callback, false)
                    loopFetch(mNextMarker, batchCount, callback)
                }
            }

            override fun onException(code: String?, reason: String?) {
                CallbackUtils.onException(callback, code, reason)
            }

            override fun onProgress(aBoolean: Boolean, i: Int) {}
        })
    }

    /**
     * One scan request for images and videos on the backup drive, starting at nextMarker and
     * asking only for GET_NECESSARY_FIELDS.
     */
    private fun fetchAllWithNextMaker(nextMarker: String?, callback: Callback<Boolean>) {
        val request = ScanRequest()
        request.driveId = AlbumBackupManager.getInstance().driveId
        request.category = MEDIA_CATEGORY
        request.marker = nextMarker
        request.fields = GET_NECESSARY_FIELDS
        DataProvider.getInstance().scan(request, FetchAllWithNextMakerListener(callback, nextMarker, this))
    }

    private fun fetchDeltaWithCursor(fetchStateCallback: Callback<Void?>?) {
        // fetchAllIfNeeded calls this only when mLastCursor is not empty; delta paging starts with
        // a fresh counter.
        realFetchDeltaWithCursor(mLastCursor!!, intArrayOf(0), FetchDeltaWithCursorCallback(fetchStateCallback, this))
    }

    /**
     * Requests up to DEFAULT_LIST_DELTA_LIMIT changes after lastCursor; an empty cursor fails with
     * 10001 before any request. The listener receives the callback, counter, cursor and request.
     */
    fun realFetchDeltaWithCursor(lastCursor: String?, batchCount: IntArray, callback: Callback<Boolean>) {
        if (TextUtils.isEmpty(lastCursor)) {
            CallbackUtils.onException(callback, ERROR_CODE_INVALID_CURSOR, null)
            return
        }
        val request = ListDeltaRequest()
        request.cursor = lastCursor
        request.driveId = AlbumBackupManager.getInstance().driveId
        val limit = DEFAULT_LIST_DELTA_LIMIT
        request.limit = limit
        DataProvider.getInstance().listDelta(request, RealFetchDeltaWithCursorListener(callback, this, batchCount, lastCursor, request))
    }

    /**
     * Wipes all remote data and starts initialisation again, with no completion callback.
     */
    fun tooLong2() {
        TraceUtil.trace("[RemoteAlbum] tooLong2")
        resetRemoteDataSource(object : Callback<Void?> {
            override fun onSuccess(aVoid: Void?) {
                initImages("com.mivano.databox.remote_folder_id", null)
            }

            override fun onException(code: String?, reason: String?) {}
            override fun onProgress(aVoid: Void?, progress: Int) {}
        })
    }

    /**
     * Clears memory, stored scan state and tags at once, then deletes all rows on a worker thread.
     * The callback fires after the DB delete, so a caller that re-inits on success starts from an
     * empty DB.
     */
    override fun resetRemoteDataSource(callback: Callback<Void?>?) {
        TraceUtil.trace("[RemoteAlbum] resetRemoteDataSource")
        clearMemoryCache()
        resetSharedPreferenceCache()
        RemoteAlbumTagsGenerateHelper.clearTags()
        RemoteAlbumTagsGenerateHelper.saveTags()
        createThread().start {
            mFileDAODelegate.deleteAll()
            CallbackUtils.onSuccess(callback, null)
        }
    }

    /**
     * Memory and preference change together, so a restart resumes from this marker.
     */
    fun saveMarker(nextMarker: String?) {
        mNextMarker = nextMarker
        PreferenceUtils.setUserString(PREF_KEY_NEXT_MARKER, nextMarker)
    }

    /**
     * Memory and preference change together, so a restart reuses this cursor.
     */
    fun saveLastCursor(lastCursor: String?) {
        mLastCursor = lastCursor
        PreferenceUtils.setUserString(PREF_KEY_LAST_CURSOR, lastCursor)
    }

    /**
     * Marks the scan done in memory and preferences and stops the reload timer, which runs only
     * for unfinished scans.
     */
    private fun saveCompletelyFetchAllState() {
        mHasCompletelyFetchAll.set(true)
        mDisposable?.dispose()
        PreferenceUtils.setUserBoolean(PREF_KEY_HAS_COMPLETELY_FETCH_ALL, true)
    }

    private fun getObjectFromDeltaModel(deltaModel: ListDeltaModel): FileObject = FileObject.fromModel(deltaModel.file)!!

    /**
     * Applies one delta page. Delete, trash and move become removals by fileId; create, update and
     * restore become upserts; other operations and null entries are skipped. Memory changes finish
     * in a Main coroutine before DB work starts on a worker thread.
     */
    fun updateFiles(deltaModes: List<ListDeltaModel?>?, callback: Callback<Void?>?) {
        CoroutineScope(Dispatchers.Main).launch {
            if (deltaModes.isNullOrEmpty()) {
                CallbackUtils.onException(callback, ERROR_CODE_MODIFY_CACHE_EMPTY_LIST, null)
                return@launch
            }

            // 内存数据与本地数据，异步
            // 需要删除内存的数据
            val removeList = mutableListOf<RemoteAlbumDataDeleteObject>()
            // 需要更新到内存的数据
            val saveList = mutableListOf<FileObject>()
            for (deltaModel in deltaModes) {
                if (deltaModel == null) {
                    continue
                }
                when (deltaModel.operation) {
                    LIST_DELTA_OPERATION_DELETE, LIST_DELTA_OPERATION_TRASH, LIST_DELTA_OPERATION_MOVE -> {
                        removeList.add(
                                RemoteAlbumDataDeleteObject(AlbumBackupManager.getInstance().driveId, deltaModel.fileId))
                    }
                    LIST_DELTA_OPERATION_CREATE, LIST_DELTA_OPERATION_UPDATE, LIST_DELTA_OPERATION_RESTORE -> {
                        saveList.add(getObjectFromDeltaModel(deltaModel))
                    }
                    else -> {
                    }
                }
            }

            removeFromMemory(removeList)
            saveToMemory(saveList)
            // Saves run before removals. The callback names the failed step: a successful save
            // with a failed removal gives 10003 and Remove error.
            createThread().start {
                val saveToDB = saveToDB(saveList)
                val removeFromDB = removeFromDB(removeList)
                if (saveToDB && removeFromDB) {
                    CallbackUtils.onSuccess(callback, null)
                } else if (saveToDB) {
                    CallbackUtils.onException(callback, ERROR_CODE_SAVE_TO_DB_ERROR, "Remove error")
                } else if (removeFromDB) {
                    CallbackUtils.onException(callback, ERROR_CODE_SAVE_TO_DB_ERROR, "Add error")
                } else {
                    CallbackUtils.onException(callback, ERROR_CODE_SAVE_TO_DB_ERROR, "Both error")
                }
            }
        }
    }

    /**
     * Upserts models into mDataList by day: the key is the start of day of createdAt when sorting
     * by file_image_time, else of updatedAt. A model with the same fileId in that bucket is
     * updated in place and keeps its selection; new models start unselected. Entries without a
     * fileId are skipped. Only mDataList is edited.
     */
    fun saveToMemory(list: List<FileObject>) {
        val orderBy = mOrderBy
        for (fileObject in list) {
            if (fileObject.fileId.isNullOrEmpty()) {
                continue
            }

            val fileType = getType(fileObject.contentType, fileObject.fileExtension, fileObject.category)
            val duration = (fileObject as? VideoFileObject)?.duration ?: 0L
            val simpleRemoteAlbumModel = SimpleRemoteAlbumModel(fileObject.fileId, duration, fileType, false)
            val timeKeyPair: Long = if (orderBy == "file_image_time") DateUtil.getStartOfDayMillis(fileObject.createdAt) else DateUtil.getStartOfDayMillis(fileObject.updatedAt)
            var dataList = mDataList[timeKeyPair]
            if (dataList == null) {
                dataList = CopyOnWriteArrayList<SimpleRemoteAlbumModel>()
            }
            var isExisted = false
            for (model in dataList) {
                if (model.fileId == fileObject.fileId) {
                    model.type = fileType
                    model.duration = duration
                    isExisted = true
                    break
                }
            }
            if(!isExisted) {
                simpleRemoteAlbumModel.setOnItemStateChangedListener(this)
                dataList.add(simpleRemoteAlbumModel)
            }
            // Stored each time because a newly created bucket list is not yet in the map.
            mDataList[timeKeyPair] = dataList
        }
        notifyDataChanged()
    }

    /**
     * Image checks come before video checks; a file matching neither by MIME nor by category,
     * compared case-insensitively, gets DEFAULT.
     */
    private fun getType(contentType: String?, fileExtension: String?, category: String?): Byte {
        return if (MimeUtil.isImageFile(contentType, fileExtension) || "image".equals(category, true)) {
            RemoteItemType.IMAGE.value
        } else if (MimeUtil.isVideoFile(contentType, fileExtension) || "video".equals(category, true)) {
            RemoteItemType.VIDEO.value
        } else RemoteItemType.DEFAULT.value
    }

    /**
     * Writes rows, regenerates tags for each file, then saves tags. Returns true for a null or
     * empty list, and otherwise whether at least one row was saved; a count that differs from the
     * input is only logged.
     */
    @WorkerThread
    fun saveToDB(fileObjects: List<FileObject>?): Boolean {
        if (!fileObjects.isNullOrEmpty()) {
            val beforeSize = fileObjects.size
            val save = mFileDAODelegate.save(fileObjects)

            for (fileObject in fileObjects) {
                RemoteAlbumTagsGenerateHelper.processRemoteAlbumTagsGenerate(fileObject);
            }
            RemoteAlbumTagsGenerateHelper.saveTags();

            TraceUtil.trace("[RemoteAlbum] start saveToDB size=", save)
            if (save != beforeSize) {
                TraceUtil.trace(CommonUtils.getAppendString("[RemoteAlbum] saveToDB returns different size, before=", beforeSize, "; save=", save))
            }
            TraceUtil.trace("[RemoteAlbum] finish saveToDB size=", save)
            return save > 0
        }
        return true
    }

    /**
     * Removes the ids from mDataList and, when a tag map is active, from that map too, then drops
     * days left empty in both. It then reads those files from the DB on the IO dispatcher to build
     * identify keys for AlbumDataSourceManager; callers start the DB delete only after this
     * returns. Null fileIds are ignored, and nothing happens if none remain.
     */
    suspend fun removeFromMemory(modifyObjects: List<RemoteAlbumDataDeleteObject>?) {
        if (modifyObjects.isNullOrEmpty()) return
        TraceUtil.trace("[RemoteAlbum] removeFromMemory size=", modifyObjects.size)
        var changed = false
        val localIds = mutableListOf<String>()
        val ids = modifyObjects.mapNotNull {
            it.fileId
        }.toSet()
        if (ids.isEmpty()) return
        val modifyDatas = ArrayList<Long>()
        for ((dateTime, data) in mDataList) {
            val before = data.size
            data.removeAll { it.fileId in ids }
            if (data.size != before) {
                changed = true
                if (data.isEmpty()) modifyDatas.add(dateTime)
            }
        }

        // Identity check: when both names refer to one map, the first loop has already edited it.
        if (mCurrentDataSource !== mDataList) {
            for ((dateTime, data) in mCurrentDataSource) {
                val before = data.size
                data.removeAll { it.fileId in ids }
                if (data.size != before && data.isEmpty()) {
                    modifyDatas.add(dateTime)
                }
            }
        }

        for (key in modifyDatas) {
            mDataList.remove(key)
            mCurrentDataSource.remove(key)
        }
        val fileObjects = withContext(Dispatchers.IO) {
            mFileDAODelegate.queryFiles(ids.toList())
        }
        fileObjects?.let {
            localIds.addAll(it.map { fileObject ->
                getLocalIdentify(fileObject)
            })
        }
        // Batch size drives the debounce: 40 removed ids exceed 32 and post at once, while 5 wait
        // 1000 ms.
        mMemoryModifyCount = modifyObjects.size
        AlbumDataSourceManager.updateLocalOnly(localIds, true)
        // changed reflects only mDataList, so an edit made only in the tag map does not notify
        // here.
        if (changed) {
            notifyDataChanged()
        }
    }

    /**
     * Deletes by fileId on the backup drive, skipping empty ids. The result is true when both
     * counts are zero or both are non-zero: 3 ids with 0 deleted gives false, and 3 ids with 1
     * deleted gives true plus a logged mismatch. Null, empty, or all-empty-id input gives true.
     */
    @WorkerThread
    fun removeFromDB(modifyObjects: List<RemoteAlbumDataDeleteObject>?): Boolean {
        if (!modifyObjects.isNullOrEmpty()) {
            val list = ArrayList<String>()
            for (modifyObject in modifyObjects) {
                if (TextUtils.isEmpty(modifyObject.fileId)) {
                    continue
                }
                list.add(modifyObject.fileId)
            }
            val beforeSize = list.size

            val delete = mFileDAODelegate.delete(AlbumBackupManager.getInstance().driveId, list)

            if (delete != beforeSize) {
                TraceUtil.trace(CommonUtils.getAppendString("[RemoteAlbum] removeFromDB returns different size, before=", beforeSize, "; delete=", delete))
            }
            TraceUtil.trace("[RemoteAlbum] removeFromDB size=", delete)
            // Comparisons bind tighter than ==, so two booleans are compared here.
            return beforeSize > 0 == delete > 0
        }
        return true
    }

    /**
     * Resets in-memory content and flags; resetSharedPreferenceCache and resetRemoteDataSource
     * handle the stored state and the DB.
     */
    private fun clearMemoryCache() {
        mDataList.clear()
        mSelectedSet.clear()
        mLastCursor = null
        mNextMarker = null
        mHasCompletelyFetchAll.set(false)
        mImagesInit.set(false)
        mLoadCompleted.set(false)
    }

    /**
     * Clears both the v2 keys and the keys without the suffix, so no stored scan state survives a
     * reset.
     */
    private fun resetSharedPreferenceCache() {
        PreferenceUtils.setUserString(PREF_KEY_LAST_CURSOR, "")
        PreferenceUtils.setUserString(PREF_KEY_NEXT_MARKER, "")
        PreferenceUtils.setUserBoolean(PREF_KEY_HAS_COMPLETELY_FETCH_ALL, false)
        PreferenceUtils.setUserString(PREF_KEY_LAST_CURSOR_LEGACY, "")
        PreferenceUtils.setUserString(PREF_KEY_NEXT_MARKER_LEGACY, "")
        PreferenceUtils.setUserBoolean(PREF_KEY_HAS_COMPLETELY_FETCH_ALL_LEGACY, false)
    }

    /**
     * 防抖后的数据变更通知
     */
    private val mNotifyRunnable = Runnable {
        // The flag is cleared before calling out, so a change triggered from a callback can
        // schedule a new notification; the modify count restarts at 0.
        isScheduled = false
        mMemoryModifyCount = 0
        for (callback in mCallbacks) {
            callback.onDataUpdate("com.mivano.databox.remote_folder_id")
        }
    }


    /**
     * Debounce: while one post is pending, more calls are ignored. Otherwise any old post is
     * removed and a new one goes out, immediately after a removal of more than 32 items or else
     * after 1000 ms. Callers may be on any thread; the callbacks run through MainLooperHandler.
     */
    private fun notifyDataChanged() {
        if (isScheduled) {
            return
        }
        MainLooperHandler.instance().removeCallbacks(mNotifyRunnable)
        if (mMemoryModifyCount > MEMORY_MODIFY_NOTIFY_COUNT) {
            isScheduled = true
            MainLooperHandler.instance().post(mNotifyRunnable)
        } else {
            isScheduled = true
            MainLooperHandler.instance().postDelayed(mNotifyRunnable, MEMORY_MODIFY_NOTIFY_DELAY_TIME)
        }
    }

    /**
     * Each call returns a thread artifact added to the remote_album group, whose concurrency is
     * set to 1.
     */
    fun createThread(): Thread {
        val thread = Doraemon.getArtifact("THREAD") as Thread
        thread.addThread2Group(REMOTE_ALBUM_THREAD_GROUP)
        thread.setGroupConcurrents(1)
        thread.setPriority(Priority.IMMEDIATE)
        return thread
    }

    companion object {
        /**
         * Fields requested on every full-scan page.
         */
        const val GET_NECESSARY_FIELDS = "time,user_meta,location,duration,revision_id,user_tags"
        /**
         * Error codes passed to callers through CallbackUtils.onException.
         */
        private const val ERROR_CODE_INVALID_CURSOR = "10001"
        private const val ERROR_CODE_INVALID_SERVER_RESPONSE = "10002"
        private const val ERROR_CODE_SAVE_TO_DB_ERROR = "10003"
        private const val ERROR_CODE_REACHES_BATCH_LIMIT_BUT_NOT_FINISHED = "10004"
        private const val ERROR_CODE_SAME_NEXT_MARKER_MAYBE_DEAD_LOOP = "10005"
        private const val ERROR_CODE_SAME_LAST_CURSOR_MAYBE_DEAD_LOOP = "10006"
        private const val ERROR_CODE_TRT_FETCH_FROM_REMOTE_IN_INTERVAL = "10007"
        private const val ERROR_CODE_MODIFY_CACHE_EMPTY_LIST = "10008"
        private const val MEDIA_CATEGORY = "image,video"

        /**
         * Row counts used by page queries and totalPage, the first quick load, the scan page
         * limit, the timer batch step and the delta page size.
         */
        private const val REMOTE_ALBUM_PAGE_SIZE = 10_000
        private const val REMOTE_ALBUM_INIT_PAGE_SIZE = 5_000
        private const val REMOTE_ALBUM_THREAD_GROUP = "remote_album"
        private const val MAX_BATCH_COUNT = 1_000
        private const val MAX_INIT_BATCH_COUNT = 500
        private const val DEFAULT_LIST_DELTA_LIMIT = 1_000

        /**
         * Scan state keys: the v2 keys are read on init, and the others are only cleared on reset.
         */
        private const val PREF_KEY_HAS_COMPLETELY_FETCH_ALL = "pref_key_remote_album_has_completely_fetch_all_v2"
        private const val PREF_KEY_NEXT_MARKER = "pref_key_remote_album_next_marker_v2"
        private const val PREF_KEY_LAST_CURSOR = "pref_key_remote_album_last_cursor_v2"
        private const val PREF_KEY_HAS_COMPLETELY_FETCH_ALL_LEGACY = "pref_key_remote_album_has_completely_fetch_all"
        private const val PREF_KEY_NEXT_MARKER_LEGACY = "pref_key_remote_album_next_marker"
        private const val PREF_KEY_LAST_CURSOR_LEGACY = "pref_key_remote_album_last_cursor"
        private const val PREF_KEY_LAST_TRY_FETCH_FROM_REMOTE_REQUEST_TIME = "pref_key_last_try_fetch_from_remote_request_time"
        /**
         * Debounce threshold and delay used by notifyDataChanged.
         */
        private const val MEMORY_MODIFY_NOTIFY_COUNT = 32
        private const val MEMORY_MODIFY_NOTIFY_DELAY_TIME = 1000L
        /**
         * Minimum gap between resume-time fetches: 5 seconds.
         */
        private const val TRY_FETCH_FROM_REMOTE_INTERVAL = 5 * 1000L
        /**
         * Held in the companion, so all instances share them; only updatePageInfo sets them.
         */
        private var totalPage = 0
        private var totalCount = 0
        /**
         * Operation values in delta entries, mapped to removals or upserts by updateFiles.
         */
        private const val LIST_DELTA_OPERATION_CREATE = "create"
        private const val LIST_DELTA_OPERATION_UPDATE = "update"
        private const val LIST_DELTA_OPERATION_DELETE = "delete"
        private const val LIST_DELTA_OPERATION_TRASH = "trash"
        private const val LIST_DELTA_OPERATION_RESTORE = "restore"
        private const val LIST_DELTA_OPERATION_MOVE = "move"
    }

    /**
     * Called by models that have this listener; adds or removes their fileId under the set's lock.
     */
    override fun onItemStateChanged(albumItemWrapInterface: SimpleRemoteAlbumModel, selected: Boolean) {
        synchronized(mSelectedSet) {
            if (selected) {
                mSelectedSet.add(albumItemWrapInterface.fileId)
            } else {
                mSelectedSet.remove(albumItemWrapInterface.fileId)
            }
        }
    }

    override fun clearFolders() {
    }
}
