/*
 * Adds a prioritised execute; the plain form is Executor's own method.
 */
package com.alibaba.wukong;

import com.alibaba.doraemon.Priority;

/**
 * 执行悟空的异步任务
 */
public interface WKExecutor extends java.util.concurrent.Executor {

    void execute(Runnable runnable);

    void execute(Runnable runnable, Priority priority);
}
