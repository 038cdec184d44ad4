/*
 * Folds a list of Completable handlers into one fallback chain, where each handler runs only after
 * the stage before it signals IncapableHandleException.
 */
package com.mivano.common.util.responsibilitychain

import com.mivano.common.exception.IncapableHandleException
import io.reactivex.Completable

object RxResponsibilityChain {

    /**
     * 依次串联各个执行器：上一个执行器以 [IncapableHandleException] 结束时，表示其无法处理，交由下一个执行器处理；
     * 其他异常直接传递给下游
     *
     * 链的起点为一个直接抛出 [IncapableHandleException] 的 Completable，因此第一个执行器总会被执行
     */
    fun assemble(vararg handlers: Completable): Completable {
        // With no handlers the fold returns its seed, so the assembled Completable fails with
        // IncapableHandleException.
        return handlers.fold(Completable.error(IncapableHandleException())) { safeHandleAction, handleAction ->
            safeHandleAction.onErrorResumeNext { e ->
                if (e is IncapableHandleException) handleAction else Completable.error(e)
            }
        }
    }
}
