package com.mivano.databox.idl.model

import java.io.Serializable

/**
 * A serializable model with anchor, code and id strings, plus a nested ContentBean holding a title
 * and subtitle. Every field is nullable.
 */
class Onboarding : Serializable {
    var anchor: String? = null
    var code: String? = null
    var id: String? = null
    var content: ContentBean? = null

    class ContentBean : Serializable {
        var title: String? = null
        var subTitle: String? = null
    }
}
