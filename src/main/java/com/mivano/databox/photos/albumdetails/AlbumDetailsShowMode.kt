package com.mivano.databox.photos.albumdetails

import kotlin.jvm.JvmStatic

/**
 * 相簿展示方式
 *
 * @property value 枚举值
 */
enum class AlbumDetailsShowMode(val value: Int) {

    STANDARD(0) ,//普通模式

    BIG(1), //封面展示模式

    LIST(2), //列表展示模式

    MOMENT(3);//时刻展示模式

    companion object {
        /**
         * 根据 int 值找到枚举对应，如果找不到返回 STANDARD
         * @param value 枚举值
         */
        @JvmStatic
        fun fromValue(value: Int): AlbumDetailsShowMode = values().find {
            it.value == value
        }?:STANDARD
    }
}
