package com.mivano.databox.photos.viewmodel

/**
 * 用于对数据变化进行通知，达到通知数据更新的效果
 */
class RefreshSignal
