/*
 * Groups FileObjects by formatted creation time and keys each by file id for multi-selection.
 */
package com.mivano.databox.photos.widgets.multiselection.fileobject

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.R
import com.mivano.databox.photos.widgets.multiselection.MultiSelectionViewModel

import java.text.SimpleDateFormat
import java.util.Locale

class MultiSelectionFileObjectViewModel : MultiSelectionViewModel<FileObject>() {
    /**
     * Pattern comes from a string resource, formatted in the default locale; objects whose
     * createdAt formats to identical text fall into one group.
     */
    override fun genGroupKey(fileObj: FileObject): String {
        return SimpleDateFormat(
            ContextUtils.getString(R.string.album_view_type_title_month),
            Locale.getDefault()
        ).format(fileObj.createdAt)
    }

    override fun genItemKey(fileObj: FileObject): String {
        return fileObj.fileId
    }
}
