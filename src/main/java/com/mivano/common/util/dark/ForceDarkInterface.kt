package com.mivano.common.util.dark

/**
 * 实现此接口的 Activity 在非深色模式下需要强制使用深色主题
 */
interface ForceDarkInterface
