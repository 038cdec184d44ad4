/*
 * Title row with the brush drawable as its fixed action icon and no subtitle.
 */
package com.mivano.databox.searchpages.adapter.recommend.objects

import com.mivano.databox.searchpages.R

class SearchRecommendTitleWithClearObject(
        title: String,
        extra: Array<Any>?
) : SearchRecommendTitleObject(TitleConfig(title), actionIconRes = R.drawable.ic_brush, extra = extra)
