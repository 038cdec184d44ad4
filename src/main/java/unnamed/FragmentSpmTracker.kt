package unnamed

import com.mivano.databox.biz.SpmBaseFragment

/**
 * Reports a fragment's page show and hide by itself: the page counts as shown while the fragment
 * is resumed, not hidden and visible to the user. It keeps no state, since a fragment may hand
 * out a new tracker for each callback.
 */
class FragmentSpmTracker(private val fragment: SpmBaseFragment) : SpmTracker {

    private fun report(show: Boolean) {
        val pageName = fragment.getPageName() ?: return
        if (show) {
            Tracker.trackPageShow(fragment, pageName, fragment.getSpmId())
        } else {
            Tracker.trackPageHide(fragment, pageName, fragment.getSpmId())
        }
    }

    override fun hiddenChanged(hidden: Boolean) {
        if (fragment.isResumed && fragment.userVisibleHint) report(!hidden)
    }

    override fun pause() {
        if (!fragment.isHidden && fragment.userVisibleHint) report(false)
    }

    override fun resume() {
        if (!fragment.isHidden && fragment.userVisibleHint) report(true)
    }

    /**
     * Called before the fragment stores the new hint, so userVisibleHint still holds the old one.
     */
    override fun userVisibleHintChanged(isVisibleToUser: Boolean) {
        if (fragment.isResumed && !fragment.isHidden && isVisibleToUser != fragment.userVisibleHint) {
            report(isVisibleToUser)
        }
    }
}
