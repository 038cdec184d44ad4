/*
 * Base for multi-type adapters that starts with an empty data list and keeps two plain mode flags,
 * select and share; the setters are open so subclasses can add work when a mode changes.
 */
package com.mivano.databox.filepages.document.adapter.holder

import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.entity.MultiItemEntity

abstract class BaseMultiItemAdapter<T : MultiItemEntity?>  // 多类型
    : BaseMultiItemQuickAdapter<T, BaseViewHolder>(emptyList()) {

    var mIsSelectState = false
    var mIsShareStatus = false

    open fun setIsSelectState(isSelectState: Boolean) {
        mIsSelectState = isSelectState
    }

    /**
     * An equal value returns early, but with no other work here the result matches a plain
     * assignment.
     */
    open fun setIsShareStatus(isShareStatus: Boolean) {
        if (this.mIsShareStatus == isShareStatus) return
        this.mIsShareStatus = isShareStatus
    }

    open fun isShareStatus(): Boolean {
        return mIsShareStatus
    }

    open fun isSelectState(): Boolean {
        return mIsSelectState
    }
}
