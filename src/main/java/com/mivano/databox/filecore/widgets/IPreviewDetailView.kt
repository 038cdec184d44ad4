/*
 * Declares what a file preview detail view must support: refreshing itself from a file object, its
 * source and a lifecycle-bound coroutine scope, and handling a rename click.
 */
package com.mivano.databox.filecore.widgets

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject

interface IPreviewDetailView {

    fun update(detailFileObjectInfo: FileObject, mFileSource: FileSource, lifecycleScope: LifecycleCoroutineScope)
    fun fileRenameClick(detailFileObjectInfo: FileObject, activity: FragmentActivity, mFileMenuBottomSheetDialogFragment: DialogFragment)

}
