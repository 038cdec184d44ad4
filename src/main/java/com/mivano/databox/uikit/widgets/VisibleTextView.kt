/*
 * Shows either the real text or a mask string, and can switch between them at runtime. The real
 * text is always kept in mText. The setText override picks what to display from mEnableVisible,
 * and setEnableVisible changes the mode, then runs setText again with the stored text, so toggling
 * needs no new text.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.mivano.databox.uikit.R

/**
 * 明文/密文切换的View
 *
 * @property mInvisibleText 密文时显示的字符
 * @property mEnableVisible 是否可视化，若为 true, 则显示真实文字，若为 false, 则显示 mInvisibleText
 * @property mText 真实文字内容 (即设置到 VisibleTextView 内部的字符)
 * */
class VisibleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    companion object {
        const val DEFAULT_INVISIBLE_TEXT = "********"
    }

    /**密文字符串*/
    private var mInvisibleText: String = DEFAULT_INVISIBLE_TEXT

    /**是否可视化*/
    private var mEnableVisible = true

    /**真实字符串*/
    private var mText: CharSequence? = null

    init {
        // Reads the XML attributes. The initial android:text is captured into mText here, and
        // setEnableVisible then renders it in the requested mode.
        context.obtainStyledAttributes(attrs, R.styleable.VisibleTextView).run {
            try {
                if (hasValue(R.styleable.VisibleTextView_invisibleText)) {
                    mInvisibleText = getText(R.styleable.VisibleTextView_invisibleText).toString()
                }
                mText = getText(R.styleable.VisibleTextView_android_text)
                setEnableVisible(
                    getBoolean(R.styleable.VisibleTextView_enableVisible, mEnableVisible),
                    mInvisibleText
                )
            } finally {
                recycle()
            }
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        mText = text
        if (mEnableVisible) {
            super.setText(text, type)
        } else {
            // Only the display changes: mText keeps the real value, so getText returns the mask
            // while the text is hidden.
            super.setText(mInvisibleText, type)
        }
    }

    fun setEnableVisible(
        enable: Boolean,
        invisibleText: CharSequence? = mInvisibleText
    ) {
        mEnableVisible = enable
        // 保留真实文字，密文由 setText 根据 mInvisibleText 显示
        if (!enable && invisibleText != null) {
            // A null mask keeps the previous mask, and when enabling, the mask argument is
            // ignored.
            mInvisibleText = invisibleText.toString()
        }
        setText(mText)
    }
}
