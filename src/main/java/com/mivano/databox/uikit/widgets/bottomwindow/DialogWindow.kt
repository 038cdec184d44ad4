package com.mivano.databox.uikit.widgets.bottomwindow

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * The plain dialog window: the content view set by BottomPopupDialog.layout() in the dialog's
 * content area, over a shadow that cancels the dialog when tapped, if a shadow color was set.
 */
class DialogWindow(activity: Activity) : ADialogWindow(activity) {

    override fun onDialogWindowAttached(context: Context, view: View) {
        if (isNeedShadowView) {
            view.setBackgroundColor(shadowColor)
            setShadowViewOutsideCanDismiss(view, true)
        }
    }

    override fun addContent(inflater: LayoutInflater, parent: ViewGroup?, dialogContent: LinearLayout) {
        dialogContent.addView(contentView)
    }

    override fun backgroundShadowColor(shadowColor: Int): ADialogWindow {
        this.shadowColor = shadowColor
        return this
    }

    override fun setShadowViewOutsideCanDismiss(shadeView: View, canDismiss: Boolean) {
        // Taps on the content itself don't reach the shade, only those outside it.
        contentView.isClickable = true
        shadeView.setOnClickListener(if (canDismiss) View.OnClickListener { destroy() } else null)
    }
}
