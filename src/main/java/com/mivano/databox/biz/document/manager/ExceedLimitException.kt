package com.mivano.databox.biz.document.manager

/**
 * 超总体限制异常
 */
class ExceedLimitException(val limit: Int) : Exception()
