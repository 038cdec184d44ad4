/*
 * Base fragment that supplies page data for SpmHost and forwards its attach, resume, hidden,
 * visibility-hint and pause callbacks to the observer from getLifecycleObserverForSpm. The
 * defaults are no page name, no spm value and an empty argument map.
 */
package com.mivano.common.activity

import android.content.Context

import com.mivano.common.spm.SpmHost
import com.mivano.common.spm.SpmUtil

abstract class SpmBaseFragment : BaseFragment(), SpmHost {

    override fun getPageName(): String? = null
    override fun getPageSpmCnt(): String? = null
    override fun getPageArgs(): Map<String, String>? = LinkedHashMap()
    /**
     * Called again on each forwarded callback, so a subclass decides whether the same observer
     * instance handles every one.
     */
    abstract fun getLifecycleObserverForSpm(): FragmentLifecycleObserver

    /**
     * Tracks a click on the control [ctlName] of this page.
     */
    fun trackClick(ctlName: String?, argsMap: Map<String, String?> = emptyMap()) {
        // With the default page name and spm value, both are passed as null.
        SpmUtil.click(getPageSpmCnt(), getPageName(), ctlName, argsMap)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super, so the fragment is already attached when the observer sees it.
        getLifecycleObserverForSpm().onFragmentAttach(context)
    }

    override fun onResume() {
        super.onResume()
        getLifecycleObserverForSpm().onFragmentResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        getLifecycleObserverForSpm().onFragmentHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The observer runs before super, so it gets the new hint as an argument while
        // userVisibleHint still returns the old one.
        getLifecycleObserverForSpm().setUserVisibleHint(isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
        getLifecycleObserverForSpm().onFragmentPause()
    }

}
