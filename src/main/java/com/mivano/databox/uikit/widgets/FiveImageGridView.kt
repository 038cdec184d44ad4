/*
 * Shows up to five thumbnail URLs: the first four go into fixed image slots, and the fifth goes
 * into a container that also carries a "+N" label from moreCount. Each call to updateImage sets
 * the visibility of every slot again, so calling it with a shorter list hides the slots left over
 * from an earlier call.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.R
import com.mivano.databox.uikit.databinding.LayoutFiveImageGridViewBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class FiveImageGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this
     * ConstraintLayout.
     */
    private var binding = LayoutFiveImageGridViewBinding.inflate(LayoutInflater.from(context), this)

    fun updateImage(
        thumbnails: List<String>?, moreCount: Int?,
    ) {
        listOf(
            binding.ivPhoto1,
            binding.ivPhoto2,
            binding.ivPhoto3,
            binding.ivPhoto4,
        ).forEachIndexed { index, view ->
            thumbnails?.getOrNull(index)?.let {
                view.visibility = VISIBLE
                view.context.buildGlideRequest()?.load(it)?.placeholder(R.color.ui_context_quarternary)
                    ?.transform(RoundedCorners(context.dp2px(4f)))?.into(view)
                if (index == 4) {
                    binding.tvPhoto5.text = "+$moreCount"
                }
            } ?: run {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining
                // thumbnails stay in their grid positions.
                view.visibility = INVISIBLE
            }
        }
        // Index 4 is the fifth URL; for example, five URLs with moreCount 3 show the fifth image
        // labelled "+3", while four or fewer URLs or a null list hide the whole container.
        thumbnails?.getOrNull(4)?.let {
            binding.ivPhoto5Container.visibility = VISIBLE
            binding.ivPhoto5.buildGlideRequest()?.load(it)?.transform(RoundedCorners(context.dp2px(4f)))
                ?.into(binding.ivPhoto5)
            binding.tvPhoto5.text = "+$moreCount"
        } ?: run {
            binding.ivPhoto5Container.visibility = INVISIBLE
        }
    }
}
