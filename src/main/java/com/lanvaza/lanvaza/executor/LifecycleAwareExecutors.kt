/*
 * Builds the internal executors behind the public interface, and @JvmStatic lets Java call these
 * as static methods. Each returned executor has already registered itself as an observer of the
 * owner's lifecycle.
 */
package com.lanvaza.lanvaza.executor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

object LifecycleAwareExecutors {

    @JvmStatic
    fun newEventAwareExecutor(lifecycleOwner: LifecycleOwner, focusEvent: Lifecycle.Event): LifecycleAwareExecutor {
        return EventAwareExecutor(lifecycleOwner, focusEvent)
    }

    /**
     * The EQUALS default means tasks run only while the current state is exactly focusState.
     */
    @JvmStatic
    fun newStateAwareExecutor(lifecycleOwner: LifecycleOwner,
                              focusState: Lifecycle.State,
                              stateRangingMethod: LifecycleAwareExecutor.StateRangingMethod = LifecycleAwareExecutor.StateRangingMethod.EQUALS): LifecycleAwareExecutor {
        return StateAwareExecutor(lifecycleOwner, focusState, stateRangingMethod)
    }
}
