/*
 * Turns fragment lifecycle and visibility callbacks into page enter and leave events sent through
 * SpmUtil. mHasTrackPageEnter records whether an enter has been sent since the last leave:
 * trackPageEnter sets it, and trackPageLeave clears it. The resume, pause and visibility-hint
 * callbacks consult this flag before sending. Each callback does nothing when the owner fragment
 * has no page name.
 */
package com.mivano.common.activity

import android.content.Context
import android.text.TextUtils

import com.mivano.common.spm.SpmUtil

class SpmAutoTracker(@JvmField val ownerFragment: SpmBaseFragment) : FragmentLifecycleObserver {

    @JvmField
    var mHasTrackPageEnter = false

    override fun onFragmentAttach(context: Context) {
        if (needBaseUt() && mHasTrackPageEnter) {
            trackPageEnter()
        }
    }

    override fun onFragmentResume() {
        // Enter is sent on resume only if both the fragment's own hint and its parent report it
        // visible, and no enter is outstanding.
        if (needBaseUt() && ownerFragment.userVisibleHint && ownerFragment.isParentFragmentVisibleToUser() && !mHasTrackPageEnter) {
            trackPageEnter()
        }
    }

    /**
     * Hidden changes send enter or leave without consulting the flag.
     */
    override fun onFragmentHiddenChanged(hidden: Boolean) {
        if (needBaseUt()) {
            if (!hidden) {
                trackPageEnter()
            } else {
                trackPageLeave()
            }
        }
    }

    override fun setUserVisibleHint(userVisibleHint: Boolean) {
        if (needBaseUt()) {
            if (userVisibleHint && ownerFragment.isParentFragmentVisibleToUser()) {
                trackPageEnter()
            } else if (mHasTrackPageEnter) {
                trackPageLeave()
            }
        }
    }

    override fun onFragmentPause() {
        // Pause sends leave only when the hint is true and an enter is outstanding, which pairs it
        // with the enter sent from onFragmentResume.
        if (needBaseUt() && ownerFragment.userVisibleHint && mHasTrackPageEnter) {
            trackPageLeave()
        }
    }

    fun trackPageEnter() {
        mHasTrackPageEnter = true
        SpmUtil.trackPageEnter(this, ownerFragment.getPageName(), ownerFragment.getPageSpmCnt())
    }

    fun trackPageLeave() {
        mHasTrackPageEnter = false
        SpmUtil.trackPageLeave(this, ownerFragment.getPageName(), ownerFragment.getPageSpmCnt())
    }

    fun needBaseUt(): Boolean {
        // A null or empty page name turns off tracking in every callback.
        return !TextUtils.isEmpty(ownerFragment.getPageName())
    }

}
