package com.mivano.databox.webview.jsbridge

import android.graphics.drawable.Drawable

/**
 * Title-bar operations for a bridge page. Every argument is nullable and each click callback
 * defaults to null, so callers may set text or icons without handling taps.
 */
interface BridgeWebViewControl {
    /**
     * set right icons
     * @param icons icon list or null
     * @param index the index be clicked
     * 设置顶层右侧图标列表
     * @param icons icon链接列表
     * @param index 图标被点击时回调对应index
     */
    fun setRightIcons(icons: List<String>?, index: ((index: Int) -> Unit)? = null)

    /**
     * set page title
     * 设置页面标题
     * @param title title or null
     */
    fun setTitle(title: String?)

    /**
     * set right title
     * 设置顶层右侧文案
     * @param title title or null
     * @param clickCallback the callback when the title clicked
     */
    fun setRightTitle(title: String?, clickCallback: (() -> Unit)? = null)

    /**
     * set right icons
     * @param drawables icons or null
     * @param index the index be clicked
     * 设置顶层右侧图标列表
     * @param drawables icon Drawables
     * @param index 图标被点击时回调对应index
     */
    fun setRightDrawableRes(drawables: List<Drawable>?, index: ((index: Int) -> Unit)? = null)
}
