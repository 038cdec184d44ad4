/*
 * Opens a web page or inline HTML content in a screen that hosts a BridgeWebViewFragment. Callers
 * use launchWithUrl or launchWithContent, which put the load target and a serialized Args into
 * intent extras; launchActivity then picks the activity class from Args.showPageMode. onCreate
 * reads those extras back, sets up the toolbar from Args and adds the fragment. Back presses and
 * the toolbar home arrow go to that fragment first.
 */
package com.mivano.databox.jsbridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.mivano.databox.R
import com.mivano.databox.biz.BaseActivity
import unnamed.CloseableWindow
import java.io.Serializable

/**
 * Subclasses change only layoutId and add work after super.onCreate, so every layout they return
 * must contain fragment_container; the toolbar may be missing because it is handled as nullable.
 */
open class BridgeWebViewActivity : BaseActivity(), CloseableWindow {

    var toolbar: Toolbar? = null
    var args: Args? = null
    var fragment: BridgeWebViewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        toolbar = findViewById(R.id.toolbar)

        // A missing extra, or one that is not an Args, falls back to default Args, so args is
        // non-null once onCreate has run and subclasses may read it after calling super.onCreate.
        args = intent.getSerializableExtra(EXTRA_ARGS) as? Args ?: Args()
        val loadUrl = intent.getStringExtra(EXTRA_LOAD_URL)
        val loadContent = intent.getStringExtra(EXTRA_LOAD_CONTENT)
        setupToolbarAndFragment(toolbar, loadUrl, loadContent, args!!)
    }

    private fun setupToolbarAndFragment(toolbar: Toolbar?,
                                        loadUrl: String?, loadContent: String?,
                                        args: Args) {
        // The title starts blank; setTitle below fills it in later.
        toolbar?.title = ""
        //Toolbar的显示/隐藏
        if (args.disableNav) {
            toolbar?.visibility = View.GONE
        } else {
            toolbar?.visibility = View.VISIBLE
        }
        // supportActionBar is only available after setSupportActionBar, so this order is required.
        setSupportActionBar(toolbar)
        // getSupportActionBar
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left)
            actionBar.setHomeButtonEnabled(true)
        }
        // setup fragment
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, BridgeWebViewFragment.newInstance(args.title,
                loadUrl, loadContent, true, false, false, Args.ShowPageMode.FULLSCREEN == args.showPageMode).also { fragment = it }).commit()
    }

    /**
     * The fragment gets the first chance to consume the press; only when it returns false does the
     * activity finish. In PRESENT mode the slide-down exit matches the slide-up entry from
     * launchActivity.
     */
    override fun onBackPressed() {
        if (fragment?.handleBackPress() == true) {
            return
        }
        super.onBackPressed()
        if (Args.ShowPageMode.PRESENT == args?.showPageMode) {
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Routed through onBackPressed so that the arrow obeys the same fragment check and
            // PRESENT animation.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Read once, at the start of onCreate.
     */
    open val layoutId: Int
        get() = R.layout.activity_bridge_webview

    /**
     * Finishes directly, without asking the fragment and without the PRESENT exit animation.
     */
    override fun closeWindow() {
        this.finish()
    }

    /**
     * Mirrors the title onto the toolbar, which onCreate cleared; before onCreate, toolbar is null
     * and only the window title changes.
     */
    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        toolbar?.title = title
    }

    /**
     * Serializable so that it can travel as an intent extra. showPageFloatWindowHeight is used
     * only by the float activity, in dp. Direct construction leaves it at 0, while buildArgs gives
     * at least 500.
     */
    data class Args(
        var title: String = "",
        var disableNav: Boolean = false,
        var showPageMode: ShowPageMode = ShowPageMode.PUSH,
        var showPageFloatWindowHeight: Int = 0) : Serializable {
        /**
         * url打开方式
         */
        enum class ShowPageMode private constructor(val value: String) {
            PUSH("push"),
            PRESENT("present"),
            FULLSCREEN("fullscreen"),
            FLOAT("float")
        }

        companion object {
            private const val QUERY_KEY_DISABLE_NAV = "disableNav"

            private const val QUERY_KEY_SHOW_PAGE_MODE = "showPageMode"

            private const val QUERY_KEY_WINDOW_HEIGHT = "windowHeight"

            private const val QUERY_VALUE_YES = "YES"

            const val WINDOW_HEIGHT_DEFAULT = 500

            @JvmStatic
            fun buildArgs(url: String?): Args {
                // A null or empty url returns defaults with a window height of 0, not 500.
                if (url.isNullOrEmpty()) {
                    return Args()
                }
                val args = Args()
                val uri = Uri.parse(url)
                // 是否隐藏Toolbar
                args.disableNav = QUERY_VALUE_YES == uri.getQueryParameter(QUERY_KEY_DISABLE_NAV)
                // 页面以哪种方式展示
                val showPageMode = uri.getQueryParameter(QUERY_KEY_SHOW_PAGE_MODE)
                args.showPageMode = ShowPageMode.PUSH

                // An unrecognised or differently cased mode, such as Float, stays PUSH.
                if (!showPageMode.isNullOrEmpty()) {
                    args.showPageMode = ShowPageMode.PUSH
                    if (showPageMode == ShowPageMode.PRESENT.value) {
                        args.showPageMode = ShowPageMode.PRESENT
                    } else if (showPageMode == ShowPageMode.FULLSCREEN.value) {
                        args.showPageMode = ShowPageMode.FULLSCREEN
                    } else if (showPageMode == ShowPageMode.FLOAT.value) {
                        args.showPageMode = ShowPageMode.FLOAT
                    }
                }

                val windowHeight = uri.getQueryParameter(QUERY_KEY_WINDOW_HEIGHT)
                // A missing or non-numeric windowHeight gives 500, which is read later as dp.
                args.showPageFloatWindowHeight = windowHeight?.toIntOrNull() ?: WINDOW_HEIGHT_DEFAULT
                return args
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 557

        /**
         * These keys are shared by the launchers and by onCreate, so both sides must use the same
         * constants.
         */
        const val EXTRA_ARGS = "args"
        const val EXTRA_LOAD_URL = "loadUrl"
        const val EXTRA_LOAD_CONTENT = "loadContent"

        @JvmStatic
        @JvmOverloads
        fun launchWithContent(context: Context, content: String, args: Args = Args(), requestCode: Int? = null) {
            val bundle = Bundle()
            bundle.putString(EXTRA_LOAD_CONTENT, content)
            bundle.putSerializable(EXTRA_ARGS, args)
            launchActivity(args, context, bundle, requestCode)
        }

        /*
            通过Url的方式，打开JsBridge WebView页面
         */
        @JvmStatic
        @JvmOverloads
        fun launchWithUrl(context: Context, url: String, requestCode: Int? = null) {
            // The same url both configures the screen through its query parameters and is handed
            // to the page as its load target.
            val args = Args.buildArgs(url)
            val bundle = Bundle()
            bundle.putString(EXTRA_LOAD_URL, url)
            bundle.putSerializable(EXTRA_ARGS, args)
            launchActivity(args, context, bundle, requestCode)
        }

        /**
         * PUSH and PRESENT share the base class and differ only in transitions. requestCode and
         * the PRESENT animation apply only when context is an Activity. Any other context needs
         * FLAG_ACTIVITY_NEW_TASK to start an activity, and there both are dropped.
         */
        private fun launchActivity(args: Args, context: Context, bundle: Bundle, requestCode: Int?) {
            val clazz = when (args.showPageMode) {
                Args.ShowPageMode.FULLSCREEN -> TransparentBridgeWebViewActivity::class.java
                Args.ShowPageMode.FLOAT -> FloatTransparentBridgeWebViewActivity::class.java
                else -> BridgeWebViewActivity::class.java
            }
            val intent = Intent(context, clazz)
            intent.putExtras(bundle)
            if (context is Activity) {
                if (requestCode != null) {
                    context.startActivityForResult(intent, requestCode)
                } else {
                    context.startActivity(intent)
                }
                // 模态打开
                if (Args.ShowPageMode.PRESENT == args.showPageMode) {
                    context.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
