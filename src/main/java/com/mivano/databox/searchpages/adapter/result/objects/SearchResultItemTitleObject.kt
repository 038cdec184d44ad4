/*
 * Carries a title row's data: a title config plus an optional subtitle, an icon resource and extra
 * values.
 */
package com.mivano.databox.searchpages.adapter.result.objects

open class SearchResultItemTitleObject(
    val titleConfig: TitleConfig,
    val subtitle: String? = null,
    val actionIconRes: Int? = null,
    val extra: Array<Any>? = null
) : SearchResultBaseObject() {
    override fun getItemType(): Int = 0
}
