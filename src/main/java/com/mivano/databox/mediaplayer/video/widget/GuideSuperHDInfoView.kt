/*
 * Variant of the super HD guide overlay that keeps all of the parent's show and click behaviour
 * and swaps in only the main guide image for each orientation.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context
import android.util.AttributeSet
import com.mivano.databox.mediaplayer.R

class GuideSuperHDInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GuideSuperHDView(context, attrs, defStyleAttr) {
    override fun getMainImageLandscape(): Int {
        return R.drawable.img_guide_super_hd_i_landscape
    }

    override fun getMainImagePortrait(): Int {
        return R.drawable.img_guide_super_hd_i_portrait
    }
}
