/*
 * A base fragment that logs lifecycle steps through BehaviorUtil and captures a dark-theme context
 * on attach. In onCreate it removes restored child bottom-sheet dialogs that do not support
 * rebuild. Two flags make onFirstLoadFragmentData run once, on the first onResume after
 * onActivityCreated, and onDestroy resets only the load flag. It also answers whether the parent
 * chain is visible and whether the host activity is usable, and getShowTopFragment uses the latter
 * to walk nested child managers to the deepest visible BaseFragment.
 */
package com.mivano.common.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.mivano.common.log.BehaviorUtil
import com.mivano.common.util.dark.DarkThemeManager

/**
 * BaseFragment
 *
 * 1. 增加 activityHasCreated 变量，记录 onActivityCreated 是否已经调用过
 * 2. 增加 onFirstLoadFragmentData() 方法，该方法在 activityHasCreated = true 且 Fragment 为 onResume 状态时调用
 */
open class BaseFragment : Fragment(), LaunchHost {

    /**
     * Set only in onActivityCreated and never cleared.
     */
    protected var mActivityHasCreated = false  //判断 activity 是否已经创建好
    /**
     * Guards the single call to onFirstLoadFragmentData. Cleared in onDestroy, so an instance that
     * is created again loads its data again.
     */
    private var mHasInitialized = false // 是否已经初始化过fragment内容

    /**
     * onActivityCreated 是否已经调用过
     */
    val activityHasCreated: Boolean
        get() = mActivityHasCreated

    /**
     * 暗黑模式 ContextCompat Context
     */
    var darkCompatContext: Context? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Same choice as in BaseBottomSheetDialogFragment: a non-Activity context gives
        // needForceDarkTheme a null.
        val ctx =
            if (DarkThemeManager.needForceDarkTheme(context as? Activity)) {
                DarkThemeManager.getDarkContext(context)
            } else {
                context
            }
        darkCompatContext = ctx ?: context

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BehaviorUtil.info(javaClass.simpleName, "onCreate")

        // Runs after super.onCreate, so child fragments restored from saved state are already in
        // childFragmentManager.
        clearRebuildDialogFragment()
    }

    override fun onStart() {
        super.onStart()
        BehaviorUtil.info(javaClass.simpleName, "onStart")
    }

    private fun clearRebuildDialogFragment() {
        //childFragmentManager，被回收的Fragment恢复后处理。
        val fragments: List<Fragment> = childFragmentManager.fragments
        // With no child fragments, no transaction is started.
        if (fragments.isNotEmpty()) {
            val transaction: FragmentTransaction = childFragmentManager
                .beginTransaction()
            for (fragment in fragments) {
                if (fragment is BaseBottomSheetDialogFragment) {
                    if (!fragment.isSupportRebuild()) {
                        //移除不支持重建的弹窗
                        transaction.remove(fragment)
                    }
                }
            }
            // Commits synchronously, even when nothing was removed. For example, with a restored
            // dialog whose isSupportRebuild is false and a plain child Fragment, only the dialog
            // goes. Dialogs shown through an activity's manager are not touched.
            transaction.commitNow()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mActivityHasCreated = true
    }

    override fun onResume() {
        super.onResume()

        // The first resume after onActivityCreated loads the data; later resumes after a pause
        // skip it until onDestroy clears the flag.
        if (mActivityHasCreated) {
            // 如果需要初始化 且 activity 已经初始化过，则调用 onFirstLoadFragmentData()
            if (!mHasInitialized) {
                mHasInitialized = true

                onFirstLoadFragmentData()
            }
        }
    }

    /**
     * fragment初始化数据
     */
    open fun onFirstLoadFragmentData() {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        BehaviorUtil.info(javaClass.simpleName, "hidden:$hidden")
    }

    override fun onStop() {
        BehaviorUtil.info(javaClass.simpleName, "onStop")
        super.onStop()
    }

    override fun onDestroy() {
        BehaviorUtil.info(javaClass.simpleName, "onDestroy")
        super.onDestroy()

        mHasInitialized = false;
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    fun isParentFragmentVisibleToUser(): Boolean {
        // Having no parent counts as visible. A BaseFragment parent needs its own userVisibleHint
        // and its whole ancestor chain to be visible, and any other parent type gives false.
        val parentFragment = parentFragment ?: return true
        if (parentFragment is BaseFragment) {
            return parentFragment.userVisibleHint && parentFragment.isParentFragmentVisibleToUser()
        }
        return false
    }

    fun isSecurityActive(): Boolean {
        // True only while this fragment is added and its activity is non-null, not destroyed and
        // not finishing.
        if (isAdded) {
            val activity = activity
            if (activity == null || activity.isDestroyed) {
                return false
            }
            val activity1 = activity
            return activity1 != null && !activity1.isFinishing
        }
        return false
    }

    /**
     * 逐层查找当前可见的栈顶BaseFragment，找不到时返回null
     * @param predicate 自定义查找条件
     */
    fun getShowTopFragment(predicate: ((BaseFragment?) -> Boolean)? = null): BaseFragment? {
        // The result starts as this fragment, so it is still this when no match is found, and the
        // last check turns that into null.
        var result: BaseFragment? = this
        if (isSecurityActive()) {
            var tmpFragment: BaseFragment? = this
            var childFragmentManager = tmpFragment?.childFragmentManager
            var fragments = childFragmentManager?.fragments

            // At each level it takes the last child that is a visible BaseFragment and passes the
            // predicate (a null predicate accepts all), then descends into that child. It stops
            // when a level has no children or no match. For example, in this > [X, Y] > Y > [Z],
            // with Y and Z visible BaseFragments, Z is returned.
            while (!fragments.isNullOrEmpty()) {
                // 寻找最后一个符合条件的fragment，认为是用户可见的栈顶Fragment
                tmpFragment = tmpFragment!!.childFragmentManager.fragments
                    .findLast {
                        it is BaseFragment &&
                                it.isVisible &&
                                (predicate?.invoke(it) ?: true)
                    }?.takeIf { it is BaseFragment }?.run {
                        this as BaseFragment
                    }

                if (tmpFragment == null) {
                    break
                }
                result = tmpFragment
                childFragmentManager = tmpFragment?.childFragmentManager
                fragments = childFragmentManager?.fragments
            }
        }
        if (result == this) return null
        return result
    }

    open fun getFragmentTitle(): String? {
        return null
    }

    /**
     * Unlike BaseBottomSheetDialogFragment, this asks DarkThemeManager.getDarkContext again on
     * each access instead of reusing darkCompatContext.
     */
    val darkCompatLayoutInflater: LayoutInflater
        get() {
            val activity = context as? Activity
            return if (DarkThemeManager.needForceDarkTheme(activity)) {
                LayoutInflater.from(DarkThemeManager.getDarkContext(context))
            } else {
                LayoutInflater.from(context)
            }
        }
}
