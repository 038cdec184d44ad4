/*
 * Hosts a stack of BridgeWebViewFragment pages inside one activity. onCreate reads the loadUrl,
 * loadContent and args extras, lets BridgeController stop the load, builds the container view and
 * adds the first page; onNewIntent then pushes further pages onto the back stack. Title and
 * right-button calls go to whichever fragment currently fills WebViewHelper.webViewContainerId,
 * and onClose either pops a given number of pages or finishes the activity. Every method first
 * reads the shared companion `$surgeonFlag`; when it is set and InstrumentAPI.support accepts that
 * method's key, the call is dispatched there and the normal body is skipped.
 */
package com.mivano.databox.webview.jsbridge

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.BaseActivity
import com.mivano.databox.webview.R

/**
 * Subclasses may override getBridgeWebViewFragment to supply their own page, and the page-event
 * callbacks to react to loading.
 */
abstract class BaseBridgeWebViewActivity : BaseActivity(),
    BridgeWebViewControl,
    ForwardingWebViewContainerControl,
    WebViewContainerControl {

    /**
     * One static reference shared by all instances; while it is null, every method runs its own
     * body.
     */
    companion object {
        // Hot-patch hook, looked up by name
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "1145116713")) {
            surgeon.`surgeon$dispatch`("1145116713", arrayOf(this, savedInstanceState))
            return
        }
        super.onCreate(savedInstanceState)
        // A missing args extra, or one of another type, falls back to a default BridgeArgs, so the
        // code below never sees null args.
        val args = when (intent.getSerializableExtra("args")) {
            is BridgeArgs -> intent.getSerializableExtra("args") as BridgeArgs
            else -> null
        } ?: BridgeArgs()
        val loadUrl = intent.getStringExtra("loadUrl")
        val loadContent = intent.getStringExtra("loadContent")
        // An intercepted URL closes the activity through onClose before any content view is set.
        if (BridgeController.onIntercept(this, loadUrl)) {
            onClose()
            return
        }
        // args.showPageMode is passed to the helper, and the container's close action also routes
        // through onClose.
        setContentView(WebViewHelper.getWebViewContainer(this, args.showPageMode) {
            onClose()
        })
        // After the activity is recreated, the fragment manager has already restored the
        // BridgeWebViewFragment, so adding another would show a duplicate page.
        if(checkRebuildFragment())return
        // isInitPage adds the page without a back-stack entry, so Back on the first page leaves
        // the activity rather than showing an empty container.
        addNewWebViewFragment(getBridgeWebViewFragment(loadUrl, loadContent, args), true)
    }
    /**
     * Returns true as soon as any attached fragment is a BridgeWebViewFragment; an empty list
     * falls through to false.
     */
    fun checkRebuildFragment(): Boolean {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "-410574169")) {
            return surgeon.`surgeon$dispatch`("-410574169", arrayOf(this)) as Boolean
        }
        supportFragmentManager.fragments.let {
            if(it.isEmpty()) return@let
            it.forEach {  item->
               if(item is BridgeWebViewFragment)return true
            }
        }
        return false
    }
    open fun getBridgeWebViewFragment(loadUrl: String?, loadContent: String?, args: BridgeArgs?): BridgeWebViewFragment {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "684981738")) {
            return surgeon.`surgeon$dispatch`("684981738", arrayOf(this, loadUrl, loadContent, args)) as BridgeWebViewFragment
        }
        return BridgeWebViewFragment.newInstance(loadUrl, loadContent, args)
    }

    /**
     * Each new intent pushes one more page onto the back stack; unlike onCreate, there is no
     * BridgeController check and no restored-fragment check.
     */
    override fun onNewIntent(intent: Intent?) {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "151540036")) {
            surgeon.`surgeon$dispatch`("151540036", arrayOf(this, intent))
            return
        }
        super.onNewIntent(intent)
        // A null intent is ignored.
        intent ?: return
        val loadUrl = intent.getStringExtra("loadUrl")
        val loadContent = intent.getStringExtra("loadContent")
        val args = intent.getSerializableExtra("args") as? BridgeArgs
        addNewWebViewFragment(getBridgeWebViewFragment(loadUrl, loadContent, args ?: BridgeArgs()))
    }

    /**
     * Only the fragment currently in the container counts; any other fragment, or an empty
     * container, yields null, and the forwarding setters below then do nothing.
     */
    fun getCurrentFragment(): BridgeWebViewFragment? {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "208665107")) {
            return surgeon.`surgeon$dispatch`("208665107", arrayOf(this)) as BridgeWebViewFragment?
        }
        return supportFragmentManager.findFragmentById(WebViewHelper.webViewContainerId).let {
            if (it is BridgeWebViewFragment) it else null
        }
    }


    /**
     * Example: with both flags false, the visible page is replaced and a back-stack entry is
     * recorded, so Back returns to it; replaceLastPage true swaps the page with no entry, so Back
     * skips the old one. isInitPage true takes precedence and ignores replaceLastPage.
     */
    fun addNewWebViewFragment(
        bridgeWebViewFragment: BridgeWebViewFragment,
        isInitPage: Boolean = false,
        replaceLastPage: Boolean = false
    ) {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "2037031926")) {
            surgeon.`surgeon$dispatch`("2037031926", arrayOf(this, bridgeWebViewFragment, isInitPage, replaceLastPage))
            return
        }
        // commitAllowingStateLoss does not throw when called after state is saved, but such a
        // transaction can be lost on restore.
        supportFragmentManager.beginTransaction().apply {
            // The four animations are enter, exit, pop-enter and pop-exit, so popping plays the
            // reverse slide.
            setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            if (isInitPage) {
                add(WebViewHelper.webViewContainerId, bridgeWebViewFragment)
            } else {
                replace(WebViewHelper.webViewContainerId, bridgeWebViewFragment)
                if (!replaceLastPage) addToBackStack(null)
            }
        }.commitAllowingStateLoss()
    }



    /**
     * 标题栏返回键的处理
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "-413406446")) {
            return surgeon.`surgeon$dispatch`("-413406446", arrayOf(this, item)) as Boolean
        }
        when (item.itemId) {
            // Reuses system Back, which pops one page while the back stack has entries; other
            // items go to the superclass.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
    override fun onClose(deep: Int?): Boolean {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "1190141488")) {
            return surgeon.`surgeon$dispatch`("1190141488", arrayOf(this, deep)) as Boolean
        }
        // Example: with 3 back-stack entries, deep 2 pops two pages and returns true, while deep
        // null, 0 or 4 falls through to finish(). Once state is saved, popping is refused with
        // false, because popBackStackImmediate would throw.
        if (deep != null && deep > 0 && deep <= supportFragmentManager.backStackEntryCount) {
            if (supportFragmentManager.isStateSaved) return false
            repeat(deep) {
                try {
                    supportFragmentManager.popBackStackImmediate()
                } catch (e: Exception) {
                    // A failure partway through returns false, even though earlier pops have
                    // already happened.
                    return false
                }
            }
            return true
        }
        finish()
        return true
    }

    /**
     * The close transition runs right after super.finish(), because overridePendingTransition
     * applies to the exit that was just requested.
     */
    override fun finish() {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "216018739")) {
            surgeon.`surgeon$dispatch`("216018739", arrayOf(this))
            return
        }
        super.finish()
        onCloseTransition()
    }
    fun onCloseTransition() {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "-1125195434")) {
            surgeon.`surgeon$dispatch`("-1125195434", arrayOf(this))
            return
        }
        // Only PresentShowMode pages get the slide-down exit; other modes or missing args keep the
        // default animation.
        when ((intent.getSerializableExtra("args") as? BridgeArgs)?.showPageMode) {
            is BridgeArgs.PresentShowMode -> overridePendingTransition(R.anim.keep_off_black_anim, R.anim.slide_out_down)
            else -> {}
        }
    }


    /**
     * A fixed page name that does not depend on the loaded URL.
     */
    override fun getPageName(): String? {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "1392094060")) {
            return surgeon.`surgeon$dispatch`("1392094060", arrayOf(this)) as String?
        }
        return "Page_internal_webview"
    }
    override fun getPageSpmCnt(): String? {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "-1560543750")) {
            return surgeon.`surgeon$dispatch`("-1560543750", arrayOf(this)) as String?
        }
        return "smartdrive.b15010532"
    }

    /**
     * This setter and the right-button setters below act only on the fragment in the container;
     * with no such fragment, the call is dropped.
     */
    override fun setTitle(title: String?) {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "1299055450")) {
            surgeon.`surgeon$dispatch`("1299055450", arrayOf(this, title))
            return
        }
        getCurrentFragment()?.setTitle(title)
    }

    override fun setRightIcons(icons: List<String>?, callback: ((Int) -> Unit)?) {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "1112608635")) {
            surgeon.`surgeon$dispatch`("1112608635", arrayOf(this, icons, callback))
            return
        }
        getCurrentFragment()?.setRightIcons(icons, callback)
    }

    override fun setRightDrawableRes(icons: List<Drawable>?, callback: ((Int) -> Unit)?) {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "-545996877")) {
            surgeon.`surgeon$dispatch`("-545996877", arrayOf(this, icons, callback))
            return
        }
        getCurrentFragment()?.setRightDrawableRes(icons, callback)
    }

    override fun setRightTitle(title: String?, callback: (() -> Unit)?) {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "1876471415")) {
            surgeon.`surgeon$dispatch`("1876471415", arrayOf(this, title, callback))
            return
        }
        getCurrentFragment()?.setRightTitle(title, callback)
    }
    /**
     * The activity serves as its own container control unless the call is dispatched elsewhere.
     */
    override val webViewContainerDelegate: WebViewContainerControl
        get() {
            val surgeon = `$surgeonFlag`
            if (surgeon != null && InstrumentAPI.support(surgeon, "-1993113588")) {
                return surgeon.`surgeon$dispatch`("-1993113588", arrayOf(this)) as WebViewContainerControl
            }
            return this
        }

    /**
     * This and the other page-event callbacks do nothing by default; subclasses may override them
     * to react to page start, finish or load errors.
     */
    override fun onPageFinished(url: String) {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "1072686160")) {
            surgeon.`surgeon$dispatch`("1072686160", arrayOf(this, url))
            return
        }
    }

    override fun onPageReceivedError(url: String) {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "1620923925")) {
            surgeon.`surgeon$dispatch`("1620923925", arrayOf(this, url))
            return
        }
    }

    override fun onPageStarted(url: String) {
        val surgeon = `$surgeonFlag`
        if (surgeon != null && InstrumentAPI.support(surgeon, "-887543749")) {
            surgeon.`surgeon$dispatch`("-887543749", arrayOf(this, url))
            return
        }
    }
}
