/*
 * Callback contract for submitted trace content: handle, detective id, type, content and size,
 * finish and force flags, plus HolmesContext.
 */
package com.alibaba.dingtalk.holmes

import com.alibaba.dingtalk.holmesinterface.HolmesContext

interface OnSubmitCallback {
    fun onSubmit(
        handle: Long,
        detectiveId: Long,
        type: Int,
        content: String?,
        contentSize: Long,
        finish: Boolean,
        holmesContext: HolmesContext?,
        forceSubmit: Boolean
    )
}
