/*
 * Runs tasks while the owner's lifecycle state passes a comparison with focusState, and queues
 * them otherwise. execute runs a task at once on the calling thread when the state matches.
 * onStateChanged drains the queue in FIFO order after any event that leaves the state matching.
 * Both paths share isInAssignedStates, so changing it changes both when tasks run and when they
 * wait.
 */
package com.lanvaza.lanvaza.executor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.LinkedList
import java.util.Queue

internal class StateAwareExecutor : LifecycleEventObserver, LifecycleAwareExecutor {
    var lifecycleOwner: LifecycleOwner
    private val focusState: Lifecycle.State
    var runnableQueue: Queue<Runnable> = LinkedList()
    private val stateRangingMethod: LifecycleAwareExecutor.StateRangingMethod

    constructor(lifecycleOwner: LifecycleOwner, focusState: Lifecycle.State, stateRangingMethod: LifecycleAwareExecutor.StateRangingMethod) {
        this.lifecycleOwner = lifecycleOwner
        this.focusState = focusState
        this.stateRangingMethod = stateRangingMethod
        this.lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val state = source.lifecycle.currentState
        // Drains on any event that leaves the owner in a state matching the ranging method.
        if (!isInAssignedStates(state, stateRangingMethod, focusState)) {
            return
        }
        val currentState = lifecycleOwner.lifecycle.currentState
        if (isInAssignedStates(currentState, stateRangingMethod, focusState)) {
            // During the drain the state matches, so a task that calls execute runs immediately
            // instead of being queued.
            while (runnableQueue.size > 0) {
                val runnable = runnableQueue.poll()
                if (runnable != null) {
                    runnable.run()
                }
            }
        }
    }

    /**
     * The task runs synchronously and may finish before execute returns; in a non-matching state
     * it waits for the next event that lands in a matching state.
     */
    override fun execute(task: Runnable) {
        val currentState = lifecycleOwner.lifecycle.currentState
        if (isInAssignedStates(currentState, stateRangingMethod, focusState)) {
            task.run()
            return
        }
        runnableQueue.add(task)
    }

    /**
     * Affects only pending tasks, not ones already run. remove drops a single equal element, so a
     * task queued twice needs two calls.
     */
    override fun cancelTask(task: Runnable) {
        if (runnableQueue.contains(task)) {
            runnableQueue.remove(task)
        }
    }

    /**
     * Lifecycle.State is ordered DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED. With
     * focusState STARTED, NO_LATER_THAN accepts DESTROYED through STARTED, NO_EARLIER_THAN accepts
     * STARTED and RESUMED, EQUALS accepts only STARTED, and EXCEPT accepts every other state.
     */
    fun isInAssignedStates(currentState: Lifecycle.State, stateRangingMethod: LifecycleAwareExecutor.StateRangingMethod, focusState: Lifecycle.State): Boolean {
        when (stateRangingMethod) {
            LifecycleAwareExecutor.StateRangingMethod.NO_LATER_THAN -> if (currentState.compareTo(focusState) <= 0) {
                return true
            }
            LifecycleAwareExecutor.StateRangingMethod.NO_EARLIER_THAN -> if (currentState.compareTo(focusState) >= 0) {
                return true
            }
            LifecycleAwareExecutor.StateRangingMethod.EQUALS -> if (currentState == focusState) {
                return true
            }
            LifecycleAwareExecutor.StateRangingMethod.EXCEPT -> if (currentState != focusState) {
                return true
            }
        }
        return false
    }
}
