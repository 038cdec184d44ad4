/*
 * Single-method callback interface that receives a NotePreviewFile to preview.
 */
package io.alicloud.databox.note.toolbar

import io.alicloud.databox.note.model.NotePreviewFile

interface OnPreviewFileListener {
    fun onPreviewFile(notePreviewFile: NotePreviewFile)
}
