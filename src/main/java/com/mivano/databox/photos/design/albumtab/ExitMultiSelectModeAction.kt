/*
 * Resets the fragment's list paging state in one synchronous call, without suspending.
 */
package com.mivano.databox.photos.design.albumtab

class ExitMultiSelectModeAction(
    private val fragment: PersonalAlbumFragment
) {
    operator fun invoke() {
        // 重新计算最后可见位置，并重置加载更多状态。
        fragment.calculateLastVisiblePosition()
        fragment.mIsLoadingMore = false
    }
}
