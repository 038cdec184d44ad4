/*
 * Base for pages hosted by a PageSwitcher activity: page-switch calls are forwarded to the host,
 * and the host hands new extras back through onGetExtras.
 */
package com.mivano.databox.safebox

import android.os.Bundle
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.PageSwitcher

/**
 * 用于fragment切换时,页面管理的[BaseFragment]
 */
abstract class BaseSwitchFragment : BaseFragment(), PageSwitcher {

    /**
     * Evaluated on each access; null when the fragment is detached or its activity does not
     * implement PageSwitcher, in which case showPage and nextPage do nothing.
     */
    val pageSwitcher: PageSwitcher?
        get() {
            return if (activity is PageSwitcher) {
                activity as PageSwitcher
            } else {
                null
            }
        }

    /**
     * 显示name对应的Fragment
     */
    override fun showPage(name: String, extras: Bundle?) {
        if (pageSwitcher != null) {
            pageSwitcher!!.showPage(name, extras)
        }
    }

    /**
     * 显示下一页Fragment
     */
    override fun nextPage(extras: Bundle?) {
        if (pageSwitcher != null) {
            pageSwitcher!!.nextPage(extras)
        }
    }

    /**
     * 当此[BaseSwitchFragment]被[BaseMultiPageActivity.showPage]或者[BaseMultiPageActivity.nextPage]且有数据下发时，会走到这个方法里
     * 作用：
     * 1 等同于重置[Fragment.setArguments]
     * 2 可以处理数据
     */
    open fun onGetExtras(extras: Bundle?) { }
}
