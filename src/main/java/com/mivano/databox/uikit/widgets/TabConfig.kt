package com.mivano.databox.uikit.widgets

import androidx.fragment.app.Fragment

/**
 * @param tabRes tab 底部bar 文案
 * @param newInstanceMethod 创建 fragment 的方法
 */
open class TabConfig<T : Fragment>(val tabRes: Int, val newInstanceMethod: () -> T)
