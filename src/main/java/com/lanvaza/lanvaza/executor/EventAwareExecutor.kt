/*
 * Holds submitted runnables until the observed lifecycle emits focusEvent, then runs the whole
 * queue in FIFO order inside that lifecycle callback. The constructor registers the observer.
 * execute only enqueues, so a task added after the event waits for its next occurrence, and
 * cancelTask drops a task that is still pending.
 */
package com.lanvaza.lanvaza.executor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.LinkedList
import java.util.Queue

internal class EventAwareExecutor(
        lifecycleOwner: LifecycleOwner,
        private val focusEvent: Lifecycle.Event)
    : LifecycleEventObserver, LifecycleAwareExecutor {
    var runnableQueue: Queue<Runnable> = LinkedList()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != focusEvent) {
            return
        }

        // Size is rechecked on each pass, so tasks enqueued by a running task also run in this
        // same drain.
        while (runnableQueue.size > 0) {
            val runnable = runnableQueue.poll()
            if (runnable != null) {
                runnable.run()
            }
        }
    }

    override fun execute(task: Runnable) {
        runnableQueue.add(task)
    }

    override fun cancelTask(task: Runnable) {
        if (runnableQueue.contains(task)) {
            runnableQueue.remove(task)
        }
    }
}
