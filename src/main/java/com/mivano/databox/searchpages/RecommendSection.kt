/*
 * Lists the recommendation groups of the search page, each paired with the string resource that
 * supplies its section title.
 */
package com.mivano.databox.searchpages

enum class RecommendSection(
    val nameResId: Int
) {
    /**
     * 历史搜索
     */
    HISTORY(R.string.search_recomment_history_title),

    /**
     * 引导搜索
     */
    SUGGEST(R.string.search_recomment_sugguest_title),

    /**
     * 搜索建议
     */
    CATEGORY(R.string.search_recomment_category_title),

    /**
     * 快捷搜索
     */
    QUICK(R.string.search_recomment_quick_title),

    /**
     * 猜你想搜的
     */
    GUESS(R.string.search_recomment_guess_title);
}
