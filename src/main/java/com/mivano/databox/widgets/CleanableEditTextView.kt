/*
 * Pairs a text field with a clear button. The button shows only while the field holds non-blank
 * text, and tapping it empties the field. An optional hint comes from the ClearEditTextView
 * styleable when the view is inflated from XML, or later through setHint.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.mivano.databox.R

class CleanableEditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val editText: EditText
    private val clearButton: ImageView

    /**
     * Returns the current text as a String; an empty field gives an empty string.
     */
    fun getText(): String {
        return editText.text.toString()
    }


    init {
        val root = LayoutInflater.from(context).inflate(
            R.layout.widget_clear_edit_view, this
        )
        // Index 0, the first attribute declared in the styleable, is read as the hint; the array
        // is recycled straight after because only that value is needed.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ClearEditTextView, defStyleAttr, 0
        )
        val hint = typedArray.getString(0)
        typedArray.recycle()

        // Initialize views
        editText = root.findViewById(R.id.etContent)
        // With no hint attribute, the layout's own hint is kept.
        if (hint != null) {
            editText.setHint(hint)
        }

        clearButton = root.findViewById(R.id.ivClear)

        // Add a TextWatcher to show/hide the clear button
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only text counts as empty, so typing only spaces keeps the button
                // hidden.
                if (s != null && !s.isBlank()) {
                    clearButton.visibility = VISIBLE
                } else {
                    clearButton.visibility = GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Set up the OnClickListener for the clear button
        clearButton.setOnClickListener {
            // Setting empty text fires onTextChanged above, which hides the button again.
            editText.setText("")
        }
    }

    // Public methods to interact with the EditText
    fun setHint(hintText: String) {
        editText.hint = hintText
    }
}
