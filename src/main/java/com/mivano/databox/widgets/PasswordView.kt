/*
 * Password field with a clear button and a show/hide toggle, inflated from widget_password_view. A
 * text watcher shows the clear icon only while the text has non-blank content. The eye icon keeps
 * its visible/hidden state in its view tag and swaps the transformation method, icon and content
 * description.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.IdRes
import com.mivano.databox.R

class PasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val passwordEdit: EditText
    private val clearIcon: ImageView
    private val eyeIcon: ImageView

    init {
        // The three fields are vals, so they must be assigned here before the listeners below use
        // them.
        LayoutInflater.from(context)
            .inflate(R.layout.widget_password_view, this).run {
                passwordEdit = findViewById(R.id.etPassword)
                clearIcon = findViewById(R.id.ivClear)
                eyeIcon = findViewById(R.id.ivEyes)
            }

        passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only text also counts as blank and hides the clear icon.
                if (s.isNullOrBlank()) {
                    clearIcon.visibility = View.GONE
                } else {
                    clearIcon.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        clearIcon.setOnClickListener {
            // Setting empty text fires the watcher, which then hides the clear icon.
            passwordEdit.setText("")
        }
        eyeIcon.setOnClickListener {
            // Changing the transformation method can move the cursor, so the selection end is read
            // first and restored afterwards.
            val selection = passwordEdit.selectionEnd
            // A null tag means the password is shown masked. The first tap therefore takes the
            // else branch and reveals the text.
            val isShow = it.tag != null && it.tag as Boolean
            if (isShow) {
                passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                eyeIcon.setImageResource(R.drawable.aliuser_ic_visibility_off)
                eyeIcon.contentDescription = context.getString(R.string.aliuser_assist_password_hide)
                it.tag = false
            } else {
                passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                eyeIcon.setImageResource(R.drawable.aliuser_ic_visibility)
                eyeIcon.contentDescription = context.getString(R.string.aliuser_assist_password_show)
                it.tag = true
            }
            if (selection > 0) {
                passwordEdit.setSelection(selection)
            }
            passwordEdit.postInvalidate()
        }
    }

    fun setHint(hint: String) {
        this.passwordEdit.hint = hint
    }

    /**
     * Returns the current text as a String. An empty field gives an empty string.
     */
    fun getPassWord() = passwordEdit.text.toString()

    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(@IdRes resId: Int): View? {
        viewCache = viewCache ?: hashMapOf()
        return viewCache!![resId] ?: findViewById<View?>(resId).also { viewCache!![resId] = it }
    }
}
