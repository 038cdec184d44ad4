/*
 * Holds the transfer module's delegates in static fields so any code can reach them without
 * passing instances around. Three delegates have setters for injection from outside. The seven
 * inner ones are created on first access from their default Impl classes, or replaced by assigning
 * the public field first. The video-download delegate has no default and its getter throws when it
 * is unset, while the queue-state delegate falls back to a do-nothing listener. The download
 * engine is built lazily, but only once the config delegate exists.
 */
package com.mivano.pantransfer;

import androidx.annotation.NonNull;

import com.mivano.databox.library.AppContext;
import com.mivano.pantransfer.delegate.QueueStateDelegate;
import com.mivano.pantransfer.delegate.TaskApiBuilder;
import com.mivano.pantransfer.delegate.TaskChunkInfoDAODelegate;
import com.mivano.pantransfer.delegate.TaskConfigDelegate;
import com.mivano.pantransfer.delegate.TaskInfoDAODelegate;
import com.mivano.pantransfer.delegate.TaskQueueInfoDAODelegate;
import com.mivano.pantransfer.delegate.TaskRpcDelegate;
import com.mivano.pantransfer.delegate.TaskThreadDelegate;
import com.mivano.pantransfer.delegate.TaskTraceDelegate;
import com.mivano.pantransfer.delegate.VideoDownloadTaskDelegate;
import com.mivano.pantransfer.delegate.impl.TaskChunkInfoDAODelegateImpl;
import com.mivano.pantransfer.delegate.impl.TaskConfigDelegateImpl;
import com.mivano.pantransfer.delegate.impl.TaskInfoDAODelegateImpl;
import com.mivano.pantransfer.delegate.impl.TaskQueueInfoDAODelegateImpl;
import com.mivano.pantransfer.delegate.impl.TaskRpcDelegateImpl;
import com.mivano.pantransfer.delegate.impl.TaskThreadDelegateImpl;
import com.mivano.pantransfer.delegate.impl.TaskTraceDelegateImpl;
import com.mivano.pantransfer.exception.PanRuntimeException;
import com.mivano.pantransfer.task.BaseTask;
import com.mivano.pantransfer.task.queue.QueueState;
import com.youku.phone.xcdnengine.XcdnEngine;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 上传-下载-同步的各种工具-代理类
 */
public class TaskDelegateManager {

    /**
     * Stays null until setTaskApiBuilder runs; getTaskApiBuilder returns whatever is stored,
     * including null.
     */
    public static TaskApiBuilder sTaskManagerApiImplBuilder;
    public static VideoDownloadTaskDelegate sVideoDownloadTaskDelegate;
    public static QueueStateDelegate sQueueStateDelegate;

    // Inner
    public static TaskConfigDelegate sTaskConfigDelegate;
    public static TaskInfoDAODelegate sTaskInfoDAODelegate;
    public static TaskQueueInfoDAODelegate sTaskQueueInfoDAODelegate;
    public static TaskChunkInfoDAODelegate sTaskChunkInfoDAODelegate;
    public static TaskThreadDelegate sTaskThreadDelegate;
    public static TaskRpcDelegate sTaskRpcDelegate;
    public static TaskTraceDelegate sTaskTraceDelegate;

    public static TaskApiBuilder getTaskApiBuilder() {
        return sTaskManagerApiImplBuilder;
    }

    public static void setTaskApiBuilder(TaskApiBuilder taskManagerApiImplBuilder) {
        sTaskManagerApiImplBuilder = taskManagerApiImplBuilder;
    }

    public static void setVideoDownloadTaskDelegate(VideoDownloadTaskDelegate delegate) {
        sVideoDownloadTaskDelegate = delegate;
    }

    public static void setQueueStateDelegate(QueueStateDelegate queueStateDelegate) {
        sQueueStateDelegate = queueStateDelegate;
    }

    @NonNull
    public static VideoDownloadTaskDelegate getVideoDownloadTaskDelegate() throws PanRuntimeException {
        // Read into a local once, so the null check and the return see the same reference even if
        // another thread calls setVideoDownloadTaskDelegate in between.
        VideoDownloadTaskDelegate delegate = sVideoDownloadTaskDelegate;
        if (delegate == null) {
            // The thrown exception is a shared constant, so its stack trace points to where that
            // constant was built, not to this caller.
            throw PanRuntimeException.TASK_CONFIG_DELEGATE_NULL;
        }
        return delegate;
    }

    @NonNull
    public static TaskConfigDelegate getTaskConfigDelegate() throws PanRuntimeException {
        // Lazy default: the first call installs TaskConfigDelegateImpl, but a delegate already
        // assigned to the public field is kept. The getters below follow the same pattern.
        if (sTaskConfigDelegate == null) {
            sTaskConfigDelegate = new TaskConfigDelegateImpl();
        }
        return sTaskConfigDelegate;
    }

    @NonNull
    public static TaskInfoDAODelegate getTaskInfoDAODelegate() throws PanRuntimeException {
        if (sTaskInfoDAODelegate == null) {
            sTaskInfoDAODelegate = new TaskInfoDAODelegateImpl();
        }
        return sTaskInfoDAODelegate;
    }

    @NonNull
    public static TaskQueueInfoDAODelegate getTaskQueueInfoDAODelegate() throws PanRuntimeException {
        if (sTaskQueueInfoDAODelegate == null) {
            sTaskQueueInfoDAODelegate = new TaskQueueInfoDAODelegateImpl();
        }
        return sTaskQueueInfoDAODelegate;
    }

    @NonNull
    public static TaskChunkInfoDAODelegate getTaskChunkInfoDAODelegate() throws PanRuntimeException {
        if (sTaskChunkInfoDAODelegate == null) {
            sTaskChunkInfoDAODelegate = new TaskChunkInfoDAODelegateImpl();
        }
        return sTaskChunkInfoDAODelegate;
    }

    @NonNull
    public static TaskThreadDelegate getTaskThreadDelegate() throws PanRuntimeException {
        if (sTaskThreadDelegate == null) {
            sTaskThreadDelegate = new TaskThreadDelegateImpl();
        }
        return sTaskThreadDelegate;
    }

    @NonNull
    public static TaskRpcDelegate getTaskRpcDelegate() throws PanRuntimeException {
        if (sTaskRpcDelegate == null) {
            sTaskRpcDelegate = new TaskRpcDelegateImpl();
        }
        return sTaskRpcDelegate;
    }

    @NonNull
    public static TaskTraceDelegate getTaskTraceDelegate() {
        if (sTaskTraceDelegate == null) {
            sTaskTraceDelegate = new TaskTraceDelegateImpl();
        }
        return sTaskTraceDelegate;
    }

    @NonNull
    public static QueueStateDelegate getQueueStateDelegate() {
        if (sQueueStateDelegate == null) {
            // Fallback that ignores every state change and batch completion, so callers never need
            // a null check. A later setQueueStateDelegate call replaces it.
            sQueueStateDelegate = new QueueStateDelegate() {
                @Override
                public void onQueueStateChanged(String queueId, @NonNull @NotNull QueueState oldState, @NonNull @NotNull QueueState newState) {
                }

                @Override
                public void onBatchComplete(@NonNull @NotNull String queueId, @NonNull @NotNull List<BaseTask> taskList) {
                }
            };
        }
        return sQueueStateDelegate;
    }


    /**
     * 多线程下载引擎
     */
    public static volatile XcdnEngine mDownloader;

    /**
     * <div>
     * 首次调用会在同步块中创建下载引擎
     * </div>
     */
    public static XcdnEngine getXcdnEngine() {
        // 配置代理尚未创建时不提供下载引擎
        if (sTaskConfigDelegate == null) {
            // Checks the field directly rather than calling getTaskConfigDelegate, so the engine
            // stays unavailable until something has created or assigned the config delegate.
            // Callers must handle a null return.
            return null;
        }
        // Double-checked locking. The unsynchronized test skips the lock once the engine exists,
        // the second test inside the lock stops two racing threads from each building one, and the
        // volatile field publishes the finished object.
        if (mDownloader == null) {
            synchronized (TaskDelegateManager.class) {
                if (mDownloader == null) {
                    // Uses the application-wide context from AppContext, since the method takes no
                    // context argument.
                    mDownloader = new XcdnEngine(AppContext.get());
                }
            }
        }
        return mDownloader;
    }
}
