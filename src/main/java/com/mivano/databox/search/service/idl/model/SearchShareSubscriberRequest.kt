/*
 * Carries a keyword search for share subscribers; limit defaults to 100 while keywords and marker
 * stay null.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SearchShareSubscriberRequest constructor(

    @JSONField(name = "keywords")
    var keywords: String? = null,

    @JSONField(name = "marker")
    var marker: String? = null,

    @JSONField(name = "limit")
    var limit: Int = 100
) : Serializable
