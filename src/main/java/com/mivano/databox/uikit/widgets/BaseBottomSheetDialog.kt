/*
 * Builds a Material bottom-sheet dialog that wraps caller views in a card inflated from
 * base_bottom_sheet and places the sheet at the bottom, center or top of the screen. The
 * constructor picks a dark context when one is forced, sets the window dim and soft-input mode,
 * the drag line, the close button and the drag group's height cap, then hooks the behavior with a
 * peek height and a callback that forwards events and records the last settled state. On every
 * show, adjustDialogTopAndSize calls calculateLayoutParam for margins and height, then
 * calculateDialogTop for the expanded offset that puts the sheet in place. setViewVisibility runs
 * that step again so the sheet follows content changes. Content views are kept in a tag map so
 * they can be hidden or removed later.
 */
package com.mivano.databox.uikit.widgets

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.dark.DarkThemeManager
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.uikit.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.concurrent.ConcurrentHashMap

/**
 * 底部弹窗基类，内容通过 addView 添加到容器中
 */
open class BaseBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = 0,
    peekHeight: Int = 0,
    maxHeight: Float? = null,
    fullContent: Boolean = false,
    gravity: Int = GRAVITY_VERTICAL_BOTTOM,
    dimAmount: Float? = null,
    // Whether the sheet can be dragged.
    draggable: Boolean = true,
    // Takes the whole screen: no margins, no height cap.
    val isFullScreen: Boolean = false,
    // 1: the card is transparent and the content draws its own background.
    backgroundType: Int = BACKGROUND_TYPE_DEFAULT,
    // Shows the drag line at the top of the sheet.
    showFadeLine: Boolean = false,
    // 1: the window resizes for the soft keyboard.
    adjustMode: Int = ADJUST_MODE_DEFAULT,
    // The vertical placement (one of the GRAVITY_VERTICAL_* values) under the names other sheets
    // pass it as; each overrides gravity.
    mode: Int? = null,
    type: Int? = null,
    layoutType: Int? = null,
) : BottomSheetDialog(context, theme) {
    companion object {
        /**
         * 未指定 peekHeight 时的默认高度（dp）
         */
        const val NORMAL_PEEK_HEIGHT_DP = 496.0f

        /**
         * Share of the parent height that calculateLayoutParam allows the sheet, before margins
         * are subtracted.
         */
        const val MAX_HEIGHT_RADIO = 0.8f
        /**
         * Passed to the drag group as the height cap when isFullScreen is set.
         */
        const val MAX_HEIGHT_UNLIMITED = 0f

        const val DEFAULT_MARGIN_HORIZONTAL = 12.0f
        const val DEFAULT_MARGIN_VERTICAL = 12.0f

        const val DEFAULT_TAG = "default_tag"

        const val GRAVITY_VERTICAL_BOTTOM = 0
        const val GRAVITY_VERTICAL_CENTER = 1
        const val GRAVITY_VERTICAL_TOP = 2

        const val BACKGROUND_TYPE_DEFAULT = 0
        const val BACKGROUND_TYPE_TRANSPARENT = 1

        const val ADJUST_MODE_DEFAULT = 0
        const val ADJUST_MODE_RESIZE = 1
    }

    // 需要强制深色主题时使用深色 Context，否则使用传入的 Context
    var darkCompatContext: Context? =
        if (DarkThemeManager.needForceDarkTheme(context as? Activity)) {
            // Layout inflation below uses this context, so the card's resources follow the forced
            // dark theme.
            DarkThemeManager.getDarkContext(context)
        } else {
            context
        }
        private set

    /**
     * Inflated before init runs, because init looks up the drag line, close button and drag group
     * inside it.
     */
    val rootView: View =
        View.inflate(darkCompatContext ?: context, R.layout.base_bottom_sheet, null)
    /**
     * With fullContent the container's padding is cleared, so added views reach the card's edges.
     */
    private val mContainer: ViewGroup = rootView.findViewById<ViewGroup>(R.id.fl_container)
        .apply {
            if (fullContent) {
                setPadding(0, 0, 0, 0)
            }
        }
    private val dialogDragViewGroup: DialogDragViewGroup

    // 保存每个view对应的tag，用于添加或删除
    private val mTagViewMap = ConcurrentHashMap<String, View>()

    /**
     * Stays null when the sheet or container view is missing from the dialog layout; every use
     * goes through a null-safe call.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Latest state other than dragging or settling, starting from the behavior's first state, or 0
     * when there is no behavior.
     */
    private var mLastState: Int = 0

    init {
        val themeContext = darkCompatContext ?: context

        // Cancel and dismiss close the window at once instead of first sliding the sheet down.
        setDismissWithAnimation(false)
        // The dim behind the sheet; the theme's when none is given.
        dimAmount?.let { window?.setDimAmount(it) }
        if (adjustMode == ADJUST_MODE_RESIZE) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        rootView.findViewById<View>(R.id.ll_drag)?.visibility = if (showFadeLine) View.VISIBLE else View.GONE

        val closeView = rootView.findViewById<View>(R.id.layout_close)
        closeView?.setOnClickWithTracking {
            closeDialog()
        }

        dialogDragViewGroup = rootView.findViewById(R.id.drag_view_group)
        // The cap comes from one of three sources. Full screen gives MAX_HEIGHT_UNLIMITED. An
        // explicit maxHeight is passed unchanged. Otherwise it is 65% of the display height in
        // pixels, so a 2400 px display gives 1560f.
        if (isFullScreen) {
            dialogDragViewGroup.setMaxHeightDensity(MAX_HEIGHT_UNLIMITED)
        } else maxHeight?.let {
            dialogDragViewGroup.setMaxHeightDensity(it)
        } ?: run {
            dialogDragViewGroup.setMaxHeightDensity(
                (themeContext.getDefaultDisplayMetric().heightPixels * 0.65).toInt().toFloat())
        }

        // The resolved width, wrap-content height and horizontal centering keep a fixed-width card
        // in the middle of wide screens.
        setContentView(
            rootView,
            FrameLayout.LayoutParams(
                themeContext.resources.getDimensionPixelOffset(R.dimen.dialog_container_width).let {
                    // 尺寸为负值时按 MATCH_PARENT 处理
                    if (it < 0) ViewGroup.LayoutParams.MATCH_PARENT else it
                }, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL
            )
        )

        // Layout work waits for show, because calculateLayoutParam needs the parent's real height.
        setOnShowListener {
            adjustDialogTopAndSize()
        }

        // These views are looked up only after setContentView has placed rootView inside the
        // dialog's layout.
        val bottomSheet =
            delegate.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val container = delegate.findViewById<FrameLayout>(com.google.android.material.R.id.container)
        if (bottomSheet != null && container != null) {
            // The sheet's own background is cleared and its width set to wrap content, so the card
            // alone decides the look and the width.
            bottomSheet.setBackgroundResource(android.R.color.transparent)
            bottomSheet.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                bottomSheet.layoutParams = this
            }

            mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            mBottomSheetBehavior?.isDraggable = draggable
            // A peekHeight of 0 means "use the default", 496 dp converted through dp2px.
            mBottomSheetBehavior?.peekHeight =
                if (peekHeight == 0) AppContext.get().dp2px(NORMAL_PEEK_HEIGHT_DP) else peekHeight
            mLastState = mBottomSheetBehavior?.state ?: 0

            // 转发 state 的变化，并记录最近一次稳定的 state
            mBottomSheetBehavior?.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                // The outside callback receives every state, dragging and settling included; only
                // the settled ones are recorded.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    mBottomSheetCallback?.onStateChanged(bottomSheet, newState)
                    // newState = 1: STATE_DRAGGING
                    // newState = 2: STATE_SETTLING
                    if (newState != BottomSheetBehavior.STATE_DRAGGING
                        && newState != BottomSheetBehavior.STATE_SETTLING
                    ) {
                        mLastState = newState
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    if (mBottomSheetCallback != null) {
                        mBottomSheetCallback?.onSlide(bottomSheet, slideOffset)
                    }
                }
            })
        }
        // Runs after the views exist, making the card transparent so the content draws its own
        // background.
        if (backgroundType == BACKGROUND_TYPE_TRANSPARENT) {
            setBackground(android.graphics.Color.TRANSPARENT)
        }
    }

    /**
     * The init callback reads this field on each event, so a callback set after construction still
     * receives events.
     */
    private var mBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    fun setBottomSheetCallback(bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback?) {
        mBottomSheetCallback = bottomSheetCallback
    }

    open fun closeDialog() {
        cancel()
    }

    /**
     * Sets the container's top padding to 36 dp or to 0 and keeps the other three sides.
     */
    fun setPaddingTopVisible(isShow: Boolean) {
        val layout: ViewGroup? = rootView.findViewById(R.id.fl_container)
        layout?.run {
            setPadding(
                paddingLeft,
                if (isShow) this@BaseBottomSheetDialog.context.dp2px(36f) else 0,
                paddingRight,
                paddingBottom
            )
        }
    }

    /**
     * Sets the same dp value, converted once, on both the left and right padding; top and bottom
     * stay unchanged.
     */
    fun setPaddingHorizontal(value: Float) {
        val layout: ViewGroup? = rootView.findViewById(R.id.fl_container)
        layout?.run {
            val horizontalPadding = this@BaseBottomSheetDialog.context.dp2px(value)

            setPadding(
                horizontalPadding,
                paddingTop,
                horizontalPadding,
                paddingBottom
            )
        }
    }

    // 隐藏或显示关闭按钮
    fun hideCloseIcon(isHide: Boolean) {
        val closeView = rootView.findViewById<View>(R.id.layout_close)
        closeView.visibility = if (isHide) View.GONE else View.VISIBLE
    }

    // 设置卡片背景色
    fun setBackground(@ColorInt color: Int) {
        val layout: CardView = rootView.findViewById(R.id.layoutCard)
        layout.setCardBackgroundColor(color)
    }

    // 设置卡片阴影
    fun setCardElevation(elevation: Float) {
        val layout: CardView? = rootView.findViewById(R.id.layoutCard)
        layout?.let {
            it.cardElevation = elevation
        }
    }

    /**
     * Reads the behavior's live state when it exists and falls back to the recorded state
     * otherwise; setting updates both.
     */
    var bottomSheetBehaviorState: Int
        get() {
            return mBottomSheetBehavior?.state ?: mLastState
        }
        set(value) {
            mBottomSheetBehavior?.state = value
            mLastState = value
        }

    /**
     * Precedence is mode, then type, then layoutType, then the gravity argument. For example, mode
     * null and type 2 give GRAVITY_VERTICAL_TOP whatever gravity was passed.
     */
    val gravity: Int = mode ?: type ?: layoutType ?: gravity

    // 非居中显示时按内容高度展开
    var isFitToContents: Boolean = this.gravity != GRAVITY_VERTICAL_CENTER

    /**
     * Runs on show and from setViewVisibility. The sheet is hideable and skips the collapsed
     * state, so it opens straight to expanded. calculateLayoutParam must run before
     * calculateDialogTop, because the offset reads the height the first call stores.
     */
    fun adjustDialogTopAndSize() {
        behavior.isFitToContents = isFitToContents
        behavior.isHideable = true
        behavior.skipCollapsed = true

        val bottomSheet =
            delegate.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return

        bottomSheet.setBackgroundResource(android.R.color.transparent)
        calculateLayoutParam(bottomSheet)

        behavior.expandedOffset = calculateDialogTop(bottomSheet)
        // 直接展开
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * 调整弹窗的边距和最大高度
     */
    fun calculateLayoutParam(bottomSheet: View) {
        // Returns without changes if the sheet has no margin params or no parent view group.
        val params = bottomSheet.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val coordinatorLayout = bottomSheet.parent as? ViewGroup ?: return

        // Full screen uses no margins and the parent's full height, with no ratio cap.
        if (isFullScreen) {
            params.setMargins(0, 0, 0, 0)
            params.height = coordinatorLayout.height
            bottomSheet.layoutParams = params
            return
        }
        val verticalMargin = context.dp2px(DEFAULT_MARGIN_VERTICAL)
        val horizontalMargin = context.dp2px(DEFAULT_MARGIN_HORIZONTAL)
        // The else branch covers GRAVITY_VERTICAL_BOTTOM and any unknown value, putting the
        // vertical margin below the sheet.
        when (gravity) {
            GRAVITY_VERTICAL_CENTER -> {
                params.setMargins(horizontalMargin, 0, horizontalMargin, 0)
            }
            GRAVITY_VERTICAL_TOP -> {
                params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, 0)
            }
            else -> {
                params.setMargins(horizontalMargin, 0, horizontalMargin, verticalMargin)
            }
        }

        // 高度不超过父布局高度的 MAX_HEIGHT_RADIO（扣除上下边距）
        bottomSheet.measure(
            View.MeasureSpec.makeMeasureSpec(bottomSheet.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(coordinatorLayout.height, View.MeasureSpec.AT_MOST)
        )
        // For example, a parent of 2000 px with a 36 px bottom margin caps the height at
        // 2000*0.8-0-36 = 1564, so a measured 1800 becomes 1564.
        params.height = bottomSheet.measuredHeight.coerceAtMost(
            (coordinatorLayout.height * MAX_HEIGHT_RADIO - params.topMargin - params.bottomMargin).toInt()
        )
        bottomSheet.layoutParams = params
    }

    /**
     * Returns the expanded offset from the parent's top, or 0 when the parent or margin params are
     * missing.
     */
    fun calculateDialogTop(bottomSheet: View): Int {
        val coordinatorLayout = bottomSheet.parent as? ViewGroup ?: return 0
        val params = bottomSheet.layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
        // With a parent of 2000, a height of 1200 and a bottom margin of 36, center gives 400, top
        // gives the top margin and bottom gives 2000-1200-36 = 764.
        return when (gravity) {
            GRAVITY_VERTICAL_CENTER -> {
                ((coordinatorLayout.height - params.height) / 2.0).toInt()
            }
            GRAVITY_VERTICAL_TOP -> {
                params.topMargin
            }
            else -> {
                (coordinatorLayout.height - params.height - params.bottomMargin)
            }
        }
    }

    /**
     * Every call uses DEFAULT_TAG, so the map keeps only the view added most recently this way.
     */
    fun addView(view: View) {
        addView(DEFAULT_TAG, view, null)
    }

    /**
     * A null tag adds the view without recording it. A repeated tag replaces the map entry, and
     * the earlier view stays in the container.
     */
    fun addView(tag: String?, view: View, layoutParams: ViewGroup.LayoutParams?) {
        tag?.let {
            mTagViewMap[it] = view
        }

        if (layoutParams == null) {
            mContainer.addView(view)
        } else {
            mContainer.addView(view, layoutParams)
        }
    }

    /**
     * A null, empty or unknown tag does nothing.
     */
    fun removeView(tag: String?) {
        if (tag.isNullOrEmpty()) {
            return
        }

        val view = mTagViewMap[tag]
        view?.let {
            mContainer.removeView(it)
        }
    }

    /**
     * Relayout happens for every non-empty tag, so the sheet is re-measured and set to expanded
     * even when the tag is unknown.
     */
    fun setViewVisibility(tag: String?, visibility: Int) {
        if (tag.isNullOrEmpty()) {
            return
        }

        val view = mTagViewMap[tag]
        view?.let {
            it.visibility = visibility
        }
        adjustDialogTopAndSize()
    }

    /**
     * Only redraws the container; the sheet's height and offset are not recalculated.
     */
    fun invalidate() {
        mContainer.invalidate()
    }

    /**
     * Searches the dialog's window for the icon and returns null when it is not found.
     */
    fun getCloseImageView(): ImageView? {
        return findViewById<ImageView>(R.id.icon_close)
    }

    fun getViewContainer(): ViewGroup {
        return mContainer
    }

    /** The same container, for callers that read it as a property. */
    @get:JvmName("viewContainer")
    val viewContainer: ViewGroup
        get() = mContainer

    fun getViewDragGroup(): DialogDragViewGroup = dialogDragViewGroup
}
