package com.mivano.common.exception

/**
 * 标识当前提交代码无效的处于耗时操作里
 */
class InappropriateThreadException(message: String): RuntimeException(message)
