/*
 * Editor page callbacks with empty defaults, so implementers override only what they need.
 */
package com.mivano.databox.exchanger.moduleinterface.notevideo

import android.webkit.WebResourceError

interface NoteEditFragmentListener {
    fun onPageStarted() {}
    fun onClickComplete() {}
    fun onLoadFailure(error: WebResourceError?) {}
}
