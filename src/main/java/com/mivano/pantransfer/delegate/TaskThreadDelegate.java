/*
 * Runs work per thread group in two ways: submit a Runnable directly, or take that group's
 * non-null Executor and use it.
 */
package com.mivano.pantransfer.delegate;

import androidx.annotation.NonNull;

import com.mivano.pantransfer.task.enums.TaskThreadGroupEnum;

import java.util.concurrent.Executor;

/**
 * 任务相关的线程池可以通过这个delegate获取，也可以直接提交runnable
 */
public interface TaskThreadDelegate {

    void submit(TaskThreadGroupEnum groupEnum, Runnable task);

    @NonNull
    Executor getExecutor(TaskThreadGroupEnum groupEnum);

}
