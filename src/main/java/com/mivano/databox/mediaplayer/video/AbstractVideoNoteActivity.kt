/*
 * Connects a video player activity to a note editor supplied by NoteModuleApi. Subclasses provide
 * a NoteDelegate that exposes the current video file, playback position, a screenshot and seeking.
 * Entering embedded mode creates the editor controller and attaches its fragment to
 * embedded_container, and leaving that mode removes the fragment. Player events such as uploads,
 * timestamps, screenshots, activity results and destroy are forwarded to the controller.
 */
package com.mivano.databox.mediaplayer.video

import android.content.Intent
import android.graphics.Bitmap
import com.mivano.databox.exchanger.moduleinterface.NoteModuleApi
import com.mivano.databox.exchanger.moduleinterface.notevideo.IEditNoteController
import com.mivano.databox.exchanger.moduleinterface.notevideo.NoteOperateVideoListener
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.util.PlayerLog

abstract class AbstractVideoNoteActivity : AbstractVideoPlayerActivity() {

    /**
     * Player-side data and actions the editor uses. The editor seeks the player through it, and
     * timestamps and screenshots are read from it.
     */
    interface NoteDelegate {
        fun playerSeek(position: Int)
        fun getVideoFile(): VideoFileObject
        fun getVideoPosition(): Int
        fun getVideoScreenshots(): Bitmap?
    }

    abstract val noteDelegate: NoteDelegate

    /**
     * 显示/关闭嵌入模式的回调
     */
    override fun openEmbedView() {
        openEditNote(noteDelegate.getVideoFile())
    }

    override fun closeEmbedView() {
        closeEditNote()
    }

    /**
     * Created by openEditNote and kept after the editor closes. While it is null, every forwarding
     * override below does nothing.
     */
    var iEditNoteController: IEditNoteController? = null

    fun openEditNote(item: FileObject) {
        PlayerLog.info("打开笔记模式")

        // The controller is built once and reused. If NoteModuleApi.instance is null, it stays
        // null and the next open tries again.
        if (iEditNoteController == null) {
            iEditNoteController = object : NoteOperateVideoListener {
                override fun seekTo(position: Int) {
                    noteDelegate.playerSeek(position)
                }

                override fun onClickComplete() {
                    // Lets the editor end embedded mode when the user finishes.
                    exitEmbedded()
                }
            }.run { NoteModuleApi.instance?.videoNoteEdit(this@AbstractVideoNoteActivity, this) }
        }
        iEditNoteController?.apply {
            onCreateByFileId(item.fileId, item.name) {
                // Attach the editor fragment once the note is ready, unless it is already shown
                iEditNoteController?.getNoteEditorFragment()?.let { fragment ->
                    if (!fragment.isAdded) {
                        supportFragmentManager.beginTransaction()
                            .add(R.id.embedded_container, fragment)
                            .show(fragment)
                            .commit()
                    }
                }
            }
        }

    }

    fun closeEditNote() {
        PlayerLog.info("退出笔记模式")
        // The fragment is removed only while it is attached. The controller is kept, so the next
        // open reuses it and re-adds the same fragment.
        if (iEditNoteController?.getNoteEditorFragment()?.isAdded == true) {
            supportFragmentManager.beginTransaction()
                .remove(iEditNoteController!!.getNoteEditorFragment()!!)
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded before super so the note editor can handle results of requests it started.
        iEditNoteController?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNoteDataUpdate(kvData: Map<String, Any?>?) {
        iEditNoteController?.onNoteDataUpdate(kvData)
    }

    override fun onCallCameraUpload() {
        iEditNoteController?.onCallCameraUpload()
    }

    override fun onImageAndVideoUpload() {
        iEditNoteController?.onImageAndVideoUpload()
    }

    override fun insertMediaTimestamp() {
        iEditNoteController?.insertMediaTimestamp(
            noteDelegate.getVideoFile(),
            noteDelegate.getVideoPosition().toLong()
        )
    }

    override fun onScreenshots() {
        iEditNoteController?.onScreenshots(
            noteDelegate.getVideoScreenshots(),
            noteDelegate.getVideoFile().name
        )
    }

    override fun onDestroy() {
        // The controller is released before the activity's own teardown in super.
        iEditNoteController?.onDestroy()
        super.onDestroy()
    }

}
