/*
 * Keeps one process-wide list of upload tasks, gives each new task a fresh id and starts it at
 * once, and reports queue changes to registered listeners. A finished upload Single either removes
 * its task and reports completion, or marks the task failed and reports the error, leaving it in
 * the list for retry. initialize must run before get returns anything but null; it also reloads
 * the list saved by syncTasksToCache, turning tasks that were mid-upload into failed ones. Both
 * lists are copy-on-write, so listeners and tasks can be added or removed while another thread
 * iterates over them.
 */
package com.taobao.taopai.business.module.upload;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.bean.upload.TaskModel;
import com.taobao.taopai.business.project.VideoTagInfo;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.tracking.PublishTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Single;

/**
 * The queue of uploads that run in the background: each task uploads its video and cover and
 * publishes it, and leaves the queue when that succeeds. A failed task stays, to be retried. The
 * queue is kept in the work directory by syncTasksToCache and read back by initialize.
 */
public class TaskManager {
    private static final String TAG = "TaskManager";
    /**
     * Name of the saved queue inside workDir, written whole by syncTasksToCache and read whole by
     * readCache.
     */
    private static final String CACHE_FILE = "tasks.json";

    private static TaskManager sInstance;

    private final File workDir;
    private final List<TaskModel> tasks = new CopyOnWriteArrayList<>();
    private final List<TaskListener> listeners = new CopyOnWriteArrayList<>();
    private int nextId;

    private TaskManager(File workDir) {
        this.workDir = workDir;
        for (TaskModel task : readCache()) {
            // A task that was running when the queue was saved did not finish.
            if (task.status == UploadManagerClient.STATUS_UPLOADING) {
                task.status = UploadManagerClient.STATUS_FAILD;
            }
            tasks.add(task);
            // Ends one above the highest id loaded: for cached ids 2 and 5, nextId becomes 6, so
            // new tasks never reuse a loaded id.
            nextId = Math.max(nextId, task.id + 1);
        }
    }

    /**
     * Makes the queue on first call; later calls keep it.
     */
    public static synchronized void initialize(File workDir) {
        // A second call with another directory is ignored; the first directory stays in use.
        if (sInstance == null) {
            sInstance = new TaskManager(workDir);
        }
    }

    public static synchronized TaskManager get() {
        return sInstance;
    }

    public void addLocalTask(ShareVideoInfo videoInfo, GoodsListItemModel product, ArrayList<VideoTagInfo> videoTags) {
        TaskModel task = newTask(TaskModel.TYPE_GOODS, videoInfo, product, null);
        task.videoTags = videoTags;
        enqueue(task);
    }

    public void addLocalTaskForMaterial(ShareVideoInfo videoInfo, GoodsListItemModel product, PublishTracker tracker) {
        enqueue(newTask(TaskModel.TYPE_MATERIAL, videoInfo, product, tracker));
    }

    public void addLocalTaskForShareMain(ShareVideoInfo videoInfo, GoodsListItemModel product, PublishTracker tracker) {
        enqueue(newTask(TaskModel.TYPE_SHARE, videoInfo, product, tracker));
    }

    public void addTaskListener(TaskListener listener) {
        listeners.add(listener);
    }

    public void removeTaskListener(TaskListener listener) {
        listeners.remove(listener);
    }

    public List<TaskModel> getTasks() {
        // A copy, so callers can hold or change it without touching the queue.
        return new ArrayList<>(tasks);
    }

    public int getTaskCount() {
        return tasks.size();
    }

    /**
     * Stops and drops the task with the id.
     */
    public void removeTaskById(int id) {
        // The loop walks a snapshot, so removing the task inside it is allowed; only the first
        // task with the id is affected.
        for (TaskModel task : tasks) {
            if (task.id == id) {
                if (task.running != null) {
                    // Disposing of the upload chain stops the running upload before the task
                    // leaves the queue.
                    task.running.dispose();
                }
                remove(task);
                for (TaskListener listener : listeners) {
                    listener.onTaskRemove(task.video);
                }
                return;
            }
        }
    }

    public void retry(TaskModel task) {
        // Only a task still in the queue with no upload in flight may be retried.
        if (!tasks.contains(task) || task.status == UploadManagerClient.STATUS_UPLOADING
                || task.running != null) {
            return;
        }
        task.status = UploadManagerClient.STATUS_RETRY;
        run(task);
    }

    /**
     * Progress of the task uploading this video, 0 to 100, or an UploaderTask pause or resume
     * value.
     */
    public void updateProgress(ShareVideoInfo videoInfo, int progress) {
        for (TaskModel task : tasks) {
            // Matched by reference, so only the very ShareVideoInfo instance the task holds is
            // updated.
            if (task.video == videoInfo) {
                // Non-negative values are taken as progress, so the pause and resume markers are
                // recognised only when negative; any other negative value changes nothing on the
                // task.
                if (progress >= 0) {
                    task.progress = progress;
                } else if (progress == UploaderTask.UPLOADER_PAUSE) {
                    task.status = UploadManagerClient.STATUS_PAUSED;
                } else if (progress == UploaderTask.UPLOADER_RESUME) {
                    task.status = UploadManagerClient.STATUS_UPLOADING;
                }
            }
        }
        // Listeners hear the raw value even when no task matched.
        for (TaskListener listener : listeners) {
            listener.onProgress(videoInfo, progress);
        }
    }

    public void syncTasksToCache() {
        File file = new File(workDir, CACHE_FILE);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(JSON.toJSONString(tasks).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed save is only logged; the in-memory queue is unchanged.
            Log.e(TAG, "unable to save upload tasks", e);
        }
    }

    private List<TaskModel> readCache() {
        File file = new File(workDir, CACHE_FILE);
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length; read may return fewer bytes, so the loop
            // repeats until the buffer is full or the stream ends, and n counts what arrived.
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            List<TaskModel> list = JSON.parseArray(new String(data, 0, n, StandardCharsets.UTF_8), TaskModel.class);
            // A null parse result, like any IO or parse exception below, yields an empty queue.
            return list != null ? list : new ArrayList<>();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "unable to read upload tasks", e);
            return new ArrayList<>();
        }
    }

    private TaskModel newTask(int type, ShareVideoInfo videoInfo, GoodsListItemModel product, PublishTracker tracker) {
        TaskModel task = new TaskModel();
        // Post-increment: the task gets the current value, for example 6, and nextId becomes 7.
        task.id = nextId++;
        task.type = type;
        task.status = UploadManagerClient.STATUS_WAITING;
        task.video = videoInfo;
        task.product = product;
        task.tracker = tracker;
        return task;
    }

    private void enqueue(TaskModel task) {
        tasks.add(task);
        // Listeners see the new count before the upload starts.
        notifyCount();
        run(task);
    }

    private void remove(TaskModel task) {
        tasks.remove(task);
        notifyCount();
    }

    private void notifyCount() {
        int size = tasks.size();
        for (TaskListener listener : listeners) {
            listener.onTaskCountChanged(size);
        }
    }

    /**
     * Material videos are saved as material; the others are published to the feed, with the item
     * ids they carry.
     */
    private void run(TaskModel task) {
        // Reset on every start, retries included, so progress restarts at 0.
        task.status = UploadManagerClient.STATUS_UPLOADING;
        task.progress = 0;
        Single<ShareVideoInfo> upload = task.type == TaskModel.TYPE_MATERIAL
                ? UploadObservables.forMaterialSave(this, task.video, task.tracker)
                : UploadObservables.forWeitao(this, task.video, task.tracker);
        task.running = upload.subscribe((videoInfo, error) -> {
            task.running = null;
            if (error == null) {
                // Success removes the task and reports the new count before onTaskCompleted;
                // failure keeps it, marked failed, so retry can run it again.
                remove(task);
                for (TaskListener listener : listeners) {
                    listener.onTaskCompleted(videoInfo);
                }
            } else {
                task.status = UploadManagerClient.STATUS_FAILD;
                for (TaskListener listener : listeners) {
                    listener.onError(task.video, error);
                }
            }
        });
    }
}
