/*
 * Stores the note screen's preferences through UserSettings. The view state goes in as a Gson JSON
 * string under one key. The clipboard auto-read flag and the last clipboard content identifier go
 * in as plain values under their own keys.
 */
package com.mivano.databox.biz.note

import android.text.TextUtils
import com.mivano.common.config.settting.UserSettings
import com.google.gson.Gson

object NoteSettings {

    const val PREF_KEY_NOTE_VIEW_STATE = "pref_key_note_view_state"
    const val PREF_KEY_NOTE_AUTO_READ_CLIPBOARD = "pref_key_note_auto_read_clipboard"
    const val PREF_KEY_NOTE_CLIPBOARD_LAST_CONTENT_IDENTIFY = "pref_key_note_clipboard_last_content_identify"
    private val gson: Gson = Gson()

    @JvmStatic
    fun getNoteViewState(): NoteViewState {
        val json = UserSettings.getStringValue(PREF_KEY_NOTE_VIEW_STATE, null)
        var viewSate: NoteViewState? = null
        // TextUtils.isEmpty covers both null and "". A missing or empty value gives a new
        // NoteViewState with its defaults: update time, descending, card view.
        if (TextUtils.isEmpty(json)) {
            viewSate = NoteViewState()
        } else {
            try {
                viewSate = gson.fromJson(json, NoteViewState::class.java)
            } catch (e: Exception) {
                viewSate = NoteViewState()
            }
        }
        return viewSate!!
    }

    @JvmStatic
    fun saveNoteViewState(sortType: NoteViewState?) {
        // A null state, or one Gson fails to serialize, is passed on to UserSettings as a null
        // JSON string.
        var json: String? = null
        if (sortType != null) {
            json = try {
                gson.toJson(sortType)
            } catch (e: Exception) {
                null
            }
        }
        UserSettings.putStringValue(PREF_KEY_NOTE_VIEW_STATE, json)
    }

    @JvmStatic
    fun saveNoteAutoReadClipboard(autoReadClipboard: Boolean) {
        UserSettings.putBooleanValue(PREF_KEY_NOTE_AUTO_READ_CLIPBOARD, autoReadClipboard)
    }

    @JvmStatic
    fun getNoteAutoReadClipboard(): Boolean {
        // With a default of true, clipboard auto-read counts as on until false is saved.
        return UserSettings.getBooleanValue(PREF_KEY_NOTE_AUTO_READ_CLIPBOARD, true)
    }

    @JvmStatic
    fun saveNoteClipboardLastContentIdentify(contentIdentify: String) {
        UserSettings.putStringValue(PREF_KEY_NOTE_CLIPBOARD_LAST_CONTENT_IDENTIFY, contentIdentify)
    }

    @JvmStatic
    fun getNoteClipboardLastContentIdentify(): String {
        // The empty-string default stands for no identifier saved yet.
        return UserSettings.getStringValue(PREF_KEY_NOTE_CLIPBOARD_LAST_CONTENT_IDENTIFY, "")!!
    }

}
