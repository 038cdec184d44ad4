/*
 * Runs a file preview screen that switches between a normal mode and a full-screen mode. onCreate
 * installs the subclass's view, lets content extend into display cutouts, pushes the action bar
 * below the status bar and builds two slide animators. toggleFullScreenMode calls setNormalMode or
 * setFullScreenMode and then flips fullScreen. Each of those changes the status bar flags, slides
 * the action bar and may call the updateBgColor hook. checkFullScreenStatus and checkDarkStatus
 * re-check these states against PreviewFileConfig for the current item.
 */
package com.mivano.databox.preview

import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.BaseUIActivity
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.dark.DarkThemeManager
import com.mivano.databox.filecore.preview.PreviewItemObject

abstract class BasePreviewActivity : BaseActivity() {
    companion object {
        const val MARGIN_HORIZONTAL_DP = 100.0f
    }

    /**
     * Both animators are assigned only in initAnimations, so calling setNormalMode or
     * setFullScreenMode before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var actionBarTranslateIn: ValueAnimator
    lateinit var actionBarTranslateOut: ValueAnimator


    /**
     * Stays null when the layout has no rl_action_bar view; the animators then move nothing.
     */
    var mPreviewActionBar: View? = null


    var fullScreen = false
    /**
     * This class only reads this flag, in checkFullScreenStatus.
     */
    var currentBgColorBlack = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window? = this.window
        if (window != null) {
            // requestFeature has to run before setContentView, or Android throws an
            // AndroidRuntimeException.
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            window.exitTransition = Fade()
        }
        // A view from getLayoutView takes priority. Because getLayoutResId returns 0 by default, a
        // subclass has to override one of the two.
        val layoutView = getLayoutView()
        if (layoutView != null) {
            setContentView(layoutView)
        } else {
            setContentView(getLayoutResId())
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        initActionBar()
        initAnimations()
    }

    @LayoutRes
    open fun getLayoutResId(): Int {
        return 0
    }

    open fun getLayoutView(): View? {
        return null
    }

    open fun initActionBar() {
        mPreviewActionBar = findViewById(R.id.rl_action_bar)
        val actionBar = mPreviewActionBar ?: return

        val params: ViewGroup.MarginLayoutParams =
            actionBar.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin equals the status bar height, which keeps the bar clear of it while
        // showStatusBar lays content out behind the status bar.
        params.setMargins(
            0, ImmersiveStatusBarUtil.getStatusBarHeight(this), 0, 0
        )
        actionBar.layoutParams = params
    }


    open fun showStatusBar() {
        if (window == null) {
            return
        }
        // This assignment replaces every flag, which clears the SYSTEM_UI_FLAG_FULLSCREEN that
        // hideStatusBar adds.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = ContextCompat.getColor(this, R.color.ui_background_primary)
        // In a light theme it asks for dark status bar icons, using the platform call on M and
        // later and a vendor routine on older devices.
        if (!DarkThemeManager.isDarkMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ImmersiveStatusBarUtil.setStatusBarModeFor6_0(window, true)
            } else if (BaseUIActivity.isXiaomi()) {
                ImmersiveStatusBarUtil.setStatusBarFontForMiui(window, true)
            } else if (BaseUIActivity.isMeizu()) {
                ImmersiveStatusBarUtil.setStatusBarFontForMeizu(this, true)
            }
        }
    }

    open fun hideStatusBar() {
        if (window == null) {
            return
        }
        // Adding the new flags with OR keeps the flags that are already set.
        window.decorView.systemUiVisibility =
            (window.decorView.systemUiVisibility
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    open fun initAnimations() {
        val typedArray = obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
        val actionBarHeight = typedArray.getDimensionPixelSize(0, 0).toFloat()
        val statusBarHeight = ImmersiveStatusBarUtil.getStatusBarHeight(this).toFloat()
        typedArray.recycle()
        // Take a 168 px action bar and a 72 px status bar. This gives -240 px, which moves the bar
        // fully above the top edge.
        val translationOut = -actionBarHeight - statusBarHeight
        actionBarTranslateIn = ValueAnimator.ofFloat(translationOut, 0f)
        actionBarTranslateIn.duration = (1.toLong() * 200).toLong()
        actionBarTranslateIn.addUpdateListener { animation ->
            val height = animation.animatedValue as Float
            mPreviewActionBar?.translationY = height
        }
        actionBarTranslateOut = ValueAnimator.ofFloat(0f, translationOut)
        actionBarTranslateOut.duration = (1.toLong() * 200).toLong()
        actionBarTranslateOut.addUpdateListener { animation ->
            val height = animation.animatedValue as Float
            mPreviewActionBar?.translationY = height
        }
    }

    @JvmOverloads
    open fun toggleFullScreenMode(previewItemObject: PreviewItemObject? = null) {
        // A null item skips the config check, so calling this with no argument always toggles.
        if (previewItemObject != null && !PreviewFileConfig.enableFullScreen(previewItemObject)){
            return
        }
        if (fullScreen) {
            setNormalMode(true)
        } else {
            setFullScreenMode(true)
        }
        fullScreen = !fullScreen
    }

    open fun updateBgColor(toBlack: Boolean) {
    }

    open fun setNormalMode(canUpdateBackground: Boolean) {
        showStatusBar()
        actionBarTranslateIn.start()
        if (canUpdateBackground) {
            updateBgColor(false)
        }
    }

    open fun setFullScreenMode(canUpdateBackground: Boolean) {
        hideStatusBar()
        actionBarTranslateOut.start()
        if (canUpdateBackground) {
            updateBgColor(true)
        }
    }

    fun checkFullScreenStatus(currentItem: PreviewItemObject?) {
        val enableFullScreen: Boolean = PreviewFileConfig.enableFullScreen(currentItem)
        // This only acts in full screen. An item that allows full screen but still lacks a black
        // background gets repainted without toggling. An item that forbids full screen toggles
        // back, and setNormalMode(true) then restores the background.
        if (fullScreen) {
            if (enableFullScreen && !currentBgColorBlack) {
                // 需要全黑背景，但是当前背景不是全黑
                updateBgColor(true)
            } else if (!enableFullScreen) {
                // 不需要全屏，但是在全屏状态，退出全屏
                toggleFullScreenMode()
            }
        }
    }

    fun checkDarkStatus(currentItem: PreviewItemObject?) {
        val forceDarkMode: Boolean = PreviewFileConfig.forceDarkMode(currentItem)
        // Under a dark theme the action bar color is left as it is.
        if (!DarkThemeManager.isDarkMode()) {
            changeActionBarColor(forceDarkMode)
        }
    }

    open fun changeActionBarColor(toBlack: Boolean) {
    }

    override fun disableFloatingView(): Boolean {
        return true
    }

}
