/*
 * Overlay reading menu for a PDF reader: a top title bar, a bottom bar with catalog, orientation
 * and progress controls, and a bottom sheet that can hold a page-overview fragment. runMenuIn
 * starts the top and bottom enter animations, and their listeners finish the visibility changes
 * and report them through Callback. runMenuOut hands its work to toggleBottomSheet(false). The
 * bottom exit animation's end listener then resets the sheet, the progress panel and the icon
 * highlights, and invokes the stored onMenuOutEnd. Which icon is selected is kept only in the
 * icons' isActivated flags.
 */
package com.mivano.databox.ebook.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar

import com.mivano.common.util.ScreenUtils
import com.mivano.databox.ebook.BaseMenu
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.ViewReaderPdfMenuBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.legado.app.utils.getActivity

class PdfMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseMenu<ViewReaderPdfMenuBinding>(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout joins this view at construction. It is
     * declared first because behavior and itemViews read binding, and property initializers run in
     * declaration order.
     */
    override val binding: ViewReaderPdfMenuBinding = ViewReaderPdfMenuBinding.inflate(LayoutInflater.from(context), this, true)

    override val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(binding.bottomSheetContainer)

    override val bottomFragmentContainer: FrameLayout = binding.bottomFragmentContainer

    /**
     * Only these icons take part in single selection; the orientation button acts at once and
     * keeps no state.
     */
    private var itemViews = listOf<ImageView>(
        binding.ivCatalog,
        binding.ivProgress
    )

    private val menuTopInListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            binding.tvPageTips.visibility = View.VISIBLE
            callBack.onMenuDisplayChange(true, false)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * tvPageTips hides when the exit starts, but titleBar becomes INVISIBLE only at the end.
     * displayTitleBar checks for INVISIBLE to tell whether the bar is already hidden.
     */
    private val menuTopOutListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            binding.tvPageTips.visibility = View.GONE
        }

        override fun onAnimationEnd(animation: Animation?) {
            callBack.onMenuDisplayChange(true, false)
            binding.titleBar.visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * The background tap-to-close is bound only once the bottom bar has fully entered.
     * menuOutListener clears it when the exit starts, so taps during the animation cannot start
     * runMenuOut again.
     */
    private val menuInListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            callBack.onMenuDisplayChange(false, true)
            binding.vwMenuBg.setOnClickListener { runMenuOut() }
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    private val menuOutListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            binding.vwMenuBg.setOnClickListener(null)
        }

        // This runs only if the exit animation actually ran; runMenuOut skips it when the menu is
        // not VISIBLE.
        override fun onAnimationEnd(animation: Animation?) {
            this@PdfMenu.visibility = View.INVISIBLE
            binding.bottomMenu.visibility = View.INVISIBLE
            hiddenBottomSheet()
            showProgress(false)
            toggleItemView(null)
            toggleBottomSheetFragment(false)
            onMenuOutEnd?.invoke()
            callBack.onMenuDisplayChange(false, true)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * Runs after every field above, so the four listeners exist before initAnimation attaches
     * them.
     */
    init {
        initBottomSheet()
        initAnimation()
        initView()
        bindListener()
    }

    /**
     * Resolved again on each access; the cast throws if the hosting activity does not implement
     * Callback.
     */
    val callBack: Callback
        get() = getActivity() as Callback

    fun initView() {
        binding.run {
            showProgress(false)
            // Starts in the loading state, so the catalog stays disabled until
            // updateLoadProgress(false) is called.
            updateLoadProgress(true)
            updateOrientationView()
        }
    }

    fun initAnimation() {
        menuTopIn.setAnimationListener(menuTopInListener)
        menuTopOut.setAnimationListener(menuTopOutListener)
        menuBottomIn.setAnimationListener(menuInListener)
        menuBottomOut.setAnimationListener(menuOutListener)
    }

    fun bindListener() {
        binding.apply {
            vwMenuBg.setOnClickListener { runMenuOut() }

            llCatalog.setOnClickListener {
                val isOn = toggleItemView(binding.ivCatalog)
                displayTitleBar(!isOn)
                showProgress(false)
                // The lambda yields a height and fragment pair; the height is 80% of the screen,
                // so a 2000 px screen gives 1600. getCurrentPage may return null.
                toggleBottomSheetFragment(isOn) {
                    (ScreenUtils.getScreenHeightInPixel(context) * 0.8f).toInt() to
                            PdfOverviewListBottomSheetFragment.newInstance(callBack.getCurrentPage())
                }
                toggleBottomSheet(isOn)
            }

            // Orientation clears any selection and closes the sheet. The toggle and icon refresh
            // run in the lambda passed to toggleBottomSheet(false), so the icon reflects
            // PdfReadConfig after the host's toggle.
            llOrientation.setOnClickListener {
                displayTitleBar(true)
                toggleItemView(null)
                showProgress(isOpen = false)
                toggleBottomSheet(false) {
                    toggleBottomSheetFragment(isOpen = false)
                    callBack.togglePageOrientation()
                    updateOrientationView()
                }
            }

            llProgress.setOnClickListener {
                val isOn = toggleItemView(binding.ivProgress)
                displayTitleBar(true)
                // The progress panel's visibility follows the new activated state of ivProgress,
                // applied in the lambda passed to toggleBottomSheet(false).
                toggleBottomSheet(false) {
                    toggleBottomSheetFragment(isOpen = false)
                    showProgress(isOn)
                }
            }

            bindProgressListener()
        }
    }

    fun updateOrientationView() {
        // Any value other than "vertical" shows the horizontal icon.
        binding.ivOrientation.setImageResource(
            if (PdfReadConfig.pageOrientation == "vertical")
                R.drawable.ic_read_vertical
            else R.drawable.ic_read_horizontal
        )
    }

    /**
     * 隐藏进度条页
     */
    fun hiddenProgress(): Boolean {
        // Returns true only if the panel was open, which lets onBackPressed consume the press.
        if (binding.flProgress.visibility == View.VISIBLE) {
            binding.flProgress.visibility = View.GONE
            return true
        }
        return false
    }

    fun showProgress(isOpen: Boolean) {
        binding.apply {
            flProgress.visibility = if (isOpen) View.VISIBLE else View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindProgressListener() {
        binding.apply {
            seekBarPageProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags update the tip; setting progress in updateView does not.
                    if (fromUser) {
                        onProgressPageChange(progress, seekBar.max)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    startPageChange(seekBar.progress)
                }

                // The page jump happens once on release, not on every progress tick.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    stopPageChange(seekBar.progress)
                }

            })

            // The empty listener makes the loading overlay clickable, so its taps do not fall
            // through to views beneath it.
            llProgressLoading.setOnClickListener {}

            tvPre.setOnClickListener {
                callBack.moveToPrevPage()
            }

            tvNext.setOnClickListener {
                callBack.moveToNextPage()
            }
        }
    }

    fun startPageChange(pageIndex: Int) {
    }

    fun stopPageChange(pageIndex: Int) {
        binding.llProgressTips.visibility = View.GONE
        callBack.movePage(pageIndex)
    }

    fun onProgressPageChange(pageIndex: Int, max: Int) {
        binding.llProgressTips.visibility = View.VISIBLE
        // seekBar.max is pageCount - 1 and progress is 0-based: progress 4 with max 9 shows "5 /
        // 10".
        binding.tvPageProgressTips.text = "${pageIndex + 1} / ${max + 1}"
    }

    override fun runMenuIn() {
        // Visibility is set before the animations start so the animated views are drawn.
        visibility = View.VISIBLE
        binding.titleBar.visibility = View.VISIBLE
        binding.bottomMenu.visibility = View.VISIBLE
        binding.titleBar.startAnimation(menuTopIn)
        binding.bottomMenu.startAnimation(menuBottomIn)
    }

    override fun runMenuOut(onMenuOutEnd: (() -> Unit)?) {
        // The lambda stores onMenuOutEnd for menuOutListener to call. If this view is not VISIBLE,
        // no exit animation starts, so that stored callback is not invoked here.
        binding.llProgressTips.visibility = View.GONE
        toggleBottomSheet(false) {
            this@PdfMenu.onMenuOutEnd = onMenuOutEnd
            if (visibility == VISIBLE) {
                displayTitleBar(false)
                binding.bottomMenu.startAnimation(menuBottomOut)
            }
        }
    }

    override fun onBottomSheetHidden() {
        toggleItemView(null)
    }

    override fun onBackPressed(): Boolean {
        // Closes the bottom sheet first, then the progress panel; false leaves the back press to
        // the caller.
        return when {
            hiddenBottomSheet() -> {
                toggleItemView(null)
                displayTitleBar(true)
                return true
            }
            hiddenProgress() -> {
                toggleItemView(null)
                return true
            }
            else -> false
        }
    }

    override fun onBottomSheetExpanded() {}

    @SuppressLint("SetTextI18n")
    fun updateView(bookName: String?) {
        binding.titleBar.title = bookName
    }

    @SuppressLint("SetTextI18n")
    fun updateView(page: Int, pageCount: Int) {
        // page is 0-based. With page 0 of 10: tips show "1 / 10", tvPre is disabled, tvNext is
        // enabled and the seek bar max is 9. With pageCount 1, both buttons are disabled.
        binding.apply {
            tvPageTips.text = "${page + 1} / $pageCount"
            tvPre.isEnabled = page > 0
            tvNext.isEnabled = page < pageCount - 1
            seekBarPageProgress.max = pageCount - 1
            seekBarPageProgress.originProgress = page
            seekBarPageProgress.progress = page
        }
    }

    fun updateLoadProgress(isLoading: Boolean) {
        binding.apply {
            if (isLoading) {
                llCatalog.isEnabled = false
                llProgressLoading.visibility = VISIBLE
                // INVISIBLE rather than GONE keeps the container's layout space while loading.
                llProgressContainer.visibility = INVISIBLE
            } else {
                llCatalog.isEnabled = true
                llProgressLoading.visibility = GONE
                llProgressContainer.visibility = VISIBLE
            }
        }
    }

    /**
     * A null or unlisted target clears every icon and returns false. A listed target flips its own
     * state, and the others are cleared. Tapping an already active catalog icon therefore returns
     * false and deactivates it.
     */
    fun toggleItemView(targetView: View?): Boolean {
        var isOn = false
        itemViews.forEach {
            if (it == targetView) {
                isOn = !it.isActivated
                it.isActivated = isOn
            } else {
                it.isActivated = false
            }
        }
        return isOn
    }

    /**
     * Animations start only on an actual change. When hiding, visibility is left to
     * menuTopOutListener, which sets INVISIBLE when the animation ends.
     */
    fun displayTitleBar(showTitleBar: Boolean) {
        binding.apply {
            if (showTitleBar) {
                if (titleBar.visibility != View.VISIBLE) {
                    titleBar.visibility = View.VISIBLE
                    titleBar.startAnimation(menuTopIn)
                }
            } else {
                if (titleBar.visibility != View.INVISIBLE) {
                    titleBar.startAnimation(menuTopOut)
                }
            }
        }
    }

    /**
     * The hosting activity must implement this, as callBack casts getActivity() to it.
     */
    interface Callback {
        fun moveToPrevPage()
        fun moveToNextPage()
        fun movePage(pageIndex: Int)
        fun getCurrentPage(): Int?
        fun togglePageOrientation()
        fun onMenuDisplayChange(topChange: Boolean = false, bottomChange: Boolean = false)
    }
}
