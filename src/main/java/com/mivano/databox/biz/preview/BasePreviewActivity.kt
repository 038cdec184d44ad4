/*
 * Serves as the base activity for full-screen previews and toggles an immersive mode on tap.
 * onCreate requests content transitions and takes the content from getCustomContentView, or else
 * from getLayoutResId. It then lets the window draw into display cutouts, pushes the action bar
 * below the status bar and builds its slide animations. For previewable items, onPreviewTap
 * alternates between hideActionBar and showActionBar. Both change the system UI flags, slide the
 * bar and report the change through onBarVisibilityChanged. A lazy view cache saves repeated
 * findViewById calls.
 */
package com.mivano.databox.biz.preview

import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.mivano.databox.R
import com.mivano.databox.base.BaseUIActivity
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import unnamed.FileTypeChecker
import unnamed.ImmersiveUtil
import unnamed.PreviewItemObject

abstract class BasePreviewActivity : BaseActivity() {

    var showAnimation: Animation? = null
    var hideAnimation: Animation? = null
    var actionBarView: View? = null
    /**
     * Starts false. onPreviewTap hides the bar while this is false and shows it while true, then
     * flips it, so true means the bar is currently hidden.
     */
    var barVisible = false

    companion object PreviewActivityCompanion {
        const val MAX_SLIDE_DISTANCE = 100F
    }

    open fun getLayoutResId(): Int {
        return 0 // 子类必须覆盖这个方法或者 [BasePreviewActivity.getCustomContentView] 返回有效值
    }

    open fun getCustomContentView(): View? {
        return null
    }

    open fun onBarVisibilityChanged(toBlack: Boolean) {
        // 这个函数会在屏幕进出沉浸模式时调用，子类可以覆盖定义各自的行为
    }

    open fun isPreviewable(previewItemObject: PreviewItemObject?): Boolean {
        // Null items are never previewable; images and videos always are, and other types defer to
        // FileTypeChecker.
        return previewItemObject?.run {
            itemType == FileTypeEnum.IMAGE.getValue()
                    || itemType == FileTypeEnum.VIDEO.getValue()
                    || FileTypeChecker.isPreviewType(itemType)
        } ?: false
    }

    /**
     * 隐藏顶部actionBar
     */
    open fun hideActionBar(canUpdateBackground: Boolean) {
        hideSystemUi()
        if (null != actionBarView) {
            actionBarView?.startAnimation(hideAnimation)
        }
        // The callback gets true on hide and false on show, and callers can suppress it by passing
        // canUpdateBackground false.
        if (canUpdateBackground) {
            onBarVisibilityChanged(true)
        }
    }

    /**
     * 显示顶部actionBar
     */
    open fun showActionBar(canUpdateBackground: Boolean) {
        showSystemUi()
        if (null != actionBarView) {
            actionBarView?.startAnimation(showAnimation)
        }
        if (canUpdateBackground) {
            onBarVisibilityChanged(false)
        }
    }

    /**
     * 隐藏系统状态栏
     */
    open fun hideSystemUi() {
        window?.let {
            // The flags are ORed into the current value, so earlier flags survive. FULLSCREEN
            // hides the status bar and LAYOUT_FULLSCREEN keeps content laid out beneath it.
            it.decorView.systemUiVisibility = it.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * 展示系统状态栏
     */
    open fun showSystemUi() {
        window?.let { window ->
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // The status bar colour and icon style are only changed when ThemeHelper.j() returns
            // false; otherwise they are left as they are.
            if (!ThemeHelper.j()) {
                // 日间模式
                window.statusBarColor = ContextCompat.getColor(this, R.color.ui_group_secondary)
                // The platform light status bar option exists only from API 23. The
                // vendor-specific helpers below run on any level when BaseUIActivity detects that
                // system.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ImmersiveUtil.setLightStatusBar(window, true)
                }
                if (BaseUIActivity.isMiui()) {
                    ImmersiveUtil.setMiuiLightStatusBar(window, true)
                } else if (BaseUIActivity.isFlyme()) {
                    ImmersiveUtil.setFlymeLightStatusBar(this, true)
                }
            }
        }
    }

    open fun onPreviewTap(previewItemObject: PreviewItemObject?) {
        if (!isPreviewable(previewItemObject)) {
            return
        }

        if (barVisible) {
            showActionBar(true)
        } else {
            hideActionBar(true)
        }
        barVisible = !barVisible
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            // Window features must be requested before setContentView, so this block has to stay
            // ahead of it.
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            exitTransition = Fade()
        }
        val customContentView = getCustomContentView()
        if (customContentView != null) {
            setContentView(customContentView)
        } else {
            // Only reached when getCustomContentView returns null. The default id 0 is not a valid
            // layout resource, so a subclass must override one of the two hooks.
            setContentView(getLayoutResId())
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28, content may extend into a cutout along the short edges, matching the
            // full-screen layout flags.
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // initActionBar must run after setContentView because it looks up rl_action_bar in the
        // inflated layout. If the layout lacks that id, actionBarView stays null and every bar
        // animation is skipped.
        initActionBar()
        initAnimations()
    }

    /**
     * 初始化导航条
     */
    open fun initActionBar() {
        actionBarView = findViewById(R.id.rl_action_bar)
        if (null != actionBarView) {
            val params: ViewGroup.MarginLayoutParams =
                actionBarView?.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                0,
                ImmersiveUtil.getStatusBarHeight(this),
                0, 0
            )
            actionBarView?.layoutParams = params
        }
    }

    /**
     * 初始化导航条的动画
     */
    open fun initAnimations() {
        // Index 0 is the only requested attribute, actionBarSize, and it falls back to 0 px if the
        // theme lacks it. Both sizes are read before recycle releases the array.
        val typedArray = obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
        val actionBarHeight = typedArray.getDimensionPixelSize(0, 0).toFloat()
        val statusBarHeight = ImmersiveUtil.getStatusBarHeight(this).toFloat()
        typedArray.recycle()
        // 滑入的动画
        showAnimation = TranslateAnimation(
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, -(actionBarHeight + statusBarHeight),
            Animation.ABSOLUTE, 0f
        )
        showAnimation?.duration = 200
        // fillAfter keeps the end position after the 200 ms run, because the animation moves only
        // the drawing and not the view's layout; without it the bar would snap back.
        showAnimation?.fillAfter = true

        // 滑出的动画
        hideAnimation = TranslateAnimation(
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, -(actionBarHeight + statusBarHeight)
        )
        hideAnimation?.duration = 200
        hideAnimation?.fillAfter = true
    }

    private var viewCache: HashMap<Int, View>? = null

    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Looks ids up in the activity's window and caches hits. Misses are not cached, and
     * clearViewCache empties the map for subclasses that replace their views.
     */
    open fun findCachedView(viewResId: Int): View? {
        val viewCache = this.viewCache ?: hashMapOf<Int, View>().also {
            this.viewCache = it
        }
        var cachedView = viewCache[viewResId]
        if (cachedView == null) {
            cachedView = findViewById<View>(viewResId) ?: return null
            viewCache[viewResId] = cachedView
        }
        return cachedView
    }
}
