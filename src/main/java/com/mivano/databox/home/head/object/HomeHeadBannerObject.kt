package com.mivano.databox.home.head.`object`

import com.mivano.databox.home.HomeObjectHelper.ColorConfig
import com.mivano.databox.home.SectionActionImage
import com.mivano.databox.home.SectionActionText

/**
 * The notification banner: a title, then either a sub-action or an icon (close or arrow).
 */
class HomeHeadBannerObject(
    val colorConfig: ColorConfig,
    val contextAction: SectionActionText<String>,
    val subAction: SectionActionText<String>?,
    val imageAction: SectionActionImage<Int>?,
    spm: String? = null
) : HomeHeadOnBoardingObject(spm)
