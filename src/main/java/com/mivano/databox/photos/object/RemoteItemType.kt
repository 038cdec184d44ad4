/*
 * Three remote data kinds, each carrying a fixed byte code: 0, 1 or 2.
 */
package com.mivano.databox.photos.`object`

//远程数据类型:默认、图片、视频
enum class RemoteItemType(val value: Byte){
    DEFAULT(0.toByte()),
    IMAGE(1.toByte()),
    VIDEO(2.toByte())
}
