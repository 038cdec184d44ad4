/*
 * Title row like the app variant, but the caller supplies the action icon resource directly, or
 * null for none.
 */
package com.mivano.databox.searchpages.adapter.result.objects

class SearchResultItemDetailTitleObject(
    title: String,
    subtitle: String?,
    actionIconRes: Int?,
    extra: Array<Any>? = null
) : SearchResultItemTitleObject(
    TitleConfig(title),
    subtitle,
    actionIconRes,
    extra
)
