/*
 * Routes taps on the item's more button into the item's long-press handling, reusing its
 * long-click listener.
 */
package com.mivano.databox.biz.videoroom

import android.view.View

/**
 * 更多按钮点击监听器
 *
 * 点击更多按钮触发 holder.item 的长按事件。
 */
class MoreButtonClickListener constructor(private val holder: VideoRoomAdapter.Companion.VideoItemHolder) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.item.performLongClick()
    }

}
