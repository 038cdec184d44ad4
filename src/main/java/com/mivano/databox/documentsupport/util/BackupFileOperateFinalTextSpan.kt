/*
 * Acts as a no-argument factory for a foreground-colour span in the theme primary colour, which is
 * looked up through the given activity.
 */
package com.mivano.databox.documentsupport.util

import android.app.Activity
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.mivano.databox.documentsupport.R

class BackupFileOperateFinalTextSpan(private val activity: Activity) : () -> Any {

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
