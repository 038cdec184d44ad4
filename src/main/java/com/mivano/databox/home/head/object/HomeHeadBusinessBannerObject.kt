package com.mivano.databox.home.head.`object`

import com.mivano.databox.home.HomeObjectHelper.ColorConfig
import com.mivano.databox.home.SectionActionImage
import com.mivano.databox.home.SectionActionText
import com.mivano.databox.home.SectionActionTextColor

/**
 * The top business banner: a title, an optional close icon and an optional coloured button.
 */
class HomeHeadBusinessBannerObject(
    val colorConfig: ColorConfig,
    val contextAction: SectionActionText<String>,
    val imageAction: SectionActionImage<Int>?,
    val buttonAction: SectionActionTextColor<String, String, String, String>?,
    exposureCode: String? = null
) : HomeHeadOnBoardingObject(exposureCode)
