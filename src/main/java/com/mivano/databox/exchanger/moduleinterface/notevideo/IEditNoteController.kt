/*
 * Contract for a note editor controller: it supplies the editor Fragment, takes a note directly or
 * builds one from a file id, and receives lifecycle, upload, screenshot, timestamp and
 * activity-result events.
 */
package com.mivano.databox.exchanger.moduleinterface.notevideo

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import com.mivano.databox.filecore.idl.`object`.NoteObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject

interface IEditNoteController {

    fun getNoteEditorFragment(): Fragment?

    fun onCreate(noteObject: NoteObject)
    /**
     * The resulting note arrives through consumer, not as a return value.
     */
    fun onCreateByFileId(fileId: String, fileName: String?, consumer: Consumer<NoteObject>)
    fun onCallCameraUpload()
    fun onImageAndVideoUpload()
    fun onScreenshots(bitmap: Bitmap?, videoName: String?)
    fun onNoteDataUpdate(kvData: Map<String, Any?>?)
    fun onDestroy()
    fun insertMediaTimestamp(videoFileObject: VideoFileObject, currentPosition: Long)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
