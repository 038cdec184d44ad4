/*
 * Serializable response holding an id, code, anchor and nested content; every field is mutable and
 * starts null except the two booleans.
 */
package com.mivano.common.config.onbarding.model

import java.io.Serializable

class OnboardingResponse : Serializable {

    companion object {
        const val BANNER_MEDIUM = "banner-medium"
        const val BANNER_SMALL = "banner-small"
    }

    var id: String? = null
    var code: String? = null
    var content: ContentBean? = null
    var anchor: String? = null

    class ContentBean : Serializable {
        var type: String? = null
        var action: String? = null
        var subTitle: String? = null
        var title: String? = null
        var content: String? = null
        var image: String? = null
        var background: String? = null
        var theme: String? = null
        /**
         * Non-null, so it reads false when never assigned.
         */
        var closable: Boolean = false

        var buttonBackgroundColor: String? = null
        var titleTextColor: String? = null
        var buttonText: String? = null
        var buttonTextColor: String? = null
        var buttonAction: String? = null
        var backgroundColor: String? = null
        var subTitleTextColor: String? = null
        /**
         * Unlike closable this is nullable: it starts false but may be set to null, so readers
         * must handle three states.
         */
        var isARGB: Boolean? = false
    }
}
