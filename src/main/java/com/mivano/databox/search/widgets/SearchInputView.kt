/*
 * Builds a search box from an inflated layout holding a text editor, an optional category chip and
 * a clear button. Edits pass through debounced watchers, which show or hide the clear button and
 * drop the text gradient. Backspace on an empty editor first selects the chip, and a second
 * backspace removes it and notifies listeners registered through doAfterCategoryChanged;
 * setSearchCategory on its own never notifies them.
 */
package com.mivano.databox.search.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.search.R
import com.mivano.databox.search.SearchCategory
import java.util.concurrent.CopyOnWriteArrayList

class SearchInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val TAG = "search.input"
    }

    // The layout has to be inflated before the views below are looked up
    init {
        View.inflate(context, R.layout.search_search_input, this)
    }

    private val searchMagIcon = findViewById<View>(R.id.search_mag_icon)
    private val editor = findViewById<EditText>(R.id.editor)
    private val category = findViewById<View>(R.id.category)
    private val categoryText = findViewById<TextView>(R.id.category_text)
    private val categoryIcon = findViewById<ImageView>(R.id.category_icon)
    private val clearBtn = findViewById<View>(R.id.clear)

    private var currentCategory: SearchCategory? = null
    /**
     * Copy-on-write lets a listener be added while onCategoryChanged iterates; the running loop
     * sees the snapshot taken when it began.
     */
    private val categoryChangedListeners = CopyOnWriteArrayList<(SearchCategory?) -> Unit>()

    var hint: CharSequence?
        get() = editor.hint
        set(value) {
            editor.hint = value
        }

    var text: CharSequence?
        get() = editor.text
        set(value) {
            // Equal content is skipped so the cursor is not reset and no extra debounced run is
            // queued; null equals only null.
            if (TextUtils.equals(text, value)) return
            editor.setText(value)
            // Cursor goes to the end; null text gives position 0.
            editor.setSelection(value?.length ?: 0)
        }

    init {
        // Backspace in an empty editor while the chip is shown moves focus to the chip and selects
        // it, so the next backspace reaches the chip listener and removes the category.
        editor.setOnKeyListener { v, keyCode, event ->
            if ((v as? EditText)?.text?.length == 0
                && event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == KeyEvent.KEYCODE_DEL
                && category.isVisible
            ) {
                v.clearFocus()
                category.requestFocus()
                category.isSelected = true
            }
            // Returning false lets the editor still handle every key.
            false
        }
        // Runs 50 ms after the latest edit, toggling the clear button and removing any gradient
        // set by addEditorShader.
        doAfterTextChanged {
            onTextChanged(it.toString())
            removeEditorShader()
        }
        editor.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Focus returning to the editor always deselects the chip.
                category.isSelected = false
            }
        }
        // While selected, backspace clears the category, tells listeners and refocuses the editor;
        // other key presses are replayed in the editor so typing continues without deleting the
        // chip. Unselected, keys pass through.
        category.setOnKeyListener { v, keyCode, event ->
            if (v.isSelected && event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == KeyEvent.KEYCODE_DEL
            ) {
                setSearchCategory(null)
                onCategoryChanged(null)
                editor.requestFocus()
            } else if (v.isSelected && (event.action == KeyEvent.ACTION_DOWN
                        || event.action == KeyEvent.ACTION_MULTIPLE)
            ) {
                editor.requestFocus()
                if (event.action == KeyEvent.ACTION_DOWN) {
                    editor.onKeyDown(keyCode, event)
                } else if (event.action == KeyEvent.ACTION_MULTIPLE) {
                    editor.onKeyMultiple(keyCode, event.repeatCount, event)
                }
            }
            false
        }
        clearBtn.setOnClickWithTracking {
            // The debounced watcher then hides this button.
            editor.text.clear()
        }
    }

    private fun removeEditorShader() {
        editor.paint.shader = null
    }

    fun addEditorShader(displayText: String) {
        val editor = editor
        if (displayText.isNotEmpty()) {
            // Width comes from the editor's current text; displayText only decides whether a
            // gradient is set. Example: 200 px of text blends from 0 to 148 px, then clamps the
            // second colour.
            val width = editor.paint.measureText(editor.text, 0, editor.text.length)
            val shader = LinearGradient(
                0F,
                0F,
                width,
                0F,
                intArrayOf(Color.parseColor("#637DFF"), Color.parseColor("#FF74C7")),
                floatArrayOf(0.0f, 0.74f),
                Shader.TileMode.CLAMP
            )
            //内部字体色彩
            editor.paint.shader = shader
        } else {
            editor.paint.shader = null
        }
    }

    fun setOnEditorActionListener(editorActionListener: TextView.OnEditorActionListener) {
        editor.setOnEditorActionListener(editorActionListener)
    }

    fun setSelection(index: Int) {
        editor.setSelection(index)
    }

    fun setSearchCategory(searchCategory: SearchCategory?) {
        currentCategory = searchCategory
        // Only a positive iconResId shows the chip; null maps to 0 and hides it.
        category.visibility = if ((searchCategory?.iconResId ?: 0) > 0) View.VISIBLE else View.GONE
        // Null leaves the previous icon and text in the hidden chip.
        searchCategory?.let {
            categoryIcon.setImageResource(it.iconResId)
            categoryText.setText(it.textResId)
        }
    }

    fun onTextChanged(text: String) {
        clearBtn.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun onCategoryChanged(searchCategory: SearchCategory?) {
        for (listener in categoryChangedListeners) {
            listener.invoke(searchCategory)
        }
    }

    fun doAfterTextChanged(delayMills: Long = 50, action: (text: Editable?) -> Unit): TextWatcher {
        // Each call adds another watcher with its own handler and delay.
        val afterTextChangedWatcher = AfterTextChangedWatcher(delayMills, action)
        editor.addTextChangedListener(afterTextChangedWatcher)
        return afterTextChangedWatcher
    }

    /**
     * Returns the list's add result, which is always true here.
     */
    fun doAfterCategoryChanged(action: (category: SearchCategory?) -> Unit) =
        categoryChangedListeners.add(action)

}
