package com.mivano.databox.uikit.widgets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**Android 提供的 [FragmentStateAdapter] 产生的 Fragment tag 都是 f$position, 其中 position 是元素的索引值
 * 我们在[FragmentManager]中无法根据 Fragment tag 知道它是由哪个 [ViewPager2] 的哪一页创建出来的，
 * 并且[FragmentStateAdapter]也没有提供相关接口来获取某页的Fragment实例，官方虽然提供了[FragmentStateAdapter.getItemId]
 * 但是位置 position 和 [FragmentStateAdapter.getItemId] 并不是一一映射的，并且 id 被使用于 savedState逻辑里面。
 *
 * 所以封装这个类，在不修改 viewpager 内部逻辑的基础上，可以通过页码来找出对应的 Fragment 实例
 * */
abstract class ViewPagerFragmentStateAdapter<T : Fragment>(
    val fragmentManager: FragmentManager,
    val lifecycle: Lifecycle
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifecycle) {
    override abstract fun createFragment(position: Int): T

    /**
     * Looks the page up by the "f" + position tag the adapter gives it; returns null when that
     * page has no live fragment, e.g. not yet created or already removed.
     */
    fun getPositionFragment(position: Int): T? {
        return fragmentManager.findFragmentByTag("f$position") as T?
    }

    fun getFragments(): List<T> {
        // Matches every fragment in this manager whose tag starts with "f", in the manager's order
        // rather than page order.
        return fragmentManager.fragments.filter { it.tag?.startsWith("f") == true } as List<T>
    }
}
