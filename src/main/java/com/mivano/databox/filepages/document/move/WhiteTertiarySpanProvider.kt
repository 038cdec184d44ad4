/*
 * Each call creates a new foreground color span in the white tertiary color, resolved from the
 * held context at call time.
 */
package com.mivano.databox.filepages.document.move

import android.content.Context
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.mivano.databox.filepages.R

class WhiteTertiarySpanProvider(private val mContext: Context): () -> Any {
    override fun invoke(): Any {
        return ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ui_basic_white_tertiary))
    }
}
