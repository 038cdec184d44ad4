/*
 * Each invocation gets the current builder from TaskDelegateManager and calls buildTaskApiImpl on
 * it. Nothing is cached here.
 */
package com.mivano.pantransfer

internal val TaskApiFactory: () -> TaskApi = {
    TaskDelegateManager.getTaskApiBuilder().buildTaskApiImpl()
}
