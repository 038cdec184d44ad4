/*
 * Holds at most one background page at a time: onPageLoad tears down any current page before
 * adding a hidden full-size container to the content view and a BridgeWebViewFragment into it. The
 * fields from container to backStackId all describe that one page and are cleared together by
 * removePage. onPageDisplay reveals the container and, when webViewContainerAddBackStack is set,
 * pushes an empty back-stack entry whose pop removes the page. Closing, a load error before
 * display, or the time-out all end in removePage.
 */
package com.mivano.databox.webview.jsbridge

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.mivano.common.activity.BaseUIActivity

/**
 * Loads a page that has a background mode in a web view kept invisible over the activity, and
 * shows it once the page is ready: when it finishes loading (PageFinish) or asks to be shown
 * (PageJsApiCall, within its time-out, else it is dropped). A page without a background mode is
 * left to open as a screen of its own.
 */
class BackgroundWebViewContainerControlImpl(
    private val activity: BaseUIActivity,
    private val webViewContainerAddBackStack: Boolean = true
) : BackgroundWebViewContainerControl {

    /**
     * Main-thread handler for the time-out; removePage drops every callback posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var container: FrameLayout? = null
    private var fragment: BridgeWebViewFragment? = null
    private var backgroundMode: BridgeArgs.BackgroundMode? = null
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null
    /**
     * -1 means no back-stack entry is held; a committed back-stack transaction returns an id of 0
     * or more.
     */
    private var backStackId = -1

    override fun onPageLoad(loadUrl: String?, loadContent: String?, args: BridgeArgs?): Boolean {
        // No args or no mode returns false before any state changes, so a page already loaded
        // stays.
        val mode = args?.backgroundMode ?: return false
        removePage()
        val pageContainer = FrameLayout(activity).apply {
            // The fragment transaction finds its container by id, so the new view needs a unique
            // one.
            id = View.generateViewId()
            visibility = View.INVISIBLE
        }
        activity.findViewById<ViewGroup>(android.R.id.content).addView(
            pageContainer,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        val pageFragment = BridgeWebViewFragment.newInstance(loadUrl, loadContent, args)
        activity.supportFragmentManager.beginTransaction()
            .add(pageContainer.id, pageFragment)
            .commitAllowingStateLoss()
        container = pageContainer
        fragment = pageFragment
        backgroundMode = mode
        if (mode is BridgeArgs.PageJsApiCall) {
            // The identity check stops this timer from removing a page loaded after it.
            handler.postDelayed({
                if (fragment === pageFragment && container?.visibility != View.VISIBLE) {
                    removePage()
                }
            }, mode.timeOutMillisecond)
        }
        return true
    }

    override fun onPageDisplay(loadUrl: String?) {
        val pageContainer = container ?: return
        if (pageContainer.visibility == View.VISIBLE) return
        pageContainer.visibility = View.VISIBLE
        // With a back-stack entry, Back closes the shown page rather than the activity.
        if (webViewContainerAddBackStack) {
            // Taken before the push; once the count falls back to this or below, the pushed entry
            // has been popped.
            val entriesBefore = activity.supportFragmentManager.backStackEntryCount
            val listener = object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    if (activity.supportFragmentManager.backStackEntryCount <= entriesBefore) {
                        activity.supportFragmentManager.removeOnBackStackChangedListener(this)
                        // Cleared before removePage so it neither removes this listener again nor
                        // pops the entry already gone.
                        backStackListener = null
                        backStackId = -1
                        removePage()
                    }
                }
            }
            backStackListener = listener
            activity.supportFragmentManager.addOnBackStackChangedListener(listener)
            // An empty transaction only to add a back-stack entry; its id lets removePage pop
            // exactly that entry.
            backStackId = activity.supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    override fun onPageFinished(url: String) {
        // A PageJsApiCall page is shown only when it calls onPageDisplay itself.
        if (backgroundMode is BridgeArgs.PageFinish) {
            onPageDisplay(url)
        }
    }

    override fun onPageStarted(url: String) {}

    /**
     * An error drops a page still hidden; a page already shown stays.
     */
    override fun onPageReceivedError(url: String) {
        if (container?.visibility != View.VISIBLE) {
            removePage()
        }
    }

    /**
     * With no page, false leaves the close to the caller.
     */
    override fun onClose(deep: Int?): Boolean {
        if (fragment == null) return false
        removePage()
        return true
    }

    private fun removePage() {
        handler.removeCallbacksAndMessages(null)
        // Removed before popping so the pop cannot call back into this method.
        backStackListener?.let { activity.supportFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        val fm = activity.supportFragmentManager
        // FragmentManager throws on a pop after state is saved, so the entry is then left in
        // place.
        if (backStackId >= 0 && !fm.isDestroyed && !fm.isStateSaved) {
            fm.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        backStackId = -1
        fragment?.let {
            if (!activity.supportFragmentManager.isDestroyed) {
                activity.supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
        container?.let { (it.parent as? ViewGroup)?.removeView(it) }
        fragment = null
        container = null
        backgroundMode = null
    }
}
