/*
 * Declares controls for a task queue: start, restart (plain start by default), finish-and-advance,
 * and enqueue.
 */
package com.mivano.databox.main.notice

interface QueueController {

    fun start()

    fun restart() {
        start()
    }

    /**
     * 完成当前正在执行的任务, 并继续执行队列中所有任务 [next]
     */
    fun next()

    /**
     * 将新任务添加到队列中,然后在下一个可接受状态开始执行 [start]
     */
    fun resume(runnable: Runnable)
}
