/*
 * Generic fastjson envelope carrying a search call's status, paging values and a typed payload in
 * result.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class UserSearchResponse<T> : Serializable {
    /**
     * 是否成功
     */
    @JSONField(name = "success")
    var success: Boolean? = null

    @JSONField(name = "code")
    var code: String? = null

    @JSONField(name = "message")
    var message: String? = null

    /**
     * Keys here are camelCase, and totalCount and maxResults are strings, unlike the snake_case
     * Int counts in the other responses.
     */
    @JSONField(name = "totalCount")
    var totalCount: String? = null

    @JSONField(name = "nextToken")
    var nextToken: String? = null

    @JSONField(name = "maxResults")
    var maxResults: String? = null

    /**
     * T is erased at runtime, so deserializing into a concrete payload needs the full generic type
     * supplied.
     */
    @JSONField(name = "result")
    var result: T? = null

    /**
     * Typed as Any, so its shape follows whatever JSON arrives.
     */
    @JSONField(name = "arguments")
    var arguments: Any? = null
}
