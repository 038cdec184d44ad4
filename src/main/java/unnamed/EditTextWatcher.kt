/*
 * Forwards edits to the listener only once each change has been applied, passing the watched
 * EditText so one listener can tell several fields apart.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Tells the listener the edit text's whole content after each change.
 */
class EditTextWatcher(
    private val editText: EditText,
    private val listener: OnTextChangedListener
) : TextWatcher {

    interface OnTextChangedListener {
        fun onEditTextChanged(mEditText: EditText, content: String)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is reported as an empty string, so listeners never get null.
        listener.onEditTextChanged(editText, s?.toString() ?: "")
    }
}
