/*
 * Builds the tab pager and fixed top banner shared by clean-up screens. Subclasses supply tabs
 * through getTabConfigs, and getTabAdapter wraps them in a fragment-state adapter tied to this
 * activity's fragment manager and lifecycle. initView first runs the parent setup, then puts a
 * fresh capacity banner in fixedTopBanner and refreshes it at once. refreshCapacityExceededBanner
 * can be called later, as the clean-up fragment does on page refresh; before initView creates the
 * banner it does nothing.
 */
package com.mivano.databox.recyclebin.cleanup.base

import com.mivano.databox.filepages.document.base.BaseFileListFragment
import com.mivano.databox.filepages.document.base.BaseMultiTabFileListActivity
import com.mivano.databox.recyclebin.widgets.SimpleCapacityExceededBanner
import com.mivano.databox.uikit.widgets.TabConfig
import com.mivano.databox.uikit.widgets.ViewPagerTabFragmentStateAdapter

abstract class BaseFileCleanUpActivity : BaseMultiTabFileListActivity() {
    private var mCapacityExceededBanner: SimpleCapacityExceededBanner? = null

    override fun getTabAdapter(): ViewPagerTabFragmentStateAdapter<BaseFileListFragment<*>> {
        val tabFragments = getTabConfigs()
        return ViewPagerTabFragmentStateAdapter(
            supportFragmentManager,
            lifecycle,
            tabFragments
        )
    }

    /**
     * An empty default gives the pager no tabs unless a subclass overrides this.
     */
    open fun getTabConfigs(): List<TabConfig<BaseFileListFragment<*>>> {
        return emptyList()
    }

    override fun initView() {
        super.initView()
        configTopBanner()
    }

    private fun configTopBanner() {
        // Clearing first means a second call still leaves exactly one banner in the container.
        binding.fixedTopBanner.removeAllViews()
        configCapacityExceededBanner()
    }

    private fun configCapacityExceededBanner() {
        mCapacityExceededBanner = SimpleCapacityExceededBanner(this)
        binding.fixedTopBanner.addView(mCapacityExceededBanner)
        refreshCapacityExceededBanner()
    }

    fun refreshCapacityExceededBanner() {
        mCapacityExceededBanner?.refreshInfo()
    }
}
