/*
 * Connects Flutter method calls to one download manager, two upload managers and one backup
 * manager, and forwards what those managers report back to Dart. The constructor initialises the
 * database helper, builds a permission helper around the activity and wires each manager's
 * listeners so that state and progress reach the matching event sink, with download and upload
 * state changes also refreshing the transfer counts. registerWith creates the plugin, binds the
 * method channel and four event channels, and registers for permission results. onMethodCall
 * dispatches on the method name and answers through a ResultWrap, often from inside a manager
 * callback. The managers are reinitialised only when "plugin.userId" brings a different user id.
 * The listTask and pendingDownloadResult fields carry a download.array call across a storage
 * permission request.
 */
package com.mivano.databox.transfer.plugin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.mivano.databox.database.DatabaseUtils;
import com.mivano.databox.transfer.plugin.backup.BackupAppLifecycleHandler;
import com.mivano.databox.transfer.plugin.backup.BackupConfig;
import com.mivano.databox.transfer.plugin.backup.BackupManager;
import com.mivano.databox.transfer.plugin.backup.BackupManagerImpl;
import com.mivano.databox.transfer.plugin.download.DownloadManager;
import com.mivano.databox.transfer.plugin.download.DownloadManagerImpl;
import com.mivano.databox.transfer.plugin.download.DownloadTask;
import com.mivano.databox.transfer.plugin.upload.UploadManager;
import com.mivano.databox.transfer.plugin.upload.UploadManagerImpl;
import com.mivano.databox.transfer.plugin.upload.UploadTask;
import com.aliyun.databox.utils.SDLog;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.Registrar;
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Bridges the Flutter channel "com.mivano.smartdriver/sd_transfer" to the download, upload and
 * backup managers, and pushes their state, progress and counts out through four event channels.
 * Every reply and event is posted to the main looper, because Flutter channel calls must run on
 * the platform thread while the managers answer from their own threads.
 */
public class SdTransferPlugin implements MethodCallHandler, RequestPermissionsResultListener {

    /**
     * Tag used by every Log and SDLog line in this class.
     */
    static final String TAG = "SdTransferPlugin";
    /**
     * Values of the "type" argument in plugin.query.count and plugin.query.info. 0 combines
     * downloads and uploads only, 1 and 2 pick one of those managers, and 3 reads the backup
     * upload manager rather than the backup manager itself.
     */
    static final int TYPE_ALL = 0;
    static final int TYPE_UPLOAD = 1;
    static final int TYPE_DOWNLOAD = 2;
    static final int TYPE_BACKUP = 3;

    /**
     * Request code passed to askForPermission by download.array and matched in
     * onRequestPermissionsResult to find the waiting call.
     */
    static final int REQ_DOWNLOAD_CODE = 143;
    /**
     * Application set by registerWith before the constructor runs, and passed to
     * backupManager.init when the user id changes; it stays null until registration.
     */
    public static Application appContext;
    /**
     * Each sink is null until Dart listens on its channel, and then holds an EventSinkWrap. Every
     * sender checks for null first, so events raised while nobody listens are dropped.
     */
    EventSink uploadEventSink;
    EventSink downloadEventSink;
    EventSink backupEventSink;
    EventSink countEventSink;

    /**
     * Bound to the main looper and shared by every ResultWrap and EventSinkWrap, so replies and
     * events posted from any thread reach Flutter on the platform thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    PermissionManager permissionManager;
    DownloadManager downloadManager;
    UploadManager uploadManager;
    BackupManager backupManager;
    /**
     * Separate upload manager that the backup manager is built on (see SingletonHolder).
     * TYPE_BACKUP queries and the fallback in upload.info read this instance, not uploadManager.
     */
    UploadManager backupUploadManager;

    /**
     * Tasks built by the most recent download.array call. The field is kept so that
     * onRequestPermissionsResult can still create them after the user grants storage access, and
     * each new download.array call replaces it.
     */
    List<DownloadTask> listTask;

    /**
     * This holds the reply for the download.array call that is waiting for storage permission.
     */
    Result pendingDownloadResult;

    /**
     * Must run with a live activity, which the permission checks, the permission requests and the
     * media scanner keep using after construction.
     */
    SdTransferPlugin(Activity activity) {
        DatabaseUtils.getInstance().init(activity.getApplicationContext());

        // Asks for one permission per request. That is why onRequestPermissionsResult looks only
        // at the first grant result.
        this.permissionManager = new PermissionManager() {
            @Override
            public boolean isPermissionGranted(String permissionName) {
                return ActivityCompat.checkSelfPermission(activity, permissionName) == PackageManager.PERMISSION_GRANTED;
            }

            @Override
            public void askForPermission(String permissionName, int requestCode) {
                ActivityCompat.requestPermissions(activity, new String[]{permissionName}, requestCode);
            }
        };

        // Manager instances come from SingletonHolder, so every plugin instance in the process
        // works with the same download, upload and backup managers.
        downloadManager = SingletonHolder.DOWNLOAD_MANAGER.getHandleWrap();
        // Sends the raw state list to Dart first. It then hands every completed task marked
        // saveToAlbum to the media scanner, and finally recomputes the transfer counts.
        downloadManager.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChange(final Object state) {
                if (downloadEventSink != null) downloadEventSink.success(state);
                if (state != null) {
                    // The state object must be a list of maps. Each map is read for the keys
                    // state, saveToAlbum, savePath and mimeType.
                    List<Map<String, Object>> states = (List<Map<String, Object>>) state;
                    for (Map<String, Object> map : states) {
                        // 4: download completed
                        if (4 == (int) map.get("state")) {
                            // Unboxing saveToAlbum has the same need: every completed entry must
                            // carry this key with a non-null Boolean.
                            if ((Boolean) map.get("saveToAlbum")) {
                                if (map.get("savePath") != null) {
                                    String savePath = (String) map.get("savePath");
                                    String mimeType = (String) map.get("mimeType");
                                    String[] filePathList = {savePath};
                                    String[] mimeTypeList = {mimeType};
                                    // A file is scanned only when a mime type is known. With a
                                    // null or empty mimeType the download stays on disk but is not
                                    // added to the media index.
                                    if (!TextUtils.isEmpty(mimeType)) {
                                        // MediaScannerConnection.scanFile adds the saved file to
                                        // the system media store so gallery apps can list it. The
                                        // completion callback here only logs the scanned path.
                                        MediaScannerConnection.scanFile(
                                                activity,
                                                filePathList,
                                                mimeTypeList,
                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                    @Override
                                                    public void onScanCompleted(final String path, final Uri uri) {
                                                        SDLog.d(TAG, "scan completed");
                                                        SDLog.d(TAG, path);
                                                    }
                                                }
                                        );
                                    }

                                }
                            }
                        }
                    }
                }
                updateTransferCount();
            }
        });
        // Progress is only forwarded. Unlike state changes, it does not trigger
        // updateTransferCount.
        downloadManager.setOnProgressChangeListener(new OnProgressChangeListener() {
            @Override
            public void onProgressChange(final Object state) {
                if (downloadEventSink != null) downloadEventSink.success(state);
            }
        });

        uploadManager = SingletonHolder.UPLOAD_MANAGER.getHandleWrap();
        uploadManager.setOnProgressChangeListener(new OnProgressChangeListener() {
            @Override
            public void onProgressChange(final Object state) {
                if (uploadEventSink != null) uploadEventSink.success(state);
            }
        });
        // Upload state changes go to the upload channel and also refresh the counts, just like
        // download state changes.
        uploadManager.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChange(Object state) {
                if (uploadEventSink != null) uploadEventSink.success(state);
                updateTransferCount();
            }
        });

        backupManager = SingletonHolder.BACKUP_MANAGER.getHandleWrap();
        backupUploadManager = SingletonHolder.BACKUP_UPLOAD_MANAGER.getHandleWrap();
        // Backup progress maps go to the separate backup channel.
        backupManager.setOnProgressChangeListener(new OnProgressChangeListener() {
            @Override
            public void onProgressChange(final Object progressMap) {
                if (backupEventSink != null) backupEventSink.success(progressMap);
            }
        });

        // The listener is set on the concrete BACKUP_MANAGER. Upload state changes from backup are
        // sent on the same upload channel as normal uploads, and they do not refresh the transfer
        // counts.
        SingletonHolder.BACKUP_MANAGER.setOnUploadStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChange(Object state) {
                if (uploadEventSink != null) uploadEventSink.success(state);
            }
        });

        // Gives the backup manager to a process lifecycle handler, which is registered once for
        // each plugin construction.
        BackupAppLifecycleHandler lifecycleHandler = new BackupAppLifecycleHandler(backupManager);
        lifecycleHandler.registerProcessLifecycle();

    }

    /**
     * An empty grantResults array, for example when the request is cancelled, counts as denied.
     * Codes other than REQ_DOWNLOAD_CODE return false at once without touching the pending call.
     */
    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case REQ_DOWNLOAD_CODE:
                // The pending reply is taken and the field cleared before replying, so a later
                // permission result cannot answer the same call a second time.
                final Result pending = pendingDownloadResult;
                pendingDownloadResult = null;
                if (granted) {
                    // 申请后创建
                    downloadManager.createListTask(listTask, new OnGetObjectListener() {
                        @Override
                        public void onGet(final Object state) {
                            if (pending != null) pending.success(state);
                        }
                    });
                } else if (pending != null) {
                    // On denial the tasks are not created, and the Dart call fails with code
                    // "permission_denied".
                    pending.error("permission_denied", "storage permission denied", null);
                }
                break;
            default:
                return false;
        }

        return false;
    }

    DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Plugin registration.
     */
    public static void registerWith(Registrar registrar) {
        // appContext is assigned before the plugin is built, so it is already set when a later
        // "plugin.userId" call passes it to backupManager.init.
        appContext = registrar.activity().getApplication();
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "com.mivano.smartdriver/sd_transfer");
        // registrar.activity() must be non-null here, because the constructor dereferences it
        // straight away.
        final SdTransferPlugin sdTransferPlugin = new SdTransferPlugin(registrar.activity());
        channel.setMethodCallHandler(sdTransferPlugin);

        EventChannel uploadEventChannel = new EventChannel(
                registrar.messenger(), "com.mivano.smartdriver/upload");
        uploadEventChannel.setStreamHandler(
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object arguments, EventSink events) {
                        // Dart listening on a channel installs a wrapped sink, so manager threads
                        // can call success without handling threads themselves. Cancelling resets
                        // the field to null.
                        sdTransferPlugin.uploadEventSink = new SdTransferPlugin.EventSinkWrap(sdTransferPlugin.handler, events);
                    }

                    @Override
                    public void onCancel(Object arguments) {
                        sdTransferPlugin.uploadEventSink = null;
                    }
                });

        EventChannel downloadEventChannel = new EventChannel(
                registrar.messenger(), "com.mivano.smartdriver/download");
        downloadEventChannel.setStreamHandler(
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object arguments, EventSink events) {
                        sdTransferPlugin.downloadEventSink = new SdTransferPlugin.EventSinkWrap(sdTransferPlugin.handler, events);
                    }

                    @Override
                    public void onCancel(Object arguments) {
                        sdTransferPlugin.downloadEventSink = null;
                    }
                });

        // Receives the {downloadTaskCount, uploadTaskCount} maps that updateTransferCount builds.
        EventChannel countEventChannel = new EventChannel(
                registrar.messenger(), "com.mivano.smartdriver/transferCount");
        countEventChannel.setStreamHandler(
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object arguments, EventSink events) {
                        sdTransferPlugin.countEventSink = new SdTransferPlugin.EventSinkWrap(sdTransferPlugin.handler, events);
                    }

                    @Override
                    public void onCancel(Object arguments) {

                    }
                });

        EventChannel backupEventChannel = new EventChannel(
                registrar.messenger(), "com.mivano.smartdriver/backup");
        backupEventChannel.setStreamHandler(
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object arguments, EventSink events) {
                        sdTransferPlugin.backupEventSink = new SdTransferPlugin.EventSinkWrap(sdTransferPlugin.handler, events);
                    }

                    @Override
                    public void onCancel(Object arguments) {
                        sdTransferPlugin.backupEventSink = null;
                    }
                });

        // Registering as a permission result listener is what routes the REQ_DOWNLOAD_CODE answer
        // back to onRequestPermissionsResult.
        registrar.addRequestPermissionsResultListener(sdTransferPlugin);
    }

    /**
     * Runs on a new thread each time it is called. It asks both managers for their active counts,
     * waits up to two seconds for both answers, and sends one map. An answer that misses the wait
     * leaves its slot at 0. For example, if downloads report 3 and uploads never answer, Dart
     * receives {downloadTaskCount=3, uploadTaskCount=0}.
     */
    void updateTransferCount() {

        // A two-slot array is used because the anonymous callbacks can write to its elements but
        // cannot assign a captured local.
        final int[] count = new int[]{0, 0};
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, Integer> countMap = new HashMap<>();
                // Counts down once for each of the two manager answers.
                final CountDownLatch countDownLatch = new CountDownLatch(2);
                downloadManager.getDownloadingCount(new OnGetObjectListener() {
                    @Override
                    public void onGet(Object state) {
                        count[0] = (int) state;
                        countDownLatch.countDown();
                    }
                });

                uploadManager.getUploadingCount(new OnGetObjectListener() {
                    @Override
                    public void onGet(Object state) {
                        count[1] = (int) state;
                        countDownLatch.countDown();
                    }
                });

                try {
                    // The boolean result of the timed await is ignored, so a timeout still sends
                    // whatever counts have arrived.
                    countDownLatch.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                countMap.put("downloadTaskCount", count[0]);
                countMap.put("uploadTaskCount", count[1]);
                Log.d(TAG, "========");
                Log.d(TAG, countMap.toString());

                if (countEventSink != null) countEventSink.success(countMap);
            }
        }).start();
    }

    /**
     * Each branch answers the call exactly once. Some answer at once, others answer later from a
     * manager callback or a worker thread, which is why every reply goes through ResultWrap.
     */
    @Override
    public void onMethodCall(MethodCall call, Result rawResult) {

        // replies are posted back to the main thread
        final Result result = new ResultWrap(rawResult, handler);

        Log.d(TAG, "onMethodCall " + call.method);
        // The argument log prints "***" in place of the upload.authToken arguments, so the token
        // never reaches the log.
        Log.d(TAG, "onMethodCall argu" + ("upload.authToken".equals(call.method) ? "***" : call.arguments));
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if ("plugin.userId".equals(call.method)) {
            String userId = call.argument("userId");
            // 用户变化时才重新初始化
            if (!TransferConfig.getInstance().getUserId().equals(userId)) {
                TransferConfig.getInstance().setUserId(userId);
                downloadManager.init();
                uploadManager.init(0);
                backupManager.init(appContext);
            }
            result.success(null);
        } else if ("upload.authToken".equals(call.method)) {
            String authToken = call.argument("authToken");
            TransferConfig.getInstance().setAuthToken(authToken);
            result.success(null);
        } else if ("upload.host".equals(call.method)) {
            String host = call.argument("host");
            TransferConfig.getInstance().setHost(host);
            result.success(null);
        } else if ("download.expires".equals(call.method)) {
            // The argument is unboxed into an int, so a call without "seconds" throws
            // NullPointerException. The count and allow arguments of the branches below behave the
            // same way.
            int seconds = call.argument("seconds");
            TransferConfig.getInstance().setExpireSecond(seconds);
            result.success(null);
        } else if ("upload.driveId".equals(call.method)) {
            String driveId = call.argument("driveId");
            TransferConfig.getInstance().setDriveId(driveId);
            result.success(null);
        } else if ("upload.maxConcurrentCount".equals(call.method)) {
            int count = call.argument("count");
            TransferConfig.getInstance().setUploadConcurrentCount(count);
            result.success(null);
        } else if ("upload.array".equals(call.method)) {
            // Each map's relativePath becomes the task's filePath. parentId, fileName,
            // thumbnailPath and checkNameMode are copied across under their own names.
            List<Map<String, Object>> targetList = call.arguments();
            List<UploadTask> listTask = new ArrayList<>();
            for (Map<String, Object> map : targetList) {
                UploadTask task = new UploadTask();
                task.filePath = (String) map.get("relativePath");
                task.parentId = (String) map.get("parentId");
                task.fileName = (String) map.get("fileName");
                task.thumbnailPath = (String) map.get("thumbnailPath");
                task.checkNameMode = (Boolean) map.get("checkNameMode");
                listTask.add(task);
            }
            // The reply is delayed until the upload manager reports the created tasks.
            uploadManager.createListTask(listTask, new OnGetObjectListener() {
                @Override
                public void onGet(final Object state) {
                    result.success(state);
                }
            });

        } else if ("upload.pause.array".equals(call.method)) {
            // The pause, resume and remove branches pass the Dart list of ids straight to the
            // manager. The pauseAll and resumeAll branches below pass null instead of a list.
            List<String> fileIdArray = call.arguments();
            uploadManager.pauseAllTask(fileIdArray);
            result.success(null);
        } else if ("upload.resume.array".equals(call.method)) {
            List<String> fileIdArray = call.arguments();
            uploadManager.resumeAllTask(fileIdArray);
            result.success(null);
        } else if ("upload.remove.array".equals(call.method)) {
            List<String> fileIdArray = call.arguments();
            uploadManager.removeAllTask(fileIdArray);
            result.success(null);
        } else if ("upload.pauseAll".equals(call.method)) {
            uploadManager.pauseAllTask(null);
            result.success(null);
        } else if ("upload.resumeAll".equals(call.method)) {
            uploadManager.resumeAllTask(null);
            result.success(null);
        } else if ("upload.listTask".equals(call.method)) {
            Log.d("SDTransfer", "upload.listTask");
            uploadManager.getAllTask(new OnGetObjectListener() {
                @Override
                public void onGet(final Object state) {
                    result.success(state);
                }
            });
        } else if ("plugin.query.count".equals(call.method)) {
            // Both arguments are unboxed ints and must be present. With TYPE_ALL the download and
            // upload counts are added together, so 2 matching downloads and 5 matching uploads
            // give a reply of 7; backup tasks are not part of this sum.
            final int type = (int) call.argument("type");
            final int state = (int) call.argument("state");
            if (type == TYPE_ALL) {
                // Waiting on the latch happens on a new thread, so the platform thread that
                // delivered the call is not held while both managers answer.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final int[] count = new int[2];
                        final CountDownLatch countDownLatch = new CountDownLatch(2);
                        downloadManager.getTaskCountByState(state, new OnGetObjectListener() {
                            @Override
                            public void onGet(Object object) {
                                count[0] = (int) object;
                                countDownLatch.countDown();
                            }
                        });
                        uploadManager.getTaskCountByState(state, new OnGetObjectListener() {
                            @Override
                            public void onGet(Object object) {
                                count[1] = (int) object;
                                countDownLatch.countDown();
                            }
                        });
                        try {
                            // This wait has no timeout: if either manager never calls back, the
                            // worker thread blocks and the call gets no reply.
                            countDownLatch.await();
                            result.success(count[0] + count[1]);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // An interrupted wait answers with an error whose code is the empty
                            // string.
                            result.error("", null, null);
                        }
                    }
                }).start();
            } else if (TYPE_DOWNLOAD == type) {
                downloadManager.getTaskCountByState(state, new OnGetObjectListener() {
                    @Override
                    public void onGet(Object object) {
                        result.success(object);
                    }
                });
            } else if (TYPE_UPLOAD == type) {
                uploadManager.getTaskCountByState(state, new OnGetObjectListener() {
                    @Override
                    public void onGet(Object object) {
                        result.success(object);
                    }
                });
            } else if (TYPE_BACKUP == type) {
                backupUploadManager.getTaskCountByState(state, new OnGetObjectListener() {
                    @Override
                    public void onGet(Object object) {
                        result.success(object);
                    }
                });
            }
        } else if ("plugin.query.info".equals(call.method)) {
            // With TYPE_ALL the upload and download task lists are joined into one list. Their
            // order depends on which callback arrives first, not on the order of the requests.
            final int type = (int) call.argument("type");
            final int state = (int) call.argument("state");
            if (type == TYPE_ALL) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final CountDownLatch countDownLatch = new CountDownLatch(2);
                        // Synchronized because the two manager callbacks may add to the list from
                        // different threads.
                        final List taskInfos = Collections.synchronizedList(new ArrayList());
                        uploadManager.getTaskListByState(state, new OnGetObjectListener() {
                            @Override
                            public void onGet(Object list) {
                                // An answer that is not a List adds nothing but still counts down,
                                // so the reply is never held back by it.
                                if (list instanceof List) {
                                    taskInfos.addAll((List) list);
                                }
                                countDownLatch.countDown();
                            }
                        });
                        downloadManager.getTaskListByState(state, new OnGetObjectListener() {
                            @Override
                            public void onGet(Object list) {
                                if (list instanceof List) {
                                    taskInfos.addAll((List) list);
                                }
                                countDownLatch.countDown();
                            }
                        });
                        try {
                            countDownLatch.await();
                            result.success(taskInfos);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            result.error("", null, null);
                        }
                    }
                }).start();
            } else if (TYPE_DOWNLOAD == type) {
                downloadManager.getTaskListByState(state, new OnGetObjectListener() {
                    @Override
                    public void onGet(Object list) {
                        result.success(list);
                    }
                });
            } else if (TYPE_UPLOAD == type) {
                uploadManager.getTaskListByState(state, new OnGetObjectListener() {
                    @Override
                    public void onGet(Object list) {
                        result.success(list);
                    }
                });
            } else if (TYPE_BACKUP == type) {
                backupUploadManager.getTaskListByState(state, new OnGetObjectListener() {
                    @Override
                    public void onGet(Object list) {
                        result.success(list);
                    }
                });
            }
        } else if ("upload.info".equals(call.method)) {
            // Searches the normal upload manager first. Only a null answer leads to a search of
            // the backup upload manager, whose answer is returned as it is, null included.
            final String taskId = (String) call.argument("taskId");
            uploadManager.getOneTask(taskId, new OnGetObjectListener() {
                @Override
                public void onGet(final Object map) {
                    if (map != null) {
                        result.success(map);
                    } else {
                        backupUploadManager.getOneTask(taskId, new OnGetObjectListener() {
                            @Override
                            public void onGet(Object object) {
                                result.success(object);
                            }
                        });
                    }
                }
            });
        } else if ("upload.info.parentId".equals(call.method)) {
            final String parentId = (String) call.argument("parentId");
            // A null or empty parentId fails with code "400" without querying the manager.
            if (TextUtils.isEmpty(parentId)) {
                result.error("400", "parentId must not null", null);
            } else {
                uploadManager.getAllTask(new OnGetObjectListener() {
                    @Override
                    public void onGet(Object list) {
                        // The filter runs here, over every upload task. parentId.equals is called
                        // on the non-empty argument, so tasks whose parentId is null never match.
                        List<Map<String, Object>> listMap = (List<Map<String, Object>>) list;
                        final List<Map<String, Object>> listTask = new ArrayList<>();
                        for (Map<String, Object> map : listMap) {
                            if (parentId.equals(map.get("parentId"))) {
                                listTask.add(map);
                            }
                        }
                        result.success(listTask);
                    }
                });
            }

        } else if ("upload.same".equals(call.method)) {
            // Always answers false, whatever arguments are sent.
            result.success(false);
        } else if ("download.maxConcurrentCount".equals(call.method)) {
            int count = call.argument("count");
            TransferConfig.getInstance().setDownloadConcurrentCount(count);
            result.success(null);
        } else if ("download.array".equals(call.method)) {
            // Rebuilding the list here drops any earlier batch. A second download.array that
            // arrives before the permission answer replaces both listTask and
            // pendingDownloadResult, so only the latest call is served.
            listTask = new ArrayList<>();
            List<Map<String, Object>> targetList = call.arguments();

            for (Map<String, Object> map : targetList) {
                DownloadTask task = createFromMethodCall(map);
                listTask.add(task);
            }

            // Without WRITE_EXTERNAL_STORAGE the reply is parked and finished later in
            // onRequestPermissionsResult. With the permission, the tasks are created at once.
            if (!permissionManager.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                pendingDownloadResult = result;
                permissionManager.askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQ_DOWNLOAD_CODE);
            } else {
                downloadManager.createListTask(listTask, new OnGetObjectListener() {
                    @Override
                    public void onGet(final Object state) {
                        result.success(state);
                    }
                });
            }
        } else if ("download.pause.array".equals(call.method)) {
            List<String> fileIdArray = call.arguments();
            downloadManager.pauseAllTask(fileIdArray);
            result.success(null);
        } else if ("download.resume.array".equals(call.method)) {
            List<String> fileIdArray = call.arguments();
            downloadManager.resumeAllTask(fileIdArray);
            result.success(null);
        } else if ("download.remove.array".equals(call.method)) {
            List<String> fileIdArray = call.arguments();
            downloadManager.removeAllTask(fileIdArray);
            result.success(null);
        } else if ("download.pauseAll".equals(call.method)) {
            // Unlike upload.pauseAll, the download pauseAll and resumeAll branches pass the call's
            // arguments list to the manager rather than null.
            List<String> taskArray = call.arguments();
            downloadManager.pauseAllTask(taskArray);
            result.success(null);
        } else if ("download.resumeAll".equals(call.method)) {
            List<String> taskArray = call.arguments();
            downloadManager.resumeAllTask(taskArray);
            result.success(null);
        } else if ("download.listTask".equals(call.method)) {
            downloadManager.getAllTask(new OnGetObjectListener() {
                @Override
                public void onGet(final Object list) {
                    result.success(list);
                }
            });
        } else if ("download.info".equals(call.method)) {
            String taskId = call.argument("taskId");

            downloadManager.getOneTask(taskId, new OnGetObjectListener() {
                @Override
                public void onGet(Object object) {
                    result.success(object);
                }
            });
        } else if ("download.info.fileId".equals(call.method)) {
            final String fileId = call.argument("fileId");
            // A missing or empty fileId is answered with null, not an error.
            if (fileId == null || fileId.isEmpty()) {
                result.success(null);
            }else {
                downloadManager.getTaskByFileId(fileId, new OnGetObjectListener() {
                    @Override
                    public void onGet(Object object) {
                        // A map is returned only when the manager gives back a DownloadTask whose
                        // savePath is set. It is the task's toMap() output plus relativeSavePath
                        // and mime. Every other answer becomes null.
                        if (object instanceof com.mivano.databox.transfer.plugin.download.DownloadTask) {
                            com.mivano.databox.transfer.plugin.download.DownloadTask task = (com.mivano.databox.transfer.plugin.download.DownloadTask) object;
                            if (task.savePath != null && !task.savePath.isEmpty()) {
                                Map<String, Object> map = task.toMap();
                                // relativeSavePath returns the actual download path
                                map.put("relativeSavePath", task.savePath);
                                map.put("mime", task.mimeType);
                                result.success(map);
                                return;
                            }
                        }
                        result.success(null);
                    }
                });
            }
        } else if ("backup.pictureParentId".equals(call.method)) {
            String parentId = call.argument("parentId");
            BackupConfig.get().setPictureParentId(parentId);
            result.success(null);
        } else if ("backup.videoParentId".equals(call.method)) {
            String parentId = call.argument("parentId");
            BackupConfig.get().setVideoParentId(parentId);
            result.success(null);
        } else if ("backup.resumePhotoBackup".equals(call.method)) {
            // The resume branches set the config flag to true before resuming, and the pause
            // branches clear it before pausing, so BackupConfig and the backup manager change
            // together.
            BackupConfig.get().setAllowPicture(true);
            backupManager.resumePictureBackup();
            result.success(null);
        } else if ("backup.resumeVideoBackup".equals(call.method)) {
            BackupConfig.get().setAllowVideo(true);
            backupManager.resumeVideoBackup();
            result.success(null);
        } else if ("backup.pausePhotoBackup".equals(call.method)) {
            BackupConfig.get().setAllowPicture(false);
            backupManager.pausePictureBackup();
            result.success(null);
        } else if ("backup.pauseVideoBackup".equals(call.method)) {
            BackupConfig.get().setAllowVideo(false);
            backupManager.pauseVideoBackup();
            result.success(null);
        } else if ("backup.allowBackground".equals(call.method)) {
            // The cast unboxes the argument, so "allow" must be sent as a non-null bool.
            BackupConfig.get().setAllowBackground((boolean) call.argument("allow"));
            result.success(null);
        } else if ("backup.state".equals(call.method)) {
            backupManager.getCurrentBackupState(new OnGetObjectListener() {
                @Override
                public void onGet(Object object) {
                    result.success(object);
                }
            });
        } else if ("download.directory".equals(call.method)) {
            // Returns the path of the primary external storage root, not a folder chosen per task.
            result.success(Environment.getExternalStorageDirectory().getAbsolutePath());
        } else if ("upload.isFast".equals(call.method)) {
            boolean isFast = (Boolean) call.argument("isFast");
            TransferConfig.getInstance().setCanFastUpload(isFast);
            result.success(null);
        } else {
            // Any method name not matched above is reported to Dart as not implemented.
            result.notImplemented();
        }
    }

    /**
     * Posts success and error to the main-looper handler, so a manager callback on any thread can
     * reply. notImplemented runs on the calling thread; its only caller is the final else of
     * onMethodCall, which runs on the thread that delivered the call.
     */
    static class ResultWrap implements Result {
        Result origin;
        Handler handler;

        ResultWrap(Result result, Handler handler) {
            this.handler = handler;
            origin = result;
        }

        @Override
        public void success(final Object state) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    origin.success(state);
                }
            });
        }

        @Override
        public void error(final String errorCode, final String errorMessage, final Object errorDetails) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    origin.error(errorCode, errorMessage, errorDetails);
                }
            });
        }

        @Override
        public void notImplemented() {
            origin.notImplemented();
        }

    }

    /**
     * fileSize is read as a Number because the Flutter codec may decode a Dart int as either
     * Integer or Long, and longValue handles both. A missing fileSize throws NullPointerException.
     * The Dart key contentType fills mimeType. taskId is the decimal string of current
     * milliseconds plus the task's hashCode; for example, 1000 ms and a hash of 42 give "1042".
     */
    DownloadTask createFromMethodCall(Map<String, Object> map) {
        DownloadTask task = new DownloadTask();
        task.fileId = (String) map.get("fileId");
        task.fileName = (String) map.get("fileName");
        task.downloadUrl = (String) map.get("downloadUrl");
        task.parentId = (String) map.get("parentId");
        task.savePath = (String) map.get("savePath");
        task.saveToAlbum = (Boolean) map.get("saveToAlbum");
        task.fileSize = ((Number) (map.get("fileSize"))).longValue();
        task.thumbnailUrl = (String) map.get("thumbnailUrl");
        task.mimeType = (String) map.get("contentType");

        task.taskId = "" + (System.currentTimeMillis() + task.hashCode());

        return task;
    }

    /**
     * Like ResultWrap, but all three methods are posted, endOfStream included. registerWith
     * installs one of these around each Flutter sink.
     */
    public static class EventSinkWrap implements EventChannel.EventSink {
        Handler handler;
        EventChannel.EventSink origin;

        public EventSinkWrap(Handler handler, EventChannel.EventSink origin) {
            this.handler = handler;
            this.origin = origin;
        }

        @Override
        public void success(final Object event) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    origin.success(event);
                }
            });

        }

        @Override
        public void error(final String errorCode, final String errorMessage, final Object errorDetails) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    origin.error(errorCode, errorMessage, errorDetails);
                }
            });
        }

        @Override
        public void endOfStream() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    origin.endOfStream();
                }
            });
        }
    }

    /**
     * Lets the plugin check and request permissions without holding the activity itself. The
     * constructor's anonymous implementation carries the activity.
     */
    interface PermissionManager {
        boolean isPermissionGranted(String permissionName);

        void askForPermission(String permissionName, int requestCode);
    }

    /**
     * The managers report through these single-method callbacks as untyped objects: state lists,
     * progress maps, counts, task lists or single tasks. Each receiver casts the object to what it
     * expects.
     */
    public interface OnStateChangeListener {
        void onStateChange(Object str);
    }

    public interface OnProgressChangeListener {
        void onProgressChange(Object str);
    }

    public interface OnGetObjectListener {
        void onGet(Object str);
    }

    /**
     * The static finals are built on first use of this holder class and shared across the process.
     * The backup manager is given its own upload manager instance, so backup uploads are kept
     * apart from the user uploads in UPLOAD_MANAGER.
     */
    private static class SingletonHolder {

        private static final DownloadManagerImpl DOWNLOAD_MANAGER = new DownloadManagerImpl();
        private static final UploadManagerImpl UPLOAD_MANAGER = new UploadManagerImpl();
        private static final UploadManagerImpl BACKUP_UPLOAD_MANAGER = new UploadManagerImpl();
        private static final BackupManagerImpl BACKUP_MANAGER = new BackupManagerImpl(BACKUP_UPLOAD_MANAGER);

    }

}
