/*
 * Paging and sort parameters shared by album list calls. The class is open so that
 * AlbumListPhotoRequest can inherit these fields. Every field starts null, so a caller sets only
 * the paging or ordering it needs and leaves the others unset.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

open class AlbumListRequest : Serializable {
    /**
     * [非必选] list_photo接口中limit与marker共同使用，意为获取marker之后的limit条数据，若无传入marker，意为获取前limit条数据
     */
    @JSONField(name = "limit")
    var limit: Int? = null
    /**
     * [非必选] list_photo接口中limit与marker共同使用，意为获取marker之后的limit条数据，若无传入marker，意为获取前limit条数据
     */
    @JSONField(name = "marker")
    var marker: String? = null
    /**
     * [非必选] list接口中, 排序准则 取值：create_at,name,updated_at，默认是create_at
     */
    @JSONField(name = "order_by")
    var orderBy: String? = null
    /**
     * [非必选] list接口中，排序规则：默认DESC 降序, 另一个可选值ASC 升序
     */
    @JSONField(name = "order_direction")
    var orderDirection: String? = null
}
