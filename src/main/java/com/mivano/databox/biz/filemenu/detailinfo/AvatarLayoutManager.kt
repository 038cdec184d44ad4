/*
 * Lays out the face avatar list as one left-to-right row that never scrolls vertically.
 */
package com.mivano.databox.biz.filemenu.detailinfo

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class AvatarLayoutManager(context: Context?) : LinearLayoutManager(
    context, HORIZONTAL, false
) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
