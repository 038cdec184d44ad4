/*
 * Wraps caller views in a floating bottom sheet dialog. The constructor inflates a shared layout,
 * wires up the sheet behavior and relays its callbacks. Each time the dialog is shown,
 * configureBottomSheet applies margins, caps the height and opens the sheet fully at an offset
 * chosen by alignMode. Callers add views through addView or addTaggedView, which also record views
 * by tag so that setTaggedViewVisibility and removeTaggedView can find them later. The state
 * getter, setState and the relayed callback all share lastState, which holds the last settled
 * state whenever the behavior is missing.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mivano.databox.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.DensityUtil
import com.alibaba.android.dingtalkui.utils.ContextUtils
import java.util.concurrent.ConcurrentHashMap

class BaseBottomSheetDialog @JvmOverloads constructor(
    context: Context, themeResId: Int = 0, peekHeightInPx: Int = 0
) : BottomSheetDialog(context, themeResId) {
    /**
     * Set only when the constructor finds the design_bottom_sheet frame and stays null otherwise,
     * so setState and state fall back to lastState.
     */
    private var behavior: BottomSheetBehavior<View>? = null

    private val rootView: View = View.inflate(this.context, R.layout.base_bottom_sheet, null)
    private val dragViewGroup: DialogDragViewGroup = rootView.findViewById(R.id.drag_view_group)
    private val container: ViewGroup = rootView.findViewById(R.id.fl_container)
    /**
     * Maps tags to views and is filled by addTaggedView; a repeated tag replaces the earlier
     * entry, but the earlier view stays in the container.
     */
    private val viewsByTag = ConcurrentHashMap<String, View>()

    /**
     * Caller callback that receives every slide and state change relayed from the behavior; when
     * it is null, nothing is forwarded.
     */
    private var sheetCallback: BottomSheetCallback? = null
    /**
     * Last non-transient sheet state; dragging and settling are never stored here.
     */
    private var lastState: Int = 0

    /**
     * Copied into the behavior each time configureBottomSheet runs, so a change takes effect on
     * the next show or visibility update.
     */
    var isFitToContents: Boolean = false

    /**
     * One of the ALIGN_ constants, read by applyMargins and computeExpandedOffset; any other value
     * is treated like ALIGN_BOTTOM.
     */
    var alignMode = ALIGN_BOTTOM

    val state: Int
        get() {
            return behavior?.state ?: lastState
        }

    init {
        setDismissWithAnimation(true)

        // The close view is optional in the layout; when present, tapping it cancels the dialog
        // rather than dismissing it, so a cancel listener also fires.
        rootView.findViewById<View>(R.id.layout_close)?.setOnClickListener {
            cancel()
        }

        // 调整 bottomSheet 最大高度
        dragViewGroup.setMaxHeightDensity(DEFAULT_PEEK_HEIGHT_DP);
        // Content is set before the delegate lookups below, because the bottom sheet frames are
        // created when the dialog installs its content view.
        setContentView(rootView)
        // Margins and offset depend on the parent's measured size, which is only known once the
        // dialog is showing.
        setOnShowListener {
            configureBottomSheet()
        }

        // 设置 bottomSheet 高度
        val peekHeight = if (0 == peekHeightInPx) {
            DensityUtil.dpToPx(ContextUtils.getContext(), DEFAULT_PEEK_HEIGHT_DP)
        } else {
            peekHeightInPx
        }

        val parentLayout = delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val bottomSheetContainer = delegate.findViewById<FrameLayout>(R.id.container)
        if (parentLayout != null && bottomSheetContainer != null) {
            parentLayout.setBackgroundResource(android.R.color.transparent)
            behavior = BottomSheetBehavior.from(parentLayout)
            behavior?.peekHeight = peekHeight
            lastState = behavior?.state ?: 0
            behavior?.addBottomSheetCallback(object : BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    if (sheetCallback != null) {
                        sheetCallback?.onSlide(bottomSheet, slideOffset)
                    }
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    sheetCallback?.onStateChanged(bottomSheet, newState)
                    // Transient states are forwarded but not stored, so lastState always names a
                    // state the sheet rests in.
                    if (newState != BottomSheetBehavior.STATE_DRAGGING && newState != BottomSheetBehavior.STATE_SETTLING) {
                        lastState = newState
                    }
                }
            })
        }
    }

    private fun configureBottomSheet() {
        getBehavior().isFitToContents = isFitToContents
        getBehavior().isHideable = true
        getBehavior().skipCollapsed = true  // 直接展开或隐藏，不停留在收起状态

        val parentLayout = delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        parentLayout?.let {
            it.setBackgroundResource(android.R.color.transparent)
            applyMargins(it)
            // The offset is computed after applyMargins because it reads the margins and height
            // that call has just written.
            getBehavior().expandedOffset = computeExpandedOffset(it)
            getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun computeExpandedOffset(bottomSheet: View): Int {
        // Returns 0, the top edge, when the sheet has no ViewGroup parent or no margin layout
        // params.
        val parent = bottomSheet.parent as? ViewGroup ?: return 0
        val params = bottomSheet.layoutParams as? ViewGroup.MarginLayoutParams ?: return 0

        // 直接计算展开状态的偏移量
        val offset = when (alignMode) {
            ALIGN_TOP -> params.topMargin
            // Example: a 2000 px parent, a 1200 px sheet and a 36 px bottom margin give an offset
            // of 764, so the sheet rests 36 px above the bottom.
            ALIGN_BOTTOM -> parent.height - params.height - params.bottomMargin
            // Example: a 2000 px parent and a 1200 px sheet give 400; margins play no part in this
            // mode.
            ALIGN_CENTER -> ((parent.height - params.height) / 2.0).toInt()
            else -> parent.height - params.height - params.bottomMargin
        }
        return offset
    }

    private fun applyMargins(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val parent = bottomSheet.parent as? ViewGroup ?: return

        val verticalMargin = DensityUtil.dpToPx(context, VERTICAL_MARGIN_DP)
        val horizontalMargin = DensityUtil.dpToPx(context, HORIZONTAL_MARGIN_DP)

        // Top alignment puts the vertical margin above the sheet, bottom alignment puts it below,
        // and centre alignment uses none.
        when (alignMode) {
            ALIGN_TOP -> layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, 0)
            ALIGN_CENTER -> layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0)
            else -> layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, verticalMargin)
        }

        // 约束最大高度
        val maxHeight = (parent.height * MAX_HEIGHT_RATIO - layoutParams.topMargin - layoutParams.bottomMargin).toInt()
        // The cap is 80% of the parent height minus the vertical margins, so a 2000 px parent with
        // a 36 px bottom margin gives 1564 px. The sheet is then measured at its exact width with
        // an unbounded height to learn its natural height.
        bottomSheet.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width - layoutParams.leftMargin - layoutParams.rightMargin, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // A natural height of 1800 px becomes 1564, while a shorter sheet keeps its measured
        // height, so small content is not stretched.
        layoutParams.height = bottomSheet.measuredHeight.coerceAtMost(maxHeight)

        // Reassigning the params requests a new layout with the changed margins and height.
        bottomSheet.layoutParams = layoutParams
    }

    // 添加子 View
    fun addView(view: View) {
        addTaggedView(DEFAULT_TAG, view, null)
    }

    /**
     * A null tag adds the view without recording it, so the view can never be found by tag later.
     */
    fun addTaggedView(tag: String? = DEFAULT_TAG, view: View, layoutParams: ViewGroup.LayoutParams? = null) {
        if (tag != null) {
            viewsByTag[tag] = view
        }
        if (layoutParams == null) {
            container.addView(view)
        } else {
            container.addView(view, layoutParams)
        }
    }

    fun getContainerView(): View {
        return container
    }

    fun invalidateContainer() {
        container.invalidate()
    }

    // 设置可见性
    fun setTaggedViewVisibility(tag: String?, isVisible: Int) {
        // Null or empty tags return at once, without touching the sheet.
        if (tag == null || TextUtils.isEmpty(tag)) {
            return
        }
        val view = viewsByTag[tag]
        if (view != null) {
            view.visibility = isVisible
        }
        // The sheet is reconfigured after the change so that its height follows the new content
        // and it expands again, even when the tag matched no view.
        configureBottomSheet()
    }

    // 移除某个 View
    fun removeTaggedView(tag: String?) {
        if (tag == null || TextUtils.isEmpty(tag)) {
            return
        }
        val view = viewsByTag[tag]
        if (view != null) {
            container.removeView(view)
        }
    }

    fun setState(state: Int) {
        behavior?.state = state
        // The value is recorded even when no behavior exists, so the state getter still reports
        // it.
        lastState = state
    }

    fun setBottomSheetCallback(bottomSheetCallback: BottomSheetCallback?) {
        this.sheetCallback = bottomSheetCallback
    }

    /**
     * Sets a 36 dp top padding on the content container when true and zero when false, keeping the
     * other three paddings.
     */
    fun setTopPaddingEnabled(isVisible: Boolean) {
        // 修改根容器或其 padding
        val rootContainer = rootView.findViewById<ViewGroup>(R.id.fl_container)
        rootContainer?.let {
            val leftPadding = it.paddingLeft
            val expandedTopPadding = if (isVisible) {
                DensityUtil.dpToPx(context, 36f)
            } else {
                0
            }
            it.setPadding(leftPadding, expandedTopPadding, it.paddingRight, it.paddingBottom)
        }
    }

    /**
     * Applies one dp value to the content container's left and right padding, keeping the top and
     * bottom padding as they are.
     */
    fun setContentPaddingDp(paddingDp: Float) {
        val container2 = rootView.findViewById<ViewGroup>(R.id.fl_container)
        container2?.let {
            val paddingPx = DensityUtil.dpToPx(context, paddingDp)
            it.setPadding(paddingPx, it.paddingTop, paddingPx, it.paddingBottom)
        }
    }

    companion object {
        const val DEFAULT_TAG = "default_tag"

        const val VERTICAL_MARGIN_DP = 12f
        const val HORIZONTAL_MARGIN_DP = 12f

        const val ALIGN_BOTTOM = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_TOP = 2

        /**
         * Serves both as the default peek height and as the maximum height handed to the drag view
         * group.
         */
        private const val DEFAULT_PEEK_HEIGHT_DP = 496f

        const val MAX_HEIGHT_RATIO = 0.8f  // 父容器高度的 80%
    }
}
