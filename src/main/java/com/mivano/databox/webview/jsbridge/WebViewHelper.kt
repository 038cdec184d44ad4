/*
 * Builds the root view that hosts a bridge web page, picking a full-screen, floating-card or plain
 * layout from the show mode. For the floating mode, the outside touch area and the close button
 * both call the caller's close callback. The card height is capped to the display, and the card
 * width is re-fitted through updateFloatCardWidth after layouts of the root, including rotation.
 * All three functions first ask InstrumentAPI whether the flag supports their dispatch id; when it
 * does, they run the flag's dispatch instead of their own body.
 */
package com.mivano.databox.webview.jsbridge

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.library.util.cappedH5ContainerWidth
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.webview.R
import com.mivano.databox.webview.databinding.ActivityBridgeWebviewBinding
import com.mivano.databox.webview.databinding.ActivityBridgeWebviewFloatBinding
import com.mivano.databox.webview.databinding.ActivityBridgeWebviewFullBinding

object WebViewHelper {
    /**
     * Shared by all three functions in this object as the target of their instrumentation
     * dispatch.
     */
    private var `$surgeonFlag`: ISurgeon? = null

    @JvmField
    val webViewContainerId: Int = R.id.fragmentWebContainer

    fun getWebViewContainerId(): Int {

        if (InstrumentAPI.support(`$surgeonFlag`, "855579799")) {
            // The non-null assertion depends on support having accepted the flag just before, and
            // the dispatched result is cast to Int.
            return `$surgeonFlag`!!.`surgeon$dispatch`("855579799", arrayOf(this)) as Int
        }

        return webViewContainerId
    }

    fun getWebViewContainer(
        context: Context,
        showPageMode: BridgeArgs.ShowMode?,
        closeCallback: () -> Unit
    ): View {

        if (InstrumentAPI.support(`$surgeonFlag`, "1923752114")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "1923752114",
                arrayOf(this, context, showPageMode, closeCallback)
            ) as View
        }

        val layoutInflater = LayoutInflater.from(context)

        // A null or unmatched show mode falls through to the plain layout.
        val binder: ViewBinding = when (showPageMode) {
            is BridgeArgs.FullScreenShowMode -> {
                ActivityBridgeWebviewFullBinding.inflate(layoutInflater)
            }

            is BridgeArgs.FloatShowMode -> {
                ActivityBridgeWebviewFloatBinding
                    .inflate(layoutInflater).apply {
                        ivTouchOutSide.setOnClickWithTracking {
                            closeCallback()
                        }
                        (ivClose ?: ivCloseLand?.apply {
                            // 顶部外边距增加状态栏高度
                            val marginLayoutParams =
                                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    topMargin += ImmersiveStatusBarUtil.getStatusBarHeight(context)
                                }
                            layoutParams = marginLayoutParams
                        })?.run {
                            // Only one close view is wired: ivClose when the binding has it,
                            // otherwise ivCloseLand, and only ivCloseLand gets the status bar
                            // height added to its top margin. The chosen view is hidden when the
                            // mode asks for a hidden close button.
                            visibility =
                                if (showPageMode.hiddenCloseButton) View.GONE else View.VISIBLE
                            setOnClickListener {
                                closeCallback()
                            }
                        }

                        cardView?.let { view ->
                            view.updateLayoutParams<FrameLayout.LayoutParams> {
                                //最大高度 屏幕高度-(TopMargin+BottomMargin)
                                val maxHeight =
                                    getDefaultDisplayMetric(context)
                                        .heightPixels - (topMargin + bottomMargin)
                                // For example, on a 2000px-tall display with 100px top and 0px
                                // bottom margins, a windowHeight that converts to 2400px is cut to
                                // 1900px.
                                val expectHeight =
                                    context.dp2px(showPageMode.windowHeight.toFloat()).coerceAtMost(maxHeight)
                                height = expectHeight
                                // Anchors the card to the bottom centre of the root.
                                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                            }
                            // 监听根布局布局完成，横竖屏切换时会触发
                            root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                                updateFloatCardWidth(view, root)
                            }
                            // 初始检测
                            if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
                                // The root is already laid out with no pending layout, so its
                                // current width is valid and the card can be sized now.
                                updateFloatCardWidth(view, root)
                            } else {
                                // Otherwise the card is sized at the first layout by a one-shot
                                // listener that removes itself. The permanent listener also fires
                                // then, and the width check in updateFloatCardWidth leaves the
                                // second call without effect.
                                root.addOnLayoutChangeListener(object :
                                    View.OnLayoutChangeListener {
                                    override fun onLayoutChange(
                                        v: View,
                                        left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                                    ) {
                                        v.removeOnLayoutChangeListener(this)
                                        updateFloatCardWidth(view, root)
                                    }
                                })

                            }

                        }
                    }
            }

            else -> {
                ActivityBridgeWebviewBinding.inflate(layoutInflater)
            }
        }
        // Only the root is returned and the binding is not kept, so the listeners set above are
        // what tie its views to the callback.
        return binder.root
    }

    /**
     * 根据父容器的宽度动态调整卡片的宽度
     */
    fun updateFloatCardWidth(card: View, parent: View) {

        if (InstrumentAPI.support(`$surgeonFlag`, "-357704022")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-357704022",
                arrayOf(this, card, parent)
            )
            return
        }

        // Only FrameLayout params are handled; any other type leaves the card unchanged.
        val cardParams = card.layoutParams as? FrameLayout.LayoutParams ?: return
        // Gives the width left inside the parent's padding and the card's side margins, e.g. a
        // 1080px parent with no padding and 16px margins gives 1048px.
        val maxWidth =
            parent.width - parent.paddingLeft - parent.paddingRight - cardParams.leftMargin - cardParams.rightMargin
        // Zero or less before the parent has been measured, in which case nothing is changed.
        if (maxWidth <= 0) return
        // 根据父容器可用宽度计算理想宽度
        val idealWidth = parent.context.cappedH5ContainerWidth(maxWidth)
        // 仅当宽度发生改变时才更新布局参数，避免无意义的布局重新计算
        if (cardParams.width != idealWidth) {
            card.updateLayoutParams<FrameLayout.LayoutParams> {
                width = idealWidth
            }
        }
    }
}
