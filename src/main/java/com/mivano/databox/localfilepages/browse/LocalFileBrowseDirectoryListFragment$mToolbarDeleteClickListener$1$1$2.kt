/*
 * Dialog callback that deletes the selected local files: it holds the fragment and the chosen
 * paths, and when invoked starts a coroutine passing those paths to the list view model; the
 * dialog argument is ignored.
 */
package com.mivano.databox.localfilepages.browse

import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import kotlinx.coroutines.launch

class `LocalFileBrowseDirectoryListFragment$mToolbarDeleteClickListener$1$1$2`(
    private val fragment: LocalFileBrowseDirectoryListFragment,
    private val selectFilePaths: List<String>
) : (MaterialDialog) -> Unit {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun invoke(dialog: MaterialDialog) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1328556012")) {
            surgeon!!.`surgeon$dispatch`("-1328556012", arrayOf<Any>(this, dialog))
            return
        }
        // The fragment's lifecycleScope cancels this coroutine if the fragment is destroyed before
        // the deletion finishes.
        fragment.lifecycleScope.launch {
            fragment.mListViewModel.deleteLocalFileByPath(selectFilePaths.toList())
        }
    }

    private companion object {
        // Surgeon hot-patch hook
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
