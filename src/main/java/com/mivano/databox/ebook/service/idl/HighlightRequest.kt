/*
 * Carries one highlight on an ebook file between client and service; fastjson's @JSONField names
 * map each Kotlin property to its snake_case JSON key, so chapterPercentage is read and written as
 * chapter_percent.
 */
package com.mivano.databox.ebook.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.ebook.idl.model.LocatorModel

/**
 * Only driveId, version and chapterTitle have defaults, so callers must pass every other argument;
 * id and path may be null, but locator, quote, comment, fileId and both chapter numbers may not.
 */
data class HighlightRequest(
    @JSONField(name = "underline_id")
    val id: String?,                    //标注id，用于区分标注
    @JSONField(name = "path")
    val path: String?,                  //标注路径
    @JSONField(name = "underline_locator")
    val locator: LocatorModel,          //具体信息参考：LocatorModel
    @JSONField(name = "quote")
    val quote: String,                //高亮内容
    @JSONField(name = "comment")
    val comment: String,           //高亮内容后的注释文本，可以传空字符串，不能传null
    @JSONField(name = "drive_id")
    val driveId: String? = null,
    @JSONField(name = "file_id")
    val fileId: String,
    @JSONField(name = "version")
    val version: Int? = null,
    @JSONField(name = "chapter")
    val chapterTitle: String? = null,
    @JSONField(name = "chapter_number")
    val chapterNumber:Int,       //当前章节序号
    @JSONField(name = "chapter_percent")
    val chapterPercentage: Double, //当前章节百分比
){

}
