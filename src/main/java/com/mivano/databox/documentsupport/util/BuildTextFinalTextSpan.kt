/*
 * Acts as a no-argument factory for a foreground-colour span in the theme primary colour, which is
 * looked up through the fragment activity.
 */
package com.mivano.databox.documentsupport.util

import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.mivano.databox.documentsupport.R

class BuildTextFinalTextSpan(private val activity: FragmentActivity):()->Any {


    override fun invoke(): Any {

        // Each call builds a new span object.
        return ForegroundColorSpan(
            ContextCompat.getColor(
                activity,
                R.color.ui_theme_primary
            )
        )
    }
}
