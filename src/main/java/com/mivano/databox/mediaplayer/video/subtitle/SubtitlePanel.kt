/*
 * Shows the player's subtitle settings panel, where the user picks an embedded, external or
 * searched subtitle, a font size and a time offset, and each choice goes out through the
 * SubtitlePanelCallback given to open(). The offset lives in subtitleTimeOffset, which the panel
 * and its two LongClickViewControl instances share: taps and long presses change it, and
 * updateSubtitleTimeOffset shows it. Every callback call uses a safe call, so callers must call
 * open() before user input reaches the host; until then choices only change this view. startSearch
 * and updateSearch drive the search row from outside while the panel is shown.
 */
package com.mivano.databox.mediaplayer.video.subtitle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.VideoPlayerSubtitlePanelBinding
import com.mivano.databox.mediaplayer.video.widget.panel.PlayerPanel

class SubtitlePanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : PlayerPanel(context, attrs, defStyle) {

    companion object {
        const val DEFAULT_SUBTITLE_TIME_OFFSET = 0
        /**
         * One step is 100 offset units, which getTimeDisplayTime shows as 0.1 after dividing by
         * the display unit.
         */
        const val DEFAULT_SUBTITLE_TIME_OFFSET_STEP = 100
        const val DEFAULT_SUBTITLE_TIME_OFFSET_DISPLAY_UNIT = 1000
    }

    interface SubtitlePanelCallback {
        // 更新字幕
        fun onSubtitleSelected(subtitleItem: SubtitleItem)

        /**
         * Called after a tap, after a reset and once when a long press is released, never on each
         * repeated step of a long press.
         */
        fun onSubtitleTimeOffsetChange(subtitleOffset: Int)

        fun onOpenSubtitleFilePicker()

        fun onSizeSelected(fontSize: SubtitleSize)

    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this panel.
     */
    private val binding = VideoPlayerSubtitlePanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Has no upper or lower bound; repeated steps can push it to any positive or negative value.
     */
    private var subtitleTimeOffset = DEFAULT_SUBTITLE_TIME_OFFSET

    /**
     * Null until open() runs, so every callback call before that does nothing.
     */
    private var callback: SubtitlePanelCallback? = null

    init {
        binding.tvChooseExtraSubtitle.setOnClickWithTracking {
            callback?.onOpenSubtitleFilePicker()
            dismiss()
        }
        // Opens the same file picker as tvChooseExtraSubtitle, but this row also logs a click
        // event.
        binding.tvExtraSubtitlePlaceholder.setOnClickWithTracking {
            callback?.onOpenSubtitleFilePicker()
            dismiss()
            SpmUtil.click(
                "smartdrive.b72100693",
                "Page_video_detail",
                "Button-click_add_external_subtitles"
            )
        }
        // 取消使用本地字幕文件
        binding.tvExtraSubtitle.setOnClickWithTracking {
            // Sends the sentinel "no subtitle" item instead of a real subtitle.
            userNotUseSubtitle()
            dismiss()
        }
        // 设置字幕大小
        updateSubtitleSizeView(SubtitleHelper.getFontSize())
        binding.tvSubtitleSmall.setOnClickWithTracking { setSubtitleSize(SubtitleSize.SMALL) }
        binding.tvSubtitleMedium.setOnClickWithTracking { setSubtitleSize(SubtitleSize.MEDIUM) }
        binding.tvSubtitleLarge.setOnClickWithTracking { setSubtitleSize(SubtitleSize.LARGE) }
        // 调整字幕uts
        binding.tvSubtitleOffsetReset.setOnClickWithTracking {
            subtitleTimeOffset = DEFAULT_SUBTITLE_TIME_OFFSET
            // The label is refreshed before the host is told, so both see the reset value.
            updateSubtitleTimeOffset(subtitleTimeOffset)
            callback?.onSubtitleTimeOffsetChange(subtitleTimeOffset)
            SpmUtil.click(
                "smartdrive.b72100693",
                "Page_video_detail",
                "Button-click_subtitle_offset_reset"
            )
        }
        // These instances are not stored; the listeners they register on the views keep them
        // alive.
        LongClickViewControl(
            binding.layoutSubtitleIncrease,
            true,
            "Button-click_subtitle_offset_advance",
            "Button-click_subtitle_offset_advance_long"
        )
        LongClickViewControl(
            binding.layoutSubtitleReduce,
            false,
            "Button-click_subtitle_offset_backup",
            "Button-click_subtitle_offset_backup_long"
        )
    }

    /**
     * Handles one offset button: a tap moves the offset one step and notifies at once. A long
     * press posts this Runnable, which repeats a step every 50 ms until the finger lifts, then
     * notifies once.
     */
    inner class LongClickViewControl(
        private val view: View,
        private val increase: Boolean,
        clickName: String,
        longClickName: String,
    ) : Runnable {

        /**
         * Set by the long-click listener so the touch listener can tell a long-press release from
         * a plain tap release.
         */
        private var isLongPressTriggered: Boolean = false

        init {
            view.setOnClickWithTracking {
                update()
                callback?.onSubtitleTimeOffsetChange(subtitleTimeOffset)
                SpmUtil.click(
                    "smartdrive.b72100693",
                    "Page_video_detail",
                    clickName
				)
            }
            view.setOnLongClickListener {
                SpmUtil.click(
                    "smartdrive.b72100693",
                    "Page_video_detail",
                    longClickName
				)
                // Posting instead of calling run() directly runs the first step on the next pass
                // of the message loop.
                view.post(this)
                isLongPressTriggered = true
                true
            }
            // Returns false for all events except a long-press release, so the view's own click
            // and long-click detection still receives the touch stream.
            view.setOnTouchListener { _, event: MotionEvent ->
                return@setOnTouchListener when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (isLongPressTriggered) {
                            isLongPressTriggered = false
                            // Because the listener consumes this UP event, the view's own handling
                            // never sees it, so the pressed state is cleared here.
                            view.isPressed = false
                            // Stops the repeat loop that run() keeps rescheduling.
                            view.removeCallbacks(this)
                            callback?.onSubtitleTimeOffsetChange(subtitleTimeOffset)
                            true
                        } else {
                            false
                        }
                    }

                    else ->
                        false
                }
            }
        }

        fun update() {
            if (increase) {
                subtitleTimeOffset += DEFAULT_SUBTITLE_TIME_OFFSET_STEP
            } else {
                subtitleTimeOffset -= DEFAULT_SUBTITLE_TIME_OFFSET_STEP
            }
            updateSubtitleTimeOffset(subtitleTimeOffset)
        }

        /**
         * Each run adds one step and reschedules itself. Holding for about 500 ms gives roughly
         * ten steps, about 1000, shown as 1.0.
         */
        override fun run() {
            update()
            view.postDelayed(this, 50)
        }

    }

    /**
     * Landscape hides the title and adds 34 dp top padding to the scroll view; portrait restores
     * both.
     */
    override fun updateContentLayout(landscape: Boolean) {
        if (landscape) {
            binding.tvPanelTitle.isVisible = false
            binding.scrollView.updatePadding(
                top = dp2px(context, 34F),
            )
        } else {
            binding.tvPanelTitle.isVisible = true
            binding.scrollView.updatePadding(
                top = dp2px(context, 0F),
            )
        }
    }

    /**
     * Resets the panel from the caller's state each time it is shown: it replaces the callback and
     * offset and rebuilds the embedded list.
     */
    fun open(
        subtitleOffset: Int,
        subtitle: SubtitleItem?,
        embeddedSubtitles: List<SubtitleItem>?,
        callback: SubtitlePanelCallback?,
    ) {
        this.callback = callback

        this.subtitleTimeOffset = subtitleOffset
        updateSubtitleTimeOffset(subtitleOffset)

        // An item without extraData shows the file-picker placeholder; otherwise the external
        // subtitle row shows its name.
        if (subtitle?.extraData == null) {
            binding.layoutSubtitleOption.isVisible = false
            binding.tvExtraSubtitlePlaceholder.isVisible = true
        } else {
            binding.layoutSubtitleOption.isVisible = true
            binding.tvExtraSubtitle.text = subtitle.name
            // 本地字幕选中的时候隐藏字幕搜索
            binding.tvExtraSubtitlePlaceholder.isVisible = false
            // 不显示搜索字幕
            binding.tvSubtitleSearch.isVisible = false
        }

        // A non-empty embedded list also hides the search row, whatever the branch above did.
        if (!embeddedSubtitles.isNullOrEmpty()) {
            binding.tvSubtitleSearch.isVisible = false
            generateEmbeddedSubtitleViews(embeddedSubtitles, subtitle)
        } else {
            binding.layoutEmbeddedSubtitle.removeAllViews()
            binding.tvNoEmbedSubtitle.isVisible = true
        }
    }

    fun updateSubtitleTimeOffset(offset: Int) {
        binding.tvSubtitlePts.text = getTimeDisplayTime(offset)
    }

    /**
     * Examples: 1500 gives the "fast" string with 1.5, -200 gives the "delay" string with 0.2, and
     * 0 gives the default string.
     */
    fun getTimeDisplayTime(offset: Int): String {
        return if (offset > 0) {
            context.getString(
                R.string.video_player_subtitle_time_offset_fast,
                offset * 1.0f / DEFAULT_SUBTITLE_TIME_OFFSET_DISPLAY_UNIT
			)
        } else if (offset < 0) {
            context.getString(
				R.string.video_player_subtitle_time_offset_delay,
				offset * -1.0f / DEFAULT_SUBTITLE_TIME_OFFSET_DISPLAY_UNIT
			)
        } else {
            context.getString(R.string.video_player_subtitle_time_offset_default)
        }
    }

    /**
     * Removes the icon and click listener so the row can't be tapped while a search runs;
     * updateSearch puts both back.
     */
    fun startSearch() {
        binding.tvSubtitleSearch.apply {
            isVisible = true
            setText(R.string.video_player_subtitle_searching)
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            setOnClickListener(null)
        }
    }

    /**
     * A null result hides the search row.
     */
    fun updateSearch(subtitle: SubtitleItem?) {
        if (subtitle != null) {
            binding.tvSubtitleSearch.apply {
                isVisible = true
                text = subtitle.name
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_subtitles, 0, 0, 0)
                setOnClickListener {
                    SpmUtil.click(
                        "smartdrive.b72100693",
                        "Page_video_detail",
                        "Button-click_searched_subtitle"
                    )
                    // 选中字幕
                    callback?.onSubtitleSelected(subtitle)
                    dismiss()
                }
            }
        } else {
            binding.tvSubtitleSearch.isVisible = false
        }
    }

    /**
     * Clears and rebuilds the rows on each call; an inflated root that is not a TextView is
     * skipped by the safe cast.
     */
    fun generateEmbeddedSubtitleViews(
        embeddedSubtitles: List<SubtitleItem>,
        selectedEmbeddedSubtitle: SubtitleItem?,
    ) {
        binding.layoutEmbeddedSubtitle.removeAllViews()
        embeddedSubtitles.forEach { item ->
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.item_embedded_subtitle,
                binding.layoutEmbeddedSubtitle,
                false
			) as? TextView
            itemView?.apply {
                text = item.name
                // 未选中
                if (selectedEmbeddedSubtitle == null || !selectedEmbeddedSubtitle.equals(item)) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_subtitles, 0, 0, 0)
                    setOnClickListener {
                        SpmUtil.click(
                            "smartdrive.b72100693",
                            "Page_video_detail",
                            "Button-click_switch_embedded_subtitles"
                        )
                        callback?.onSubtitleSelected(item)
                        dismiss()
                    }
                } else {
                    // 选中
                    background = ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_radius_10_white_quarternary
					)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_subtitles,
                        0,
                        R.drawable.ic_check_mark,
                        0
					)
                    setOnClickListener {
                        // Tapping the selected row turns subtitles off instead of selecting it
                        // again.
                        userNotUseSubtitle()
                        dismiss()
                    }
                }
                binding.layoutEmbeddedSubtitle.addView(this)
            }
        }
    }

    // 用户不选择任何字幕
    fun userNotUseSubtitle() {
        // Builds a SubtitleItem from fixed values to stand for "no subtitle".
        callback?.onSubtitleSelected(SubtitleItem("not_use_subtitle", ""))
    }

    /**
     * Notifies the host first, then stores the size through SubtitleHelper, then updates the
     * buttons.
     */
    private fun setSubtitleSize(size: SubtitleSize) {
        callback?.onSizeSelected(size)
        SubtitleHelper.setFontSize(size)
        updateSubtitleSizeView(size)
    }

    /**
     * Selects exactly one of the three size views; any other value leaves them as they were.
     */
    fun updateSubtitleSizeView(size: SubtitleSize) {
        when (size) {
            SubtitleSize.SMALL -> {
                binding.tvSubtitleSmall.isSelected = true
                binding.tvSubtitleMedium.isSelected = false
                binding.tvSubtitleLarge.isSelected = false
            }

            SubtitleSize.MEDIUM -> {
                binding.tvSubtitleSmall.isSelected = false
                binding.tvSubtitleMedium.isSelected = true
                binding.tvSubtitleLarge.isSelected = false
            }

            SubtitleSize.LARGE -> {
                binding.tvSubtitleSmall.isSelected = false
                binding.tvSubtitleMedium.isSelected = false
                binding.tvSubtitleLarge.isSelected = true
            }

            else -> {
            }
        }
    }

}
