package com.mivano.databox.uikit.widgets

import androidx.fragment.app.Fragment

/**
 * @param tabRes tab 底部bar 文案
 * @param tag tab 的标签
 * @param newInstanceMethod 创建 fragment 的方法
 */
open class TabTagConfig<T : Fragment, E>(tabRes: Int, val tag: E, newInstanceMethod: () -> T) : TabConfig<T>(tabRes, newInstanceMethod)
