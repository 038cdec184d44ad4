/*
 * A base FrameLayout for panels shown over the player in a full-screen PopupWindow.
 * showAsPopupWindow reads the real display size to choose an orientation and lets the subclass
 * adapt through updateContentLayout. It then wraps this view in a full-screen backdrop, docked at
 * the bottom-end with a size chosen by sizeMode. Tapping the backdrop closes the window. The
 * window is held only weakly, so dismiss() can close it later.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.Size
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.R
import java.lang.ref.WeakReference

abstract class PlayerPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Null until the panel is shown and again after dismiss(); the weak reference may also clear
     * once the window is no longer referenced elsewhere.
     */
    var popupWindowRef: WeakReference<PopupWindow>? = null
        private set
    abstract fun updateContentLayout(isLandscape: Boolean)

    open val sizeMode = SizeMode.Small

    fun dismiss() {
        this.popupWindowRef?.get()?.dismiss()
        this.popupWindowRef = null
    }

    /**
     * Recomputed on every read. The real size includes areas covered by system bars.
     */
    private val viewSize: Point
        get() {
            val result = Point()
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealSize(result)
            return result
        }

    fun showAsPopupWindow(parentView: View): PopupWindow {
        val viewSize = viewSize
        // A square display counts as portrait.
        val isLandscape = viewSize.x > viewSize.y
        updateContentLayout(isLandscape)
        // Example: a Small panel on a 2400x1080 landscape display gets 270dp width and 1080px
        // height. A Large panel in portrait gets the full width and 439dp height.
        val (containerSize, containerBgResId, contentBgResId) = if (isLandscape) {
            Triple(
                Size(
                    if (sizeMode == SizeMode.Small) context.dp2px(270f) else context.dp2px(312f),
                    viewSize.y
                ),
                R.drawable.bg_player_panel_popupwindow_landscape,
                R.drawable.bg_player_panel_content_landscape
            )
        } else {
            Triple(
                Size(
                    viewSize.x,
                    if (sizeMode == SizeMode.Small) context.dp2px(365f) else context.dp2px(439f)
                ),
                R.drawable.bg_player_panel_popupwindow_portrait,
                R.drawable.bg_player_panel_content_portrait
            )
        }
        // 创建一个空FrameLayout作为PopupWindow的contentView，它只提供蒙版。
        val popupWindowContentView = FrameLayout(context).apply {
            setBackgroundResource(containerBgResId)
        }
        // 将当前View添加为真实的内容区，并将Gravity设置为右下角，使其位于正确的位置，而不是充满屏幕
        popupWindowContentView.addView(
            this, LayoutParams(containerSize.width, containerSize.height).apply {
                // End-bottom docking puts the panel along the right edge at full height in
                // landscape, or along the bottom at full width in portrait.
                gravity = Gravity.END or Gravity.BOTTOM
            }
        )
        // 为真实内容区设置自己的背景
        setBackgroundResource(contentBgResId)
        // -1 is MATCH_PARENT. With clipping disabled, the backdrop may extend past the screen
        // bounds.
        val popupWindow = PopupWindow(popupWindowContentView, -1, -1).apply {
            isClippingEnabled = false
            showAtLocation(parentView, Gravity.CENTER, 0, 0)
        }
        popupWindowContentView.setOnClickWithTracking {
            if (popupWindow.isShowing) popupWindow.dismiss()
        }
        this.popupWindowRef = WeakReference(popupWindow)
        return popupWindow
    }

    enum class SizeMode { Small, Large }
}
