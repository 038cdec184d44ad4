/*
 * Hosts a PHA app inside a fragment. onCreate reads the manifest URL and navigation style from the
 * arguments and starts the manifest request, and onViewCreated passes the returned hash code to a
 * new AppController. That controller gets this fragment as its IFragmentHost and puts its page
 * fragment into the tb_fragment_host container through attachToHost; the fragment's onStart
 * through onDestroy callbacks then drive it. A layout listener on the container's parent caps the
 * container's width and centers it until onDestroyView removes the listener. A back press goes
 * either to a hosting PHAActivity or to the current page's web view history.
 */
package com.mivano.databox.pha

import android.net.Uri
import android.os.Bundle
import android.taobao.windvane.extra.uc.WVUCWebView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.mivano.common.activity.BaseFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isFragmentActive
import com.mivano.databox.pha.databinding.PhaFragmentLayoutBinding
import com.taobao.pha.core.PHAContainerType
import com.taobao.pha.core.PHASDK
import com.taobao.pha.core.controller.AppController
import com.taobao.pha.core.controller.DowngradeType
import com.taobao.pha.core.controller.IFragmentHost
import com.taobao.pha.core.manifest.ManifestManager

class PHAFragment: BaseFragment() {
    lateinit var binding: PhaFragmentLayoutBinding
    /**
     * An empty value means no manifest was passed, so onCreate skips the request and mUriHashCode
     * stays 0.
     */
    private var mManifestUrl: String = ""
    private var mNavStartTime = 0L
    private var appController: AppController? = null
    /**
     * The hash code from startRequestManifest, which is passed to AppController along with the
     * manifest URL.
     */
    private var mUriHashCode: Int = 0
    private var disableNav : Boolean = false
    /**
     * Only "fullscreen" and "present" are checked below, so any other value behaves like push.
     */
    private var showPageMode: String = "push" // fullscreen, push, present
    /**
     * This field and the next one hold the lasting width listener and the view it was added to, so
     * onDestroyView can remove it from that same parent.
     */
    private var tbHostWidthParent: View? = null
    private var tbHostWidthLayoutListener: View.OnLayoutChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = arguments
        if (args != null) {
            mManifestUrl = args.getString("manifestUrl") ?: ""
            mNavStartTime = args.getLong("pha_timestamp")
            disableNav = args.getBoolean("disableNav", false)
            // A missing key keeps the "push" default instead of storing null.
            showPageMode = args.getString("showPageMode") ?: showPageMode
        }
        // With no URL no request is made, but onViewCreated still builds the controller with the
        // empty URL and hash code 0.
        if (mManifestUrl.isEmpty()) {
            super.onCreate(savedInstanceState)
            return
        }
        // This runs before super.onCreate, so the manifest fetch starts before any view is
        // inflated.
        mUriHashCode = ManifestManager.instance().startRequestManifest(Uri.parse(mManifestUrl))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PhaFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Without a context nothing is set up and appController stays null, so the lifecycle
        // forwards below do nothing.
        val ctx = context ?: return
        
        binding.run {
            // View Setup
            val shouldHideNav = disableNav || showPageMode == "fullscreen"
            if (!shouldHideNav) {
                // The top padding is the status bar height and is added only when the title bar is
                // visible.
                root.setPadding(
                    root.paddingLeft,
                    ImmersiveStatusBarUtil.getStatusBarHeight(ctx),
                    root.paddingRight,
                    root.paddingBottom
                )
            }
            layoutTitle.visibility = if (shouldHideNav) View.GONE else View.VISIBLE
            
            // Navigation Setup
            if (showPageMode == "present") {
                // Present mode shows only a close button, which finishes the activity; every other
                // mode shows only a back button.
                ivBack.visibility = View.GONE
                ivClose.visibility = View.VISIBLE
            } else {
                ivBack.visibility = View.VISIBLE
                ivClose.visibility = View.GONE
            }
            
            // Click Listeners
            ivBack.setOnClickWithTracking { onBackPressed() }
            ivClose.setOnClickWithTracking { onClose() }
            
            // PHA Initialization
            setupTbHostWidthCap(tbFragmentHost)
            // The controller is created after the width cap is installed, and its onCreate gets
            // the same saved state as this fragment.
            appController = AppController(
                ctx,
                mManifestUrl,
                PHAContainerType.GENERIC,
                object : IFragmentHost {
                    override fun isFragment(): Boolean = true
                    // All insets are reported as 0; the status bar space comes from the root
                    // padding set above.
                    override fun getStatusBarHeight(): Int = 0
                    override fun getNavigationBarHeight(): Int = 0
                    override fun getNotchHeight(): Int = 0
                    override fun isTrustedUrl(url: String): Boolean = true
                    override fun getNavStartTime(): Long = mNavStartTime

                    override fun attachToHost(appFragment: Fragment): Boolean {
                        // The page fragment is swapped in synchronously, allowing state loss, only
                        // while this fragment is active and not detached; false tells the
                        // controller nothing was attached.
                        if (this@PHAFragment.isFragmentActive() && !isDetached) {
                            childFragmentManager.beginTransaction()
                                .replace(R.id.tb_fragment_host, appFragment)
                                .commitNowAllowingStateLoss()
                            return true
                        }
                        return false
                    }

                    override fun isImmersiveStatus(): Boolean = false
                    override fun isNavigationBarHidden(): Boolean = true
                    // Back is always reported as handled here; this fragment does its own back
                    // navigation in onBackPressed.
                    override fun back(): Boolean {
                        return true
                    }

                    override fun downgrade(originUri: Uri, pop: Boolean, downgradeType: DowngradeType): Boolean {
                        // Returns the SDK downgrade handler's result after finishing the hosting
                        // activity with no transition animation.
                        val downgrade = PHASDK.adapter().downgradeHandler.downgrade(originUri, activity, pop)
                        activity?.let {
                            it.finish()
                            it.overridePendingTransition(0, 0)
                        }
                        return downgrade
                    }
                },
                mUriHashCode
            ).also { it.onCreate(savedInstanceState) }
        }
    }

    fun setupTbHostWidthCap(host: View) {
        // Nothing is installed when the host has no View parent.
        val parent = host.parent as? View ?: return
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateTbHostWidth(host, parent)
        }
        // This listener stays for the view's lifetime and reapplies the cap after every layout of
        // the parent.
        parent.addOnLayoutChangeListener(listener)
        tbHostWidthParent = parent
        tbHostWidthLayoutListener = listener

        // A parent that is laid out with no layout pending already has a usable width.
        if (ViewCompat.isLaidOut(parent) && !parent.isLayoutRequested) {
            updateTbHostWidth(host, parent)
        } else {
            // One-shot listener: applies the width after the first layout pass
            parent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    layoutView: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    layoutView.removeOnLayoutChangeListener(this)
                    updateTbHostWidth(host, parent)
                }
            })
        }
    }

    // Caps the host width at 480dp and centers it horizontally inside its parent
    fun updateTbHostWidth(host: View, parentView: View) {
        // Only LinearLayout params are changed, because the gravity set below is the LinearLayout
        // child gravity.
        val params = host.layoutParams as? LinearLayout.LayoutParams ?: return
        val marginH = params.leftMargin + params.rightMargin
        // Example: a 1200 px parent with no padding and 16 + 16 margins gives 1168; if dp2px
        // returns 1440, the width becomes 1168, while a 2000 px parent gives 1968, which is capped
        // to 1440.
        val availableWidth = parentView.width - parentView.paddingLeft - parentView.paddingRight - marginH
        // Zero or negative space occurs before the parent is measured, so the params are left as
        // they are.
        if (availableWidth <= 0) return

        val fallbackWidth = availableWidth.coerceAtMost(dp2px(parentView.context, 480F))
        // Updating only when something changes stops the layout listener from requesting a new
        // layout on every pass.
        if (params.width != fallbackWidth || params.gravity != Gravity.CENTER_HORIZONTAL) {
            host.updateLayoutParams<LinearLayout.LayoutParams> {
                width = fallbackWidth
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    override fun onDestroyView() {
        // Only the lasting listener is removed here; the one-shot listener removes itself on its
        // first call.
        tbHostWidthLayoutListener?.let { listener ->
            tbHostWidthParent?.removeOnLayoutChangeListener(listener)
        }
        tbHostWidthParent = null
        tbHostWidthLayoutListener = null
        super.onDestroyView()
    }

    fun getAppController(): AppController? = appController

    private fun onClose() {
        activity?.finish()
    }

    private fun pressBack(): Boolean {
        // True only if goBack ran; a null anywhere in the chain, a view that is not a WVUCWebView,
        // or no back history all give false.
        return (appController?.currentPageViewController?.pageFragment?.pageView?.view as? WVUCWebView)
            ?.takeIf { it.canGoBack() }?.also { it.goBack() } != null
    }

    override fun onBackPressed(): Boolean {
        // With disableNav the press is not consumed; in a PHAActivity it is passed on and counted
        // as handled; otherwise the web history decides, and no activity gives false.
        return activity?.let {
                when {
                    disableNav -> false
                    it is PHAActivity -> {
                        it.onBackPressed()
                        true
                    }
                    else -> pressBack()
                }
            } ?: false
    }

    override fun onStart() {
        super.onStart()
        // Each lifecycle callback calls super first, then forwards to the controller only if it
        // exists.
        appController?.onStart()
    }

    override fun onResume() {
        super.onResume()
        appController?.onResume()
    }

    override fun onPause() {
        super.onPause()
        appController?.onPause()
    }

    override fun onStop() {
        super.onStop()
        appController?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is destroyed after this fragment's own onDestroy.
        appController?.onDestroy()
    }

}
