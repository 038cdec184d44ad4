/*
 * Lays out up to three thumbnail previews in a padded, centered horizontal row that can overlap
 * through negative end margins. setThumbnails picks an offset row by how many values it gets, then
 * fills one preview per non-null offset and hides the rest.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.databinding.LayoutThumbnailStackBinding

class ThumbnailStackImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        // End-margin offsets (dp) for each preview, keyed by number of thumbnails shown
        private val offsetConfigs: HashMap<Int, Array<Float?>> = hashMapOf(
            1 to arrayOf(0f, null, null),
            2 to arrayOf(0f, 32f, null),
            3 to arrayOf(0f, 57f, 50f)
        )
        /**
         * Equals 3, so longer lists are cut to their first three values.
         */
        val maxSize = offsetConfigs.size
    }

    private lateinit var binding: LayoutThumbnailStackBinding

    init {
        initView()
    }

    private fun initView() {
        // Clipping is off so overlapping previews can draw past their bounds and the padding.
        setClipChildren(false)
        setClipToPadding(false)
        val padding = context.dp2px(10f)
        setPadding(padding, padding, padding, padding)
        setGravity(Gravity.CENTER)
        setOrientation(HORIZONTAL)
        binding = LayoutThumbnailStackBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setThumbnails(values: List<Pair<String, Int>>) {
        val count = values.size.coerceAtMost(maxSize)
        // An empty list gives count 0, which has no entry, so the previews keep their previous
        // state.
        val offset = offsetConfigs[count] ?: return
        val thumbViews =
            listOf(binding.ivPreview0, binding.ivPreview1, binding.ivPreview2)
        offset.forEachIndexed { index, o ->
            val view = thumbViews.get(index)
            if (o == null) {
                view.setVisibility(GONE)
            } else {
                // Each row has exactly as many non-null offsets as its key, so index stays within
                // values.
                val pair = values.get(index)
                view.setVisibility(VISIBLE)
                view.setThumbnail(pair.first, pair.second)
                // With two values the offsets are 0 and 32, so preview1 gets a -32dp end margin
                // and preview2 is hidden.
                view.layoutParams = view.layoutParams.apply {
                    (this as? ViewGroup.MarginLayoutParams)?.marginEnd = -view.context.dp2px(o)
                }
            }
        }
    }
}
