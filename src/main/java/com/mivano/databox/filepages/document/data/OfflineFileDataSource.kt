/*
 * Keeps a local offline file database in step with the server, drive by drive, and answers file
 * lookups and searches from it. A coroutine on a single-threaded executor first pages through a
 * full scan using a next marker, then switches to delta listing from a cursor; each round writes
 * its results and advances the marker or cursor only after the round finishes. Per-drive progress
 * (marker, cursor, initialized, fetched-all) lives in in-memory maps mirrored to user
 * SharedPreferences under keys prefixed by the drive id. Syncing starts from tryInitOfflineFiles,
 * an update event restarts it, and stopOfflineFileScanAndDeltaList or onLogout cancel the work and
 * clear memory state. Local edits reach the database through short jobs on the same thread once a
 * drive is fully synced.
 */
package com.mivano.databox.filepages.document.data

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.UserSharedPreferences
import com.mivano.common.exception.PanException
import com.mivano.common.launch.PanModuleCacheData
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.model.file.OfflineFileItemModel
import com.mivano.databox.filecore.idl.model.file.OfflineFileLastCursorRequest
import com.mivano.databox.filecore.idl.model.file.OfflineFileListDeltaRequest
import com.mivano.databox.filecore.idl.model.file.OfflineFileScanRequest
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.room.DbFactory
import com.mivano.databox.room.db.OfflineFileDb

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Singleton that overrides onLogout from PanModuleCacheData, so logging out cancels all work and
 * drops the per-drive state held here.
 */
object OfflineFileDataSource : PanModuleCacheData() {

    /**
     * Only tryTransferDatabaseSp reads these keys without a prefix; every other read and write
     * puts the drive id in front, e.g. drive 123 stores its marker under
     * 123pref_key_offline_file_next_marker.
     */
    const val PREF_KEY_NEXT_MARKER = "pref_key_offline_file_next_marker"
    const val PREF_KEY_LAST_CURSOR = "pref_key_offline_file_last_cursor"
    const val PREF_KEY_HAS_DATABASE_INITIALIZED = "pref_key_offline_file_database_initialized"
    const val PREF_KEY_HAS_DATABASE_FETCH_ALL = "pref_key_offline_file_database_fetch_all"
    const val PREF_KEY_HAS_DATABASE_SP_TRANSFER = "pref_key_has_database_sp_transfer"
    /**
     * Page size for each scan request; with SCAN_COUNT_WHEN_WRITE_DATABASE at 5, one scan round
     * collects up to 5000 items before writing them.
     */
    const val MAX_FILE_SCAN = 1000
    /**
     * Page size for each delta request; one delta round follows up to
     * DELTA_LIST_COUNT_WHEN_WRITE_DATABASE pages, so a single database write carries at most 5000
     * changes.
     */
    const val MAX_LIST_DELTA = 1000
    const val SCAN_COUNT_WHEN_WRITE_DATABASE = 5
    const val DELTA_LIST_COUNT_WHEN_WRITE_DATABASE = 5
    const val REQUEST_TIME_DELAY_FIRST = 2000L
    /**
     * Pause before the first round of a loop and between rounds.
     */
    const val REQUEST_TIME_INTERVAL = 1000L
    /**
     * Failure budget: each failed scan, delta or last-cursor call decrements requestMaxCount, and
     * the loop stops at 0, so two failures end a drive's loop.
     */
    const val REQUEST_INIT_COUNT = 2
    const val REQUEST_NOTHING_NEW_FOR_PAGE_CHANGE = 2

    /**
     * The one sync coroutine; isActive blocks a second start, and its cancellation is checked
     * between steps through isJobUncancelled.
     */
    private var mGetDataJob: Job? = null
    /**
     * Shared by all drives; reset to 2 before each drive's loop and on each update trigger.
     */
    private var requestMaxCount = REQUEST_INIT_COUNT

    // 云端数据库对应表的内存属性
    @Volatile
    private var mNextMarkerHashMap = HashMap<String, String>()
    /**
     * Temporary maps hold only the current round's outcome; values move to the persistent maps
     * after a successful round, and resetTemporaryVariable blanks them afterwards.
     */
    private var mTemporaryNextMarkerHashMap = HashMap<String, String>()

    /**
     * Volatile makes the reassigned map reference visible across threads; it does not guard the
     * map's entries.
     */
    @Volatile
    private var mLastCursorHashMap = HashMap<String, String>()
    private var mTemporaryLastCursorHashMap = HashMap<String, String>()

    // 是否初始化过
    private var mHasDatabaseInitializedHashMap = HashMap<String, Boolean>()

    // 是否完成初始化后至少fetchAll一次
    private var mHasDatabaseFetchAllHashMap = HashMap<String, Boolean>()
    /**
     * Set true by a delta round that reached the end of the change list; copied into
     * mHasDatabaseFetchAllHashMap only when that round's results are written.
     */
    private var mTemporaryHasDatabaseFetchAllHashMap = HashMap<String, Boolean>()

    /**
     * Per-page split of delta items into updates and deletes, drained into mDeltaUpdateList and
     * mDeltaDeleteList after each page.
     */
    private var mUpdateList: MutableList<OfflineFileItemModel>? = mutableListOf()
    private var mDeleteList: MutableList<OfflineFileItemModel>? = mutableListOf()
    /**
     * Gathers every scan page of one round; cleared before and after each round.
     */
    private var mScanList: MutableList<OfflineFileItemModel>? = mutableListOf()
    /**
     * Gather every page of one delta round until the round is written in one batch.
     */
    private var mDeltaUpdateList: MutableList<OfflineFileItemModel>? = mutableListOf()
    private var mDeltaDeleteList: MutableList<OfflineFileItemModel>? = mutableListOf()

    /**
     * Recreated by initSubscriptions, because a disposed CompositeDisposable disposes anything
     * added to it later.
     */
    private var mSubscriptions = CompositeDisposable()

    // 数据库操作协程
    private val mCoroutineScope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    /**
     * Database jobs started by the public update methods; each removes itself on completion, and
     * stop and logout cancel whatever remains. The list is synchronized, but iterating it still
     * needs its monitor, which the sweep and the stop paths take.
     */
    internal val mOperationDBJobs = Collections.synchronizedList(mutableListOf<Job>())


    /**
     * 初始化
     */
    @JvmStatic
    fun tryInitOfflineFiles() {
        // Order matters: subscriptions first so triggers are heard, then the preference migration
        // so the default drive's prefixed keys exist before firstGetData reads them.
        initSubscriptions()
        tryTransferDatabaseSp()
        firstGetData()
    }

    private fun tryTransferDatabaseSp() {
        // One-time migration guarded by a flag; once the flag is set, later starts skip it.
        if (readDatabaseTransferState()) return
        val defaultDriveId = AccountModuleApi.instance.getUserProfile().defaultDriveId
        // Missing legacy values become an empty string or false, the same defaults the prefixed
        // readers use, so a fresh install ends with an uninitialized drive.
        saveMarker(defaultDriveId, UserSharedPreferences.getUserSp().getString(PREF_KEY_NEXT_MARKER, null) ?: "")
        saveLastCursor(defaultDriveId, UserSharedPreferences.getUserSp().getString(PREF_KEY_LAST_CURSOR, null) ?: "")
        saveDatabaseInitializedState(defaultDriveId, UserSharedPreferences.getUserSp().getBoolean(PREF_KEY_HAS_DATABASE_INITIALIZED, false))
        saveDatabaseFetchAllState(defaultDriveId, UserSharedPreferences.getUserSp().getBoolean(PREF_KEY_HAS_DATABASE_FETCH_ALL, false))
        // The flag is written after all copies, so the migration runs again if an earlier step
        // threw.
        saveDatabaseTransferState(true)
    }

    private fun saveDatabaseTransferState(state: Boolean) {
        UserSharedPreferences.getUserSp().edit().putBoolean(PREF_KEY_HAS_DATABASE_SP_TRANSFER, state).apply()
    }

    private fun readDatabaseTransferState(): Boolean {
        return UserSharedPreferences.getUserSp().getBoolean(PREF_KEY_HAS_DATABASE_SP_TRANSFER, false)
    }

    /**
     * 开启首次拉取列表和扫描列表任务
     */
    private fun firstGetData() {
        // A running sync job wins; a repeated init while it is active does nothing.
        if (mGetDataJob?.isActive == true) return
        // Clearing fetched-all for both drives makes a fully synced drive run one more delta round
        // on each start instead of being stopped at once by maxCountJudge.
        saveDatabaseFetchAllState(AccountModuleApi.instance.backupDriveId(), false)
        saveDatabaseFetchAllState(AccountModuleApi.instance.resourceDriveId(), false)
        // Both drives run in sequence in one coroutine: the resource drive starts only after the
        // backup drive's loop exits.
        mGetDataJob = mCoroutineScope.launch {
            firstGetDataByDriveId(AccountModuleApi.instance.backupDriveId())
            firstGetDataByDriveId(AccountModuleApi.instance.resourceDriveId())
        }
    }

    internal suspend fun firstGetDataByDriveId(driveId: String) {
        // Loads the drive's persisted progress into memory before the loop reads it.
        mNextMarkerHashMap[driveId] = readMarker(driveId)
        mLastCursorHashMap[driveId] = readLastCursor(driveId)
        getDatabaseStatus(driveId)
        // Gives each drive its own budget of two failures, since the counter is shared.
        requestMaxCount = REQUEST_INIT_COUNT
        interval(driveId)
    }


    /**
     * 开启拉取任务
     */
    private fun startGetData(driveId: String) {
        // If any sync job is still running, this start is dropped, but the budget and fetched-all
        // changes the trigger handler made stay in effect.
        if (mGetDataJob?.isActive == true) return
        mNextMarkerHashMap[driveId] = readMarker(driveId)
        mLastCursorHashMap[driveId] = readLastCursor(driveId)
        getDatabaseStatus(driveId)
        // Waits REQUEST_TIME_INTERVAL here and again at the top of interval, so the first request
        // comes about 2000 ms after the trigger.
        mGetDataJob = mCoroutineScope.launch {
            delay(REQUEST_TIME_INTERVAL)
            interval(driveId)
        }
    }

    /**
     * 间隔时间
     */
    internal suspend fun interval(driveId: String) {
        // Initial pause before the first round.
        delay(REQUEST_TIME_INTERVAL)
        // One sync round per pass, about 1000 ms apart; the loop exits as soon as any gate fails:
        // job cancelled, blank drive id, budget spent or drive fully synced, data source not
        // selected, logged out, or offline. Every gate is checked again before each round.
        while (isJobUncancelled() &&
            driveId.isNotEmpty() &&
            maxCountJudge(driveId) &&
            DocumentManager.getOfflineFileDataSourceSelectState() &&
            AccountModuleApi.instance.isLogin() &&
            NetworkUtil.isNetworkAvailable()
        ) {
            offlineFileStatusJudge(driveId)
            delay(REQUEST_TIME_INTERVAL)
        }
    }

    /**
     * 注册监听订阅
     */
    private fun initSubscriptions() {
        // A fresh container each time lets subscriptions work after an earlier dispose by stop or
        // logout.
        mSubscriptions = CompositeDisposable()
        // Update events move to the main thread and are throttled to the first per 3 seconds
        // across all drives, so a second drive's trigger inside that window is dropped.
        mSubscriptions.addAll(
            RxBusUtil.listen(OfflineFileUpdateTriggerEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe {
                    handleOfflineFileUpdateTrigger(it.driveId)
                }
        )
    }

    private fun handleOfflineFileUpdateTrigger(driveId: String) {
        // Restores the failure budget and clears fetched-all, so the loop runs a delta round
        // rather than stopping at maxCountJudge.
        requestMaxCount = REQUEST_INIT_COUNT
        saveDatabaseFetchAllState(driveId, false)
        startGetData(driveId)
    }

    /**
     * 根据数据库状态选择全量拉取或增量拉取
     */
    private suspend fun offlineFileStatusJudge(driveId: String) {
        // Chooses the round from the two flags: neither set means the full scan is still under
        // way; initialized only means delta listing; both set means a fresh delta after a finished
        // catch-up. Fetched-all without initialized wipes the drive's progress, so the next round
        // restarts the scan.
        when {
            mHasDatabaseInitializedHashMap[driveId] != true && mHasDatabaseFetchAllHashMap[driveId] != true -> {
                fetchAllWithNextMarker(driveId)
            }
            mHasDatabaseInitializedHashMap[driveId] == true && mHasDatabaseFetchAllHashMap[driveId] != true -> {
                fetchDeltaWithCursor(driveId)
            }
            mHasDatabaseInitializedHashMap[driveId] == true && mHasDatabaseFetchAllHashMap[driveId] == true -> {
                listDeltaAfterCompleteFetchAll(driveId)
            }
            else -> {
                //走到这里，肯定是数据逻辑出错了
                resetDatabaseStatus(driveId)
            }
        }
    }

    private suspend fun fetchAllWithNextMarker(driveId: String) {
        if (mNextMarkerHashMap[driveId].isNullOrEmpty()) {
            // 极端情况下，mNextMarker为空
            mNextMarkerHashMap[driveId] = readMarker(driveId)
        }
        // Clearing first drops pages left from an interrupted earlier round.
        mScanList?.clear()
        // Removing the key rather than blanking it matters: resetTemporaryVariable leaves an empty
        // string behind, which the check below would otherwise read as a finished scan.
        mTemporaryNextMarkerHashMap.remove(driveId)
        // Example with 7 pages left: pages 1 to 5 are gathered, page 5's next marker is recorded,
        // 5000 items are written, the marker moves to that value, and the drive stays
        // uninitialized so the next round fetches pages 6 and 7.
        loopFetchWithNextMarker(driveId, mNextMarkerHashMap[driveId], SCAN_COUNT_WHEN_WRITE_DATABASE)
        // Results are written and markers advanced only if the job is still live and the round
        // recorded a next marker, so a cancelled or failed round never moves the marker past
        // items that were not stored.
        if (isJobUncancelled() && mTemporaryNextMarkerHashMap.containsKey(driveId)) {
            DbFactory.offlineFileDb?.batchInsertOrUpdate(mScanList)
            // 当前值保存到内存，下次请求器读取到内存中的值
            saveMarker(driveId, mTemporaryNextMarkerHashMap[driveId] ?: "")
            // Initialized is set when the recorded next marker is empty, as the last page was
            // reached. The scan's cursor is kept only when non-empty, so delta listing can start
            // where the scan ended.
            if (mTemporaryNextMarkerHashMap[driveId].isNullOrEmpty()) {
                saveDatabaseInitializedState(driveId, true)
                if (!mTemporaryLastCursorHashMap[driveId].isNullOrEmpty()) {
                    saveLastCursor(driveId, mTemporaryLastCursorHashMap[driveId] ?: "")
                }
            }
        }
        // Runs on every path, so the next round starts from blank temporary state.
        resetTemporaryVariable(driveId)
        mScanList?.clear()
    }

    private suspend fun loopFetchWithNextMarker(
        driveId: String,
        loopNextMarker: String?,
        loopCount: Int
    ) {
        // Each call fetches one page and recurses while pages remain and loopCount is above 1;
        // only the deepest call records the round's outcome.
        val result = FileRpc.offlineFileScan(
            OfflineFileScanRequest().apply {
                this.driveId = driveId
                marker = loopNextMarker
                limit = MAX_FILE_SCAN
            }
        )
        result.onSuccess {
            val items = it.items
            // After cancellation the page is dropped and nothing is recorded, so the caller writes
            // nothing.
            if (isJobUncancelled()) {
                mScanList?.addAll(items.orEmpty())
                if (!it.nextMarker.isNullOrEmpty()) {
                    // loopCount counts the pages left in this round: 5 means this page plus up to
                    // four more.
                    if (loopCount > 1) {
                        loopFetchWithNextMarker(driveId, it.nextMarker, loopCount - 1)
                    } else {
                        mTemporaryNextMarkerHashMap[driveId] = it.nextMarker ?: ""
                    }
                } else {
                    // 全量拉取完成，nextMarker为空，给cursor赋值
                    mTemporaryNextMarkerHashMap[driveId] = ""
                    // The scan's final cursor is where delta listing later begins; an empty one is
                    // not recorded, which leaves fetchDeltaWithCursor to ask the server for the
                    // latest cursor.
                    if (!it.cursor.isNullOrEmpty()) {
                        mTemporaryLastCursorHashMap[driveId] = it.cursor ?: ""
                    }
                }
            }
        }
        result.onFailure {
            // A failure at any depth leaves no next marker recorded, so the whole round's pages
            // are discarded and the same marker is tried again next pass, within the budget.
            requestMaxCount--
            if (it is PanException) {
                TraceUtil.error("OfflineFileDataSource", "offlineFileScan", it.code, it.message)
                if (mNextMarkerHashMap[driveId].isNullOrEmpty()) {
                    HolmesUtil.reportException("fetchAllWithNextMarker", it.code, "mNextMarker is null")
                }
            }
        }
    }

    private suspend fun fetchDeltaWithCursor(driveId: String) {
        // The in-memory cursor falls back to preferences, then to the server's latest cursor; if
        // that call also fails, the delta request goes out with the empty cursor.
        if (mLastCursorHashMap[driveId].isNullOrEmpty()) {
            mLastCursorHashMap[driveId] = readLastCursor(driveId)
        }
        if (mLastCursorHashMap[driveId].isNullOrEmpty()) {
            // 本地没有cursor时，从服务端获取最新cursor
            fetchLastCursor(driveId)
        }
        mDeltaDeleteList?.clear()
        mDeltaUpdateList?.clear()
        loopFetchDeltaWithCursor(driveId, mLastCursorHashMap[driveId], DELTA_LIST_COUNT_WHEN_WRITE_DATABASE)
        // Deletes are applied before inserts and updates. Pages gathered before a failed page are
        // still written, but the cursor stays put because only the last page records it, so those
        // changes are fetched again next round.
        if (isJobUncancelled()) {
            DbFactory.offlineFileDb?.batchDelete(mDeltaDeleteList)
            DbFactory.offlineFileDb?.batchInsertOrUpdate(mDeltaUpdateList)
            // Reaching the end of the changes sets fetched-all, which makes maxCountJudge stop the
            // loop.
            if (mTemporaryHasDatabaseFetchAllHashMap[driveId] == true) {
                saveDatabaseFetchAllState(driveId, true)
            }
            // An empty cursor, as after an empty final page, keeps the stored one.
            if (!mTemporaryLastCursorHashMap[driveId].isNullOrEmpty()) {
                saveLastCursor(driveId, mTemporaryLastCursorHashMap[driveId] ?: "")
            }
        }
        resetTemporaryVariable(driveId)
        mDeltaDeleteList?.clear()
        mDeltaUpdateList?.clear()
    }

    /**
     * Pages through changes like the scan loop; each page's items are split and appended to the
     * round's delta lists.
     */
    private suspend fun loopFetchDeltaWithCursor(driveId: String, loopLastCursor: String?, loopCount: Int) {
        val result = FileRpc.offlineFileListDelta(
            OfflineFileListDeltaRequest().apply {
                this.driveId = driveId
                this.limit = MAX_LIST_DELTA
                this.cursor = loopLastCursor
            }
        )
        result.onSuccess {
            // If the job was cancelled, the else branch does nothing either, so the page is
            // dropped.
            if (!it.items.isNullOrEmpty() && isJobUncancelled()) {
                // it.items内容发生变化，代表有数据更新
                handleUpdateAndDelete(it.items!!)
                if (mUpdateList?.isNotEmpty() == true) {
                    mDeltaUpdateList?.addAll(mUpdateList ?: mutableListOf())
                    mUpdateList?.clear()
                }
                if (mDeleteList?.isNotEmpty() == true) {
                    mDeltaDeleteList?.addAll(mDeleteList ?: mutableListOf())
                    mDeleteList?.clear()
                }
                // Only an explicit false ends the round as complete; a null hasMore is treated as
                // more pages.
                if (it.hasMore == false) {
                    mTemporaryHasDatabaseFetchAllHashMap[driveId] = true
                    mTemporaryLastCursorHashMap[driveId] = it.cursor ?: ""
                } else {
                    if (loopCount > 1) {
                        loopFetchDeltaWithCursor(driveId, it.cursor, loopCount - 1)
                    } else {
                        mTemporaryLastCursorHashMap[driveId] = it.cursor ?: ""
                    }
                }
            } else {
                // 数据状态维护
                if (isJobUncancelled() && (it.hasMore == false || it.cursor.isNullOrEmpty())) {
                    // An empty page counts as caught up when the server reports no more pages or
                    // gives no cursor; no cursor is recorded here, so the stored one stays.
                    mTemporaryHasDatabaseFetchAllHashMap[driveId] = true
                }
            }
        }
        result.onFailure {
            // Counts against the same failure budget as the scan.
            requestMaxCount--
            if (it is PanException) {
                TraceUtil.error("OfflineFileDataSource", "offlineFileListDelta", it.code, it.message)
                if (mLastCursorHashMap[driveId] == null && mHasDatabaseFetchAllHashMap[driveId] != true) {
                    HolmesUtil.reportException("fetchDeltaWithCursor", it.code, "mLastCursor is null")
                }
            }
        }
    }

    /**
     * Blanks the entries rather than removing them, which is why fetchAllWithNextMarker removes
     * its key before each round.
     */
    private fun resetTemporaryVariable(driveId: String) {
        mTemporaryNextMarkerHashMap[driveId] = ""
        mTemporaryLastCursorHashMap[driveId] = ""
        mTemporaryHasDatabaseFetchAllHashMap[driveId] = false
    }

    /**
     * Items with deleted true go to deletes; false or null go to updates, so an item without a
     * deleted flag is stored.
     */
    private fun handleUpdateAndDelete(originalList: List<OfflineFileItemModel>) {
        mUpdateList?.clear()
        mDeleteList?.clear()
        for (file in originalList) {
            if (file.deleted == true) {
                mDeleteList?.add(file)
            } else {
                mUpdateList?.add(file)
            }
        }
    }

    /**
     * fetchAll完毕后，还是要执行ListDelta新增文件列表的查询
     */
    private suspend fun listDeltaAfterCompleteFetchAll(driveId: String) {
        // Clearing fetched-all first lets this round decide it again: it returns to true only if
        // the delta reaches the end.
        saveDatabaseFetchAllState(driveId, false)
        fetchDeltaWithCursor(driveId)
    }

    /**
     * A fully synced drive stops the loop regardless of remaining budget; otherwise the loop
     * continues while the budget is above zero.
     */
    private fun maxCountJudge(driveId: String): Boolean {
        return if (mHasDatabaseInitializedHashMap[driveId] == true && mHasDatabaseFetchAllHashMap[driveId] == true) {
            false
        } else {
            requestMaxCount > 0
        }
    }

    @JvmStatic
    fun deleteFileByParentId(driveId: String, fileParentId: String?) {
        // Local edits are mirrored only into a fully synced drive; before that the call does
        // nothing.
        if (mHasDatabaseInitializedHashMap[driveId] == true && mHasDatabaseFetchAllHashMap[driveId] == true) {
            checkAndClearNecessaryDBJobs()
            // Runs on the sync loop's single thread, so it never runs at the same moment as a sync
            // write, though it can land between rounds.
            val job = mCoroutineScope.launch {
                DbFactory.offlineFileDb?.deleteFileByParentId(driveId, fileParentId)
            }
            addDBJobAndRemoveWhenComplete(job)
        }
    }

    @JvmStatic
    fun updateDataSource(fileList: List<FileObject>?) {
        // Unlike the other update methods, this writes in whatever sync state the drive is in.
        checkAndClearNecessaryDBJobs()
        val job = mCoroutineScope.launch {
            DbFactory.offlineFileDb?.batchInsertOrUpdateByFileList(fileList)
        }
        addDBJobAndRemoveWhenComplete(job)
    }

    @JvmStatic
    fun handleOfflineFileOperation(driveId: String, offlineFileEvent: OfflineFileEvent) {
        // 以下操作目前支持增量更新：删除和更新
        if (mHasDatabaseInitializedHashMap[driveId] == true && mHasDatabaseFetchAllHashMap[driveId] == true) {
            checkAndClearNecessaryDBJobs()
            val job = mCoroutineScope.launch {
                when (offlineFileEvent) {
                    is OfflineFileEvent.DeleteFileEvent -> {
                        // A null id list becomes empty and is passed on as such.
                        batchDeleteDataByFileId(offlineFileEvent.driveId, offlineFileEvent.deleteFileIdList ?: emptyList())
                    }
                    is OfflineFileEvent.UpdateFileEvent -> {
                        updateData(offlineFileEvent.fileUpdatedEvent)
                    }
                }
            }
            addDBJobAndRemoveWhenComplete(job)
        }
    }

    private fun addDBJobAndRemoveWhenComplete(job1: Job) {
        mOperationDBJobs.add(job1)
        // Removal on completion, cancellation included, keeps the list from growing; adding before
        // registering matters, since a job already finished runs the handler at once.
        job1.invokeOnCompletion {
            mOperationDBJobs.remove(job1)
        }
    }

    private fun checkAndClearNecessaryDBJobs() {
        // Sweeps completed jobs under the list's monitor; any exception is reported rather than
        // thrown to the caller.
        try {
            synchronized(mOperationDBJobs) {
                if (mOperationDBJobs.isEmpty()) return
                mOperationDBJobs.removeAll {
                    it.isCompleted
                }
            }
        } catch (e: Exception) {
            HolmesUtil.reportException("checkAndClearNecessaryDBJobs", e.message, "mOperationDBJobs removeAll")
        }
    }

    private fun batchDeleteDataByFileId(driveId: String, fileIdList: List<String>) {
        DbFactory.offlineFileDb?.batchDeleteFileByFileId(driveId, fileIdList)
    }

    private fun updateData(updateEvent: FileUpdatedEvent?) {
        updateEvent ?: return
        // Only the name and star state are copied from the event into the stored row.
        DbFactory.offlineFileDb?.updateSingleFile(updateEvent.driveId, updateEvent.fileId, updateEvent.name, updateEvent.isStarred)
    }

    /**
     * 停止拉取任务并清理内存状态
     */
    @JvmStatic
    fun stopOfflineFileScanAndDeltaList() {
        mGetDataJob?.cancel()
        // Copying the list under its monitor lets completion handlers remove entries while the
        // jobs are cancelled.
        for (job1 in synchronized(mOperationDBJobs) { mOperationDBJobs.toList() }) {
            job1.cancel()
        }
        mOperationDBJobs.clear()
        // Once disposed, the subscriptions are dead; tryInitOfflineFiles builds new ones.
        mSubscriptions.dispose()
        // Clears memory state for both drives only; preferences keep the marker, cursor and flags,
        // so a later start resumes where this one stopped.
        resetDatabaseTemporaryVariable(AccountModuleApi.instance.backupDriveId())
        resetDatabaseTemporaryVariable(AccountModuleApi.instance.resourceDriveId())
    }

    override fun onLogout() {
        mGetDataJob?.cancel()
        for (job1 in synchronized(mOperationDBJobs) { mOperationDBJobs.toList() }) {
            job1.cancel()
        }
        mOperationDBJobs.clear()
        mSubscriptions.dispose()
        // Unlike stop, this removes every drive's entries rather than blanking two; preferences
        // are not touched here.
        mNextMarkerHashMap.clear()
        mLastCursorHashMap.clear()
        mHasDatabaseInitializedHashMap.clear()
        mHasDatabaseFetchAllHashMap.clear()
        mScanList?.clear()
        mDeltaDeleteList?.clear()
        mDeltaUpdateList?.clear()
        mDeleteList?.clear()
        mUpdateList?.clear()
    }

    /**
     * Memory and preferences are both reset, so the next round starts a full scan from an empty
     * marker.
     */
    fun resetDatabaseStatus(driveId: String) {
        resetDatabaseTemporaryVariable(driveId)
        saveDatabaseInitializedState(driveId, false)
        saveDatabaseFetchAllState(driveId, false)
        saveMarker(driveId, "")
        saveLastCursor(driveId, "")
    }

    @JvmStatic
    fun resetDatabaseTemporaryVariable(driveId: String) {
        // Memory only: the drive looks uninitialized until getDatabaseStatus reloads its flags.
        mNextMarkerHashMap[driveId] = ""
        mLastCursorHashMap[driveId] = ""
        mHasDatabaseInitializedHashMap[driveId] = false
        mHasDatabaseFetchAllHashMap[driveId] = false
        mScanList?.clear()
        mDeltaDeleteList?.clear()
        mDeltaUpdateList?.clear()
        mDeleteList?.clear()
        mUpdateList?.clear()
    }

    private fun isJobUncancelled(): Boolean {
        // False when no sync job exists; a job that finished normally is not cancelled, so this
        // stays true after completion.
        return mGetDataJob?.isCancelled == false
    }

    fun readFileObjectFromDatabase(driveId: String?, fileId: String?): FileObject? {
        if (driveId.isNullOrEmpty() || fileId.isNullOrEmpty()) return null
        return DbFactory.offlineFileDb?.getFileById(driveId, fileId)
    }

    fun readParentFileObjectFromDatabase(driveId: String?, fileId: String?): FileObject? {
        if (driveId.isNullOrEmpty() || fileId.isNullOrEmpty()) return null
        // Two lookups: the file's row gives its parent id, which is then looked up; a missing file
        // yields a null parent id that goes straight into the second query.
        val parentId = DbFactory.offlineFileDb?.getFileById(driveId, fileId)?.parentFileId
        return DbFactory.offlineFileDb?.getFileById(driveId, parentId)
    }

    fun readFromDatabaseWithLimit(
        driveId: String,
        parentId: String,
        documentSortType: DocumentSortType,
        isForceMixSort: Boolean
    ): List<FileObject>? {
        // getMaxItemLimit caps the rows: 100 with a network connection, 1000 without.
        val linkedList: List<FileObject> = if (isForceMixSort) {
            DbFactory.offlineFileDb?.getFileByParentIdWithLimitForceMix(
                driveId,
                parentId,
                getMaxItemLimit(),
                documentSortType
            )?.filterNotNull() ?: emptyList()
        } else {
            DbFactory.offlineFileDb?.getFileByParentIdWithLimit(
                driveId,
                parentId,
                getMaxItemLimit(),
                documentSortType
            )?.filterNotNull() ?: emptyList()
        }
        // Null tells the caller the drive is uninitialized and has nothing stored, unlike an empty
        // folder in a synced database; rows found before initialization are still returned.
        return if (mHasDatabaseInitializedHashMap[driveId] != true && linkedList.isEmpty()) {
            null
        } else {
            linkedList
        }
    }

    fun queryFromDatabase(type: String?, mimeType: String?, name: String?, parentFileId: String? = null): List<FileObject> {
        // Search needs both the backup and resource drives initialized; otherwise a toast is shown
        // and nothing is returned.
        if (mHasDatabaseInitializedHashMap[AccountModuleApi.instance.backupDriveId()] == true &&
            mHasDatabaseInitializedHashMap[AccountModuleApi.instance.resourceDriveId()] == true
        ) {

            // Picks the query by which filters are given: name alone (within parentFileId when one
            // is given), type with or without name, or mimeType with or without name. No filters,
            // or both type and mimeType, give an empty list. Example: type set, mimeType null,
            // name "a" runs queryWithType.
            return when {
                name.isNullOrEmpty() && type.isNullOrEmpty() && mimeType.isNullOrEmpty() -> {
                    emptyList()
                }
                type.isNullOrEmpty() && mimeType.isNullOrEmpty() -> {
                    if (name.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        if (parentFileId.isNullOrEmpty()) {
                            DbFactory.offlineFileDb?.queryOnlyName(name)?.filterNotNull() ?: emptyList()
                        } else {
                            DbFactory.offlineFileDb?.queryWithParentFileId(name, parentFileId)?.filterNotNull() ?: emptyList()
                        }
                    }
                }
                !type.isNullOrEmpty() && mimeType.isNullOrEmpty() -> {
                    if (name.isNullOrEmpty()) {
                        DbFactory.offlineFileDb?.queryOnlyType(type)?.filterNotNull() ?: emptyList()
                    } else {
                        DbFactory.offlineFileDb?.queryWithType(type, name)?.filterNotNull() ?: emptyList()
                    }
                }
                type.isNullOrEmpty() && !mimeType.isNullOrEmpty() -> {
                    if (name.isNullOrEmpty()) {
                        DbFactory.offlineFileDb?.queryOnlyMimeType(mimeType)?.filterNotNull() ?: emptyList()
                    } else {
                        DbFactory.offlineFileDb?.queryWithMimeType(mimeType, name)?.filterNotNull() ?: emptyList()
                    }
                }
                else -> {
                    emptyList()
                }
            }
        } else {
            CustomToast.showToast(
                R.string.local_data_synchronization_not_completed,
                R.string.offline_query_fail
            )
            return emptyList()
        }
    }

    private fun getMaxItemLimit(): Int {
        return if (NetworkUtil.isNetworkAvailable()) {
            100
        } else 1000
    }

    private suspend fun fetchLastCursor(driveId: String) {
        val result = FileRpc.offlineFileLastCursor(
            OfflineFileLastCursorRequest().apply { this.driveId = driveId }
        )
        result.onSuccess {
            // An empty cursor from the server changes nothing, and the delta request proceeds with
            // the empty value.
            if (!it.cursor.isNullOrEmpty()) {
                mLastCursorHashMap[driveId] = it.cursor ?: ""
                saveLastCursor(driveId, it.cursor ?: "")
            }
        }
        result.onFailure {
            requestMaxCount--
            if (it is PanException) {
                TraceUtil.error("OfflineFileDataSource", "fetchLastCursor", it.code, it.message)
            }
        }
    }

    // 获取相应driveId对应表的状态
    private fun getDatabaseStatus(driveId: String) {
        // Loads the persisted flags from drive-prefixed keys; missing keys read as false.
        mHasDatabaseInitializedHashMap[driveId] =
            UserSharedPreferences.getUserSp().getBoolean("$driveId$PREF_KEY_HAS_DATABASE_INITIALIZED", false)
        mHasDatabaseFetchAllHashMap[driveId] =
            UserSharedPreferences.getUserSp().getBoolean("$driveId$PREF_KEY_HAS_DATABASE_FETCH_ALL", false)
    }

    private fun readMarker(driveId: String): String {
        return UserSharedPreferences.getUserSp().getString("$driveId$PREF_KEY_NEXT_MARKER", null)
            ?: ""
    }

    private fun readLastCursor(driveId: String): String {
        return UserSharedPreferences.getUserSp().getString("$driveId$PREF_KEY_LAST_CURSOR", null)
            ?: ""
    }

    /**
     * Each save writes memory first, then preferences asynchronously through apply, so readers in
     * this process see the new value at once.
     */
    private fun saveMarker(driveId: String, nextMarker: String) {
        mNextMarkerHashMap[driveId] = nextMarker
        UserSharedPreferences.getUserSp().edit().putString("$driveId$PREF_KEY_NEXT_MARKER", nextMarker).apply()
    }

    private fun saveLastCursor(driveId: String, lastCursor: String) {
        mLastCursorHashMap[driveId] = lastCursor
        UserSharedPreferences.getUserSp().edit().putString("$driveId$PREF_KEY_LAST_CURSOR", lastCursor).apply()
    }

    private fun saveDatabaseInitializedState(driveId: String, state: Boolean) {
        mHasDatabaseInitializedHashMap[driveId] = state
        UserSharedPreferences.getUserSp().edit()
            .putBoolean("$driveId$PREF_KEY_HAS_DATABASE_INITIALIZED", state).apply()
    }

    private fun saveDatabaseFetchAllState(driveId: String, state: Boolean) {
        mHasDatabaseFetchAllHashMap[driveId] = state
        UserSharedPreferences.getUserSp().edit().putBoolean("$driveId$PREF_KEY_HAS_DATABASE_FETCH_ALL", state).apply()
    }
}
