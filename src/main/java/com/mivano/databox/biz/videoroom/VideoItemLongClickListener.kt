/*
 * Opens a file-operations bottom sheet when a video row is long-pressed. Compilations return
 * false, so the press is reported as unhandled. The sheet wraps the video in FileData and uses the
 * VIDEO_ROOM source. Only its move callback does any work: it drops the file from the object cache
 * and opens the parent folder, carrying the item. The select and delete callbacks do nothing.
 */
package com.mivano.databox.biz.videoroom

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.mivano.databox.biz.preview.`object`.FileSource
import com.mivano.databox.idl.`object`.file.VideoFileObject
import com.mivano.databox.widgets.FileBottomSheetDialogFragment

import unnamed.FileData
import unnamed.FileObjectCache
import unnamed.Navigator

class VideoItemLongClickListener constructor(
    private val video: VideoFileObject,
    private val holder: VideoRoomAdapter.Companion.VideoItemHolder,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (video.isCompilation) {
            return false
        }
        // The cast requires the row's context to be an AppCompatActivity; any other context throws
        // ClassCastException.
        val appCompatActivity = holder.item.context as AppCompatActivity
        val sheetDialogFragment = FileBottomSheetDialogFragment(
            object : FileBottomSheetDialogFragment.FileOperationListener {
                override fun moveFile(documentItem: FileData?) {
                    documentItem ?: return
                    // The file is removed from the cache first. Its parent is then looked up by
                    // parentFileId, and if the cache lacks that parent, navigation falls back to
                    // "root".
                    FileObjectCache.getInstance().remove(documentItem.fileObject)
                    val parent =
                        FileObjectCache.getInstance()
                            .getFileObject(documentItem.fileObject.parentFileId)
                    val activity = holder.item.context as AppCompatActivity
                    Navigator.navigateToFolder(activity, parent?.fileId ?: "root", ArrayList(listOf(documentItem.item)))
                }

                override fun selectFile(documentItem: FileData?) {
                }

                override fun deleteFile(fileObject: FileData?) {
                }
            },
            FileData(video),
            false,
            FileSource.VIDEO_ROOM,
        )
        // The video's fileId serves as the fragment tag.
        sheetDialogFragment.show(appCompatActivity.supportFragmentManager,video.fileId)
        return true
    }
}
