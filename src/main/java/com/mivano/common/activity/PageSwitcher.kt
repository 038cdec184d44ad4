package com.mivano.common.activity

import android.os.Bundle

/**
 * Extras default to null, so callers can switch pages without extra arguments.
 */
interface PageSwitcher {
    /**
     * 切换到指定页面
     *
     * @param name  页面名字
     * @param extras 附加信息
     */
    fun showPage(name: String, extras: Bundle? = null)

    /**
     * 切换到下一个页面
     *
     * @param extras 附加信息
     */
    fun nextPage(extras: Bundle? = null)
}
