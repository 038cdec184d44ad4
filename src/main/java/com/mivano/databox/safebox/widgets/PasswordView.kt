/*
 * A password field widget that inflates its own layout and links an edit field to a clear icon and
 * a show/hide icon. A text watcher shows the clear icon only while the field holds non-blank text.
 * Clearing the field runs through that same watcher, which hides the icon again. The eye icon
 * switches between masked and plain display, keeps the current mode in its own view tag and puts
 * the cursor back afterwards.
 */
package com.mivano.databox.safebox.widgets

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
import android.widget.TextView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.safebox.R

class PasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned in init right after inflation, so every public method can use these fields without
     * a check.
     */
    lateinit var etPassword: EditText
    lateinit var ivClear: ImageView
    lateinit var ivEyes: ImageView


    init {
        // Passing this as root attaches the layout's children to this view and returns this view,
        // so the lookups below search its children.
        val inflate = LayoutInflater.from(context).inflate(R.layout.widget_password_view, this)

        etPassword = inflate.findViewById(R.id.etPassword)
        ivClear = inflate.findViewById(R.id.ivClear)
        ivEyes = inflate.findViewById(R.id.ivEyes)

        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank covers whitespace, so a field of only spaces hides the clear icon even
                // though getPassWord would still return those spaces.
                if (s.isNullOrBlank()) {
                    ivClear.visibility = View.GONE
                } else {
                    ivClear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        ivClear.setOnClickWithTracking() {
            etPassword.setText("")
        }

        ivEyes.setOnClickWithTracking() {
            // Read before the swap, since changing the transformation method can move the cursor
            // back to the start.
            val selectionEnd = etPassword.selectionEnd
            // The tag holds whether the password is currently shown in plain text
            val isShow = it.tag != null && it.tag as Boolean

            if (isShow) {
                etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                ivEyes.setImageResource(com.ali.user.mobile.ui.R.drawable.aliuser_ic_visibility_off)
                ivEyes.contentDescription =
                    context.getString(com.ali.user.mobile.ui.R.string.aliuser_assist_password_hide)
                it.tag = false
            } else {
                etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                ivEyes.setImageResource(com.ali.user.mobile.ui.R.drawable.aliuser_ic_visibility)
                ivEyes.contentDescription =
                    context.getString(com.ali.user.mobile.ui.R.string.aliuser_assist_password_show)
                it.tag = true
            }
            // Skips 0 and the -1 reported when there is no selection; with abc typed and the
            // cursor after c, position 3 is restored.
            if (selectionEnd > 0) {
                etPassword.setSelection(selectionEnd)
            }
            etPassword.postInvalidate()
        }
    }

    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener?) {
        etPassword.setOnEditorActionListener(onEditorActionListener)
    }

    fun getPassWord(): String {
        return etPassword.text.toString();
    }

    fun setHint(hint: String) {
        etPassword.hint = hint
    }


}
