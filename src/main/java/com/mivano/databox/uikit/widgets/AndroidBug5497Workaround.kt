/*
 * Shrinks and restores the height of the activity's content view as the soft keyboard opens and
 * closes. The constructor takes the first child of android.R.id.content and registers a global
 * layout listener on it. On each layout pass, possiblyResizeChildOfContent compares the height
 * from computeUsableHeight with the last seen value. When that height has changed, it sets the
 * child's FrameLayout height and requests a new layout, adjusting for any navigation bar height
 * reported by ImmersiveStatusBarUtil.
 */
package com.mivano.databox.uikit.widgets

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import com.mivano.common.util.ImmersiveStatusBarUtil

class AndroidBug5497Workaround(val activity: Activity) {

    private val mChildOfContent: View
    /**
     * Last usable height acted on; it starts at 0, so the first pass with a nonzero height always
     * resizes.
     */
    private var usableHeightPrevious: Int = 0
    private val frameLayoutParams: FrameLayout.LayoutParams

    init {
        val content = this.activity.findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
        frameLayoutParams = mChildOfContent
            .layoutParams as FrameLayout.LayoutParams
    }

    fun possiblyResizeChildOfContent() {
        var navigationBar = 0
        if(ImmersiveStatusBarUtil.isNavigationBarExist(activity)){
            navigationBar = ImmersiveStatusBarUtil.getNavigationBarHeight(activity)
        }
        val usableHeightNow = computeUsableHeight(navigationBar)
        // Because requestLayout below fires the listener again, this equality check stops endless
        // re-layout.
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = mChildOfContent.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // More than a quarter of the root height missing counts as keyboard open; root 2000
            // and usable 1200 give a difference of 800, which exceeds 500, so the height becomes
            // 1200 plus the navigation bar.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + navigationBar
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard - navigationBar
            }
            mChildOfContent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    fun computeUsableHeight(navigationBarHeight: Int): Int {
        val r = Rect()
        val top = activity.window.decorView
            .getWindowVisibleDisplayFrame(r).let { r.top }
        val r1 = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(r1)
        // Visible frame height plus the decor top offset, minus the navigation bar; a top of 80, a
        // bottom of 1280, a decor top of 80 and a bar of 100 give 1180.
        return r1.bottom - r1.top + top - navigationBarHeight
    }
}
