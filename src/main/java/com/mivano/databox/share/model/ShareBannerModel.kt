/*
 * Holds a share banner's title, optional icon URL, link and exposure tag, plus a theme that
 * defaults to NORMAL.
 */
package com.mivano.databox.share.model

import com.mivano.databox.share.R

data class ShareBannerModel(
    val title: String,
    val iconUrl: String? = null,
    val link: String? = null,
    val theme: Theme = Theme.NORMAL,
    val exposureTag: String? = null
) {
    /**
     * Each theme pairs a background drawable resource ID with a title color resource ID.
     */
    enum class Theme(
        val backgroundDrawable: Int,
        val titleColor: Int
    ) {
        NORMAL(R.drawable.bg_radius_10_divider_tertiary, R.color.ui_context_secondary),
        WARNING(R.drawable.bg_radius_10_orange_quarternary, R.color.ui_orange_primary)
    }
}
