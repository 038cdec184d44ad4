/*
 * Title row built from plain strings. The title is wrapped in TitleConfig. When hasMore is true,
 * the row gets the ic_chevron_right_s action icon; when it is false, null is passed instead.
 */
package com.mivano.databox.searchpages.adapter.result.objects

import com.mivano.databox.searchpages.R

class SearchResultItemAppTitleObject(
    title: String,
    subtitle: String?,
    hasMore: Boolean,
    extra: Array<Any>? = null
) : SearchResultItemTitleObject(
    TitleConfig(title),
    subtitle,
    if (hasMore) R.drawable.ic_chevron_right_s else null,
    extra
)
