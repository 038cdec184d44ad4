/*
 * Builds the flat row list for a search recommendation page and picks the categories and quick
 * entries that belong to one app. Each handler extends a mutable list of SearchRecommendBaseObject
 * by appending a title row and then one content row for a section. It returns the same list, so
 * calls can be chained in the order the sections should appear. An empty input adds nothing, so a
 * section with no items gets no title either.
 */
package com.mivano.databox.searchpages

import com.mivano.databox.library.AppContext
import com.mivano.databox.search.SearchCategory
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendBaseObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendCategoryObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendGuessObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendHistoryObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendQuickObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendSuggestObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendTitleObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendTitleWithClearObject

object SearchRecommendObjectHelper {
    /**
     * getAppCategory keeps the order of this list, so this order is the order in which matching
     * categories are shown.
     */
    @JvmField
    val ALL_SEARCH_CATEGORY_LIST = listOf(
        SearchCategory.FILE_IMAGE,
        SearchCategory.FILE_VIDEO,
        SearchCategory.FILE_DOCUMENT,
        SearchCategory.FILE_AUDIO,
        SearchCategory.FILE_FOLDER,
        SearchCategory.ALBUM_CATEGORY,
        SearchCategory.ALBUM_FACE,
        SearchCategory.ALBUM_ADDRESS
    )

    /**
     * getAppQuick keeps this order in the same way.
     */
    @JvmField
    val ALL_SEARCH_QUICK_LIST = listOf(
        SearchQuick.FILE_RECENT_SAVE_TO,
        SearchQuick.FILE_RECENT_BACKUP,
        SearchQuick.FILE_RECENT_DOWNLOAD
    )

    /**
     * A null app id gives an empty list. Otherwise only entries whose targetAppId equals appId are
     * kept; an id that matches none of the three entries gives an empty list, which handlerQuick
     * then skips.
     */
    fun getAppQuick(appId: Int?): List<SearchQuick> {
        if (appId == null) return emptyList()
        return ALL_SEARCH_QUICK_LIST.filter { it.targetAppId == appId }
    }

    /**
     * Uses the same null and matching rule as getAppQuick, applied to the category list.
     */
    fun getAppCategory(appId: Int?): List<SearchCategory> {
        if (appId == null) return emptyList()
        return ALL_SEARCH_CATEGORY_LIST.filter { it.targetAppId == appId }
    }

    /**
     * Unlike the other handlers, the history title row carries its section in an array, and
     * canShowDisplayAll goes to the history row, not the title.
     */
    fun MutableList<SearchRecommendBaseObject>.handlerHistory(
        section: RecommendSection,
        inputList: List<String>,
        canShowDisplayAll: Boolean
    ): MutableList<SearchRecommendBaseObject> {
        // Returning the list untouched keeps chaining working while leaving out the title for an
        // empty history.
        if (inputList.isEmpty()) return this
        add(
            SearchRecommendTitleWithClearObject(
                AppContext.get().getString(section.nameResId),
                arrayOf(section)
            )
        )
        add(SearchRecommendHistoryObject(inputList, canShowDisplayAll))
        return this
    }

    /**
     * The title text is read from the section's string resource through the app context, as in
     * every handler here.
     */
    fun MutableList<SearchRecommendBaseObject>.handlerSuggest(
        section: RecommendSection,
        inputList: List<String>
    ): MutableList<SearchRecommendBaseObject> {
        if (inputList.isEmpty()) return this
        add(SearchRecommendTitleObject(AppContext.get().getString(section.nameResId)))
        add(SearchRecommendSuggestObject(inputList))
        return this
    }

    fun MutableList<SearchRecommendBaseObject>.handlerCategory(
        section: RecommendSection,
        inputList: List<SearchCategory>
    ): MutableList<SearchRecommendBaseObject> {
        if (inputList.isEmpty()) return this
        add(SearchRecommendTitleObject(AppContext.get().getString(section.nameResId)))
        add(SearchRecommendCategoryObject(inputList))
        return this
    }

    fun MutableList<SearchRecommendBaseObject>.handlerQuick(
        section: RecommendSection,
        inputList: List<SearchQuick>
    ): MutableList<SearchRecommendBaseObject> {
        if (inputList.isEmpty()) return this
        add(SearchRecommendTitleObject(AppContext.get().getString(section.nameResId)))
        add(SearchRecommendQuickObject(inputList))
        return this
    }

    /**
     * The content row holds TraceFileObject items rather than strings or enum entries.
     */
    fun MutableList<SearchRecommendBaseObject>.handlerGuess(
        section: RecommendSection,
        inputList: List<TraceFileObject>
    ): MutableList<SearchRecommendBaseObject> {
        if (inputList.isEmpty()) return this
        add(SearchRecommendTitleObject(AppContext.get().getString(section.nameResId)))
        add(SearchRecommendGuessObject(inputList))
        return this
    }
}
