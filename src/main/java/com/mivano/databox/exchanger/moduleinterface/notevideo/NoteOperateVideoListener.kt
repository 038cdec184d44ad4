/*
 * Adds a seekTo callback, also empty by default, to the editor listener.
 */
package com.mivano.databox.exchanger.moduleinterface.notevideo

interface NoteOperateVideoListener : NoteEditFragmentListener {
    fun seekTo(position: Int) {}
}
