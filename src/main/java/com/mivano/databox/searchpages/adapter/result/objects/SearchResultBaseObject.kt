/*
 * Root type for every search result item, exposed through MultiItemEntity so that each subclass
 * answers getItemType with one of the companion codes.
 */
package com.mivano.databox.searchpages.adapter.result.objects

import com.mivano.common.recycleview.adapter.entity.MultiItemEntity

abstract class SearchResultBaseObject : MultiItemEntity {
    /**
     * Codes are grouped by hundreds per section kind: 100 scene, 200 file, 300 and 301 album, 400
     * note, 500 share subscriber. The codes 0, 1 and 10 mark the title, bottom and web-search
     * rows. Values must stay distinct so that getItemType can tell the kinds apart.
     */
    companion object {
        const val TYPE_SECTION_TITLE = 0
        const val TYPE_SECTION_BOTTOM = 1
        const val TYPE_SEARCH_WEB = 10

        const val TYPE_SECTION_SCENE_IMAGE_TEXT_ITEM = 100
        const val TYPE_SECTION_FILE_IMAGE_TEXT_ITEM = 200
        const val TYPE_SECTION_ALBUM_TEXT_ITEM = 300
        const val TYPE_SECTION_ALBUM_GROUP_IMAGE = 301
        const val TYPE_SECTION_NOTE = 400
        const val TYPE_SECTION_SHARE_SUBSCRIBER_ITEM = 500
    }
}
