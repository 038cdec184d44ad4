/*
 * Bottom sheet for reader appearance that shows seek bars for font size, line spacing, content
 * padding and screen brightness, plus up to four preset color swatches and a follow-system swatch.
 * When the view is created, initStyleViews seeds each seek bar from ReadBookConfig and the window
 * brightness. bindStyleListener then collects the seek-bar flows in the view lifecycle scope and
 * wires the swatch clicks. Seek-bar progress is stored as an offset from each MIN constant, and
 * the MIN is added back before any value is reported. Brightness is applied directly to the
 * activity window, while the other values and color choices are passed to the Callback host.
 */
package com.mivano.databox.ebook.reader.style

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.mivano.common.util.RxUtil
import com.mivano.databox.ebook.BaseMenuBottomSheetFragment
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.FragmentReaderStyleBinding
import com.mivano.databox.ebook.reader.ViewColorHelper
import com.mivano.databox.ebook.trace.ReaderTraceCallback
import com.mivano.databox.uikit.drawable.DrawableBuilder
import com.mivano.databox.uikit.drawable.Shape
import com.mivano.databox.uikit.drawable.ShapeBuilder
import com.mivano.databox.uikit.widgets.SeekBarChangeEvent
import com.mivano.databox.uikit.widgets.seekBarChangedFlow
import io.legado.app.help.config.AppConfig
import io.legado.app.help.config.ReadBookConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ReaderStyleBottomSheetFragment : BaseMenuBottomSheetFragment() {

    /**
     * Each MIN/MAX pair bounds a setting, and its seek bar runs from 0 to MAX minus MIN, so font
     * size 14..28 becomes progress 0..14. Brightness is a percentage that setScreenBrightness
     * divides by 100 to get the window's 0..1 scale.
     */
    companion object {
        fun newInstance() = ReaderStyleBottomSheetFragment()

        const val MIN_LINE_HEIGHT = 10
        const val MAX_LINE_HEIGHT = 22
        const val MIN_CONTENT_PADDING = 16
        const val MAX_CONTENT_PADDING = 40
        const val MIN_FONT_SIZE = 14
        const val MAX_FONT_SIZE = 28
        const val MIN_SCREEN_BRIGHTNESS = 0
        const val MAX_SCREEN_BRIGHTNESS = 100
    }

    /**
     * Implemented by the host. The value methods receive the real setting with MIN already added
     * back, and onStyleColorChanged receives null when the follow-system swatch is chosen.
     */
    interface Callback : ReaderTraceCallback {

        fun openPageAnimStyle()

        fun onStyleColorChanged(colorConfig: ReadBookConfig.ColorConfig?)

        fun onStyleLineHeightChanged(lineHeight: Int)

        fun onStyleContentPaddingChanged(padding: Int)

        fun onStyleFontSizeChanged(fontSize: Int)
    }

    lateinit var binding: FragmentReaderStyleBinding

    /**
     * Set in onAttach only when the host context implements Callback; while it is null, every
     * callback?. call in this class is skipped.
     */
    var callback: Callback? = null

    /**
     * Lazy, so each flow is built on its first collection in bindStyleListener, after onCreateView
     * has assigned binding; reading it earlier would hit the uninitialised lateinit.
     */
    val seekBarLineHeightFlow: Flow<SeekBarChangeEvent> by lazy {
        binding.seekBarLineHeight.seekBarChangedFlow()
    }
    val seekBarPaddingSizeFlow: Flow<SeekBarChangeEvent> by lazy {
        binding.seekBarPadding.seekBarChangedFlow()
    }
    val seekBarFontSizeFlow: Flow<SeekBarChangeEvent> by lazy {
        binding.seekBarFontSize.seekBarChangedFlow()
    }
    val seekBarBrightnessFlow: Flow<SeekBarChangeEvent> by lazy {
        binding.seekBarBrightness.seekBarChangedFlow()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            this.callback = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReaderStyleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        initStyleViews()
        bindStyleListener()
    }

    /**
     * Must run after binding is inflated. It returns null and leaves the brightness bar at its
     * default progress when the fragment has no activity, and Unit otherwise. Example: a textSize
     * of 18 gives font-size progress 4 on a bar whose max is 14.
     */
    fun initStyleViews(): Unit? {
        updateColorStyleViews()

        binding.seekBarFontSize.max = MAX_FONT_SIZE - MIN_FONT_SIZE
        binding.seekBarFontSize.progress = ReadBookConfig.textSize - MIN_FONT_SIZE

        binding.seekBarLineHeight.max = MAX_LINE_HEIGHT - MIN_LINE_HEIGHT
        binding.seekBarLineHeight.progress =
            ReadBookConfig.lineSpacingExtra - MIN_LINE_HEIGHT

        binding.seekBarPadding.max = MAX_CONTENT_PADDING - MIN_CONTENT_PADDING
        binding.seekBarPadding.progress =
            ReadBookConfig.paddingLeft - MIN_CONTENT_PADDING

        binding.seekBarBrightness.max = MAX_SCREEN_BRIGHTNESS - MIN_SCREEN_BRIGHTNESS
        val activity = activity ?: return null
        var screenBrightness = activity.window.attributes.screenBrightness
        // No window override: fall back to the system brightness (0..255)
        if (screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            screenBrightness = MAX_SCREEN_BRIGHTNESS.toFloat()
            try {
                val systemBrightness = Settings.System.getInt(
                    activity.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
                // Scales the 0..255 setting to the window's 0..1 range; for example, 128 gives
                // about 0.502, which later becomes progress 50.
                screenBrightness = systemBrightness / 255f
            } catch (_: Settings.SettingNotFoundException) {
            }
        }
        // Converts the 0..1 window value to a truncated 0..100 percentage, so an override of 0.75
        // shows as progress 75.
        val brightness = (screenBrightness * MAX_SCREEN_BRIGHTNESS).toInt()
        binding.seekBarBrightness.progress = brightness
        return Unit
    }

    /**
     * Redraws the five color swatches from ReadBookConfig and AppConfig and returns the fifth,
     * follow-system swatch. It runs at setup and after every accepted swatch click, so the
     * activated states and strokes follow the current config.
     */
    fun updateColorStyleViews(): TextView {
        ViewColorHelper.initChildViewColor(binding.root)
        val colorList = ReadBookConfig.configColoList
        val viewList = listOf(
            binding.viewColorFirst,
            binding.viewColorSecond,
            binding.viewColorThird,
            binding.viewColorFourth
        )
        val currentConfig = ReadBookConfig.getConfig()
        val colorFollowSystem = AppConfig.colorFollowSystem
        // Swatch i shows entry i of configColoList, and slots beyond the list's size are hidden,
        // so a three-entry list hides the fourth swatch. A preset counts as selected only when
        // follow-system is off and its name equals the current config's name. The tag holds that
        // config for the click handler.
        for ((i, colorViews) in viewList.withIndex()) {
            val color = colorList.getOrNull(i)
            val root = colorViews.root
            if (color != null) {
                val selected =
                    colorFollowSystem.not() && currentConfig.name == color.name
                root.tag = color
                root.visibility = View.VISIBLE
                root.isActivated = selected
                val shapeBuilder = ShapeBuilder()
                shapeBuilder.shape(Shape.RECTANGLE)
                shapeBuilder.corner(50f)
                shapeBuilder.solid(color.bgStr)
                if (selected) {
                    shapeBuilder.stroke(color.textActivatedColor, 1f)
                } else {
                    shapeBuilder.stroke(R.color.ui_divider_primary, 1f)
                }
                root.background = shapeBuilder.build()
            } else {
                root.visibility = View.GONE
            }
        }
        // The fifth swatch carries a null tag, which the click handler reads as the follow-system
        // choice. It is drawn with the current config's background and is activated exactly when
        // follow-system is on.
        return binding.viewColorFifth.root.apply {
            tag = null
            text = context.getString(R.string.reader_style_color_system)
            setTextColor(DrawableBuilder.string2Color(currentConfig.textSecondaryColor))
            isActivated = colorFollowSystem
            val shapeBuilder = ShapeBuilder()
            shapeBuilder.shape(Shape.RECTANGLE)
            shapeBuilder.corner(50f)
            shapeBuilder.solid(currentConfig.bgStr)
            if (colorFollowSystem) {
                shapeBuilder.stroke(currentConfig.textActivatedColor, 1f)
            } else {
                shapeBuilder.stroke(R.color.ui_divider_primary, 1f)
            }
            background = shapeBuilder.build()
        }
    }

    /**
     * Each collector runs in the view lifecycle scope, so it stops when the view is destroyed.
     * Like the lazy flows it reads, it must run after binding exists.
     */
    fun bindStyleListener() {
        binding.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                seekBarLineHeightFlow.collect {
                    it ?: return@collect
                    val progress = it.progress
                    val settled = it.fromUser
                    // Only events whose settled flag and fromUser value (held in the local named
                    // settled) are both true reach the callback, with MIN added back; for example,
                    // progress 3 reports line height 13.
                    if (it.settled && settled) {
                        callback?.onStyleLineHeightChanged(progress + MIN_LINE_HEIGHT)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                seekBarPaddingSizeFlow.collect {
                    it ?: return@collect
                    val progress = it.progress
                    val settled = it.fromUser
                    if (it.settled && settled) {
                        callback?.onStyleContentPaddingChanged(progress + MIN_CONTENT_PADDING)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                seekBarFontSizeFlow.collect {
                    it ?: return@collect
                    val progress = it.progress
                    val settled = it.fromUser
                    if (it.settled && settled) {
                        callback?.onStyleFontSizeChanged(progress + MIN_FONT_SIZE)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                seekBarBrightnessFlow.collect {
                    it ?: return@collect
                    // The trace call happens for every brightness emission, before the settled and
                    // fromUser filter.
                    callback?.onTraceClick("Button-click_book_brightness")
                    val progress = it.progress
                    val settled = it.fromUser
                    if (it.settled && settled) {
                        setScreenBrightness(progress.toFloat())
                    }
                }
            }
            flPageAnim.setOnClickListener {
                callback?.openPageAnimStyle()
            }
            listOf(
                viewColorFirst,
                viewColorSecond,
                viewColorThird,
                viewColorFourth,
                viewColorFifth
            ).forEach {
                RxUtil.setOnShakeProofClickListener(it.root) { v ->
                    if (v.isActivated.not()) {
                        val tag = v.tag as? ReadBookConfig.ColorConfig
                        AppConfig.colorFollowSystem = tag == null
                        callback?.onStyleColorChanged(tag)
                        updateColorStyleViews()
                    }
                }
            }
        }
    }

    /**
     * Takes a 0..100 percentage and writes it as the window's 0..1 brightness override;
     * reassigning window.attributes is what applies the change. Does nothing when the fragment is
     * not attached to an activity.
     */
    fun setScreenBrightness(value: Float) {
        val activity = activity ?: return
        val window = activity.window
        val layoutParams = window.attributes
        layoutParams.screenBrightness = value / 100
        window.attributes = layoutParams
    }
}
