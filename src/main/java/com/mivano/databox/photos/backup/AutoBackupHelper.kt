/*
 * Tracks which local album folders are chosen for automatic backup and starts a backup once all of
 * their data has loaded. initBackupData registers a single load callback and loads all albums.
 * When the folders appear, initLocalFolders resolves the backup folder ids: the saved selection is
 * kept only for folders still present, and the Camera folder is used if none remain. It then loads
 * each of those folders. Each data update for a backup folder is recorded in backupFolderInit.
 * Once every id has reported, the helper posts BackupDataPrepareCompleteEvent, sets
 * isBackupFolderInit and emits into a processor that is throttled to one backup trigger per five
 * seconds. The other functions sort and classify folders, gather the items to back up, and build a
 * device backup status report.
 */
package com.mivano.databox.photos.backup

import android.content.Context
import com.mivano.databox.photos.R
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.config.settting.FlutterSharedPreferences
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.SystemUtils
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.IAlbumDataSource
import com.mivano.databox.photos.data.local.MediaFolder
import com.mivano.databox.photos.idl.model.UpdateAutoBackupStatusRequest
import com.mivano.pantransfer.util.BackUpSetting
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

//翻译本地相册的相册名
fun CharSequence?.translateLocalAlbumName(context: Context): CharSequence {
    // A null receiver becomes empty text. Only exact matches of the three system folder names are
    // replaced by localized strings, and any other name is returned unchanged.
    var text = this ?: ""
    text = when (text) {
        "Camera" -> {
            context.getString(R.string.album_local_camera)
        }
        "Screenshots" -> {
            context.getString(R.string.album_local_screenshots)
        }
        "Pictures" -> {
            context.getString(R.string.album_local_pictures)
        }
        else -> {
            text
        }
    }
    return text
}

object AutoBackupHelper {
    /**
     * These path fragments are matched case-insensitively against a folder's cover path in
     * isWhiteListAlbumFolders.
     */
    const val ALBUM_DCIM = "/DCIM/"
    const val ALBUM_DOWNLOAD = "/Download/"
    const val ALBUM_PICTURES = "/Pictures/"
    const val ALBUM_RECODINGS_SCREEN = "/Recordings/Screen"
    const val ALBUM_MOVIES_SCREEN = "/Movies/Screen"
    const val ALBUM_NAME_CAMERA = "Camera"
    const val ALBUM_NAME_PICTURES = "Pictures"


    /**
     * Non-null once initBackupData has run, which keeps the callback and processor subscription
     * from being registered twice.
     */
    private var mLoadAlbumCallback: IAlbumDataSource.LoadAlbumCallback? = null

    /**
     * Folders with these names always sort first in getAlbumFolders.
     */
    private val PRESERVE_DEFAULT_FOLDER_NAME = setOf(
        ALBUM_NAME_CAMERA,
    )

    /**
     * Stays null until the first local folder scan completes; onFoldersInit only starts a scan
     * while it is still null.
     */
    var backupLocalFolderIds: List<String>? = null
        private set

    var isBackupFolderInit = false
        private set


    val backupFolderSize: Int
        get() = backupLocalFolderIds?.size ?: 0

    /**
     * Holds the backup folder ids whose data has reported an update since the last
     * initLocalFolders.
     */
    private val backupFolderInit = mutableSetOf<String>()

    fun initBackupData() {
        if (mLoadAlbumCallback == null) {
            mLoadAlbumCallback = object : IAlbumDataSource.LoadAlbumCallback{
                override fun onFoldersInit() {
                    if (backupLocalFolderIds == null) {
                        this@AutoBackupHelper.initLocalFolders()
                    }
                }

                override fun onDataUpdate(folderId: String) {
                    // Updates for folders outside the backup list are ignored, and a repeated id
                    // does not grow the set.
                    if (backupLocalFolderIds?.contains(folderId) == true) {
                        backupFolderInit.add(folderId)
                        if (autoBackupFolderCompleteLoadData()) {
                            RxBusUtil.send(BackupDataPrepareCompleteEvent())
                            isBackupFolderInit = true
                            // Once the set is complete, every later update of a backup folder
                            // emits again; the throttle in registerProcessor merges these into at
                            // most one trigger per window.
                            autoBackupProcessor.onNext(1)
                        }
                    }
                }
            }
            // Subscribes before loading starts, so an emission from the first completed load is
            // not missed.
            registerProcessor()
            AlbumDataSourceManager.run {
                addLoadAlbumCallback(mLoadAlbumCallback)
                init("ALL")
            }
        }
    }

    fun autoBackupFolderCompleteLoadData(): Boolean {
        // For example, ids [3, 7] with {3} reported gives false, and with {3, 7} reported gives
        // true. A null id list always gives false.
        return (backupLocalFolderIds?.let {
            backupFolderInit.size == it.size && backupFolderInit.all { folderId -> it.contains(folderId) }
        }) ?: false
    }

    fun initLocalFolders() {
        // Clears the record so that ids reported for an earlier selection do not count toward the
        // new one.
        backupFolderInit.clear()
        //初始化本地相册数据，并且初始化各个相册懒加载对象
        AlbumDataSourceManager.getLocalFolders {
            val backupFolders = getAlbumFolders(it)
            // Also persists the resolved ids, as getBackupFolderIds writes them to BackUpSetting.
            backupLocalFolderIds = getBackupFolderIds(AppContext.get(), backupFolders)
            backupLocalFolderIds?.forEach { folderId ->
                AlbumDataSourceManager.init(folderId)
            }
        }
    }




    private var autoBackupProcessor: PublishProcessor<Int> = PublishProcessor.create()

    private var autoDisposable: Disposable? = null
    fun registerProcessor() {
        // throttleLast emits only the latest value at the end of each five-second window. The
        // folder ids are read when it fires, not when the value was pushed.
        autoDisposable = autoBackupProcessor.throttleLast(5L, TimeUnit.SECONDS)
            .subscribe {
                backupLocalFolderIds?.let { ids ->
                    AlbumBackupManager.getInstance().triggerAutoBackup(ids)
                }
            }
    }

    @JvmStatic
    fun getAlbumFolders(input: List<MediaFolder>?): List<MediaFolder> {
        // Drops null entries and the "ALL" and "ALL_VIDEO" pseudo-folders. The sort key is
        // Int.MIN_VALUE for preserved names, the numeric id otherwise, and Int.MAX_VALUE for
        // non-numeric ids; for example, Camera with id "50", then "12", then "abc".
        return input.orEmpty().filterNotNull().run {
            val filteredResult = filterNot { folder ->
                TextUtils.equals(folder.folderId, "ALL")
                        || TextUtils.equals(folder.folderId, "ALL_VIDEO")
            }
            filteredResult.sortedWith { o1, o2 ->
                compareValues(if (PRESERVE_DEFAULT_FOLDER_NAME.contains(o1.folder)) {
                    Int.MIN_VALUE
                } else {
                    o1.folderId.toIntOrNull() ?: Int.MAX_VALUE
                }, if (PRESERVE_DEFAULT_FOLDER_NAME.contains(o2.folder)) {
                    Int.MIN_VALUE
                } else {
                    o2.folderId.toIntOrNull() ?: Int.MAX_VALUE
                })
            }
        }
    }

    @JvmStatic
    fun isWhiteListAlbumFolders(folderListItem: FolderListItem): Boolean {
        // A cover path under DCIM, Download, Pictures or Movies/Screen matches, ignoring case. A
        // Recordings/Screen path matches only when the folder name does not start with a dot.
        val coverPath: String? = folderListItem.coverPath
        if (coverPath != null) {
            if (coverPath.contains(ALBUM_DCIM, ignoreCase = true) || coverPath.contains(
                    ALBUM_DOWNLOAD,
                    ignoreCase = true
                ) || coverPath.contains(ALBUM_PICTURES, ignoreCase = true)
            ) {
                return true
            }

            if (coverPath.contains(ALBUM_MOVIES_SCREEN, ignoreCase = true)) {
                return true
            }
        }

        if (coverPath?.contains(ALBUM_RECODINGS_SCREEN, ignoreCase = true) == true && !folderListItem.name.startsWith(".")) {
            return true
        }

        return false
    }

    @JvmStatic
    fun isBlackListAlbumFolders(folderListItem: FolderListItem): Boolean {
        val blackListAlbumFolders =
            OrangeCenter.get("auto_backup_folder_config", "auto_backup_folder_black_list")
        TraceUtil.trace("[AutoBackupHelper] blackListAlbumFolders is $blackListAlbumFolders")
        // The remote config value is split on commas and empty entries are dropped. A folder is
        // blacklisted if its cover path contains any entry, and a null cover path never matches.
        val blackList = blackListAlbumFolders.toString().split(",").filter { it.isNotEmpty() }
        return (blackList.any { folderListItem.coverPath?.contains(it, ignoreCase = true) == true })
    }

    @JvmStatic
    fun getBackupFolderIds(context: Context, candidates: List<MediaFolder>): List<String> {
        val savedBackupFolderIds = BackUpSetting.getAutoBackupFolderIds(context)
        val currentBackupFolderIds = candidates.map { it.folderId }
        // Keeps only saved ids that still exist; for example, saved [5, 9] with present [5, 7]
        // gives [5]. The pruned list is stored back right away.
        var finalBackupFolderIds = savedBackupFolderIds.toSet().intersect(currentBackupFolderIds.toSet()).toMutableList()
        FlutterSharedPreferences.setStringValue(context, "backup_folder_id", "")
        BackUpSetting.setAutoBackupFolderIds(context, finalBackupFolderIds)

        // With nothing left, it falls back to every folder named Camera and stores that list,
        // which may still be empty.
        if (finalBackupFolderIds.isEmpty()) {
            finalBackupFolderIds = mutableListOf()
            candidates.forEach {
                if (TextUtils.equals(it.folder, ALBUM_NAME_CAMERA)) {
                    it.folderId?.let { folderId -> finalBackupFolderIds.add(folderId) }
                }
            }
            BackUpSetting.setAutoBackupFolderIds(context, finalBackupFolderIds)
        }

        return finalBackupFolderIds
    }

    @JvmStatic
    @WorkerThread
    fun getLocalFilterAlbumItems(): List<AlbumItemInterface> {
        // Uses the in-memory selection, so nothing is collected before initLocalFolders has
        // resolved it. For each folder it takes either all images or only those that pass the
        // backupPhotoTime filter.
        val effectiveFolderIds = backupLocalFolderIds ?: listOf()
        val backupAllPhoto = BackUpSetting.getBackupAllPhoto()
        val backupPhotoTime = BackUpSetting.getBackupPhotoTime()
        val result = mutableListOf<AlbumItemInterface>()
        effectiveFolderIds.forEach {
            if (backupAllPhoto) {
                AlbumDataSourceManager.getLocalImages(it, AlbumSourceType.ALL)?.let { photos ->
                    result.addAll(photos)
                }
            } else {
                AlbumDataSourceManager.getFilterLocalImages(it, AlbumSourceType.ALL, backupPhotoTime)?.let { photos ->
                    result.addAll(photos)
                }
            }
        }
        return result
    }

    /**
     * Runs on the IO dispatcher because it reads file system stats and gathers album items with
     * the worker-thread function.
     */
    suspend fun currentDeviceBackupStatus(): UpdateAutoBackupStatusRequest = withContext(Dispatchers.IO) {
        val context = AppContext.get()

        //存储空间大小
        val path = Environment.getDataDirectory().path
        val sf = StatFs(path)
        val blockSize = sf.blockSizeLong
        val blockCount = sf.blockCountLong
        val availCount = sf.availableBlocksLong
        // Space is the block size times the block count; for example, 4096 × 1,000,000 gives
        // 4,096,000,000 bytes in total, and 250,000 free blocks leave 1,024,000,000, so
        // 3,072,000,000 are used.
        val totalSpace = blockSize * blockCount
        val remainSpace = blockSize * availCount
        val usedSpace = totalSpace - remainSpace

        val isAllowBackup = BackUpSetting.isAllowAutoBackup(context)


        val backupItems = getLocalFilterAlbumItems()
        // Items not flagged local-only count as already backed up. The remainder is the count
        // still left, and its file sizes are summed for the pending total.
        val remoteBackupedItems = backupItems.filter { !it.isLocalOnlyData }
        val notBackupItems = backupItems.minus(remoteBackupedItems)
        val notBackupSize = notBackupItems.map {
            it.toFileObject().size
        }.sum()
        val hasMediaPermission = PermissionRequestHelper.hasLocalMediaPermission()

        // Reports the HarmonyOS version on matching Huawei devices and the Android release string
        // otherwise.
        val systemVersion = if (SystemUtils.isHuawei() && SystemUtils.isHarmonyOs(context)) {
            "Harmony ${SystemUtils.harmonyVersion}"
        } else {
            "Android ${Build.VERSION.getRELEASE()}"
        }

        return@withContext UpdateAutoBackupStatusRequest(
            autoBackupStatus = isAllowBackup,
            utdid = context.getUserDeviceManger().getUtdId(),
            brand = Build.getBRAND().lowercase(),
            systemVersion = systemVersion,
            useSize = usedSpace,
            totalSize = totalSpace,
            albumFile = backupItems.size,
            albumAccessAuthority = hasMediaPermission,
            albumBackupLeftFileTotal = notBackupItems.size,
            albumBackupLeftFileTotalSize = notBackupSize,

        )
    }

    
    /**
     * The same folder name that translateLocalAlbumName maps to its localized screenshots string.
     */
    const val ALBUM_NAME_SCREENSHOTS = "Screenshots"
}
