/*
 * Implements NoteModuleApi by passing each call straight to the note module's own classes:
 * NoteManager for the enable flag, the clipboard dialog and search; NoteListFragment,
 * EditNoteAgent and EditNoteActivity for screens. The class keeps no state of its own, so its
 * methods can be called in any order.
 */
package com.mivano.databox.biz.note

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.HomeHostFragment
import com.mivano.databox.exchanger.moduleinterface.NoteModuleApi
import com.mivano.databox.exchanger.moduleinterface.notesearch.NoteSearchRequest
import com.mivano.databox.exchanger.moduleinterface.notesearch.NoteSearchResponse
import com.mivano.databox.exchanger.moduleinterface.notevideo.IEditNoteController
import com.mivano.databox.exchanger.moduleinterface.notevideo.NoteOperateVideoListener
import com.mivano.databox.filecore.idl.`object`.NoteObject

class NoteModuleApiImpl : NoteModuleApi {
    override fun buildNoteListFragment(): HomeHostFragment? {
        // A new fragment is built on every call, with false as its only argument.
        return NoteListFragment.newInstance(false)
    }

    override fun getNoteModuleEnable(): Boolean {
        return NoteManager.getNoteModuleEnable()
    }

    override fun videoNoteEdit(
        activity: BaseActivity,
        noteVideoListener: NoteOperateVideoListener?
    ): IEditNoteController {
        // Each call returns a fresh EditNoteAgent bound to the given activity and listener, with
        // false passed as its second argument.
        return EditNoteAgent(activity, false, noteVideoListener)
    }

    override fun showBuildNoteCheckDialog(context: Context, clipboardPlainText: String) {
        return NoteManager.showBuildNoteCheckDialog(context, clipboardPlainText)
    }

    /**
     * Success or failure comes back inside the Result from NoteManager; nothing is thrown here.
     */
    override suspend fun searchNoteList(noteRequest: NoteSearchRequest): Result<NoteSearchResponse> {
        return NoteManager.searchNoteList(noteRequest)
    }

    override fun launchEditNoteActivity(activity: FragmentActivity, noteObject: NoteObject, isRecycleBin: Boolean?) {
        return EditNoteActivity.launch(activity, noteObject, isRecycleBin)
    }
}
