/*
 * Request for a page of recently saved share-link copies, with a page size, a sort clause and a
 * paging marker. The companion keeps six sort strings private and exposes each one through a
 * getter, for assigning to orderBy.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * function：分享链接-最近保存
 *
 */
class ListShareLinkRecentCopyRequest : Serializable {
    @JSONField(name = "limit")
    var limit = 50
    @JSONField(name = "order_by")
    var orderBy: String? = null
    @JSONField(name = "marker")
    var marker: String? = null

    /**
     * There is no argument-taking constructor, so fields are filled by assignment after creation.
     */
    constructor() : super() {}

    companion object {
        private const val SHARE_MODIFIED_ASC = "gmt_modified asc"
        private const val SHARE_MODIFIED_DESC = "gmt_modified desc"
        private const val SHARE_CREATED_ASC = "gmt_created asc"
        private const val SHARE_CREATED_DESC = "gmt_created desc"
        private const val SHARE_NAME_ASC = "name asc"
        private const val SHARE_NAME_DESC = "name desc"
        /**
         * The constants are private, so outside code can read them only through these getters.
         */
        fun getSHARE_MODIFIED_ASC(): String {
            return SHARE_MODIFIED_ASC
        }

        fun getSHARE_MODIFIED_DESC(): String {
            return SHARE_MODIFIED_DESC
        }

        fun getSHARE_CREATED_ASC(): String {
            return SHARE_CREATED_ASC
        }

        fun getSHARE_CREATED_DESC(): String {
            return SHARE_CREATED_DESC
        }

        fun getSHARE_NAME_ASC(): String {
            return SHARE_NAME_ASC
        }

        fun getSHARE_NAME_DESC(): String {
            return SHARE_NAME_DESC
        }
    }
}
