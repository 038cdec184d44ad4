/*
 * Shows a banner at the top of the screen with no buttons or callbacks, stacking one titled row
 * per permission description; PermissionAdapter creates and dismisses it. The fragment's view is a
 * vertical LinearLayout that onViewCreated fills. onCreateDialog makes the window transparent,
 * unpadded and full width, so the rows themselves form the banner.
 */
package com.mivano.common.permission

import android.annotation.SuppressLint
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

// 该弹窗无回调
class PermissionDescribeDialogFragment @JvmOverloads constructor(
    val permissionDescribes: Set<Pair<String, String>> = emptySet()
) : DialogFragment() {
    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Gravity.TOP places this banner at the top of the screen, whereas
            // PermissionDescribeAlertDialogFragment is centred.
            window?.setGravity(Gravity.TOP)
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutInflater = LayoutInflater.from(activity)
        val viewGroup = view as ViewGroup
        // Rows are added straight to the root in the set's iteration order, and an empty set
        // leaves an empty transparent window. requireActivity throws if the fragment is no longer
        // attached.
        permissionDescribes.forEach {
            val child = layoutInflater.inflate(R.layout.dialog_permission_describe, viewGroup, false)
            val tvTitle = child.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = requireActivity().getString(
                R.string.permission_request_title, it.first
            )

            val tvMessage = child.findViewById<TextView>(R.id.tvMessage)
            tvMessage.text = it.second
            viewGroup.addView(child)
        }
    }
}
