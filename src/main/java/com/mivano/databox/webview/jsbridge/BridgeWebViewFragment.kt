/*
 * Hosts an ADriveBridgeWebView inside a fragment with a title bar, back and close buttons, a
 * progress bar and a right-hand action area that bridge pages can fill with icons or text. The
 * view and WebView are built once and reused if the view is recreated, and initView then sets up
 * the title bar and the width cap. Page callbacks keep currentUrl and currentTitle in step with
 * the loaded page. Back and close are sent to the host activity when it is a known container;
 * otherwise the WebView's own history is used.
 */
package com.mivano.databox.webview.jsbridge

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.jsbridge.ADriveBridgeWebView
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.webview.R
import com.mivano.databox.webview.databinding.FragmentBridgeWebviewBinding
import kotlin.math.min

open class BridgeWebViewFragment : BaseBridgeWebViewFragment(), BridgeWebViewControl {

    companion object {
        /**
         * Upper bound on right-hand icons; extra entries in the list are dropped.
         */
        const val MAX_ICON_SIZE = 3

        /**
         * 创建WebViewFragment
         * @param loadUrl loadUrl
         * @return BridgeWebViewFragment
         */
        fun newInstance(
            loadUrl: String?,
            loadContent: String? = null,
            args: BridgeArgs? = null
        ): BridgeWebViewFragment {
            // Null loadUrl or loadContent leaves its key out of the bundle, while "extra_args" is
            // always written, even when args is null.
            return BridgeWebViewFragment().apply {
                arguments = Bundle().apply {
                    loadUrl?.let { putString("loadUrl", it) }
                    loadContent?.let { putString("content", it) }
                    putSerializable("extra_args", args)
                }
            }
        }
    }

    /**
     * Kept across onDestroyView, so a later onCreateView reuses the same view tree and WebView
     * instead of inflating again.
     */
    lateinit var binding: FragmentBridgeWebviewBinding

    override var bridgeWebView: ADriveBridgeWebView? = null

    /**
     * Set on both page start and page finish, so it holds the newest URL even while a load is
     * still in progress.
     */
    var currentUrl: String? = null
        private set
    /**
     * Kept only so onDestroyView can detach the persistent width listener.
     */
    private var webContainerWidthListener: View.OnLayoutChangeListener? = null
    /**
     * Holds the title after WebTitleControl.getValidTitle, not the raw page title.
     */
    var currentTitle: String = ""
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Building only on first creation keeps the WebView, with its loaded page and history,
        // when the fragment's view is recreated.
        if (!::binding.isInitialized) {
            binding = FragmentBridgeWebviewBinding.inflate(inflater, container, false).also {
                val bridgeWebView = buildBridgeWebView()
                // Index 0 places the WebView beneath the container's other children, which are
                // drawn after it.
                it.webContainer.addView(bridgeWebView, 0, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).also { params ->
                    params.gravity = Gravity.CENTER_HORIZONTAL
                })
                bridgeWebView.setBackgroundColor(Color.TRANSPARENT)
                bridgeWebView.background?.alpha = 0
                bridgeWebView.settings.javaScriptEnabled = bridgeWebView.getJsEnableAndLoad()
                this.bridgeWebView = bridgeWebView
            }
        }
        return binding.root
    }

    override fun initView() {
        super.initView()
        val activity = activity ?: return
        // Either flag hides the title bar and skips the status-bar padding.
        val fullscreen = args.disableNav || args.showPageMode is BridgeArgs.FullScreenShowMode
        if (!fullscreen) {
            // Without fullscreen, top padding equal to the status bar height keeps the title bar
            // from sitting under the status bar.
            binding.root.setPadding(
                binding.root.paddingLeft,
                ImmersiveStatusBarUtil.getStatusBarHeight(activity),
                binding.root.paddingRight,
                binding.root.paddingBottom,
            )
        }
        binding.layoutTitle.visibility = if (fullscreen) View.GONE else View.VISIBLE
        binding.ivBack.setOnClickWithTracking {
            onBackPressed()
        }
        binding.ivClose.setOnClickWithTracking {
            onClose()
        }
        // Skipped when the fragment has no activity, because of the early return above.
        setupWebContainerWidthCap()
    }

    /**
     * 将 WebView 的宽度限制为 min(容器可用宽度, 480dp)，并在容器布局变化时重新计算。
     */
    fun setupWebContainerWidthCap() {
        val webContainer = binding.webContainer
        val webView = bridgeWebView ?: return
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateWebViewWidthCap(webContainer, webView)
        }
        webContainer.addOnLayoutChangeListener(listener)
        webContainerWidthListener = listener
        // If the container already has a valid layout, the cap is applied now; otherwise a
        // one-shot listener removes itself after the first layout and applies it then. The
        // persistent listener also fires on that layout, but the equal-width check in
        // updateWebViewWidthCap makes the second call do nothing.
        if (ViewCompat.isLaidOut(webContainer) && !webContainer.isLayoutRequested) {
            updateWebViewWidthCap(webContainer, webView)
        } else {
            webContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    updateWebViewWidthCap(webContainer, webView)
                }
            })
        }
    }

    fun updateWebViewWidthCap(webContainer: View, webView: View) {
        val webLp = webView.layoutParams as? FrameLayout.LayoutParams ?: return
        // Example: a 1080px-wide container with no padding or margins, where 480dp converts to
        // 1440px, gives min(1080, 1440) = 1080; a 2000px-wide container gives 1440.
        val availableWidth = webContainer.width - webContainer.paddingLeft -
                webContainer.paddingRight - webLp.leftMargin - webLp.rightMargin
        // A zero or negative width means the container has not been measured yet, so the layout
        // params are left alone.
        if (availableWidth <= 0) return
        val maxWidth = min(availableWidth, dp2px(webContainer.context, 480f))
        // Returning when the width is already correct avoids setting layout params, which would
        // request another layout and fire the listener again.
        if (webLp.width == maxWidth) return
        val lp = webView.layoutParams as FrameLayout.LayoutParams
        lp.width = maxWidth
        webView.layoutParams = lp
    }

    override fun onDestroyView() {
        if (::binding.isInitialized) {
            webContainerWidthListener?.let { listener ->
                runCatching {
                    binding.webContainer.removeOnLayoutChangeListener(listener)
                }
            }
        }
        webContainerWidthListener = null
        super.onDestroyView()
    }

    fun onClose() {
        val activity = activity ?: return
        if (activity is ForwardingWebViewContainerControl) {
            activity.webViewContainerDelegate.onClose()
        } else {
            activity.finish()
        }
    }

    override fun onBackPressed(): Boolean {
        val activity = activity ?: return false
        // Returns false when navigation is disabled. A BaseBridgeWebViewActivity handles back
        // itself and the event counts as consumed; a forwarding container returns what its
        // delegate's onClose(1) returns; any other host falls back to the WebView's history.
        return when {
            args.disableNav -> false
            activity is BaseBridgeWebViewActivity -> {
                activity.onBackPressed()
                true
            }
            activity is ForwardingWebViewContainerControl -> activity.webViewContainerDelegate.onClose(1)
            else -> pressBack()
        }
    }

    override fun fragmentOnPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        super.fragmentOnPageStarted(webView, url, favicon)
        currentUrl = url
    }

    override fun fragmentOnPageFinished(webView: WebView, url: String) {
        super.fragmentOnPageFinished(webView, url)
        currentUrl = url
    }

    override fun fragmentOnPageReceivedTitle(view: WebView?, title: String?) {
        if (args.disableNav) return
        // An empty or missing page title falls back to the title passed in args.
        setTitle(if (title.isNullOrEmpty()) args.title else title)
    }

    /**
     * 更新Title
     * @param webView webView
     */
    fun updateTitle(webView: WebView) {
        if (args.disableNav) return
        val title = webView.title
        setTitle(if (!title.isNullOrEmpty()) webView.title else args.title)
    }

    override fun showProgress(show: Boolean, process: Int) {
        // process is set even when the bar is hidden.
        binding.progressBarIndicator.visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBarIndicator.progress = process
    }

    override fun setRightIcons(icons: List<String>?, callback: ((Int) -> Unit)?) {
        val context = context ?: return
        val left = dp2px(context, 16f)
        // Posted so that layoutRight has been laid out and its height can size the icons. Each
        // icon is a slot as wide as the bar is tall, with 16dp padding on all sides. For example,
        // five URLs show only the first three, and the callback gets indices 0 to 2.
        binding.layoutRight.post {
            binding.layoutRight.removeAllViews()
            if (!icons.isNullOrEmpty()) {
                val sizePx = binding.layoutRight.height
                val maxIcon = min(MAX_ICON_SIZE, icons.size)
                icons.slice(0 until maxIcon).forEachIndexed { index, s ->
                    val iv = ImageView(context).apply {
                        setOnClickListener {
                            callback?.invoke(index)
                        }
                        setPadding(left, left, left, left)
                    }
                    val glideRequest = GlideExt.buildGlideRequest(context)
                    // If GlideExt returns no request, the ImageView is still added with no image.
                    glideRequest?.load(s)?.into(iv)
                    binding.layoutRight.addView(iv, ViewGroup.LayoutParams(sizePx, ViewGroup.LayoutParams.MATCH_PARENT))
                }

            }
        }
    }

    override fun setRightDrawableRes(icons: List<Drawable>?, callback: ((Int) -> Unit)?) {
        val context = context ?: return
        val left = dp2px(context, 16f)
        binding.layoutRight.post {
            // Old views are removed before the null or empty check, so passing null or an empty
            // list clears the right area.
            binding.layoutRight.removeAllViews()
            if (!icons.isNullOrEmpty()) {
                val sizePx = binding.layoutRight.height
                val maxIcon = min(MAX_ICON_SIZE, icons.size)
                icons.slice(0 until maxIcon).forEachIndexed { index, s ->
                    val iv = ImageView(context).apply {
                        setOnClickListener {
                            callback?.invoke(index)
                        }
                        setPadding(left, left, left, left)
                    }
                    iv.setImageDrawable(s)
                    binding.layoutRight.addView(iv, ViewGroup.LayoutParams(sizePx, ViewGroup.LayoutParams.MATCH_PARENT))
                }
            }
        }
    }

    override fun setRightTitle(title: String?, callback: (() -> Unit)?) {
        val context = context ?: return
        val left = dp2px(context, 12f)
        // Unlike the icon setters, this runs straight away rather than posted, and it replaces any
        // icons with a single tappable text, or with nothing when the title is empty.
        binding.layoutRight.removeAllViews()
        if (!title.isNullOrEmpty()) {
            binding.layoutRight.addView(TextView(context).apply {
                text = title
                setPadding(left, 0, left, 0)
                setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
                textSize = 16f
                gravity = Gravity.CENTER
                setOnClickListener {
                    callback?.invoke()
                }
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun setTitle(title: String?) {
        currentTitle = WebTitleControl.getValidTitle(title)
        binding.tvTitle.text = currentTitle
    }

    override fun pressBack(): Boolean {
        if (bridgeWebView?.canGoBack() == true) {
            // Goes back one history entry and consumes the event; with no history, false lets the
            // caller handle back.
            bridgeWebView?.goBack()
            // 返回后仍有历史记录时显示close图标
            if(hasHistory()) showLeftClose(true)
            return true
        }
        return false
    }

    fun showLeftClose(show: Boolean) {
        // Once the close icon is visible, this method leaves it visible whatever show is.
        if (binding.ivClose.visibility == View.VISIBLE) return
        binding.ivClose.visibility = if (show) View.VISIBLE else View.GONE
    }
}
