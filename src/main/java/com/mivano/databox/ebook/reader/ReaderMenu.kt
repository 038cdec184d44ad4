/*
 * Builds the reader's overlay menu: a title bar that slides in from the top, a bottom bar with
 * catalog, mark and style tabs that open a bottom sheet hosting a fragment, a page seek bar with
 * chapter tips, and read-aloud entry points. Showing starts the top and bottom slide animations,
 * and their listeners report each finished change to the host activity. Hiding first collapses the
 * bottom sheet, then slides both bars out, and the bottom listener resets tabs, sheet and fragment
 * before running the stored `onMenuOutEnd`. Every host interaction goes through `Callback`, which
 * the hosting activity must implement.
 */
package com.mivano.databox.ebook.reader

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.mivano.common.image.glide.GlideApp
import com.mivano.common.util.ScreenUtils
import com.mivano.databox.ebook.BaseMenu
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.TTSManager
import com.mivano.databox.ebook.databinding.ViewReaderMenuBinding
import com.mivano.databox.ebook.reader.catalog.ReaderCatalogListBottomSheetFragment
import com.mivano.databox.ebook.reader.mark.ReaderMarkListBottomSheetFragment
import com.mivano.databox.ebook.reader.style.ReaderStyleBottomSheetFragment
import com.mivano.databox.ebook.trace.ReaderTraceCallback
import com.mivano.databox.uikit.drawable.DrawableBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.ReadView
import io.legado.app.ui.book.read.page.entities.TextReadAloud
import io.legado.app.utils.activity
import io.legado.app.utils.gone
import io.legado.app.utils.invisible
import io.legado.app.utils.visible

class ReaderMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseMenu<ViewReaderMenuBinding>(context, attrs) {

    override val binding =
        ViewReaderMenuBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Re-casts the activity on every access, so a host that does not implement `Callback` makes
     * the first use throw a ClassCastException.
     */
    private val callBack: Callback get() = activity as Callback

    override val behavior = BottomSheetBehavior.from<View>(binding.bottomSheetContainer)
    override val bottomFragmentContainer = binding.bottomFragmentContainer

    /**
     * Tab icons whose `isActivated` flag serves as the selected state; `toggleItemView` keeps at
     * most one of them active.
     */
    private var itemViews = listOf(binding.ivCatalog, binding.ivMark, binding.ivStyle)

    private val menuTopInListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // Passes `true` positionally as `topChange`, reporting that the title bar finished
            // sliding in.
            callBack.onMenuDisplayChange(true)
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

    }

    private val menuTopOutListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // Reports the title bar change; the bar is made invisible only here, so it stays drawn
            // while the slide-out plays.
            callBack.onMenuDisplayChange(true)
            binding.titleBar.invisible()
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

    }

    private val menuInListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            callBack.onMenuShow()
            //显示了背景，头和底都显示了
            callBack.onMenuDisplayChange(bottomChange = true)
            // Re-arms the background tap that `menuOutListener` clears when a slide-out starts, so
            // after the first dismissal taps on the background do nothing until the next slide-in
            // completes.
            binding.vwMenuBg.setOnClickListener {
                runMenuOut()
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    private val menuOutListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            // Drops the background tap for the duration of the slide-out so repeated taps cannot
            // start `runMenuOut` again mid-animation.
            binding.vwMenuBg.setOnClickListener(null)
        }

        override fun onAnimationEnd(animation: Animation?) {
            // Runs only once the bottom bar finishes sliding out: hides the whole menu, closes the
            // sheet, clears tab selection and the sheet fragment, then runs the one-shot
            // `onMenuOutEnd` before telling the host the menu is hidden.
            this@ReaderMenu.invisible()
            binding.bottomMenu.invisible()
            hiddenBottomSheet()
            toggleItemView(null)
            toggleBottomSheetFragment(false)
            onMenuOutEnd?.invoke()
            callBack.onMenuHide()
            callBack.onMenuDisplayChange(bottomChange = true)
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

    }

    /**
     * The listener fields above are initialised before this block because Kotlin runs property
     * initialisers and init blocks in declaration order, which `initAnimation` relies on.
     */
    init {
        initBottomSheet()
        initAnimation()
        initView()
        bindListener()
    }

    /**
     * Makes the root and both bars visible before animating them, since an invisible view shows no
     * animation; completion is handled by the in-listeners.
     */
    override fun runMenuIn() {
        visible()
        binding.titleBar.visible()
        binding.bottomMenu.visible()
        binding.titleBar.startAnimation(menuTopIn)
        binding.bottomMenu.startAnimation(menuBottomIn)
    }

    /**
     * Skips starting an animation when the bar is already in the requested state, so repeated
     * calls do not restart it; the actual hiding happens in `menuTopOutListener`.
     */
    private fun displayTitleBar(showTitleBar: Boolean) {
        if (showTitleBar) {
            if (!binding.titleBar.isVisible) {
                binding.titleBar.visible()
                binding.titleBar.startAnimation(menuTopIn)
            }
        } else {
            if (!binding.titleBar.isInvisible) {
                binding.titleBar.startAnimation(menuTopOut)
            }
        }
    }

    /**
     * Progress tips vanish immediately, while the slide-out waits for the sheet to collapse. If
     * the menu is not visible, no animation runs, and since within this class `onMenuOutEnd` is
     * only invoked from `menuOutListener`, the stored callback is not called then.
     */
    override fun runMenuOut(onMenuOutEnd: (() -> Unit)?) {
        binding.llProgressTips.gone()
        toggleBottomSheet(false) {
            this@ReaderMenu.onMenuOutEnd = onMenuOutEnd
            if (visibility == View.VISIBLE) {
                displayTitleBar(false)
                binding.bottomMenu.startAnimation(menuBottomOut)
            }
        }
    }

    /**
     * Keeps the tab icons in step when the sheet closes by other means, such as a drag.
     */
    override fun onBottomSheetHidden() {
        toggleItemView(null)
    }

    override fun onBottomSheetExpanded() {
    }

    /**
     * The bottom-bar listeners carry the main show and hide logic; the top-bar ones only report
     * title bar changes.
     */
    private fun initAnimation() {
        menuTopIn.setAnimationListener(menuTopInListener)
        menuTopOut.setAnimationListener(menuTopOutListener)
        menuBottomIn.setAnimationListener(menuInListener)
        menuBottomOut.setAnimationListener(menuOutListener)
    }

    private fun initView() = binding.run {
        initViewColor()
        initProgressView(this)
        isShowTTSIntro(this)
    }

    @SuppressLint("WrongConstant")
    fun initViewColor() {
        val binding = binding
        // The background is stored as a string in `ReadBookConfig` and converted to a colour here;
        // the same colour is applied to the title bar, menu container, loading row and sheet
        // content.
        val bgColor = DrawableBuilder.string2Color(ReadBookConfig.config.curBgStr())
        val textColor = ReadBookConfig.textColor
        binding.titleBar.setTextColor(textColor)
        binding.titleBar.setBackgroundColor(bgColor)
        binding.titleBar.setColorFilter(textColor)
        listOf(
            binding.llMenuContainer,
            binding.llProgressLoading,
            binding.bottomSheetContent
        ).forEach {
            it.setBackgroundColor(bgColor)
        }
        // Tints the children of the menu container after the backgrounds are set.
        ViewColorHelper.initChildViewColor(binding.llMenuContainer)
    }

    /**
     * Besides recolouring, closes any open tab, sheet and fragment rather than leaving them
     * showing in the previous colours.
     */
    fun updateViewColor() {
        initViewColor()
        toggleItemView(null)
        toggleBottomSheet(false)
        toggleBottomSheetFragment(false)
    }

    /**
     * Shows the loading row at 0 and hides the seek bar until `bindAllTextChapter` receives a page
     * count.
     */
    fun initProgressView(binding: ViewReaderMenuBinding) {
        binding.llProgressLoading.visible()
        binding.tvProgressLoading.text =
            context.getString(R.string.reader_chapter_loading_title, 0)
        binding.progressLoading.progress = 0
        binding.llProgressContainer.invisible()
    }

    private fun bindListener() {
        val binding = binding
        binding.vwMenuBg.setOnClickListener {
            runMenuOut()
        }
        binding.llCatalog.setOnClickListener {
            callBack.onTraceClick("Button-click_book_contents")
            callBack.onMenuClickMore()
            // `toggleItemView` returns whether this tab is now active, so a second tap on the same
            // tab yields false, which closes the sheet and brings the title bar back.
            val isActive = toggleItemView(binding.ivCatalog)
            displayTitleBar(!isActive)
            toggleBottomSheetFragment(isActive) {
                // The current chapter's href and page title are passed so the catalog list can
                // relate to the reader's current position.
                val chapterHref = callBack.readView.curPage.textPage.textChapter.chapter.href
                val title = callBack.readView.curPage.textPage.title
                val fragment = ReaderCatalogListBottomSheetFragment.newInstance(chapterHref, title)
                // The lambda returns a height-to-fragment pair; the sheet height is 80% of the
                // screen, e.g. 2400 px gives 1920.
                val height = (ScreenUtils.getScreenHeightInPixel(context) * 0.80f).toInt()
                height to fragment
            }
            toggleBottomSheet(isActive)
        }
        binding.llMark.setOnClickListener {
            callBack.onTraceClick("Button-click_book_note")
            callBack.onMenuClickMore()
            val isActive = toggleItemView(binding.ivMark)
            displayTitleBar(!isActive)
            toggleBottomSheetFragment(isActive) {
                val fragment = ReaderMarkListBottomSheetFragment.newInstance()
                val height = (ScreenUtils.getScreenHeightInPixel(context) * 0.80f).toInt()
                height to fragment
            }
            toggleBottomSheet(isActive)
        }
        binding.llStyle.setOnClickListener {
            callBack.onTraceClick("Button-click_book_reading_settings")
            callBack.onMenuClickMore()
            val isActive = toggleItemView(binding.ivStyle)
            // Unlike the catalog and mark tabs, the style tab keeps the title bar shown whether it
            // opens or closes.
            displayTitleBar(true)
            toggleBottomSheetFragment(isActive) {
                val fragment = ReaderStyleBottomSheetFragment.newInstance()
                val height = context.resources.getDimensionPixelOffset(
                    R.dimen.reader_menu_style_content_height
                )
                height to fragment
            }
            toggleBottomSheet(isActive)
        }
        bindProgressListener()
    }

    /**
     * With `null`, every tab is deactivated and false is returned. With a tab, that tab's state
     * flips and the others are cleared. For example, with catalog active, tapping mark leaves
     * catalog off and mark on, and returns true.
     */
    private fun toggleItemView(view: View?): Boolean {
        var selectView = false
        itemViews.forEach {
            if (it == view) {
                selectView = !it.isActivated
                it.isActivated = selectView
            } else {
                it.isActivated = false
            }
        }
        return selectView
    }

    /**
     * 设置进度监听
     */
    @SuppressLint("SetTextI18n")
    private fun bindProgressListener() = binding.run {
        seekBarPageProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user show tips; programmatic updates from `updatePageProgress`
                // arrive with `fromUser` false.
                if (fromUser) {
                    callBack.onTraceClick("Button-click_book_progress")
                    onProgressPageChange(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                callBack.onMenuTouchMore()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The page is opened once, on release, rather than on every step of the drag.
                stopPageChange(seekBar.progress)
            }
        })
        llProgressLoading.setOnClickListener {
            // llProgressLoading 无需处理点击事件，只是为了不让事件向下传递
        }
        tvPre.setOnClickListener {
            callBack.moveToPrevChapter()
        }
        tvNext.setOnClickListener {
            callBack.moveToNextChapter()
        }
        flTtsIntro.setOnClickListener {
            // Consumes the one-time intro badge before telling the host the read-aloud entry came
            // from the intro.
            consumeTTSIntro(this@run)
            callBack.onTTSClick(true)
        }

        viewTtsPlayFloat.ivTtsCover.setOnClickListener {
            // Passes false to tell the host that the read-aloud entry came from the floating
            // player, not the intro.
            callBack.onTTSClick(false)
        }

        viewTtsPlayFloat.ivTtsPlay.setOnClickListener {
            callBack.onTTSTogglePlay()
        }
        viewTtsPlayFloat.ivTtsClose.setOnClickListener {
            callBack.onTTSClose()
        }
    }

    fun updateView(bookName: String?, enablePre: Boolean, enableNext: Boolean) {
        binding.let {
            it.titleBar.setTitle(bookName)
            it.tvPre.isEnabled = enablePre
            it.tvNext.isEnabled = enableNext
        }
    }

    fun updateLoadingProgress(progress: Int) {
        binding.let {
            it.llProgressLoading.visible()
            it.llProgressContainer.invisible()
            it.progressLoading.progress = progress
            it.tvProgressLoading.text =
                context.getString(R.string.reader_chapter_loading_title, progress)
            it.llProgressTips.gone()
        }
    }

    fun bindAllTextChapter(totalPageSize: Int) {
        // A non-positive count is ignored, which leaves the loading row showing.
        if (totalPageSize <= 0) {
            return
        }
        binding.let {
            it.llProgressLoading.gone()
            it.llProgressContainer.visible()
            // The seek bar value is a zero-based page index, so the maximum is one less than the
            // count, e.g. 120 pages gives 0..119.
            it.seekBarPageProgress.max = totalPageSize - 1
        }
    }

    fun updatePageProgress(targetPageIndex: Int) {
        binding.let {
            it.seekBarPageProgress.originProgress = targetPageIndex
            // Set in code, so the change listener sees `fromUser` false and shows no tips.
            it.seekBarPageProgress.progress = targetPageIndex
        }
    }

    private fun stopPageChange(pageIndex: Int) {
        binding.llProgressTips.gone()
        // The tips are hidden first; if no chapter maps to the page index, nothing is opened.
        val (chapterIndex, durChapterPos) = ReadBook.getTargetBookChapter(pageIndex) ?: return
        callBack.openChapter(chapterIndex, durChapterPos)
    }

    fun onProgressPageChange(pageIndex: Int) {
        // When no tip text exists for the index, the previous tip state is left unchanged.
        val (title1, title2) = ReadBook.getTargetBookChapterTips(pageIndex) ?: return
        binding.let {
            it.llProgressTips.visible()
            it.tvPageProgressTips.text = title1
            it.tvPageTitleTips.text = title2
        }
    }

    val bottomMenuHeight: Int?
        get() {
            // Returns null while the bottom bar is not visible, so callers can tell a hidden menu
            // apart from a zero height.
            return if (binding.bottomMenu.isVisible) {
                binding.bottomMenu.height
            } else {
                null
            }
        }

    /**
     * 按下返回键
     */
    override fun onBackPressed(): Boolean {
        // Consumes the back press only when `hiddenBottomSheet` reports true, clearing the tab and
        // restoring the title bar; otherwise false lets the host handle back.
        if (hiddenBottomSheet()) {
            toggleItemView(null)
            displayTitleBar(true)
            return true
        }
        return false
    }

    /**
     * 状态为空时展示有声介绍入口，播放或暂停时展示播放浮动框
     */
    fun updateTTSTips(textReadAloud: TextReadAloud?) = binding.run {
        // Any other read-aloud state leaves both the intro entry and the player untouched.
        when (textReadAloud) {
            null -> {
                flTtsIntro.visible()
                llTtsPlay.gone()
            }
            TextReadAloud.PLAY, TextReadAloud.PAUSE -> {
                flTtsIntro.gone()
                llTtsPlay.visible()
                // The cover loads only when a current book exists, with a default placeholder
                // until the image arrives.
                ReadBook.book?.let {
                    GlideApp.with(this@ReaderMenu.context).load(it.coverUrl)
                            .placeholder(R.drawable.ic_book_cover_default)
                            .transform(CenterCrop())
                            .into(viewTtsPlayFloat.ivTtsCover)
                }
                // The icon shows the next action: pause while playing, play while paused.
                val iconRes = if (textReadAloud == TextReadAloud.PLAY) {
                    R.drawable.ic_pause_fill
                } else {
                    R.drawable.ic_play_fill
                }
                viewTtsPlayFloat.ivTtsPlay.setImageResource(iconRes)
            }
            else -> {}
        }
    }

    /**
     * 判断是否有展示有声介绍
     */
    fun isShowTTSIntro(binding: ViewReaderMenuBinding) = binding.run {
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        tvTtsBusiness.visibility = if (!TTSManager.isShowReaderTTSIntroduction()) View.INVISIBLE else View.VISIBLE
    }

    fun consumeTTSIntro(binding: ViewReaderMenuBinding) = binding.run {
        // The introduction is consumed only while the badge is visible, so repeated taps record it
        // once per visible badge.
        if (tvTtsBusiness.visibility == View.VISIBLE) {
            tvTtsBusiness.gone()
            TTSManager.consumeReaderTTSIntroduction()
        }
    }

    /**
     * Implemented by the hosting activity, which `callBack` casts to this type.
     */
    interface Callback : ReaderTraceCallback {
        val readView: ReadView

        fun openChapter(chapterIndex: Int, durChapterPos: Int)

        /**
         * Both flags default to false; this menu passes `topChange` for the title bar and
         * `bottomChange` for the bottom bar.
         */
        fun onMenuDisplayChange(topChange: Boolean = false, bottomChange: Boolean = false)

        fun onMenuShow()

        fun onMenuHide()

        fun onMenuClickMore()

        fun onMenuTouchMore()

        fun moveToPrevChapter()

        fun moveToNextChapter()

        // TTS
        fun onTTSClick(fromIntro: Boolean)

        fun onTTSClose()

        fun onTTSTogglePlay()
    }
}
