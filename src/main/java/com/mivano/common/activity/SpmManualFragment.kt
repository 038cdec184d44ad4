/*
 * Lets a subclass decide for itself when its page is entered or left. The default observer is an
 * empty FragmentLifecycleObserver object. Callers instead invoke onEnterFragment and
 * onLeaveFragment, which send the page event at once and then pass the onFragmentEntered or
 * onFragmentLeave hook to a lifecycle-aware executor. regainAutoSpm swaps in a SpmAutoTracker, so
 * that later callbacks from SpmBaseFragment drive the events instead.
 */
package com.mivano.common.activity

import androidx.lifecycle.Lifecycle

import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.spm.SpmUtil
import com.lanvaza.lanvaza.executor.LifecycleAwareExecutor
import com.lanvaza.lanvaza.executor.LifecycleAwareExecutors

/**
 * 手动触发 spm 进入或该面事件回调
 * - 自带线程调度
 */
abstract class SpmManualFragment : SpmBaseFragment() {

    /**
     * Created on first use, with this fragment as owner, STARTED as the state and NO_EARLIER_THAN
     * as the ranging method. The enter hook runs through it.
     */
    val startedAwareExecutor by lazy {
        LifecycleAwareExecutors.newStateAwareExecutor(this, Lifecycle.State.STARTED, LifecycleAwareExecutor.StateRangingMethod.NO_EARLIER_THAN)
    }

    /**
     * Same as above with INITIALIZED as the state. The leave hook runs through it.
     */
    val initializedAwareExecutor by lazy {
        LifecycleAwareExecutors.newStateAwareExecutor(this, Lifecycle.State.INITIALIZED, LifecycleAwareExecutor.StateRangingMethod.NO_EARLIER_THAN)
    }

    @JvmField
    var spmFragmentLifecycleObserver: FragmentLifecycleObserver = object : FragmentLifecycleObserver {}

    override fun getLifecycleObserverForSpm(): FragmentLifecycleObserver {
        return spmFragmentLifecycleObserver
    }

    /**
     * child fragment 有触发 spm 需求时，可以调用此方法
     */
    fun regainAutoSpm() {
        // The new tracker starts with no outstanding enter, and the previous observer is replaced.
        spmFragmentLifecycleObserver = SpmAutoTracker(this)
    }

    /**
     * 把 spm 进入事件 移交给 Fragment 来手动触发
     * - 如果需要后续自动触发，上层 Fragment 可以调用 [SpmManualFragment.regainAutoSpm]
     */
    fun onEnterFragment() {
        // A null page name skips only the event, not the hook below.
        getPageName()?.let {
            SpmUtil.trackPageEnter(this, getPageName(), getPageSpmCnt(), getPageArgs())
        }
        startedAwareExecutor.execute {
            try {
                onFragmentEntered()
            } catch (e: Exception) {
                // Exceptions from the hook are reported rather than propagated out of the executor
                // task.
                HolmesUtil.reportException("Exception occurred while calling SpmManualFragment#onFragmentEntered()", e)
            }
        }
    }

    fun onLeaveFragment() {
        getPageName()?.let {
            // Sends the same page arguments as the enter event.
            SpmUtil.trackPageLeave(this, getPageName(), getPageSpmCnt(), getPageArgs())
        }
        initializedAwareExecutor.execute {
            try {
                onFragmentLeave()
            } catch (e: Exception) {
                HolmesUtil.reportException("Exception occurred while calling SpmManualFragment#onFragmentLeft()", e)
            }
        }
    }

    /**
     * 进入该面片
     */
    open fun onFragmentEntered() {}

    /**
     * 离开该面片
     */
    open fun onFragmentLeave() {}

}
