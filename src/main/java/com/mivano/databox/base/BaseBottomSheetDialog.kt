/*
 * Shows a bottom sheet that opens fully expanded, cannot be dragged, and sits inset from the
 * screen edges like a card. Callers set layoutMode and add content through addView before showing.
 * The dialog inflates a shell layout holding a close icon and a container for that content. On
 * each show, the sheet's margins and height are set for the chosen mode, and the expanded offset
 * is then worked out from those final values, so the card rests centered, near the top or near the
 * bottom.
 */
package com.mivano.databox.base

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.mivano.databox.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.concurrent.ConcurrentHashMap
import unnamed.DensityUtil

class BaseBottomSheetDialog(context: Context, themeResId: Int) :
    BottomSheetDialog(context, themeResId) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Read only when the dialog is shown: 1 centers the sheet, 2 places it below a top margin, and
     * any other value, DEFAULT_VALUE included, rests it above a bottom margin.
     */
    var layoutMode: Int = DEFAULT_VALUE
    /**
     * Holds only the most recently added view under its single key, while container keeps every
     * view passed to addView.
     */
    private val views = ConcurrentHashMap<String, View>()
    private val rootView = View.inflate(this.context, R.layout.base_bottom_sheet, null)
    val container: ViewGroup = rootView.findViewById(R.id.fl_container)

    init {
        rootView.findViewById<ImageView>(R.id.icon_close)?.setOnClickListener { dismiss() }
        setContentView(rootView)

        // Sizing waits until show time because it reads the heights of the sheet and its parent.
        setOnShowListener {
            adjustDialogTopAndSize(it)
        }
    }

    fun addView(view: View) {
        views["default_tag"] = view
        container.addView(view)
    }

    private fun adjustDialogTopAndSize(di: DialogInterface) {
        behavior.isDraggable = false
        // With fitToContents off, expandedOffset decides where the expanded sheet rests; with
        // dragging off, the user cannot move it away from there.
        behavior.isFitToContents = false
        val bottomSheet = delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            it.setBackgroundResource(android.R.color.transparent)
            val layoutParams = it.layoutParams

            (layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                val parent = (it.parent as? ViewGroup)
                parent?.let { parent ->
                    val verticalMargin = DensityUtil.dpToPx(context, 12f)
                    val horizontalMargin = DensityUtil.dpToPx(context, 12f)
                    when (layoutMode) {
                        // centered
                        1 ->
                            layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0)
                        // top-aligned
                        2 ->
                            layoutParams.setMargins(
                                horizontalMargin,
                                verticalMargin,
                                horizontalMargin,
                                0
                            )
                        else ->
                            // 设置默认的布局
                            layoutParams.setMargins(
                                horizontalMargin,
                                0,
                                horizontalMargin,
                                verticalMargin
                            )
                    }

                    // limit the sheet height to a share of the parent height
                    val parentHeight = parent.height
                    val height = it.height
                    // Caps the sheet at 66.8% of the parent height minus its margins. With a 2000
                    // px parent and a 36 px bottom margin, the cap is 1336 - 36 = 1300, so a 1500
                    // px sheet shrinks to 1300 and a 900 px sheet keeps 900.
                    val newHeight =
                        (parentHeight * 0.668f - layoutParams.topMargin - layoutParams.bottomMargin).toInt()
                    layoutParams.height = if (height > newHeight) newHeight else height
                    it.layoutParams = layoutParams
                }
            }

            // This runs after the capped height is written back, so the offset uses that height.
            // For the bottom case above the offset is 2000 - 1300 - 36 = 664. In mode 1 there is
            // no vertical margin, so the cap is 1336 and the offset is (2000 - 1336) / 2 = 332.
            // The offset falls back to 0 when the parent or the margin params are missing.
            behavior.expandedOffset =
                (it.parent as? ViewGroup)?.let { parent ->
                    (it.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                        when (layoutMode) {
                            1 -> {
                                ((parent.height - layoutParams.height) / 2.toDouble()).toInt()
                            }
                            2 -> layoutParams.topMargin
                            else -> {
                                parent.height - ( layoutParams.height ) - layoutParams.bottomMargin
                            }
                        }
                    }
                } ?: 0

            // Set last so the sheet opens straight at the offset computed above.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

        }

    }
}
