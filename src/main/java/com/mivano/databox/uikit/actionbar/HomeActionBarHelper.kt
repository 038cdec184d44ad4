/*
 * Creates text-only action bar buttons. Each is a 44dp square TextView in the primary color with
 * centered 16sp text, a click listener attached through setOnClickWithTracking, and the caller's
 * id.
 */
package com.mivano.databox.uikit.actionbar

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.R

object HomeActionBarHelper {
    const val DEFAULT_ACTION_SIZE = 44f

    fun buildActionBarButton(context: Context, id: Int, textContent: String,
                             onClick: View.OnClickListener): View {
        val dt = TextView(context)
        dt.layoutParams = FrameLayout.LayoutParams(
                context.dp2px(DEFAULT_ACTION_SIZE),
                context.dp2px(DEFAULT_ACTION_SIZE)
        )
        dt.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
        dt.gravity = Gravity.CENTER
        dt.text = textContent
        dt.textSize = 16f
        dt.setOnClickWithTracking(onClick)
        // The caller's id lets the returned view be found later with findViewById, and nothing
        // here checks that it is unique.
        dt.id = id
        return dt
    }
}
