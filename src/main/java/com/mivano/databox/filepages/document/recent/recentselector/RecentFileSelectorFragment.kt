/*
 * Reuses the recent-use file list as a picker. newInstance packs the drive id, source and maximum
 * count into arguments. onViewCreated copies the count into the view model and enters select mode.
 * The view model is scoped to the activity. completeSelect hands a copy of the selection to the
 * caller.
 */
package com.mivano.databox.filepages.document.recent.recentselector

import android.os.Bundle
import android.view.View
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.filepages.document.recent.recentuse.RecentUseFileListFragment

class RecentFileSelectorFragment : RecentUseFileListFragment() {

    companion object {

        /**
         * The max-count key is the activity's constant, so it matches the extra the activity
         * reads.
         */
        fun newInstance(driveId: String?, maxCount: Int, source: String?) = RecentFileSelectorFragment().also {
            val bundle = Bundle()
            bundle.putString("extra_drive_id", driveId)
            bundle.putString("extra_source", source)
            bundle.putInt(RecentFileSelectorActivity.EXTRA_FILE_MAX_SELECT_COUNT, maxCount)
            it.arguments = bundle
        }

        const val TAG = "RecentFileSelectorFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // getInt returns 0 if the key is missing, but newInstance always sets it.
            val maxCount = it.getInt(RecentFileSelectorActivity.EXTRA_FILE_MAX_SELECT_COUNT)
            (mViewModel as? RecentFileSelectorViewModel)?.maxCount = maxCount
        }

        // This runs on every view creation, including after re-creation.
        enterSelectMode()
    }

    /**
     * Replaces the parent's reaction to selection changes with only an action bar refresh.
     */
    override fun triggerSelectedFileChangeCallback(selectedFileList: List<DocumentItem>, isSelectAll: Boolean, currentFolderFileObject: FileObject) {
        updateActionBar(selectedFileList, isSelectAll, currentFolderFileObject)
    }

    override fun onBackPressed() = mViewModel.exitFolder()

    override fun getBaseViewModel(): RecentFileSelectorViewModel {
        // Scoping to the activity keeps one shared view model across fragment re-creation.
        return ViewModelProvider(requireActivity()).get(RecentFileSelectorViewModel::class.java)
    }

    override fun getBaseAdapter(): BaseDocumentAdapter {
        return RecentFileSelectorAdapter(requireActivity())
    }

    fun completeSelect(consumer: Consumer<MutableList<DocumentItem>>) {
        val model = mViewModel as? RecentFileSelectorViewModel ?: return
        // toMutableList copies the selection, so the consumer cannot change the view model's
        // collection.
        consumer.accept(model.selectedFileObjects.toMutableList())
    }
}
