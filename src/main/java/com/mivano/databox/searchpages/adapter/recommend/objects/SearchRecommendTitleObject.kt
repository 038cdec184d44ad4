/*
 * Describes a section title row with an optional subtitle, action icon resource and extra payload;
 * it reports TYPE_SECTION_TITLE.
 */
package com.mivano.databox.searchpages.adapter.recommend.objects

open class SearchRecommendTitleObject(
        val titleConfig: TitleConfig,
        val subtitle: String? = null,
        val actionIconRes: Int? = null,
        val extra: Array<Any>? = null
) : SearchRecommendBaseObject() {
    /**
     * Takes a plain title string and wraps it in a TitleConfig whose isSmall is false.
     */
    constructor(
            title: String,
            subtitle: String? = null,
    actionIconRes: Int? = null,
            extra: Array<Any>? = null
    ) : this(TitleConfig(title), subtitle, actionIconRes, extra)

    override fun getItemType(): Int = TYPE_SECTION_TITLE
}
