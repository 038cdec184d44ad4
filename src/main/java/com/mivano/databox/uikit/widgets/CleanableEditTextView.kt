/*
 * Wraps an EditText and a clear button from an inflated layout. The button shows only while the
 * text holds a non-blank character, and tapping it empties the field. The hint comes from the XML
 * attribute or from setHint, and getText returns the current text as a String.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.uikit.R
import kotlin.jvm.JvmOverloads

class CleanableEditTextView : LinearLayout {

    private lateinit var etContent: EditText
    private lateinit var ivClear: ImageView

    @JvmOverloads
    constructor(context: Context,  attrs: AttributeSet? = null,  defStyleAttr: Int = 0,  defStyleRes: Int = 0) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Inflating with this as root attaches the layout directly to this view.
        val layoutView = LayoutInflater.from(context).inflate(R.layout.widget_clear_edit_view, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditTextView, defStyleAttr, 0)
        val hint = typedArray.getString(R.styleable.ClearEditTextView_hint)
        // The hint is copied out before recycling, because the TypedArray can't be read
        // afterwards.
        typedArray.recycle()

        etContent = layoutView.findViewById(R.id.etContent)
        hint?.let {
            etContent.hint = it
        }
        ivClear = layoutView.findViewById(R.id.ivClear)

        etContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only text counts as blank, so typing just spaces keeps the button
                // hidden.
                if (!s.isNullOrBlank()) {
                    ivClear.visibility = View.VISIBLE
                } else {
                    // The listener runs only on changes, so before any typing the button's
                    // visibility comes from the layout.
                    ivClear.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        ivClear.setOnClickWithTracking {
            // Setting empty text fires onTextChanged, which hides the button again.
            etContent.setText("")
        }
    }

    fun getText(): String {
        return etContent.text.toString()
    }

    fun setHint(hint: String) {
        etContent.hint = hint
    }

}
