/*
 * Suspending shortcut that forwards to the fragment's view model loadMore.
 */
package com.mivano.databox.filepages.document.base

suspend fun BaseFileListFragment<*>.loadMoreFiles() {
    mViewModel.loadMore()
}
