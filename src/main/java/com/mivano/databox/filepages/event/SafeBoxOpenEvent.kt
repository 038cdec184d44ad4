package com.mivano.databox.filepages.event

/**
 * 保险箱打开事件
 */
class SafeBoxOpenEvent
