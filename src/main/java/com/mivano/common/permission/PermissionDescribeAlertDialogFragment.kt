/*
 * Shows a centred dialog with one titled row per permission description and cancel and confirm
 * buttons. The fragment's own view is an empty vertical LinearLayout. onViewCreated inflates the
 * card layout into it, fills llContent from the set and wires the two buttons. onCreateDialog
 * strips the window background and padding so that only the card is visible.
 */
package com.mivano.common.permission

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.mivano.common.R
import com.mivano.common.activity.setOnClickWithTracking

class PermissionDescribeAlertDialogFragment(
    private val permissionDescribes: Set<Pair<String, String>> = emptySet(),
    private val onCancel: (() -> Unit)? = null,
    private val onConfirm: (() -> Unit)? = null,
) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A touch outside closes the dialog without running onCancel or onConfirm, because
            // only the buttons call them.
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setGravity(Gravity.CENTER)
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewGroup = view as ViewGroup
        val alertDialogView = LayoutInflater.from(context).inflate(R.layout.fragment_dialog_permission_describe, viewGroup, false)
        val llContent = alertDialogView.findViewById<LinearLayout>(R.id.llContent)
        permissionDescribes.forEach {
            val child = LayoutInflater.from(context).inflate(R.layout.dialog_permission_describe_item, viewGroup, false)
            val tvTitle = child.findViewById<TextView>(R.id.tvTitle)
            // Each title is permission_request_title formatted with the pair's first value. The
            // message is the second value as given.
            tvTitle.text = context?.getString(
                R.string.permission_request_title, it.first
            )

            val tvMessage = child.findViewById<TextView>(R.id.tvMessage)
            tvMessage.text = it.second
            llContent.addView(child)
        }
        // Both buttons dismiss the dialog first and then invoke their callback, if one was passed.
        alertDialogView.findViewById<View>(R.id.tvCancel).setOnClickWithTracking {
            dismiss()
            onCancel?.invoke()
        }
        alertDialogView.findViewById<View>(R.id.tvConfirm).setOnClickWithTracking {
            dismiss()
            onConfirm?.invoke()
        }
        viewGroup.addView(alertDialogView)
    }
}
