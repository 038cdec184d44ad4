/*
 * Enumerates the intelligent-space content categories, each with a string type and an int index.
 * Categories use 0 to 6, while recently used, discovery more and recent listening take 10, 11 and
 * 12.
 */
package com.mivano.databox.intelligent.constants

/**
 * 智能空间类型集合
 */
enum class IntelligentTypeEnum @JvmOverloads constructor(type: String = "", index: Int = 0) {
    /**
     * 影视片场展示类型
     */
    TYPE_MOVIE("movie", 0),

    /**
     * 剧集展示类型
     */
    TYPE_TV("tv", 1),

    /**
     * 书籍展示类型
     */
    TYPE_BOOK("book", 2),

    /**
     * 办公与学习展示类型
     */
    TYPE_OFFICE_AND_STUDY("officeAndStudy", 3),

    /**
     * 音乐展示类型
     */
    TYPE_MUSIC("music", 4),

    /**
     * 有声书展示类型
     */
    TYPE_AUDIO_BOOK("audioBook", 5),

    /**
     * 动漫展示类型
     */
    TYPE_ANIME("anime", 6),

    /**
     * 最近使用展示
     */
    TYPE_RECENTLY_USE("recentlyUse", 10),

    /**
     * 发现更多
     */
    TYPE_DISCOVERY_MORE("discoveryMore", 11),

    /**
     * 最近收听展示
     */
    TYPE_RECENT_LISTENING("recentListening", 12);

    /**
     * These are vars, so reassigning one changes it for every user of that enum constant.
     */
    var type: String
    var index: Int

    init {
        this.type = type
        this.index = index
    }
}
