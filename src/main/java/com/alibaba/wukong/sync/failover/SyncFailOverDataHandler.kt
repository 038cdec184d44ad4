/*
 * Base for typed failover handlers, where each instance registers itself with
 * ReceiveManager.INSTANCE as soon as it is constructed.
 */
package com.alibaba.wukong.sync.failover

import com.alibaba.wukong.auth.ReceiveManager
import com.alibaba.wukong.sync.SyncDataHandler
import com.alibaba.wukong.sync.base.ISyncReceiveHandler

/**
 * failover补偿处理
 */
abstract class SyncFailOverDataHandler<T>(type: Int, tClass: Class<T>?) : ISyncReceiveHandler<T> {

    @JvmField
    val mFilter = SyncDataHandler.TypeFilter(type, tClass)

    override fun getTypeFilter() = mFilter

    override fun isPackaged() = false

    /**
     * Runs after mFilter's initializer because Kotlin keeps declaration order, so getTypeFilter
     * already has its filter during registration.
     */
    init {
        ReceiveManager.INSTANCE.addHandler(this, true)
    }
}
