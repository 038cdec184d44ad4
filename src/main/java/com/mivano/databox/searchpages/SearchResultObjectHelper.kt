/*
 * Turns search data into a flat list of SearchResultBaseObject rows for a results list. The inputs
 * are file lists, album images, AI album categories, notes, share creators, and per-app JSON
 * results. The MutableList extension functions append an optional header row and then one row per
 * item (or per group of four images), and return the same list so calls can be chained. handler
 * instead builds a new list from ShareAllItemResponse wrappers by parsing each wrapper's JSON
 * according to its type tag. handlerPosition gives every row its place within its group.
 * addEmptyItem tests whether the list is still empty, so it only works when called after the
 * content builders. All text comes from string resources through AppContext.get(), and the
 * FileObject functions at the end format the date and location lines.
 */
package com.mivano.databox.searchpages

import android.content.Context

import com.alibaba.fastjson.JSON
import com.mivano.common.util.DateUtil
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.model.NoteModel
import com.mivano.databox.filecore.idl.model.share.ShareCreatorResponse
import com.mivano.databox.filecore.idl.`object`.NoteObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.library.AppContext
import com.mivano.databox.search.getType
import com.mivano.databox.search.SearchConst
import com.mivano.databox.search.service.idl.model.SearchAlbumAIItemResponse
import com.mivano.databox.search.service.idl.model.SearchAppSceneModel
import com.mivano.databox.search.service.idl.model.SearchResource
import com.mivano.databox.search.service.idl.model.ShareAllItemResponse
import com.mivano.databox.searchpages.adapter.result.objects.ImageConfig
import com.mivano.databox.searchpages.adapter.result.objects.Position
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultAlbumImageGroupObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultAlbumTypeObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBottomObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultFileObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultItemAppTitleObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultItemDetailTitleObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultItemTitleObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultNoteObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultSceneObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultSubscriberObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultWebSearchObject
import com.mivano.databox.searchpages.adapter.result.objects.TextConfig
import com.mivano.databox.searchpages.adapter.result.objects.TitleConfig

/**
 * Holds no state of its own. Apart from appending to the receiver list, the only writes are in the
 * AI-album handlerAlbum and in handlerNote, which both set a type on the input items they are
 * given.
 */
object SearchResultObjectHelper {
    /**
     * Wrapper type tags compared with ShareAllItemResponse.type in handler; only the six collected
     * in SUPPORT_TYPE can select a branch there.
     */
    const val SUPPORT_TYPE_SCENE = "scene"
    const val SUPPORT_TYPE_FILE = "file"
    const val SUPPORT_TYPE_ALBUM = "album"
    /**
     * The AI_ tags are compared with an individual album item's type inside the ai branch and in
     * handlerAlbum, not with wrapper types; face also makes the cover circular with an avatar
     * placeholder.
     */
    const val SUPPORT_TYPE_AI = "ai"
    const val SUPPORT_TYPE_AI_TAG = "tag"
    const val SUPPORT_TYPE_AI_CARD = "card"
    const val SUPPORT_TYPE_AI_ADDRESS = "address"
    const val SUPPORT_TYPE_AI_SCREENSHOT = "screenshot"
    const val SUPPORT_TYPE_AI_FACE = "face"
    /**
     * Compared with NoteModel.type in the anote branch of handler to choose the icon and whether
     * the title or the summary gets highlighted.
     */
    const val SUPPORT_TYPE_NOTE_TITLE = "title"
    const val SUPPORT_TYPE_NOTE_TEXT = "text"
    const val SUPPORT_TYPE_NOTE = "anote"
    const val SUPPORT_TYPE_SUBSCRIPTION = "subscription"
    /**
     * handler drops any wrapper whose type is null or not in this set before touching its JSON, so
     * tags such as tag, card or title never select a branch on their own.
     */
    @JvmField
    val SUPPORT_TYPE: Set<String> = setOf(SUPPORT_TYPE_SCENE, SUPPORT_TYPE_FILE, SUPPORT_TYPE_ALBUM, SUPPORT_TYPE_AI, SUPPORT_TYPE_NOTE, SUPPORT_TYPE_SUBSCRIPTION)

    /**
     * Appends a file section. It adds a header only in two cases: a count header when keywords are
     * present and totalCount is positive, or a recent header when there are no keywords. It then
     * adds one SearchResultFileObject per file, in input order.
     */
    fun MutableList<SearchResultBaseObject>.handlerFile(
        keywords: String?,
        inputList: List<FileObject>,
        totalCount: Int? = null
    ): MutableList<SearchResultBaseObject> {
        // An empty input adds nothing, not even a header, so a section with no matches leaves the
        // list unchanged.
        if(inputList.isEmpty()) {
            return this
        }
        val context = AppContext.get()
        // Worked cases: keywords "cat" with totalCount 12 adds a count title showing 12. The same
        // keywords with totalCount null or 0 add no header at all. Null or empty keywords add the
        // recent title whatever totalCount is.
        if(!keywords.isNullOrEmpty()) {
            totalCount?.let { total ->
                if(total>0) {
                    add(
                        SearchResultItemTitleObject(
                            titleConfig = TitleConfig(context.getString(R.string.search_result_count_title, total), true),
                        ))
                }
            }
        } else {
            add(
                SearchResultItemTitleObject(
                    titleConfig = TitleConfig(context.getString(R.string.search_result_recent)),
                ))
        }
        // Each row takes a thumbnail URL with a fallback icon from the file type and highlights
        // the keywords in the name. Its subtitle, date and location lines come from the FileObject
        // helpers at the end of this document.
        addAll(
            inputList.mapIndexed { index, it ->
                SearchResultFileObject(
                    position = inputList.handlerPosition(index),
                    imageConfig = ImageConfig(
                        thumbnailUrl = it.getThumbnailUrlByType(),
                        thumbnailDefaultResId = it.getIconResId(),
                    ),
                    titleConfig = TextConfig(it.name, if (keywords != null) listOf(keywords) else emptyList(), true),
                    subtitleConfig = TextConfig(it.getInfoText(context)),
                    dateTimeConfig = TextConfig(it.getDateTimeText(context)),
                    fileLocationConfig = TextConfig(it.getLocationText(context)),
                    fileObject = it,
                )
            }
        )
        // Returning the receiver lets callers chain several section builders on one list.
        return this
    }

    /**
     * Appends an image section laid out as rows of four. The header shows the section name plus
     * the "more" text with the total, and the chevron appears only when enableDetail is true. The
     * section itself travels in extra.
     */
    fun MutableList<SearchResultBaseObject>.handlerAlbum(
        keywords: String?,
        section: ResultSection,
        inputList: List<FileObject>,
        totalCount: Int?,
        enableDetail: Boolean
    ): MutableList<SearchResultBaseObject> {
        if(inputList.isEmpty()) {
            return this
        }
        val context = AppContext.get()
        // The detailed header needs both non-empty keywords and a positive totalCount; with
        // keywords but no count there is no header, and without keywords the recent title is used.
        if(!keywords.isNullOrEmpty()) {
            totalCount?.let { total ->
                if(total>0) {
                    add(
                        SearchResultItemDetailTitleObject(
                            title = context.getString(section.nameResId),
                            subtitle = context.getString(R.string.search_result_more)+" $total" ,
                            actionIconRes = if(enableDetail) R.drawable.ic_chevron_right_s else null,
                            extra = arrayOf(section),
                        ))
                }
            }
        } else {
            add(
                SearchResultItemTitleObject(
                    titleConfig = TitleConfig(context.getString(R.string.search_result_recent)),
                ))
        }
        // images are shown in rows of four
        val groups = inputList.chunked(4)
        // chunked leaves a shorter last group: 10 images become groups of 4, 4 and 2, positioned
        // TOP, CENTER and BOTTOM. Positions count groups, not images.
        addAll(
            groups.mapIndexed { index, group ->
                SearchResultAlbumImageGroupObject(
                    position = groups.handlerPosition(index),
                    albumFileObject = group
                )
            }
        )
        return this
    }

    /**
     * Appends AI album categories such as faces or places. Unlike the file variant, the header has
     * no count. hasMore alone decides whether the "display all" subtitle and the down chevron are
     * shown.
     */
    fun MutableList<SearchResultBaseObject>.handlerAlbum(
        keywords: String?,
        section: ResultSection,
        inputList: List<SearchAlbumAIItemResponse>,
        hasMore: Boolean
    ): MutableList<SearchResultBaseObject> {
        if(inputList.isEmpty()) {
            return this
        }
        val context = AppContext.get()
        if(!keywords.isNullOrEmpty()) {
            add(
                SearchResultItemDetailTitleObject(
                    title = context.getString(section.nameResId),
                    subtitle = if(hasMore)context.getString(R.string.search_result_display_all) else null,
                    actionIconRes = if(hasMore) R.drawable.ic_chevron_down_s else null,
                    extra = arrayOf(section),
                ))
        } else {
            add(
                SearchResultItemTitleObject(
                    titleConfig = TitleConfig(context.getString(R.string.search_result_recent)),
                ))
        }
        // Named arguments are evaluated in the order written. imageConfig therefore reads the
        // item's type as received, so face items get the circular avatar style, before
        // albumItemResponse is built.
        addAll(
            inputList.mapIndexed { index, it ->
                SearchResultAlbumTypeObject(
                    position = inputList.handlerPosition(index),
                    imageConfig = ImageConfig(
                        thumbnailUrl = it.coverUrl,
                        thumbnailDefaultResId = if(it.type==SUPPORT_TYPE_AI_FACE) R.drawable.default_avatar else R.drawable.file_icon_system_image,
                        isCircle = it.type==SUPPORT_TYPE_AI_FACE,
                    ),
                    titleConfig = TextConfig(it.name?:"", if (keywords != null) listOf(keywords) else emptyList(), true),
                    subtitleConfig = TextConfig(context.getString(R.string.search_result_count_inifo, it.count)),
                    albumItemResponse = it.apply {
                        // Overwrites the type on the caller's own response object with the
                        // section's category type. Anything holding that object afterwards sees
                        // the new value, not the one from the server.
                        type = section.searchCategory.getType()
                    }
                )
            }
        )
        return this
    }

    /**
     * Appends a note section: a header with the section name when there are keywords, or the
     * recent title otherwise. Then one row per note, and a load-more row at the end when more
     * results exist.
     */
    fun MutableList<SearchResultBaseObject>.handlerNote(
        keywords: String?,
        section: ResultSection,
        inputList: List<NoteModel>,
        hasMore: Boolean
    ): MutableList<SearchResultBaseObject> {
        if(inputList.isEmpty()) {
            return this
        }
        val context = AppContext.get()
        // May be null; it is written onto every note before parsing and also decides whether the
        // load-more row can be added.
        val type = section.searchCategory.getType()
        if(!keywords.isNullOrEmpty()) {
            add(
                SearchResultItemTitleObject(
                    TitleConfig(context.getString(section.nameResId)), null, null
                ))
        } else {
            add(
                SearchResultItemTitleObject(
                    titleConfig = TitleConfig(context.getString(R.string.search_result_recent)),
                ))
        }
        // NOTE_TEXT rows get the block icon and a highlighted summary. NOTE_TITLE rows get the
        // note icon and a highlighted title. Any other section highlights neither. Highlight words
        // come from each note's own keywords, not from the query.
        addAll(
            inputList.mapIndexed { index, it ->
                SearchResultNoteObject(
                    position =  inputList.handlerPosition(index),
                    imageConfig = ImageConfig(
                        thumbnailUrl = null,
                        thumbnailDefaultResId = if(section == ResultSection.NOTE_TEXT) R.drawable.file_icon_system_block else R.drawable.file_icon_system_anote
                    ),
                    titleConfig = TextConfig(it.title?:"", it.keywords?: emptyList(), section == ResultSection.NOTE_TITLE),
                    subtitleConfig = TextConfig(it.summary?:"", it.keywords?: emptyList(), section == ResultSection.NOTE_TEXT),
                    noteObject =  NoteObject.parse(it.apply { this.type = type })
                )
            }
        )
        // The load-more row is added after the items, only when hasMore is true and type is not
        // null. Its id is that type string and extra carries the section.
        if(hasMore && type!=null) {
            add(
                SearchResultBottomObject(
                    extra = arrayOf(section),
                    id = type,
                    title = context.getString(R.string.load_more)
                )
            )
        }
        return this
    }

    /**
     * Appends share-creator rows whose nickname always highlights the non-null keywords; the
     * header depends only on totalCount.
     */
    fun MutableList<SearchResultBaseObject>.handlerShare(
        keywords: String,
        inputList: List<ShareCreatorResponse>,
        totalCount: Int? = null
    ): MutableList<SearchResultBaseObject> {
        val context = AppContext.get()
        // There is no early return for an empty inputList, so a positive totalCount adds the count
        // title even when no rows follow.
        totalCount?.let { total->
            if(total>0) {
                add(
                    SearchResultItemTitleObject(
                        titleConfig = TitleConfig(context.getString(R.string.search_result_count_title, total), true)
                    ))
            }
        }
        addAll(
            inputList.mapIndexed { index, it ->
                SearchResultSubscriberObject(
                    position = inputList.handlerPosition(index),
                    imageConfig = ImageConfig(
                        thumbnailUrl = it.avatar,
                        thumbnailDefaultResId = R.drawable.default_avatar,
                        isCircle = true,
                    ),
                    titleConfig = TextConfig(it.nickName?:"", listOf(keywords), true),
                    subtitleConfig = TextConfig(it.description?:""),
                    subscriber = it
                )
            }
        )
        return this
    }

    /**
     * Builds a new list from per-app search wrappers. Each supported wrapper becomes an app title
     * row followed by its parsed items, except scene, which has no title row. The sections keep
     * the order of the input wrappers.
     */
    fun List<ShareAllItemResponse>.handler(keywords: String): MutableList<SearchResultBaseObject> {
        val context = AppContext.get()
        // An empty receiver returns a fresh empty list instead of going through the filter.
        if(this.isEmpty()) {
            return arrayListOf()
        }
        // A null type is replaced by a value outside SUPPORT_TYPE, so such wrappers are filtered
        // out here as well.
        return this.filter { SUPPORT_TYPE.contains(it.type ?: "") }
            .let {
                // Each wrapper builds its own result list and flatMapIndexed concatenates them.
                // The returned list is new and does not share storage with the receiver.
                it.flatMapIndexed { _, wrapper ->
                    val json = wrapper.results
                    val type = wrapper.type
                    val result = mutableListOf<SearchResultBaseObject>()
                    when (type) {
                        SUPPORT_TYPE_FILE -> {
                            // Any parse exception falls back to an empty list, and a null result
                            // from fromModels is also replaced by an empty list. The app title row
                            // below is still added in that case, just with no item rows after it.
                            val ori = try{JSON.parseArray(json, FileModel::class.java)}catch (e: Exception){ emptyList<FileModel>() }
                            val models = FileObject.fromModels(ori)?: emptyList()
                            // Subtitle example: totalCount 25 gives the "more" text followed by "
                            // 25". A null totalCount gives the "more" text alone, because the
                            // elvis operator supplies nothing to append.
                            result.add(SearchResultItemAppTitleObject(
                                title = context.getString(R.string.search_app_file_title),
                                subtitle = context.getString(R.string.search_result_more) + (wrapper.totalCount?.toInt()?.let { " $it" } ?: ""),
                                hasMore = true,
                                extra = arrayOf(SearchConst.APP_FILE),
                            ))
                            result.addAll(
                                models.mapIndexed { index, it ->
                                    SearchResultFileObject(
                                        position = models.handlerPosition(index),
                                        imageConfig = ImageConfig(
                                            thumbnailUrl = it.getThumbnailUrlByType(),
                                            thumbnailDefaultResId = it.getIconResId(),
                                        ),
                                        titleConfig = TextConfig(it.name, listOf(keywords), true),
                                        subtitleConfig = TextConfig(it.getInfoText(context)),
                                        dateTimeConfig = TextConfig(it.getDateTimeText(context)),
                                        fileLocationConfig = TextConfig(it.getLocationText(context)),
                                        fileObject = it,
                                    )
                                }
                            )
                        }
                        // Same parsing and fallback as the file branch. The images are then
                        // grouped in fours exactly as in handlerAlbum, so positions count rows of
                        // images.
                        SUPPORT_TYPE_ALBUM -> {
                            val ori = try{JSON.parseArray(json, FileModel::class.java)}catch (e: Exception){ emptyList<FileModel>() }
                            val models = FileObject.fromModels(ori)?: emptyList()
                            result.add(SearchResultItemAppTitleObject(
                                title = context.getString(R.string.search_app_album_all_image_title),
                                subtitle = context.getString(R.string.search_result_more) + (wrapper.totalCount?.toInt()?.let { " $it" } ?: ""),
                                hasMore = true,
                                extra = arrayOf(SearchConst.APP_ALBUM),
                            ))
                            val groups = models.chunked(4)
                            result.addAll(
                                groups.mapIndexed { index, group ->
                                    SearchResultAlbumImageGroupObject(
                                        position = groups.handlerPosition(index),
                                        albumFileObject = group
                                    )
                                }
                            )
                        }
                        // Parses straight into SearchAlbumAIItemResponse. Its header carries
                        // APP_ALBUM in extra, the same value as the album branch. Unlike
                        // handlerAlbum, this branch leaves each item's type as received.
                        SUPPORT_TYPE_AI -> {
                            val models = try{JSON.parseArray(json, SearchAlbumAIItemResponse::class.java)}catch (e: Exception){ emptyList<SearchAlbumAIItemResponse>() }
                            result.add(SearchResultItemAppTitleObject(
                                title = context.getString(R.string.search_app_album_all_ai_title),
                                subtitle = context.getString(R.string.search_result_more) + (wrapper.totalCount?.toInt()?.let { " $it" } ?: ""),
                                hasMore = true,
                                extra = arrayOf(SearchConst.APP_ALBUM),
                            ))
                            result.addAll(
                                models.mapIndexed { index, it ->
                                    val title = when(it.type) {
                                        SUPPORT_TYPE_AI_ADDRESS -> R.string.search_app_album_address_title
                                        SUPPORT_TYPE_AI_SCREENSHOT -> R.string.search_app_album_screenshot_title
                                        SUPPORT_TYPE_AI_TAG -> R.string.search_app_album_tag_title
                                        SUPPORT_TYPE_AI_CARD -> R.string.search_app_album_card_title
                                        SUPPORT_TYPE_AI_FACE -> R.string.search_app_album_face_title
                                        else -> R.string.search_app_album_unknow_title
                                    }
                                    SearchResultAlbumTypeObject(
                                        position = models.handlerPosition(index),
                                        imageConfig = ImageConfig(
                                            thumbnailUrl = it.coverUrl,
                                            thumbnailDefaultResId = if(it.type==SUPPORT_TYPE_AI_FACE) R.drawable.default_avatar else R.drawable.file_icon_system_image,
                                            isCircle = it.type==SUPPORT_TYPE_AI_FACE,
                                        ),
                                        titleConfig = TextConfig(it.name?:"", listOf(keywords), true),
                                        subtitleConfig = TextConfig(
                                            context.getString(title) + " · " +
                                                    context.getString(R.string.search_result_count_inifo, it.count)
                                        ),
                                        albumItemResponse = it
                                    )
                                }
                            )
                        }
                        // The note header never shows a count but always sets hasMore. Each note's
                        // own type, not a section, picks the icon and which text is highlighted,
                        // and the note is parsed without its type being changed.
                        SUPPORT_TYPE_NOTE -> {
                            val models = try{JSON.parseArray(json, NoteModel::class.java)}catch (e: Exception){ emptyList<NoteModel>() }
                            result.add(SearchResultItemAppTitleObject(
                                title = context.getString(R.string.search_app_note_title),
                                subtitle = null,
                                hasMore = true,
                                extra = arrayOf(SearchConst.APP_NOTE),
                            ))
                            result.addAll(
                                models.mapIndexed { index, it ->
                                    SearchResultNoteObject(
                                        position =  models.handlerPosition(index),
                                        imageConfig = ImageConfig(
                                            thumbnailUrl = null,
                                            thumbnailDefaultResId = if(it.type == SUPPORT_TYPE_NOTE_TEXT) R.drawable.file_icon_system_block else R.drawable.file_icon_system_anote
                                        ),
                                        titleConfig = TextConfig(it.title?:"", it.keywords?: emptyList(), it.type == SUPPORT_TYPE_NOTE_TITLE),
                                        subtitleConfig = TextConfig(it.summary?:"", it.keywords?: emptyList(), it.type == SUPPORT_TYPE_NOTE_TEXT),
                                        noteObject =  NoteObject.parse(it)
                                    )
                                }
                            )
                        }
                        // Scene results get no app title row. The fallback image id is 0, and each
                        // title highlights its own text instead of the query keywords.
                        SUPPORT_TYPE_SCENE -> {
                            val models = try{JSON.parseArray(json, SearchAppSceneModel::class.java)}catch (e: Exception){ emptyList<SearchAppSceneModel>() }
                            result.addAll(
                                models.mapIndexed { index, it ->
                                    SearchResultSceneObject(
                                        position =  models.handlerPosition(index),
                                        imageConfig = ImageConfig(
                                            thumbnailUrl = it.iconUrl,
                                            thumbnailDefaultResId = 0,
                                        ),
                                        titleConfig = TextConfig(it.title?:"", listOf(it.title?:""), true),
                                        subtitleConfig = TextConfig(it.description?:""),
                                        appSceneModel =  it
                                    )
                                }
                            )
                        }
                        // The subscription header has no subtitle and sets hasMore to false,
                        // unlike the other app headers.
                        SUPPORT_TYPE_SUBSCRIPTION -> {
                            val models = try{JSON.parseArray(json, ShareCreatorResponse::class.java)}catch (e: Exception){ emptyList<ShareCreatorResponse>() }
                            result.add(SearchResultItemAppTitleObject(
                                title = context.getString(R.string.search_app_subscription_title),
                                subtitle = null,
                                hasMore = false,
                                extra = arrayOf(SearchConst.APP_SHARE),
                            ))
                            result.addAll(
                                models.mapIndexed { index, it ->
                                    SearchResultSubscriberObject(
                                        position = models.handlerPosition(index),
                                        imageConfig = ImageConfig(
                                            thumbnailUrl = it.avatar,
                                            thumbnailDefaultResId = R.drawable.default_avatar,
                                            isCircle = true,
                                        ),
                                        titleConfig = TextConfig(it.nickName?:"", listOf(keywords), true),
                                        subtitleConfig = TextConfig(it.description?:""),
                                        subscriber = it
                                    )
                                }
                            )
                        }
                    }
                    // This is the list contributed by one wrapper; a wrapper whose type matches no
                    // branch would contribute an empty list.
                    result
                }.toMutableList()
            }
    }

    /**
     * Adds a "no matching content" title only when keywords are non-empty and nothing has been
     * appended yet, so it must run after the content builders. Null or empty keywords leave an
     * empty list empty.
     */
    fun MutableList<SearchResultBaseObject>.addEmptyItem(keywords: String?): MutableList<SearchResultBaseObject> {
        val context = AppContext.get()
        if(!keywords.isNullOrEmpty() && this.isEmpty()) {
            add(
                SearchResultItemTitleObject(
                    titleConfig = TitleConfig(context.getString(R.string.search_no_matching_content_result), true)
                ))
        }
        return this
    }

    /**
     * A null searchResource adds nothing. Otherwise one web search row is appended: the resource's
     * prefix followed by the keywords, with null keywords treated as empty text.
     */
    fun MutableList<SearchResultBaseObject>.addWebItem(
        keywords: String?,
        searchResource: SearchResource? = null
    ): MutableList<SearchResultBaseObject> {
        searchResource?.let {
            add(
                SearchResultWebSearchObject(
                    title = it.searchPrefix+(keywords?.takeIf { it.isNotEmpty() }?:""),
                    queryText = keywords?.takeIf { it.isNotEmpty() }?:""
                )
            )
        }
        return this
    }

    // Where an item sits inside its group, used for the rounded corners of the card
    fun <E> List<E>.handlerPosition(index: Int): Position {
        // Examples: a one-item group is SINGLE. Two items are TOP and BOTTOM. Three items are TOP,
        // CENTER and BOTTOM. The index is assumed to lie within the list.
        if(this.size==1) {
            return Position.SINGLE
        }
        if(index==0) {
            return Position.TOP
        }
        if(index==this.size-1) {
            return Position.BOTTOM
        }
        return Position.CENTER
    }
}

/**
 * Formats updatedAt and, when a location exists, appends " · " and the location string. With no
 * location it returns the bare date.
 */
fun FileObject.getInfoText(context: Context): String {
    val dateText = DateUtil.formatDateTime(this.updatedAt)
    val location = location
    if (location.isNullOrEmpty()) {
        return dateText
    }
    return "$dateText · ${context.getString(R.string.search_file_location, location)}"
}

/**
 * Returns only the formatted updatedAt; the location is handled separately by getLocationText.
 */
fun FileObject.getDateTimeText(context: Context): String {
    val dateText = DateUtil.formatDateTime(this.updatedAt)
    return dateText
}

/**
 * Starts with the " · " separator, so getDateTimeText followed by getLocationText gives the same
 * text as getInfoText. An absent or empty location gives an empty string, leaving the date alone.
 */
fun FileObject.getLocationText(context: Context): String {
    val location = location
    if (location.isNullOrEmpty()) {
        return ""
    }
    return " · ${context.getString(R.string.search_file_location, location)}"
}
