/*
 * Serializable holder for a note's fields, built from a NoteModel by the companion's parse, which
 * copies each field across one to one. The companion also declares the integer codes 0 to 4 for
 * un-pinning, pinning, trashing, restoring and deleting a note.
 */
package com.mivano.databox.filecore.idl.`object`

import com.mivano.databox.filecore.idl.model.NoteMedia
import com.mivano.databox.filecore.idl.model.NoteModel
import java.io.Serializable

class NoteObject : Serializable {
    var status: Int? = null
    var top:Int? = null
    var title:String? = null
    var summary:String? = null
    var media:String? = null
    var userId:String? = null
    /**
     * Unlike the other fields, docId is non-null, so parse turns a missing model docId into an
     * empty string.
     */
    var docId:String = ""
    var driveId:String? = null
    var createdAt:Long? = null
    var updatedAt:Long? = null
    var mediaList:List<NoteMedia>? = null
    var keywords:List<String>? = null
    var text:String? = null
    var textType:String? = null

    companion object {

        fun parse(noteModel: NoteModel?): NoteObject{
            val noteObject = NoteObject()
            // A null model is not an error: the caller gets a new object with every nullable field
            // left null.
            if(noteModel == null){
                return noteObject
            }
            noteObject.status = noteModel.status
            noteObject.top = noteModel.top
            noteObject.title = noteModel.title
            noteObject.summary = noteModel.summary
            noteObject.media = noteModel.media
            noteObject.userId = noteModel.userId
            noteObject.docId = noteModel.docId?:""
            noteObject.driveId = noteModel.driveId
            noteObject.createdAt = noteModel.createdAt
            noteObject.updatedAt = noteModel.updatedAt
            noteObject.mediaList = noteModel.mediaList
            noteObject.keywords = noteModel.keywords
            noteObject.text = noteModel.text
            // The model's type field is stored in textType, not in a field of the same name.
            noteObject.textType = noteModel.type
            return noteObject
        }

        const val OPERATION_CANCEL_TOP = 0
        const val OPERATION_PUT_TOP = 1
        const val OPERATION_PUT_TRASH = 2
        const val OPERATION_RESTORE = 3
        const val OPERATION_DELETE = 4
    }
}
