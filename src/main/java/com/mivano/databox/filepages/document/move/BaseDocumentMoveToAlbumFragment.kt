/*
 * Builds its view in code, with no layout resource: a full-size FrameLayout holding one centred 24
 * sp text label that shows a toast when tapped. No arguments are read.
 */
package com.mivano.databox.filepages.document.move

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.mivano.common.activity.SpmManualFragment
import com.mivano.databox.library.widgets.CustomToast

class BaseDocumentMoveToAlbumFragment : SpmManualFragment() {
    companion object {
        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance(): BaseDocumentMoveToAlbumFragment {
            return BaseDocumentMoveToAlbumFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both views are built with requireContext, so this method must run while the fragment is
        // attached to a context.
        val fragmentContainer = FrameLayout(requireContext())
        val textview = TextView(requireContext())
        textview.text = "点击我！"
        textview.textSize = 24f
        textview.gravity = Gravity.CENTER
        textview.setOnClickListener {
            CustomToast.showToast("点击了！")
        }
        // Wrap-content size plus centre gravity places the label in the middle of the container.
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        textview.layoutParams = params
        fragmentContainer.addView(textview)
        return fragmentContainer
    }
}
