/*
 * Runs automatic photo and video backup. Local media from the chosen folders is gathered, skip
 * records are filtered out, and the result is queued as an AlbumBackupTask. Each task then moves
 * through stages driven by main-looper handler messages: queue check, data check, drive id check,
 * removal of files already on the server, removal of files already in the local upload queue, and
 * finally hand-off to AlbumBackupTaskProducer. Only one task runs at a time: mIsRunning is set
 * when a task leaves the queue and cleared by that task's callback, which also posts the next
 * queue check. Network, foreground/background, battery and setting-change events pause, resume or
 * stop the producer, and init must run first because it builds the settings snapshot those checks
 * read.
 */
package com.mivano.databox.photos.backup.data;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.mivano.common.constants.CommonConst;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.log.holmes.HolmesRealTimeReportInfo;
import com.mivano.common.log.holmes.HolmesUtil;
import com.mivano.common.network.AbstractApiEventListener;
import com.mivano.common.network.EmptyRequest;
import com.mivano.common.spm.SpmUtil;
import com.mivano.common.util.Callback;
import com.mivano.common.util.CallbackUtils;
import com.mivano.common.util.CollectionUtil;
import com.mivano.common.util.DoraemonHelper;
import com.mivano.common.util.MainLooperHandler;
import com.mivano.common.util.PreferenceUtils;
import com.mivano.common.util.network.NetworkUtil;
import com.mivano.common.util.network.PanNetworkCallback;
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi;
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener;
import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.filecore.album.AlbumSourceType;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.media.LocalMediaContentRecovery;
import com.mivano.databox.filecore.util.FileObjectExKt;
import com.mivano.databox.library.AppContext;
import com.mivano.databox.library.util.RxBusUtil;
import com.mivano.databox.photos.backup.AutoBackupHelper;
import com.mivano.databox.photos.data.AlbumDataSourceManager;
import com.mivano.databox.photos.data.IAlbumDataSource;
import com.mivano.databox.photos.event.album.AlbumDriveIdUpdateEvent;
import com.mivano.databox.photos.event.setting.BackupFolderChangedEvent;
import com.mivano.databox.photos.event.setting.BackupSettingChangedEvent;
import com.mivano.databox.photos.idl.DataCenter;
import com.mivano.databox.photos.idl.DataProvider;
import com.mivano.databox.photos.idl.model.AlbumsInfoResponse;
import com.mivano.databox.photos.object.ImageItemV2AlbumItem;
import com.mivano.databox.room.entity.BackupSkipEntity;
import com.mivano.pantransfer.TaskManager;
import com.mivano.pantransfer.backup.AlbumBackupTaskProducer;
import com.mivano.pantransfer.backup.BackupState;
import com.mivano.pantransfer.room.BackupSkipDbManager;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.util.BackUpSetting;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton reached through getInstance. Stage transitions are posted to mHandler on the main
 * looper, and the heavy work of each stage runs on threads created under THREAD_GROUP, so most
 * stages hop main thread, then worker, then main again.
 */
public class AlbumBackupManager {

    public static final int BACK_UP_PAGE = 1000;
    /**
     * Threshold in percent, compared with the level from the battery broadcast. At 19.5 the
     * receiver stops the producer unless low-power backup is enabled, and isLowBattery returns
     * true; at exactly 20 neither happens.
     */
    public static final int LOW_BATTERY_PERCENT = 20;
    /**
     * Group name passed to DoraemonHelper.createThread for every background step in this class.
     */
    public static final String THREAD_GROUP = "album_back_up";
    /**
     * Reported to the task callback by backup when the input list is empty, and by prepareData
     * when both path maps are empty.
     */
    public static final String ERROR_CODE_EMPTY_PATH_LIST = "10000";
    /**
     * Reported by backup when no user is logged in, before any task is created.
     */
    public static final String ERROR_CODE_NOT_LOGIN = "10001";
    public static final String ERROR_CODE_INVALID_SERVER_RESPONSE = "10002";
    public static final String PREF_KEY_ENABLE_ALBUM_BACKUP_RESPONSE = "pref_key_enable_album_backup_response";
    /**
     * Preference key under which the per-user album drive id is stored and read through
     * PreferenceUtils user strings.
     */
    public static final String PREF_KEY_ALBUM_DRIVE_ID = "pref_key_album_drive_id";

    /**
     * Each message code maps to one pipeline stage in mHandler. A task normally travels 1, 2, 3,
     * 4, 5, 6 in that order; the remote listing (4) comes before the local queue listing (5).
     */
    public static final int MSG_CHECK_QUEUE = 1;
    public static final int MSG_PREPARE_DATA = 2;
    public static final int MSG_CHECK_ALBUM_DRIVE_ID = 3;
    public static final int MSG_LIST_REMOTE_ALBUM_DATA = 4;
    public static final int MSG_LIST_BACKUP_QUEUE_BEFORE_REAL_BACKUP = 5;
    public static final int MSG_REAL_BACKUP = 6;

    /**
     * Count of path-matched but id-mismatched remote files at or above which
     * listRemoteBackedUpList writes an extra trace line; it does not change which files are backed
     * up.
     */
    public static final int CHECK_LOCAL_ORIGIN_ID_EXCEPTION_REPORT_COUNT = 10;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile AlbumBackupManager sInstance;
    /**
     * FIFO queue of tasks waiting to run. Every access synchronizes on the list itself; backup
     * appends to it and checkQueue removes index 0.
     */
    public final List<AlbumBackupTask> mBackupTasks = new ArrayList<>();
    /**
     * True from the moment checkQueue claims a task until that task's callback runs. This is what
     * keeps at most one task in the pipeline.
     */
    public final AtomicBoolean mIsRunning = new AtomicBoolean(false);
    /**
     * Subscription to BackupSettingChangedEvent on the RxBus. It is created only when null and is
     * disposed and nulled in destroyBackupConfigListener.
     */
    public Disposable mBackupSubscription;
    // 备份文件夹变化
    public Disposable mFolderChangeSubscription;
    /**
     * Last settings snapshot seen. triggerBackupConfigUpdate compares incoming events with it to
     * detect a change of the auto-backup switch. It is null before init and after onDestroy.
     */
    public BackupSettingChangedEvent mBackupSettingChangedEvent;
    /**
     * Cached album drive id. It is loaded from preferences in initAlbumDrive and replaced whenever
     * the server reports a different non-empty id.
     */
    public String mDriveId;
    public APPStateListener mAPPStateListener;
    // 标志是否可以发起备份的初始化
    public boolean mInit = false;
    /**
     * While true, the battery receiver returns before reading the intent, so
     * currentBatterPercentage keeps its last value and the low-battery stop never fires.
     */
    public boolean tempAllowLowBatteryBackup = false;
    /**
     * Starts at 50 so isLowBattery reports false until the first battery broadcast arrives.
     */
    public float currentBatterPercentage = 50;
    /**
     * Producer state captured when the app goes to the background. If it was PAUSE, returning to
     * the foreground does not trigger a resume check.
     */
    public BackupState backupStateBeforeEnterBackground;
    public IAlbumDataSource.LoadAlbumCallback mLoadAlbumCallback;

    /**
     * Runs on the main looper. Each stage message carries its task in msg.obj; a message whose obj
     * is not an AlbumBackupTask is dropped without any callback.
     */
    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_QUEUE:
                    checkQueue();
                    break;
                case MSG_PREPARE_DATA:
                    Object obj = msg.obj;
                    if (obj instanceof AlbumBackupTask) {
                        prepareData((AlbumBackupTask) obj);
                    }
                    break;
                case MSG_CHECK_ALBUM_DRIVE_ID:
                    Object objTwo = msg.obj;
                    if (objTwo instanceof AlbumBackupTask) {
                        checkAlbumDriveId((AlbumBackupTask) objTwo);
                    }
                    break;
                case MSG_LIST_REMOTE_ALBUM_DATA:
                    Object objThree = msg.obj;
                    if (objThree instanceof AlbumBackupTask) {
                        listRemoteBackedUpList((AlbumBackupTask) objThree);
                    }
                    break;
                case MSG_LIST_BACKUP_QUEUE_BEFORE_REAL_BACKUP:
                    Object objFour = msg.obj;
                    if (objFour instanceof AlbumBackupTask) {
                        listLocalBackupQueue((AlbumBackupTask) objFour);
                    }
                    break;
                case MSG_REAL_BACKUP:
                    Object objSix = msg.obj;
                    if (objSix instanceof AlbumBackupTask) {
                        realBackup((AlbumBackupTask) objSix);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Updates the cached battery level and stops the producer when the level is low. stop is used
     * here rather than pause, and only a later trigger starts new backup work.
     */
    public final BroadcastReceiver mBatteryInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (tempAllowLowBatteryBackup) {
                return;
            }
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1); // 当前电量（0-100）
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1); // 电量最大值（100）
            // Level 15 with scale 100 gives 15.0. If both extras are missing, -1 / -1.0 * 100
            // gives 100.0, so no stop happens.
            float batteryPercentage = level / (float) scale * 100; // 计算当前电量百分比
            currentBatterPercentage = batteryPercentage;
            // Both conditions must hold: the level is under 20 and the low-power backup setting is
            // off.
            if (batteryPercentage < LOW_BATTERY_PERCENT && !BackUpSetting.getLowPowerBackup()) {
                AlbumBackupTaskProducer.INSTANCE.stop();
            }
            TraceUtil.trace("BatteryStatus", "Battery level: " + batteryPercentage + "%");
        }
    };

    /**
     * Private so that getInstance is the only way to create the instance.
     */
    private AlbumBackupManager() {
    }


    /**
     * Lets a caller override the battery check. While the flag is set, the receiver ignores all
     * broadcasts.
     */
    public void setTempAllowLowBatteryBackup(boolean tempAllowLowBatteryBackup) {
        this.tempAllowLowBatteryBackup = tempAllowLowBatteryBackup;
    }

    public boolean getTempAllowLowBatteryBackup() {
        return tempAllowLowBatteryBackup;
    }


    /**
     * Uses only the last broadcast value, or the initial 50 if no broadcast has arrived or the
     * override flag blocked every update.
     */
    public boolean isLowBattery() {
        return currentBatterPercentage < LOW_BATTERY_PERCENT;
    }

    /**
     * Double-checked locking: the unsynchronized null check avoids locking once the instance
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public static AlbumBackupManager getInstance() {
        if (sInstance == null) {
            synchronized (AlbumBackupManager.class) {
                if (sInstance == null) {
                    sInstance = new AlbumBackupManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        TraceUtil.trace("[AlbumBackupManager] init");
        // Must come before the check at 219, because checkResumeBackupQueueOrNot reads
        // mBackupSettingChangedEvent, which this call fills in.
        initBackupConfig();
        initNetworkLifecycle();
        if (BackUpSetting.isAllowAutoBackup(AppContext.get())) {
            TraceUtil.trace("[AlbumBackupManager] init data");
            // Backup data is prepared here only when auto backup is already on. Otherwise
            // triggerBackupConfigUpdate prepares it when the switch turns on.
            AutoBackupHelper.INSTANCE.initBackupData();
        }
        AlbumBackupTaskProducer.INSTANCE.init();
        initBackupConfigListener();
        initAppLifecycle();
        LifecycleMonitor artifact = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        // First pause/resume decision, made from the current Wi-Fi state and whether the app is in
        // the foreground.
        checkResumeBackupQueueOrNot(NetworkUtil.isWifi(), !artifact.isBackground());

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state soon after registering.
        registerBatteryListener();
    }

    public final void registerBatteryListener() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 动态注册的接收器需要明确指定 RECEIVER_NOT_EXPORTED 或 RECEIVER_EXPORTED
            AppContext.get().registerReceiver(mBatteryInfoReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            AppContext.get().registerReceiver(mBatteryInfoReceiver, intentFilter);
        }
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, for example when onDestroy
     * runs without a matching init. The try block turns that into a stack trace.
     */
    public final void unregisterBatteryListener() {
        try {
            AppContext.get().unregisterReceiver(mBatteryInfoReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化时检测相册 drive id 是否与服务端一致。
     */
    public void initAlbumDrive() {
        // The cached id is loaded and announced at once when present, so listeners can use it
        // before the server replies.
        mDriveId = PreferenceUtils.getUserString(PREF_KEY_ALBUM_DRIVE_ID);
        if (!TextUtils.isEmpty(mDriveId)) {
            RxBusUtil.send(new AlbumDriveIdUpdateEvent());
        }
        // A null response, null data, empty id or request failure leaves the cached id unchanged.
        // Only a different non-empty server id is reported, triggers a reset of the remote data
        // source, and is stored and announced.
        DataProvider.getInstance().albumsInfo(new EmptyRequest(), new AbstractApiEventListener<AlbumsInfoResponse>() {
            @Override
            public void onDataReceived(AlbumsInfoResponse response) {
                if (response != null && response.data != null && !TextUtils.isEmpty(response.data.driveId)) {
                    if (!TextUtils.equals(mDriveId, response.data.driveId)) {
                        Map<String, String> attributes = new HashMap<>();
                        attributes.put("method", "initAlbumDrive");
                        attributes.put("message", "different driveId");
                        attributes.put("localDriveId", mDriveId);
                        attributes.put("responseDriveId", response.data.driveId);
                        HolmesUtil.realTimeReport(HolmesRealTimeReportInfo.createAlbumException(attributes));
                        //本地缓存的数据源id已经失效，需要全部清理一遍
                        AlbumDataSourceManager.INSTANCE.resetRemoteDataSource(new Callback<Void>() {
                            @Override
                            public void onProgress(Void result, int percent) {
                            }

                            @Override
                            public void onSuccess(Void result) {
                                TraceUtil.trace("[AlbumBackupManager] initAlbumDrive ", "different driveId",
                                        "reset remote data source succeed.");
                            }

                            @Override
                            public void onException(String code, String reason) {
                                Map<String, String> attributes = new HashMap<>();
                                attributes.put("method", "initAlbumDrive");
                                attributes.put("message", "reset remote data source failed.");
                                attributes.put("code", code);
                                attributes.put("reason", reason);
                                HolmesUtil.realTimeReport(HolmesRealTimeReportInfo.createAlbumException(attributes));
                                TraceUtil.trace("[AlbumBackupManager] initAlbumDrive ",
                                        "different driveId", "reset remote data source failed.");
                            }
                        });
                        mDriveId = response.data.driveId;
                        RxBusUtil.send(new AlbumDriveIdUpdateEvent());
                        PreferenceUtils.setUserString(PREF_KEY_ALBUM_DRIVE_ID, mDriveId);
                    }
                }
            }
        });

        // Runs on every call, independent of the server reply, because the albumsInfo request is
        // asynchronous.
        reportBackupSwitchStatus();
    }

    /**
     * Undoes init's registrations, clears the settings snapshot and stops the producer. mInit is
     * cleared last so init can run again.
     */
    public synchronized void onDestroy() {
        TraceUtil.trace("[AlbumBackupManager] onDestroy");
        destroyAppLifecycle();
        destroyBackupConfigListener();
        destroyLocalAlbumDataSource();
        destroyNetworkLifecycle();
        destroyBackupConfig();
        unregisterBatteryListener();
        AlbumBackupTaskProducer.INSTANCE.destroy();
        mInit = false;
    }

    /*---------------------1. 网络监听-----------------------*/
    public final void initNetworkLifecycle() {
        // The callback is registered under the class's simple name; destroyNetworkLifecycle
        // removes it by the same tag. Each network change re-runs the pause/resume decision with
        // the new Wi-Fi flag and the current foreground state.
        String tag = AlbumBackupManager.class.getSimpleName();
        PanNetworkCallback.addNetworkChangedCallback(tag, (prev, isWifiConnect, isCellularConnect, isMetered) -> {
            LifecycleMonitor artifact = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
            checkResumeBackupQueueOrNot(isWifiConnect, !artifact.isBackground());
        });
    }

    public final void destroyNetworkLifecycle() {
        String tag = AlbumBackupManager.class.getSimpleName();
        PanNetworkCallback.removeNetworkChangedCallback(tag);
    }

    public final void destroyLocalAlbumDataSource() {
        // Only does something when a load callback is held. The field is nulled so a second call
        // does nothing.
        if (mLoadAlbumCallback != null) {
            AlbumDataSourceManager.INSTANCE.removeLoadAlbumCallback(mLoadAlbumCallback);
            mLoadAlbumCallback = null;
        }
    }

    /*---------------------2. 自动备份配置监听-----------------------*/
    public final void initBackupConfig() {
        // Snapshot of the current settings. It becomes the baseline that the first incoming
        // BackupSettingChangedEvent is compared against.
        mBackupSettingChangedEvent = BackupSettingChangedEvent.Factory.build(AppContext.get());
    }

    public final void destroyBackupConfig() {
        mBackupSettingChangedEvent = null;
    }

    /**
     * Each subscription is created only when its field is null, so repeated calls do not subscribe
     * twice. Events are handled on the main thread, and stream errors go to ExceptionUtil.report.
     */
    public final void initBackupConfigListener() {
        if (mBackupSubscription == null) {
            mBackupSubscription = RxBusUtil.listen(BackupSettingChangedEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(backupSettingChangedEvent -> {
                if (backupSettingChangedEvent == null) {
                    TraceUtil.trace("[AlbumBackupManager] subscribe backup config, receive null object");
                    return;
                }
                triggerBackupConfigUpdate(backupSettingChangedEvent);
            }, ExceptionUtil::report);
        }

        // A folder-change event does not carry settings; onBackupFolderChanged rebuilds them and
        // re-broadcasts them as a settings event.
        if (mFolderChangeSubscription == null) {
            mFolderChangeSubscription = RxBusUtil.listen(BackupFolderChangedEvent.class).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> onBackupFolderChanged(), ExceptionUtil::report);
        }
    }

    public final void destroyBackupConfigListener() {
        if (mBackupSubscription != null) {
            // dispose ends delivery, and nulling the field lets initBackupConfigListener subscribe
            // again after a later init.
            mBackupSubscription.dispose();
            mBackupSubscription = null;
        }
        if (mFolderChangeSubscription != null) {
            mFolderChangeSubscription.dispose();
            mFolderChangeSubscription = null;
        }
    }

    /**
     * Registers at most one listener; the field is nulled in destroyAppLifecycle, which allows
     * registration again.
     */
    public final void initAppLifecycle() {
        LifecycleMonitor artifact = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        if (mAPPStateListener == null) {
            mAPPStateListener = new APPStateListener() {
                @Override
                public void onEnterForeground() {
                    // Skipped when the producer was paused before going to the background, so a
                    // pause that was already in place is not undone on return.
                    if (backupStateBeforeEnterBackground != BackupState.PAUSE) {
                        checkResumeBackupQueueOrNot(NetworkUtil.isWifi(), true);
                    }
                }

                @Override
                public void onEnterBackground() {
                    // Only a RUNNING producer is re-checked. With background transfer disallowed,
                    // the check pauses it; otherwise it is resumed if auto backup is on.
                    backupStateBeforeEnterBackground = AlbumBackupTaskProducer.INSTANCE.getCurrentState();
                    if (backupStateBeforeEnterBackground == BackupState.RUNNING) {
                        checkResumeBackupQueueOrNot(NetworkUtil.isWifi(), false);
                    }
                }
            };
            artifact.registerAppStateListener(mAPPStateListener);
        }
    }

    public final void destroyAppLifecycle() {
        if (mAPPStateListener != null) {
            LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
            lifecycleMonitor.unregisterAppStateListener(mAPPStateListener);
            mAPPStateListener = null;
        }
    }

    /**
     * Before init, or after onDestroy, the snapshot is null and the event is ignored. If the
     * switch changed from off to on, data and folders are rebuilt; if it changed from on to off,
     * the producer stops. If the switch is unchanged, folders are refreshed when it is on and the
     * pause/resume decision is re-run. The detail is always posted afterwards.
     */
    public final void triggerBackupConfigUpdate(@NonNull BackupSettingChangedEvent backupSettingChangedEvent) {
        if (mBackupSettingChangedEvent == null) {
            return;
        }
        reportBackupSwitchStatus();
        TraceUtil.trace("[AlbumBackupManager] config update=", backupSettingChangedEvent.toString());
        if (backupSettingChangedEvent.isAllowBackup() != mBackupSettingChangedEvent.isAllowBackup()) {
            // 自动备份的开关发生变化
            if (backupSettingChangedEvent.isAllowBackup()) {
                // 开了自动备份
                AutoBackupHelper helper = AutoBackupHelper.INSTANCE;
                helper.initBackupData();
                helper.initLocalFolders();
            } else {
                // 关闭了自动备份
                TraceUtil.trace("[AlbumBackupManager] stop image queue");
                AlbumBackupTaskProducer.INSTANCE.stop();
            }
        } else {
            // 开关未变化, 只是其他设置改变了
            if (backupSettingChangedEvent.isAllowBackup()) {
                AutoBackupHelper.INSTANCE.initLocalFolders();
            }

            LifecycleMonitor artifact = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
            checkResumeBackupQueueOrNot(NetworkUtil.isWifi(), !artifact.isBackground());
        }
        AlbumBackupTaskProducer.INSTANCE.postBackupDetail();
        // Stored only after the comparison, so the next event is compared against this one.
        mBackupSettingChangedEvent = backupSettingChangedEvent;
    }

    /**
     * Stops the producer and broadcasts a rebuilt settings event. When the stored snapshot has the
     * same switch state, triggerBackupConfigUpdate takes its unchanged-switch branch, refreshing
     * folders and re-running the resume check.
     */
    public final void onBackupFolderChanged() {
        BackupSettingChangedEvent settingChanged = BackupSettingChangedEvent.Factory.build(AppContext.get());
        if (settingChanged.isAllowBackup()) {
            AlbumBackupTaskProducer.INSTANCE.stop();
        }
        RxBusUtil.send(settingChanged);
    }

    /**
     * Does nothing before init, when auto backup is off in the stored snapshot, or when the folder
     * list is null. An empty list still reaches addBackupTask and ends in backup's empty-list
     * path.
     */
    public void triggerAutoBackup(List<String> folderList) {
        if (mBackupSettingChangedEvent == null) {
            return;
        }
        if (mBackupSettingChangedEvent.isAllowBackup() && folderList != null) {
            Map<String, String> statExtra = new HashMap<>();
            statExtra.put("channel", "album_autobackup");
            TraceUtil.trace("[AlbumBackupManager] trigger auto backup size = " + folderList.size());
            addBackupTask(folderList, statExtra);
        }
    }

    /**
     * The folder ids are copied and both settings are read on the calling thread, before the
     * worker starts, so later changes do not affect this run. The worker then collects the images,
     * applies the skip filter and calls backup with no callback.
     */
    public final void addBackupTask(List<String> folderList, Map<String, String> statExtra) {
        final List<String> folderIds = new ArrayList<>(folderList);
        boolean backupAlbum = BackUpSetting.getBackupAllPhoto();
        long onPhotoTime = BackUpSetting.getBackupPhotoTime();
        DoraemonHelper.createThread(THREAD_GROUP).start(() -> {
            List<AlbumItemInterface> backupList = new ArrayList<>();
            for (String folderId : folderIds) {
                // When all photos are backed up, each folder's full image list is used. Otherwise
                // getFilterLocalImages receives the time recorded when backup was turned on.
                if (backupAlbum) {
                    // 备份所有相册， folderId 就是 bucketId
                    List<AlbumItemInterface> albumImageList = AlbumDataSourceManager.INSTANCE.getLocalImages(folderId, AlbumSourceType.ALL);
                    //如果第一张图是download目录的图片，就跳过
                    if (albumImageList == null || albumImageList.isEmpty()) {
                        continue;
                    }
                    AlbumItemInterface test = albumImageList.get(0);

                    // Only the first item is tested, and the result applies to the whole folder.
                    // If item 0's content path contains the download directory and the filter is
                    // on, the folder adds nothing.
                    if (test != null && BackUpSetting.getFilterDownloadPhoto()) {
                        if (test.getContentPath() != null && test.getContentPath().contains(CommonConst.PAN_EXTERNAL_DOWNLOAD_DIR)) {
                            continue;
                        }
                    }
                    backupList.addAll(albumImageList);
                } else {
                    // 只备份当次开启后的图片, folderId 就是 bucketId，传入 onPhotoTime
                    List<AlbumItemInterface> albumImageList = AlbumDataSourceManager.INSTANCE.getFilterLocalImages(folderId, AlbumSourceType.ALL, onPhotoTime);
                    if (albumImageList == null || albumImageList.isEmpty()) {
                        continue;
                    }
                    AlbumItemInterface test = albumImageList.get(0);
                    if (test != null && BackUpSetting.getFilterDownloadPhoto()) {
                        if (test.getContentPath() != null && test.getContentPath().contains(CommonConst.PAN_EXTERNAL_DOWNLOAD_DIR)) {
                            continue;
                        }
                    }
                    backupList.addAll(albumImageList);
                }
            }
            // Skip records are applied to the combined list of all folders, not folder by folder.
            backupList = filterAutoBackupImage(backupList);
            backup(backupList, statExtra, null);
        });
    }

    /**
     * Same flow as triggerAutoBackup with a different channel tag. It does nothing when no backup
     * folders are configured, and it does not check the stored settings snapshot.
     */
    public void triggerOneAutoBackup() {
        List<String> backupFolders = AutoBackupHelper.INSTANCE.getBackupLocalFolderIds();
        if (backupFolders == null || backupFolders.isEmpty()) {
            return;
        }
        Map<String, String> statExtra = new HashMap<>();
        statExtra.put("channel", "album_sleepbackup");
        addBackupTask(backupFolders, statExtra);
    }

    /**
     * 过滤掉备份跳过记录中不需要备份的文件
     *
     * @param backupList 需要备份的相册
     */
    public List<AlbumItemInterface> filterAutoBackupImage(List<AlbumItemInterface> backupList) {

        // With no skip records, the input list is returned as is rather than copied. Otherwise a
        // new list keeps only the items isBackupSkip does not reject.
        List<AlbumItemInterface> filterAlbumList = new ArrayList<>();
        // 过滤掉被跳过的
        List<BackupSkipEntity> skipItems = BackupSkipDbManager.getBackupSkipItems(AccountModuleApi.getInstance().getUserId());
        if (skipItems == null || skipItems.isEmpty()) {
            return backupList;
        }
        // Read once so every item in this pass is judged by the same setting.
        boolean filterDuplicatedPhoto = BackUpSetting.getFilterDuplicatedPhoto();
        TraceUtil.trace("[AlbumBackupManager] skip items size = " + skipItems.size());
        Map<String, BackupSkipEntity> skipItemMap = new HashMap<>();
        for (BackupSkipEntity item : skipItems) {
            // When two records share a key, the later one replaces the earlier in the map.
            skipItemMap.put(getSkipItemKey(item), item);
        }

        for (AlbumItemInterface albumItem : backupList) {
            if (!isBackupSkip(albumItem, skipItemMap, filterDuplicatedPhoto)) {
                filterAlbumList.add(albumItem);
            }
        }
        return filterAlbumList;
    }

    /**
     * Only ImageItemV2AlbumItem instances can be skipped; any other item type is always kept. A
     * matching record skips the item when the duplicate filter is on and its fail code is
     * "duplicated", or when it is marked as cleared.
     */
    public final boolean isBackupSkip(AlbumItemInterface albumItem, Map<String, BackupSkipEntity> skipItemMap, boolean filterDuplicatedPhoto) {
        if (!(albumItem instanceof ImageItemV2AlbumItem)) {
            return false;
        }
        BackupSkipEntity skipEntity = skipItemMap.get(getSkipItemKey(albumItem));
        if (skipEntity != null) {
            if (filterDuplicatedPhoto && "duplicated".equals(skipEntity.getFailCode())) {
                return true;
            }
            if (skipEntity.getHasCleared()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must build the same key as the item overload below. For a record with path "/a/b.jpg" and id
     * "123", the key is "/a/b.jpg_123".
     */
    public final String getSkipItemKey(BackupSkipEntity entity) {
        return entity.getLocalPath() + "_" + entity.getIdentifyId();
    }

    /**
     * Uses the item's identify path and id, so a key matches a skip record only when both parts
     * are equal.
     */
    public final String getSkipItemKey(AlbumItemInterface item) {
        return item.getIdentifyLocalPath() + "_" + item.getIdentifyId();
    }


    /**
     * Checks run in order and the first match pauses: app in the background with background
     * transfer disallowed; network available but not Wi-Fi with cellular backup disallowed; no
     * network at all. If none match, the producer resumes only when auto backup is on; otherwise
     * its state is left as it is. Requires the snapshot set by initBackupConfig.
     */
    public final void checkResumeBackupQueueOrNot(boolean isWifiConnect, boolean isAppForeground) {
        if (!isAppForeground && !mBackupSettingChangedEvent.isAllowBackgroundTransfer()) {
            AlbumBackupTaskProducer.INSTANCE.pause();
            return;
        }
        // For example, on cellular with the app in the foreground and cellular disallowed, the
        // producer pauses here.
        if (NetworkUtil.isNetworkAvailable() && !isWifiConnect && !mBackupSettingChangedEvent.isAllowPhotoCellular()) {
            AlbumBackupTaskProducer.INSTANCE.pause();
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            AlbumBackupTaskProducer.INSTANCE.pause();
            return;
        }
        // 启用自动备份, 则检查要不要继续备份
        if (BackUpSetting.isAllowAutoBackup(AppContext.get())) {
            AlbumBackupTaskProducer.INSTANCE.resume();
        }
        TraceUtil.trace("[AlbumBackupManager] checkResumeBackupQueueOrNot isWifiConnect=", isWifiConnect, ", isAppForeground=", isAppForeground);
    }

    /**
     * Turns on auto backup, background transfer and the duplicate filter, records a stats event,
     * and broadcasts the new settings. The settings subscription then reacts to the switch change.
     */
    public void triggerAutoBackupByUser(String from) {
        TraceUtil.trace("[AlbumBackupManager] triggerAutoBackupByUser");
        Context context = AppContext.get();
        BackUpSetting.setAllowBackgroundTransfer(context, true);
        BackUpSetting.setAllowAutoBackup(context, true);
        BackUpSetting.setFilterDuplicatedPhoto(true);
        boolean isNotSVip = !AccountModuleApi.getInstance().isUserIdentityMember();
        Map<String, String> ext = new HashMap<>();
        ext.put("from", from);
        ext.put("is_svip", String.valueOf(isNotSVip));
        SpmUtil.customEvent("Page_transfer_backup", "Event_openbackup_success", ext);
        RxBusUtil.send(BackupSettingChangedEvent.Factory.build(context));
    }
    /**
     * Like triggerAutoBackupByUser, but it also allows cellular transfer and leaves the duplicate
     * filter unchanged.
     */
    public void triggerAutoBackupCellularByUser(String from) {
        TraceUtil.trace("[AlbumBackupManager] triggerAutoBackupCellularByUser");
        Context context = AppContext.get();
        BackUpSetting.setAllowBackgroundTransfer(context, true);
        BackUpSetting.setAllowAutoBackup(context, true);
        BackUpSetting.setAllowCellular(context, true);
        boolean isNotSVip = !AccountModuleApi.getInstance().isUserIdentityMember();
        Map<String, String> ext = new HashMap<>();
        ext.put("from", from);
        ext.put("is_svip", String.valueOf(isNotSVip));
        SpmUtil.customEvent("Page_transfer_backup", "Event_openbackup_success", ext);
        RxBusUtil.send(BackupSettingChangedEvent.Factory.build(context));
    }
    /**
     * Turns on only the auto-backup switch, then broadcasts the rebuilt settings so the
     * subscription starts the backup flow.
     */
    public void runAutoBackupByUser() {
        Context context = AppContext.get();
        BackUpSetting.setAllowAutoBackup(context, true);
        RxBusUtil.send(BackupSettingChangedEvent.Factory.build(context));
    }
    /**
     * Turns off auto backup, background transfer and cellular, and restores the other backup
     * options to the values set here. The broadcast event then takes the switch-turned-off path
     * and stops the producer.
     */
    public void closeAutoBackup() {
        Context context = AppContext.get();
        BackUpSetting.setAllowAutoBackup(context, false);
        BackUpSetting.setAllowBackgroundTransfer(context, false);
        BackUpSetting.setAllowCellular(context, false);
        BackUpSetting.setBackupAllPhoto(true);
        BackUpSetting.setLowPowerBackup(true);
        BackUpSetting.setFilterDownloadPhoto(true);
        BackUpSetting.removeBackupPhotoTime();
        RxBusUtil.send(BackupSettingChangedEvent.Factory.build(context));
    }

    /**
     * An empty list or a logged-out user fails the callback on the calling thread and creates no
     * task. Otherwise a worker builds the task, resolves each item's file, drops entries that are
     * null, not local or have no path, and queues the task. Paths are map keys, so duplicate paths
     * collapse to one entry.
     */
    public void backup(List<AlbumItemInterface> backupList, Map<String, String> statExtra, Callback<Void> callback) {
        if (CollectionUtil.isEmpty(backupList)) {
            TraceUtil.trace("[AlbumBackupManager] backup. size=0");
            CallbackUtils.onException(callback, ERROR_CODE_EMPTY_PATH_LIST, "");
            return;
        }
        if (!AccountModuleApi.getInstance().isLogin()) {
            TraceUtil.trace("[AlbumBackupManager] backup. not login");
            CallbackUtils.onException(callback, ERROR_CODE_NOT_LOGIN, "");
            return;
        }
        DoraemonHelper.createThread(THREAD_GROUP).start(() -> {
            // 将列表放入上传队列中
            AlbumBackupTask albumBackupTask = new AlbumBackupTask();
            // Both outcomes clear mIsRunning and post MSG_CHECK_QUEUE. This wrapper is therefore
            // what lets the next queued task start, and every stage failure must end up here.
            albumBackupTask.callback = new Callback<Void>() {
                @Override
                public void onProgress(Void result, int percent) {

                }

                @Override
                public void onSuccess(Void result) {
                    mIsRunning.set(false);
                    TraceUtil.trace("[AlbumBackupManager] backup task success, set running=", mIsRunning.get(), ", tag=",
                            albumBackupTask.startTag);
                    CallbackUtils.onSuccess(callback, null);
                    // Both maps empty means the filtering stages found nothing new, so the
                    // producer is asked to verify that backup is complete.
                    if (albumBackupTask.imageBackupPath2ObjectMap.size() + albumBackupTask.videoBackupPath2ObjectMap.size() == 0) {
                        AlbumBackupTaskProducer.INSTANCE.verifyBackupCompletion();
                    }
                    mHandler.obtainMessage(MSG_CHECK_QUEUE).sendToTarget();
                }

                @Override
                public void onException(String code, String reason) {
                    mIsRunning.set(false);
                    TraceUtil.trace("[AlbumBackupManager] backup task error, set running=", mIsRunning.get(), ", tag=",
                            albumBackupTask.startTag);
                    CallbackUtils.onException(callback, code, reason);
                    mHandler.obtainMessage(MSG_CHECK_QUEUE).sendToTarget();
                }
            };
            // elapsedRealtime in milliseconds, used only as a tag to tie trace lines to this task.
            albumBackupTask.startTag = String.valueOf(SystemClock.elapsedRealtime());
            albumBackupTask.videoBackupPath2ObjectMap = new HashMap<>();
            albumBackupTask.imageBackupPath2ObjectMap = new HashMap<>();
            albumBackupTask.extra = statExtra;
            List<String> deleteRequestPathList = new ArrayList<>();
            for (AlbumItemInterface item : backupList) {
                if (item == null || !item.isLocalData()) {
                    continue;
                }
                String contentPath = item.getContentPath();

                if (item.isVideo()) {
                    if (contentPath == null) {
                        continue;
                    }
                    // The second argument is true for video and false for images below. A null
                    // result sends the path to the upload-task removal list instead of the task.
                    java.io.File localVideoPath = LocalMediaContentRecovery.resolveOrRestore(contentPath, true);
                    if (localVideoPath == null) {
                        deleteRequestPathList.add(contentPath);
                        continue;
                    }
                    albumBackupTask.videoBackupPath2ObjectMap.put(item.getContentPath(), item);
                } else {
                    if (contentPath == null) {
                        continue;
                    }
                    java.io.File localPicPath = LocalMediaContentRecovery.resolveOrRestore(contentPath, false);
                    if (localPicPath == null) {
                        deleteRequestPathList.add(contentPath);
                        continue;
                    }
                    albumBackupTask.imageBackupPath2ObjectMap.put(item.getContentPath(), item);
                }
            }
            // Added under the same lock checkQueue uses, so claiming and adding never interleave.
            synchronized (mBackupTasks) {
                mBackupTasks.add(albumBackupTask);
                TraceUtil.trace("[AlbumBackupManager] addTask, current size=", mBackupTasks.size());
            }
            // The queue check is posted only after the upload-task removal reports success or
            // failure, so the task starts after that removal either way.
            if (deleteRequestPathList.isEmpty()) {
                mHandler.obtainMessage(MSG_CHECK_QUEUE).sendToTarget();
            } else {
                TaskManager.INSTANCE.batchRemoveUploadTasksByPaths(deleteRequestPathList, new TaskCommonListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        mHandler.obtainMessage(MSG_CHECK_QUEUE).sendToTarget();
                    }

                    @Override
                    public void onFail(String code, String reason) {
                        TraceUtil.trace("[AlbumBackupManager] batchRemoveUploadTasksByPaths fail code=", code, "; reason=", reason, ", tag=",
                                albumBackupTask.startTag);
                        mHandler.obtainMessage(MSG_CHECK_QUEUE).sendToTarget();
                    }
                });
            }


        });
    }

    /**
     * On a worker thread and under the queue lock, an empty queue or an already running task
     * returns without change. Otherwise the compareAndSet claims the running flag, the head task
     * is removed and sent to the prepare stage.
     */
    public final void checkQueue() {
        DoraemonHelper.createThread(THREAD_GROUP).start(() -> {
            synchronized (mBackupTasks) {
                if (CollectionUtil.isEmpty(mBackupTasks)) {
                    TraceUtil.trace("[AlbumBackupManager] checkQueue, empty queue");
                    return;
                }
                if (!mIsRunning.compareAndSet(false, true)) {
                    TraceUtil.trace("[AlbumBackupManager] checkQueue, running");
                    return;
                }
                TraceUtil.trace("[AlbumBackupManager] checkQueue, set running=", mIsRunning.get());
                AlbumBackupTask albumBackupTask = mBackupTasks.remove(0);
                TraceUtil.trace("[AlbumBackupManager] checkQueue, current size=", mBackupTasks.size());
                TraceUtil.trace("[AlbumBackupManager] checkQueue, current Task: ", albumBackupTask.startTag);
                mHandler.obtainMessage(MSG_PREPARE_DATA, albumBackupTask).sendToTarget();
            }
        });
    }

    public final void prepareData(@NonNull AlbumBackupTask albumBackupTask) {
        DoraemonHelper.createThread(THREAD_GROUP).start(() -> {
            // Both maps empty fails the task through its wrapper, which clears mIsRunning and
            // moves on to the next queued task.
            if (albumBackupTask.imageBackupPath2ObjectMap.isEmpty() && albumBackupTask.videoBackupPath2ObjectMap.isEmpty()) {
                TraceUtil.trace("[AlbumBackupManager] prepareData. empty list");
                CallbackUtils.onException(albumBackupTask.callback, ERROR_CODE_EMPTY_PATH_LIST, null);
                return;
            }
            TraceUtil.trace("[AlbumBackupManager] prepareData. image.size=", albumBackupTask.imageBackupPath2ObjectMap.size(),
                    ", video.size=", albumBackupTask.videoBackupPath2ObjectMap.size(), ", tag=", albumBackupTask.startTag);
            mHandler.obtainMessage(MSG_CHECK_ALBUM_DRIVE_ID, albumBackupTask).sendToTarget();
        });
    }

    /**
     * A matching server id goes straight to the remote listing stage. A different non-empty id is
     * adopted and persisted, and the remote data source is reset: listing continues only if the
     * reset succeeds, and the task fails if it does not. A null or empty reply, or a failed
     * request, continues with the cached id.
     */
    public final void checkAlbumDriveId(@NonNull AlbumBackupTask task) {
        TraceUtil.trace("[AlbumBackupManager] checkAlbumDriveId ", "current driveId = ", mDriveId);
        DataProvider.getInstance().albumsInfo(new EmptyRequest(), new AbstractApiEventListener<AlbumsInfoResponse>() {
            @Override
            public void onDataReceived(AlbumsInfoResponse response) {
                if (response != null && response.data != null && !TextUtils.isEmpty(response.data.driveId)) {
                    if (TextUtils.equals(mDriveId, response.data.driveId)) {
                        TraceUtil.trace("[AlbumBackupManager] checkAlbumDriveId ", "check succeed.", "driveId = ", mDriveId);
                        mHandler.obtainMessage(MSG_LIST_REMOTE_ALBUM_DATA, task).sendToTarget();
                        return;
                    }
                    Map<String, String> attributes = new HashMap<>();
                    attributes.put("method", "checkAlbumDriveId");
                    attributes.put("message", "different driveId");
                    attributes.put("localDriveId", mDriveId);
                    attributes.put("responseDriveId", response.data.driveId);
                    HolmesUtil.realTimeReport(HolmesRealTimeReportInfo.createAlbumException(attributes));
                    TraceUtil.trace("[AlbumBackupManager] checkAlbumDriveId ", "different driveId", "local: ", mDriveId, " remote: ",
                            response.data.driveId);
                    mDriveId = response.data.driveId;
                    PreferenceUtils.setUserString(PREF_KEY_ALBUM_DRIVE_ID, mDriveId);
                    //本地缓存的数据源id已经失效，需要全部清理一遍
                    AlbumDataSourceManager.INSTANCE.resetRemoteDataSource(new Callback<Void>() {
                        @Override
                        public void onProgress(Void result, int percent) {
                        }

                        @Override
                        public void onSuccess(Void result) {
                            TraceUtil.trace("[AlbumBackupManager] checkAlbumDriveId ", "different driveId",
                                    "reset remote data source succeed.");
                            mHandler.obtainMessage(MSG_LIST_REMOTE_ALBUM_DATA, task).sendToTarget();
                        }

                        @Override
                        public void onException(String code, String reason) {
                            Map<String, String> attributes = new HashMap<>();
                            attributes.put("method", "checkAlbumDriveId");
                            attributes.put("message", "reset remote data source failed.");
                            attributes.put("code", code);
                            attributes.put("reason", reason);
                            HolmesUtil.realTimeReport(HolmesRealTimeReportInfo.createAlbumException(attributes));
                            TraceUtil.trace("[AlbumBackupManager] checkAlbumDriveId ", "different driveId",
                                    "reset remote data source failed.");
                            CallbackUtils.onException(task.callback, code, reason);
                        }
                    });
                    return;
                }
                TraceUtil.trace("[AlbumBackupManager] checkAlbumDriveId ", "check failed. null response. use local ", "driveId = ",
                        mDriveId);
                mHandler.obtainMessage(MSG_LIST_REMOTE_ALBUM_DATA, task).sendToTarget();
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason) {
                super.onException(code, reason);
                TraceUtil.trace("[AlbumBackupManager] checkAlbumDriveId ", "check failed. code = ", code, " reason = ", reason,
                        "use local driveId = ", mDriveId);
                mHandler.obtainMessage(MSG_LIST_REMOTE_ALBUM_DATA, task).sendToTarget();
            }
        });
    }

    /**
     * The image and video queries share a two-slot array, with slot 0 for images and slot 1 for
     * video. MSG_REAL_BACKUP is posted only by whichever completion fills the second slot.
     */
    public final void listLocalBackupQueue(@NonNull AlbumBackupTask task) {
        final boolean[] receivedList = new boolean[2];
        //image
        queryLocalBackupTaskList(true, 0, receivedList, task);
        //video
        queryLocalBackupTaskList(false, 1, receivedList, task);
    }

    public final void queryLocalBackupTaskList(boolean isImage, int i, boolean[] receivedList, @NonNull AlbumBackupTask albumBackupTask) {
        // 将备份队列获取出来，过滤掉在队列中的文件
        TaskManager.INSTANCE.queryBackupTaskList(new TaskManager.TaskInfoListener<List<TaskInfo>>() {
            @Override
            public void onSuccess(List<TaskInfo> taskList) {
                DoraemonHelper.createThread(THREAD_GROUP).start(() -> {
                    // Both slots already set means the task has finished or been forwarded. A late
                    // reply returns, so the callback or the real backup never runs twice.
                    synchronized (receivedList) {
                        if (receivedList[0] && receivedList[1]) {
                            return;
                        }
                        if (taskList != null) {
                            for (TaskInfo task : taskList) {
                                if (task != null) {
                                    // Each query removes only its own kind, so the image query
                                    // never touches the video map and the other way round.
                                    if (isImage) {
                                        // 图片用 path 过滤
                                        albumBackupTask.imageBackupPath2ObjectMap.remove(task.getFilePath());
                                    } else {
                                        // 视频用 path 过滤
                                        albumBackupTask.videoBackupPath2ObjectMap.remove(task.getFilePath());
                                    }
                                }
                            }
                            // When both maps are empty, the task finishes here and both slots are
                            // marked, so neither query posts MSG_REAL_BACKUP afterwards.
                            if (albumBackupTask.imageBackupPath2ObjectMap.isEmpty() && albumBackupTask.videoBackupPath2ObjectMap.isEmpty()) {
                                receivedList[0] = true;
                                receivedList[1] = true;
                                TraceUtil.trace("[AlbumBackupManager] queryBackupTaskList result empty size, callback");
                                CallbackUtils.onSuccess(albumBackupTask.callback, null);
                                return;
                            }
                        }
                        // Set only after filtering, so the slot records that this kind has been
                        // handled.
                        receivedList[i] = true;
                        TraceUtil.trace("[AlbumBackupManager] queryBackupTaskList image.size=", albumBackupTask.imageBackupPath2ObjectMap.size(),
                                ", video.size=", albumBackupTask.videoBackupPath2ObjectMap.size(), ", tag=", albumBackupTask.startTag);
                        // Returns while the other slot is still empty. For example, when the image
                        // reply comes first, only slot 0 is set and nothing is posted until the
                        // video reply.
                        for (boolean received : receivedList) {
                            if (!received) {
                                return;
                            }
                        }
                        // 上面两张都拉取成功了，那么继续往下执行
                        mHandler.obtainMessage(MSG_REAL_BACKUP, albumBackupTask).sendToTarget();
                    }
                });
            }

            @Override
            public void onFail(@NotNull String errCode, @NotNull String errMessage) {
                // A failed query also fills its slot without filtering. Backup still goes ahead,
                // and files already queued for upload of that kind stay in the task.
                synchronized (receivedList) {
                    if (receivedList[0] && receivedList[1]) {
                        return;
                    }
                    receivedList[i] = true;
                    TraceUtil.trace("[AlbumBackupManager] queryBackupTaskList fail code=", errCode, "; reason=", errMessage, ", tag=",
                            albumBackupTask.startTag);
                    for (boolean received : receivedList) {
                        if (!received) {
                            return;
                        }
                    }
                    // 上面两张都拉取成功了，那么继续往下执行
                    mHandler.obtainMessage(MSG_REAL_BACKUP, albumBackupTask).sendToTarget();
                }
            }
        });
    }

    /**
     * Loads remote album data, then pages through it from page 1 on a worker thread until a page
     * is null or empty or both maps are empty. A remote file whose local path matches a task entry
     * removes that entry, unless the remote id is non-empty and differs. For example, local
     * "/DCIM/a.jpg" with id "7" against remote id "9" is kept and counted; against remote id "" it
     * is removed.
     */
    public final void listRemoteBackedUpList(@NonNull AlbumBackupTask task) {
        TraceUtil.trace("[AlbumBackupManager] listRemoteBackedUpList begin, tag=", task.startTag);
        AlbumDataSourceManager.INSTANCE.fetchRemoteAlbumData(new Callback<Void>() {
            @Override
            public void onProgress(Void result, int percent) {

            }

            @Override
            public void onSuccess(Void result) {
                TraceUtil.trace("[AlbumBackupManager] listRemoteBackedUpList success, tag=", task.startTag);
                DoraemonHelper.createThread(THREAD_GROUP).start(() -> {
                    int page = 1;
                    int checkLocalOriginIdExceptionCount = 0;
                    while (true) {
                        List<FileObject> srcList = AlbumDataSourceManager.INSTANCE.getPageImages(page);

                        // Checked per page, so once one kind's map is empty its loop is skipped on
                        // later pages.
                        boolean srcImageListEmpty = task.imageBackupPath2ObjectMap.isEmpty();
                        boolean srcVideoListEmpty = task.videoBackupPath2ObjectMap.isEmpty();
                        // 已经得到所有结果了，直接返回
                        if (srcList == null || srcList.isEmpty() || (srcImageListEmpty && srcVideoListEmpty)) {
                            break;
                        }
                        if (!srcImageListEmpty) {
                            for (FileObject item : srcList) {
                                if (item == null) {
                                    continue;
                                }
                                // 如果本地备份队列里面包含这个 path，则将其从本地备份队列中移除。
                                // 逻辑：用 path 将本地文件和sdk数据源中的文件匹配起来，然后移除掉。
                                String localOriginPath = FileObjectExKt.getIdentifyLocalPath(item); // 后端存储的本地路径
                                if (TextUtils.isEmpty(localOriginPath)) {
                                    continue;
                                }
                                AlbumItemInterface remotePathInfo = task.imageBackupPath2ObjectMap.get(localOriginPath);
                                if (remotePathInfo != null) {
                                    // 用id验真，看看是不是同一张图片
                                    String localOriginId = FileObjectExKt.getIdentifyId(item); // 后端存储的本地文件id
                                    if (!TextUtils.isEmpty(localOriginId) && !TextUtils.equals(remotePathInfo.getIdentifyId(), localOriginId)) {
                                        // 远程数据源path命中，但id没有命中，保留在备份列表中并计数
                                        checkLocalOriginIdExceptionCount++;
                                        continue;
                                    }
                                    task.imageBackupPath2ObjectMap.remove(localOriginPath);
                                }
                            }
                        }
                        if (!srcVideoListEmpty) {
                            for (FileObject item : srcList) {
                                if (item == null) {
                                    continue;
                                }
                                String localOriginPath = FileObjectExKt.getIdentifyLocalPath(item);
                                if (TextUtils.isEmpty(localOriginPath)) {
                                    continue;
                                }
                                AlbumItemInterface remotePathInfo = task.videoBackupPath2ObjectMap.get(localOriginPath);
                                if (remotePathInfo != null) {
                                    // 用id验真，看看是不是同一个视频
                                    String localOriginId = FileObjectExKt.getIdentifyId(item); // 后端存储的本地文件id
                                    if (!TextUtils.isEmpty(localOriginId) && !TextUtils.equals(remotePathInfo.getIdentifyId(), localOriginId)) {
                                        // 远程数据源path命中，但id没有命中，保留在备份列表中并计数
                                        checkLocalOriginIdExceptionCount++;
                                        continue;
                                    }
                                    task.videoBackupPath2ObjectMap.remove(localOriginPath);
                                }
                            }
                        }
                        page++;
                    }

                    // Only a trace line; the mismatched entries have already been kept for backup
                    // either way.
                    if (checkLocalOriginIdExceptionCount >= CHECK_LOCAL_ORIGIN_ID_EXCEPTION_REPORT_COUNT) {
                        TraceUtil.trace("[AlbumBackupManager] album back up check local origin id exception");
                    }
                    TraceUtil.trace("[AlbumBackupManager] listRemoteBackedUpList image.size=", task.imageBackupPath2ObjectMap.size(),
                            ", video.size=", task.videoBackupPath2ObjectMap.size(), ", tag=", task.startTag);
                    // Nothing left to back up ends the task with success and skips the local queue
                    // stage.
                    if (task.imageBackupPath2ObjectMap.isEmpty() && task.videoBackupPath2ObjectMap.isEmpty()) {
                        CallbackUtils.onSuccess(task.callback, null);
                        return;
                    }
                    mHandler.obtainMessage(MSG_LIST_BACKUP_QUEUE_BEFORE_REAL_BACKUP, task).sendToTarget();
                });
            }

            @Override
            public void onException(String code, String reason) {
                // A failed remote fetch fails the whole task. Nothing is backed up and the next
                // queued task starts.
                TraceUtil.trace("[AlbumBackupManager] fetchRemoteAlbumData fail code=", code, "; reason=", reason, ", tag=", task.startTag);
                CallbackUtils.onException(task.callback, code, reason);
            }
        });
    }

    /**
     * Combines the remaining images and videos and hands them to the producer. The callback
     * reports success right after posting, so the next queued task can start while the producer
     * creates upload tasks on the main thread.
     */
    public final void realBackup(@NonNull AlbumBackupTask task) {
        DoraemonHelper.createThread(THREAD_GROUP).start(() -> {
            List<AlbumItemInterface> taskListData = new ArrayList<>();
            if (!task.imageBackupPath2ObjectMap.isEmpty()) {
                taskListData.addAll(task.imageBackupPath2ObjectMap.values());
            }
            if (!task.videoBackupPath2ObjectMap.isEmpty()) {
                taskListData.addAll(task.videoBackupPath2ObjectMap.values());
            }
            if (!taskListData.isEmpty()) {
                // Copied so the list handed to the main thread is separate from this worker's
                // list.
                realBackup(new ArrayList<>(taskListData), task.extra);
            }
            CallbackUtils.onSuccess(task.callback, null);
        });
    }

    /**
     * Posted to the main looper so the producer builds its tasks on the main thread, whatever
     * thread calls this.
     */
    public final void realBackup(@NonNull List<AlbumItemInterface> backupList, Map<String, String> statExtra) {
        // 在主线程中生成备份任务
        MainLooperHandler.instance().post(() -> AlbumBackupTaskProducer.INSTANCE.prepareBackupTask(backupList, statExtra));
    }

    public void reportBackupSwitchStatus() {
        // Sends the current auto-backup switch value, read from BackUpSetting rather than from the
        // stored snapshot.
        new DataCenter().updateAutoBackupSwitchStatus(BackUpSetting.isAllowAutoBackup(AppContext.get()));
    }

    public String getDriveId() {
        // Returns an empty string rather than null when no drive id has been loaded yet.
        return mDriveId == null ? "" : mDriveId;
    }
}
