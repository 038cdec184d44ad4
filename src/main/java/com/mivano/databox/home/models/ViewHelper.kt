/*
 * Computes the horizontal width left for home sections once the section margin is removed from
 * both screen edges.
 */
package com.mivano.databox.home.models

import android.content.Context
import com.mivano.common.util.ScreenUtils
import com.mivano.databox.home.R

object ViewHelper {

    /**
     * For example, a 1080 px screen with a 48 px margin gives 1080 − 96 = 984.
     */
    fun getBaseContainerWidth(context: Context): Int =
        ScreenUtils.getScreenWidthInPixel(context) - context.resources.getDimensionPixelSize(
            R.dimen.home_section_margin_horizontal
        ) * 2

}
