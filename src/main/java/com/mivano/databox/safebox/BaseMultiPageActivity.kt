/*
 * Hosts several fragment pages in one activity and switches between them the way one would switch
 * between activities. showPage either reuses the page in fragmentCache or asks the subclass's
 * getFragment for a new one. A new page first hides and drops every cached fragment. It is then
 * placed through add, putArgs, operateNoAnim and operate, which store container, tag and flags in
 * the fragment's arguments and commit an add transaction. nextPage loops over fragmentPages
 * through fragmentPageIndex and reuses showPage.
 */
package com.mivano.databox.safebox

import android.os.Bundle
import android.util.Log
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.PageSwitcher
import com.mivano.databox.library.util.isActivityActive

/**
 * 模拟活动间跳转，管理多个展示页面
 * 1.子类一般会使用Fragment实现某个页面
 * 2.底层使用Add或者Replace或者Show Fragment的方式切换页面
 */
abstract class BaseMultiPageActivity : BaseActivity(), PageSwitcher {

    /**
     * Keyed by page name; each new page clears the map before it is put in, so the map holds at
     * most one fragment, the page last added.
     */
    private val fragmentCache = HashMap<String, BaseSwitchFragment>()

    /**
     * Index into fragmentPages of the page nextPage last showed; it starts at 0, so the first
     * nextPage call moves to index 1.
     */
    private var fragmentPageIndex = 0

    companion object {
        /**
         * Keys under which putArgs stores Args in a fragment's arguments bundle and under which
         * operate reads them back.
         */
        const val ARGS_ID = "args_id"
        const val ARGS_TAG = "args_tag"
        const val ARGS_IS_HIDE = "args_is_hide"
        const val ARGS_IS_ADD_STACK = "args_is_add_stack"
        const val TYPE_ADD_FRAGMENT = 1
        const val TYPE_SHOW_FRAGMENT = 2
        const val TYPE_HIDE_FRAGMENT = 4
        const val TYPE_SHOW_HIDE_FRAGMENT = 8
        const val TYPE_REPLACE_FRAGMENT = 16
        const val TYPE_REMOVE_FRAGMENT = 32
        const val TYPE_REMOVE_TO_FRAGMENT = 64
    }

    // 添加的视图的id，如果没有提供(-1)，就使用android.R.id.content
    @get:IdRes
    open val fragmentContainerId: Int
        get() = -1

    // 定义需要切换的fragment的name
    open val fragmentPages: Array<String>
        get() = arrayOf()

    /**
     * Placement settings that putArgs copies into a fragment's arguments; the shorter constructor
     * leaves the tag null, so operate falls back to the fragment's class name.
     */
    private class Args(val id: Int, val tag: String?, val isHide: Boolean, val isAddStack: Boolean) {
        constructor(id: Int, isHide: Boolean, isAddStack: Boolean) : this(id, null, isHide, isAddStack)
    }

    /**
     * A value of -1 from fragmentContainerId means the activity's content view is used as the
     * container.
     */
    @IdRes
    private fun getCacheFragmentId() = if (fragmentContainerId != -1) fragmentContainerId else android.R.id.content

    // 生成一个需要修改缓存fragment的事务，准备统一隐藏
    private fun getHideTransaction(): FragmentTransaction {
        // Built here but not committed; showPage commits it before the next page is added.
        val ft = supportFragmentManager.beginTransaction()
        fragmentCache.values.forEach {
            ft.hide(it)
        }
        // The hidden fragments stay in the FragmentManager but can no longer be reached through
        // the cache, so showing the same name later builds a new instance through getFragment.
        fragmentCache.clear() // 只能放一页Fragment
        return ft
    }

    /**
     * 根据name值会自动找到对应的fragment进行展示
     * @param name fragment的key值，会在fragmentCache中缓存
     */
    fun showPage(name: String) = showPage(name, null)

    /**
     * 根据name值会自动找到对应的fragment进行展示
     * @param name fragment的key值，会在fragmentCache中缓存
     * @param extras 额外传递的数据
     */
    override fun showPage(name: String, extras: Bundle?) {
        // Stops when the activity is no longer active or its state is already saved, because a
        // commit after the state is saved throws or is lost.
        if (!this.isActivityActive()) return
        if (supportFragmentManager.isStateSaved) return
        val ft = supportFragmentManager.beginTransaction()
        // A cached entry is the page last added, so it is shown again without hiding anything
        // else.
        if (fragmentCache.containsKey(name)) { // 使用已有的缓存
            fragmentCache[name]?.let {
                // New extras replace the fragment's arguments wholesale and are passed to
                // onGetExtras; with null extras the old arguments are kept.
                if (null != extras) {
                    it.arguments = extras // FIXME 要不要确保data与上一次的值不一样再刷新一个更新的实例？
                    it.onGetExtras(extras) // 更新额外数据
                }
                ft.show(it).commitAllowingStateLoss()
            }
        } else { // 没有缓存，创建时添加
            getFragment(name)?.let {
                if (null != extras) {
                    it.arguments = extras
                    it.onGetExtras(extras) // 更新额外数据
                }
                // Hides every cached page and empties the cache before the new one is added, so
                // the new page is the only one left visible by this class.
                getHideTransaction().commit()
                ft.add(getCacheFragmentId(), it)
                // The add that takes effect runs in its own committed transaction, tagged with the
                // fragment's class name; putArgs writes the placement keys into the same bundle
                // that was set as arguments above.
                add(supportFragmentManager, it, getCacheFragmentId())
                fragmentCache[name] = it
            }
        }
    }

    // 按顺序显示fragmentPages中的下一页，到最后一页后从头开始

    /**
     * 显示下一页Fragment
     */
    fun nextPage() = nextPage(null)

    /**
     * 显示下一页Fragment
     * @param extras 额外传递的数据
     */
    override fun nextPage(extras: Bundle?) {
        // Example with three pages: index 2 is reset to -1 and then pre-incremented to 0, so the
        // walk wraps to the first page; from index 0 it shows index 1.
        if (fragmentPageIndex == fragmentPages.size - 1) fragmentPageIndex = -1 // 重置
        // With zero or one page nothing is shown; with one page the index is left at -1.
        if (fragmentPages.size > 1 && fragmentPageIndex < fragmentPages.size - 1) {
            fragmentPages[++fragmentPageIndex]?.let {
                showPage(it, extras)
            }
        }
    }

    // 添加到指定容器，不隐藏，不加入返回栈
    private fun add(fm: FragmentManager, add: Fragment, @IdRes containerId: Int) =
        add(fm, add, containerId, null, false, false)

    private fun add(fm: FragmentManager, add: Fragment, @IdRes containerId: Int, tag: String?, isHide: Boolean, isAddStack: Boolean) {
        putArgs(add, Args(containerId, tag, isHide, isAddStack))
        operateNoAnim(fm, TYPE_ADD_FRAGMENT, null, add)
    }

    // 不带动画的操作

    private fun operateNoAnim(fm: FragmentManager?, type: Int, current: Fragment?, vararg fragments: Fragment) {
        if (null != fm) {
            val ft = fm.beginTransaction()
            operate(type, fm, ft, current, *fragments)
        }
    }

    // 操作
    private fun putArgs(fragment: Fragment, args: Args) {
        // Reuses the fragment's existing arguments, so keys already there, such as extras from
        // showPage, sit alongside the placement keys.
        var bundle = fragment.arguments
        if (null == bundle) {
            bundle = Bundle()
            fragment.arguments = bundle
        }
        bundle.putInt(ARGS_ID, args.id)
        bundle.putBoolean(ARGS_IS_HIDE, args.isHide)
        bundle.putBoolean(ARGS_IS_ADD_STACK, args.isAddStack)
        bundle.putString(ARGS_TAG, args.tag)
    }

    private fun operate(type: Int, fm: FragmentManager, ft: FragmentTransaction, current: Fragment?, vararg fragments: Fragment) {
        // A fragment that is being removed aborts the whole operation, and the transaction is left
        // uncommitted.
        if (null != current && current.isRemoving) {
            Log.e("BaseMultiPageActivity", "${current.javaClass.name} is isRemoving")
            return
        }
        when(type) {
            TYPE_ADD_FRAGMENT -> {
                fragments.forEach {
                    // This return leaves operate itself, not just this fragment, so a fragment
                    // without arguments stops the remaining adds and the commit.
                    val bundle = it.arguments ?: return
                    // Bundle.getString returns the default when the key is missing or maps to
                    // null, so an untagged fragment is tagged with its class name.
                    val tag = bundle.getString(ARGS_TAG, it::class.java.name)
                    val oldFragment = fm.findFragmentByTag(tag)
                    // An added fragment with the same tag is removed in the same transaction, so
                    // adding the same class again replaces the old instance instead of stacking
                    // it.
                    if (null != oldFragment && oldFragment.isAdded) {
                        ft.remove(oldFragment)
                    }
                    val containerId = bundle.getInt(ARGS_ID)
                    ft.add(containerId, it, tag)
                    if (bundle.getBoolean(ARGS_IS_HIDE)) {
                        ft.hide(it)
                    }
                    if (bundle.getBoolean(ARGS_IS_ADD_STACK)) {
                        ft.addToBackStack(tag)
                    }
                }
            }
            TYPE_REPLACE_FRAGMENT -> {
                // 只替换第一个fragment
                val fragment = fragments[0]
                val bundle = fragment.arguments ?: return
                val tag = bundle.getString(ARGS_TAG, fragment::class.java.name)
                val containerId = bundle.getInt(ARGS_ID)
                ft.replace(containerId, fragment, tag)
                if (bundle.getBoolean(ARGS_IS_ADD_STACK)) {
                    ft.addToBackStack(tag)
                }
            }
            TYPE_SHOW_HIDE_FRAGMENT -> {
                // current must be non-null here, or the !! throws.
                ft.show(current!!)
                fragments.forEach {
                    if (it != current) {
                        ft.hide(it)
                    }
                }
            }
            TYPE_SHOW_FRAGMENT -> {
                fragments.forEach {
                    ft.show(it)
                }
            }
            TYPE_HIDE_FRAGMENT -> {
                fragments.forEach {
                    ft.hide(it)
                }
            }
            TYPE_REMOVE_FRAGMENT -> {
                fragments.forEach {
                    if (it != current) {
                        ft.remove(it)
                    }
                }
            }
            TYPE_REMOVE_TO_FRAGMENT -> {
                // Removes from the last fragment backwards until it reaches one equal to
                // fragments[0], which is removed only when current is non-null; with [A, B, C] and
                // current null, C and B are removed and A stays.
                for (i in fragments.size - 1 downTo 0) {
                    val fragment = fragments[i]
                    if (fragment == fragments[0]) {
                        if (current != null) {
                            ft.remove(fragment)
                        }
                        break
                    } else {
                        ft.remove(fragment)
                    }
                }
            }
        }
        // One commit covers every step queued above; allowing state loss means changes committed
        // after the state is saved may not be restored.
        ft.commitAllowingStateLoss()
    }

    /**
     * Subclasses map a page name to a new fragment; returning null makes showPage do nothing for
     * that name.
     */
    open fun getFragment(name: String): BaseSwitchFragment? {
        return null
    }
}
