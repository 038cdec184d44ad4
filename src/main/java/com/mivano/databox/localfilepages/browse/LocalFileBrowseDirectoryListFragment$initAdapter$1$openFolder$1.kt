/*
 * Suspending block that, once launched, asks the fragment's list view model to open the folder at
 * the captured item's path; the scope parameter goes unused.
 */
package com.mivano.databox.localfilepages.browse

import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import kotlinx.coroutines.CoroutineScope

class `LocalFileBrowseDirectoryListFragment$initAdapter$1$openFolder$1`(
    private val fragment: LocalFileBrowseDirectoryListFragment,
    private val item: LocalFileModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mListViewModel.openFolder(item.path)
    }
}
