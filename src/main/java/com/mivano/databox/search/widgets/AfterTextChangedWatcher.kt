/*
 * Debounces edits: each change cancels this watcher's pending callback and schedules the action
 * after delayMills on the main thread, so only the last edit in a quick burst reaches the action.
 */
package com.mivano.databox.search.widgets

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class AfterTextChangedWatcher(
    private val delayMills: Long,
    private val action: (text: Editable?) -> Unit
) : TextWatcher {

    val handler = Handler(Looper.getMainLooper())
    var lastText: String? = null

    override fun afterTextChanged(s: Editable?) {
        handler.removeCallbacksAndMessages(null)
        lastText = s.toString()
        handler.postDelayed({
            // Compares the live Editable with the text recorded at the latest change and skips the
            // action if they differ.
            if (lastText == s.toString()) {
                action(s)
            }
        }, delayMills)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // ignore
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // ignore
    }
}
