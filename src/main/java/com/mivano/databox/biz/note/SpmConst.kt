/*
 * Holds the argument key under which a note id is passed.
 */
package com.mivano.databox.biz.note

object SpmConst {
    const val ARG_KEY_NOTE_ID = "note_id"
}
