/*
 * Supplies default ApiEventListener callbacks: progress is ignored and exceptions go to
 * ExceptionUtil.handleByDefault, so subclasses override only what they need.
 */
package com.mivano.common.network

import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil

/**
 * 事件监听抽象类
 */
abstract class AbstractApiEventListener<T> : ApiEventListener<T> {
    override fun onProgress(id: Any?, process: Int) {
    }

    override fun onException(code: String?, reason: String?) {
        ExceptionUtil.handleByDefault(PanException(code, reason))
    }

    /**
     * The map is dropped; only code and reason reach the default handler.
     */
    open fun onException(code: String?, reason: String?, map: Map<String, Any?>?) {
        ExceptionUtil.handleByDefault(PanException(code, reason))
    }

    open fun onException(code: String?, reason: String?, e: PanException?) {
        ExceptionUtil.handleByDefault(e)
    }
}
