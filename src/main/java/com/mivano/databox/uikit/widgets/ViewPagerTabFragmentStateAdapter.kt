/*
 * Backs a TabLayout plus ViewPager2 pager with a fixed list of tab configs: the list size is the
 * page count and the list order is the page order.
 */
package com.mivano.databox.uikit.widgets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/**
 * ViewPage2 的 Adapter, 用于支持 TabLayout + ViewPage2 切页的场景
 * */
class ViewPagerTabFragmentStateAdapter<T : Fragment>(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val tabConfigs: List<TabConfig<T>>
) : ViewPagerFragmentStateAdapter<T>(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): T {
        // Each page the pager creates comes from invoking that position's factory.
        return tabConfigs[position].newInstanceMethod.invoke()
    }

    override fun getItemCount(): Int = tabConfigs.size

}
