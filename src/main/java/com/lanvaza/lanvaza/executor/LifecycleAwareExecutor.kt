/*
 * Executor that can also withdraw pending tasks; StateRangingMethod picks how the current and
 * focus lifecycle states are compared.
 */
package com.lanvaza.lanvaza.executor

import java.util.concurrent.Executor

interface LifecycleAwareExecutor : Executor {
    fun cancelTask(task: Runnable)

    enum class StateRangingMethod {
        NO_LATER_THAN, NO_EARLIER_THAN, EQUALS, EXCEPT
    }
}
