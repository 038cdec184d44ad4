/*
 * A unique runnable bound to a tab id; the main queue runs it only while that tab is selected.
 */
package com.mivano.databox.main.notice.main

import com.mivano.databox.main.notice.UniquenessRunnable

abstract class TargetTabUniquenessRunnable(
    id: String,
    canModify: Boolean = false,
    targetTabId: Int
) : UniquenessRunnable(id, canModify) {
    val targetTabId: Int = targetTabId
        get() = field
}
