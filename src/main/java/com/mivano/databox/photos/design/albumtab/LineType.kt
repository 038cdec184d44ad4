/*
 * Lists the row kinds a list can hold, such as empty states, album and image headers, album items
 * and category rows.
 */
package com.mivano.databox.photos.design.albumtab

enum class LineType{
    ALBUM_EMPTY,
    GALLERY,
    ALBUM_HEADER,
    ALBUM_TAGS,
    REMOTE_ALBUM,
    ALBUM_IMAGE,
    IMAGE_HEADER,
    ALBUM_NORMAL_HEADER,
    ALBUM_NORMAL_ITEM,
    PERSONAL_ALBUM_EMPTY,
    TYPE_MEMORY,
    TYPE_FACE,
    TYPE_LOCATION,
    TYPE_SCENE,
    TYPE_AI,
    TYPE_VIEW_ALL          //查看更多
}
